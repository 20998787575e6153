/*
 * Shows the stored security question and compares the typed answer, ignoring case, with the stored
 * answer; both are read from the default SharedPreferences keys seq_question and seq_answer. On a
 * match, Utils.from_recovery picks the next screen: false clears isfrom_pinset and opens
 * PinActivity, true opens StartSetPasswordActivity to save a new question and answer. An empty or
 * wrong answer only shows a toast and keeps this screen open.
 */
package com.rennebex.lovesecreatediary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Pass_Recovery_Activity extends Activity {
    TextView txtQun;
    EditText edtans;
    ImageView txtdone;
    String qun, answer;
    SharedPreferences pref;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON); // screen on
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        // hide status bar
        txtQun = (TextView) findViewById(R.id.textqun);
        txtdone = (ImageView) findViewById(R.id.textdone);
        edtans = (EditText) findViewById(R.id.textans);
        pref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // Read once in onCreate; the answer is kept in a field and compared on every tap of the
        // done image.
        qun = pref.getString("seq_question", "");
        answer = pref.getString("seq_answer", "");
        txtQun.setText(qun);

        txtdone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                String typed = edtans.getEditableText().toString();
                // Empty input is rejected before any comparison.
                if (typed.isEmpty())
                    Toast.makeText(getApplicationContext(),
                            "Plz, Enter answer !", 2000).show();
                else if (typed.equalsIgnoreCase(answer) && Utils.from_recovery == false) {

                    // The comparison is not trimmed, so stored "Paris" matches "paris" but not
                    // "paris " with a trailing space.
                    pref = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor e = pref.edit();
                    // commit writes synchronously, so the flag is stored before PinActivity
                    // starts.
                    e.putBoolean("isfrom_pinset", false);
                    e.commit();

                    Intent i1 = new Intent(getApplicationContext(),
                            PinActivity.class);
                    startActivity(i1);
                    finish();
                }else if (typed.equalsIgnoreCase(answer) && Utils.from_recovery == true) {

                    Intent i1 = new Intent(getApplicationContext(),
                            StartSetPasswordActivity.class);
                    startActivity(i1);
                    finish();
                }
                else
                    Toast.makeText(getApplicationContext(),
                            "Answer not Match !", 2000).show();

            }
        });

    }

    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }
}
