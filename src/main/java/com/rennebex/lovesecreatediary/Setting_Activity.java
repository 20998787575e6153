/*
 * Settings screen with entries for changing the PIN, picking a theme color and resetting the
 * recovery question, its header painted with the saved "themecolor". Change PIN clears
 * isfrom_pinset and sets Utils.from_chngpin before opening PinActivity. The recovery entry sets
 * Utils.from_recovery, so a correct answer in Pass_Recovery_Activity continues to
 * StartSetPasswordActivity. The color dialog lists Utils.themeColors in a grid. A pick saves the
 * color under "themecolor", which this screen and DairyList_activity read when they are created.
 * Back goes to welcome_Dairy_activity rather than only closing.
 */
package com.rennebex.lovesecreatediary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Setting_Activity extends Activity {
    LinearLayout change_pass_lay, theme_lay, recovery_lay;
    RelativeLayout linear_lay, r1;
    SharedPreferences pref;
    Dialog dialog;
    Color_Adapter adpt;
    ImageView back;
    String intrestialid;
    AdAddingclass adhandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON); //screen on
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);	//full screen

        change_pass_lay = (LinearLayout) findViewById(R.id.pass_lay);
        theme_lay = (LinearLayout) findViewById(R.id.theme_lay);
        recovery_lay = (LinearLayout) findViewById(R.id.recovery_lay);
        back = (ImageView) findViewById(R.id.imageViewbb);

        linear_lay = (RelativeLayout) findViewById(R.id.linear);

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        int color = pref.getInt("themecolor", Utils.themeColors[1]);
        linear_lay.setBackgroundColor(color);


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                onBackPressed();

            }
        });


        change_pass_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // change pin
                pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Written with commit so isfrom_pinset is already false when PinActivity reads
                // preferences.
                SharedPreferences.Editor e = pref.edit();
                e.putBoolean("isfrom_pinset", false);
                e.commit();
                Utils.from_chngpin = true;

                Intent i1 = new Intent(getApplicationContext(),
                        PinActivity.class);
                startActivity(i1);
            }
        });

        theme_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                show_colordialog();
            }
        });


        recovery_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // PASSWORD RECOVERY


                Utils.from_recovery = true;
                // With from_recovery true, a correct answer on the recovery screen opens
                // StartSetPasswordActivity, not PinActivity.
                Intent i1 = new Intent(getApplicationContext(),
                        Pass_Recovery_Activity.class);
                startActivity(i1);
            }
        });

    }

    protected void onResume() {
        super.onResume();

        intrestialid = getResources().getString(R.string.admob_intrestial);

        // Rebuilt on every resume, so coming back from any sub-screen requests a new interstitial
        // and banner.
        adhandler = new AdAddingclass(intrestialid, this,
                this);
        adhandler.requestIntrestial_handler(this);


        adhandler.show_banner();
    }


    /**
     * Builds a new full-screen translucent Dialog on each call and stores it in `dialog`, so both
     * the grid listener and the cancel listener dismiss the dialog currently shown.
     */
    public void show_colordialog() {
        dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_colorbox, null);
        dialog.setContentView(v);

        r1 = (RelativeLayout) v.findViewById(R.id.rl);
        GridView gv = (GridView) v.findViewById(R.id.gridView1);
        // Grid positions equal indexes into Utils.themeColors; tapping the third cell selects
        // themeColors[2].
        adpt = new Color_Adapter(getApplicationContext(), Utils.themeColors);
        gv.setAdapter(adpt);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {

                // The chosen index is kept in Utils.colorPosition, and the grid is told to redraw.
                Utils.colorPosition = position;
                adpt.notifyDataSetChanged();
                // Removes any drawable background before the flat color is applied; setBackground
                // needs API 16, matching the JELLY_BEAN target on the class.
                linear_lay.setBackground(null);
                linear_lay.setBackgroundColor(Utils.themeColors[position]);
                pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = pref.edit();
                // The color value itself is saved, not its index, so readers pass it straight to
                // setBackgroundColor.
                e.putInt("themecolor", Utils.themeColors[position]);
                e.commit();
                dialog.dismiss();
            }
        });

        dialog.show();

        // Cancel
        r1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Closes without changing the saved color or Utils.colorPosition.
                dialog.dismiss();
            }
        });


    }

    /**
     * After super.onBackPressed, it starts welcome_Dairy_activity explicitly and then finishes, so
     * back always leads to that screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), welcome_Dairy_activity.class);
        startActivity(i);

        finish();

    }
}
