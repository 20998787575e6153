/*
 * Loads every saved note from the database into a shared static list, shows it in a ListView
 * through AdapterList, and reopens the editor when a note is tapped. onCreate and onActivityResult
 * both rebuild `results` from DatabaseAdapter.getAllnotes, copying the first nine cursor columns
 * as strings into NoteListItem objects. A tap records the row position and edit flags in Utils
 * before starting Add_Note_activiy. A RESULT_OK return from that editor rebuilds the list.
 * onResume asks AdAddingclass for an interstitial and a banner each time the screen comes back to
 * the front.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvino.database.AdapterList;
import com.norvino.database.DatabaseAdapter;
import com.norvino.database.NoteListItem;

import java.util.ArrayList;

public class DairyList_activity extends Activity {
    public static final int CODE_NOTE = 111;
    ListView listview = null;
    /**
     * Static, so this one list object outlives any activity instance and is the same object later
     * assigned to Utils.result; every clear or add here is also seen through Utils.result.
     */
    public static ArrayList<NoteListItem> results=new ArrayList<NoteListItem>();

    AdapterList noteListAdapter;
    NoteListItem noteItem;
    Cursor cursor;
    ImageView back;
    SharedPreferences pref;
    RelativeLayout rl1;
    TextView txt;
    String intrestialid;
    AdAddingclass adhandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dairylist);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON); // screen on
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);

        listview = (ListView) findViewById(R.id.listViewall);
        txt = (TextView) findViewById(R.id.txtnoentry);
        rl1 = (RelativeLayout) findViewById(R.id.rlll);
        back = (ImageView) findViewById(R.id.imagbbbbbb);
        pref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // The theme color is saved by Setting_Activity under "themecolor". Utils.themeColors[1] is
        // used until a color has been chosen.
        int color = pref.getInt("themecolor", Utils.themeColors[1]);
        rl1.setBackgroundColor(color);

        // Cleared on entry; only the item click listener sets it back to true, just before it
        // opens the editor.
        Utils.is_fromlist = false;
        // The static list may still hold rows from an earlier instance, so it is emptied first;
        // otherwise every reopen would append a second copy of each note.
        results.clear();
        DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
        db.open();
        cursor = db.getAllnotes();
        // moveToFirst returns false for an empty table, so the do-while never runs and results
        // stays empty; with three rows it runs three times and adds items in cursor order.
        if (cursor.moveToFirst()) {

            do {

                // Columns 0 to 8 are read by index, so the constructor's argument order must match
                // the column order of the getAllnotes query.
                noteItem = new NoteListItem((cursor.getString(0)),
                        (cursor.getString(1)),
                        (cursor.getString(2)),
                        (cursor.getString(3)),
                        (cursor.getString(4)),
                        (cursor.getString(5)),
                        (cursor.getString(6)), (cursor.getString(7)),
                        (cursor.getString(8)));
                results.add(noteItem);

            } while (cursor.moveToNext());

        }

        // Utils.result points at this same list object, so Utils.position set on a tap indexes the
        // same rows the ListView shows.
        Utils.result = results;
        noteListAdapter = new AdapterList(getApplicationContext(),
                R.layout.custom_listitem, results);
        listview.setAdapter(noteListAdapter);
        noteListAdapter.notifyDataSetChanged();
        // Closed only after all rows are copied into NoteListItem objects, so the adapter never
        // touches the cursor.
        cursor.close();
        db.close();

        // Shown only when no note was read.
        if (results.isEmpty())
            txt.setVisibility(View.VISIBLE);

        listview.setOnItemClickListener(new CallItemClickListener());

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                onBackPressed();

            }
        });

    }

    private class CallItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Utils.position is the ListView row, which is also the index into results and
            // Utils.result; the editor gets no extras in the Intent, only these flags.
            Utils.is_edit = true;
            Utils.position = position;
            Utils.is_fromlist = true;

            Intent i1 = new Intent(getApplicationContext(),
                    Add_Note_activiy.class);
            // CODE_NOTE lets onActivityResult recognise the return from the editor.
            startActivityForResult(i1, CODE_NOTE);

        }

    }

    protected void onResume() {
        super.onResume();
        intrestialid = getResources().getString(R.string.admob_intrestial);

        // A new handler is built on every resume, so returning from the editor also requests a
        // fresh interstitial and banner.
        adhandler = new AdAddingclass(intrestialid, this,
                this);
        adhandler.requestIntrestial_handler(this);

        adhandler.show_banner();
    }

    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled return, leaves the current list untouched.
        if (requestCode == CODE_NOTE && resultCode == RESULT_OK) {
            Utils.is_edit = false;

            // Same rebuild as onCreate: clear, read every row again, then rebind, so edits and
            // deletions made in the editor appear.
            results.clear();

            Utils.is_fromlist = false;
            DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
            db.open();
            cursor = db.getAllnotes();
            if (cursor.moveToFirst()) {

                do {

                    noteItem = new NoteListItem((cursor.getString(0)),
                            (cursor.getString(1)),
                            (cursor.getString(2)),
                            (cursor.getString(3)),
                            (cursor.getString(4)),
                            (cursor.getString(5)),
                            (cursor.getString(6)), (cursor.getString(7)),
                            (cursor.getString(8)));
                    results.add(noteItem);
                } while (cursor.moveToNext());

            }
            // A new local adapter is bound; the noteListAdapter field still refers to the one
            // created in onCreate.
            AdapterList noteListAdapter = new AdapterList(getApplicationContext(),
                    R.layout.custom_listitem, results);
            listview.setAdapter(noteListAdapter);
            noteListAdapter.notifyDataSetChanged();
            // Hides the empty-list text once at least one note exists.
            if (!results.isEmpty())
                txt.setVisibility(View.GONE);

            cursor.close();
            db.close();

        }

    }
}
