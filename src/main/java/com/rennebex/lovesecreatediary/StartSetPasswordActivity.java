/*
 * Collects a recovery question and answer and saves them under seq_question and seq_answer, the
 * keys Pass_Recovery_Activity reads. onCreate takes one editor from the default SharedPreferences.
 * It hands that editor and both text fields to RecoveryQuestionSaveListener on the save image. On
 * valid input the listener commits the values, sets RESULT_OK and finishes.
 * NewPasswordClickListener and its nested animation listener work on two password fields and two
 * layouts.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class StartSetPasswordActivity extends Activity {
    String newP, rptP;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_set_pass);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON); // screen on
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        // hide status bar
        // get the editor preference
        SharedPreferences.Editor edit = PreferenceManager
                .getDefaultSharedPreferences(this).edit();


        EditText et_que = (EditText) findViewById(R.id.et_que);
        EditText et_ans = (EditText) findViewById(R.id.et_ans);

        LinearLayout layout = (LinearLayout) findViewById(R.id.llOp2);
        ImageView save = (ImageView) findViewById(R.id.save_btn);

        // The one Editor made above is shared by every click; each valid click puts and commits
        // through it.
        save.setOnClickListener(new RecoveryQuestionSaveListener(et_que, et_ans,
                edit));

    }

    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }

    private void showToast(String st) {
        Toast.makeText(this, st, Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    class RecoveryQuestionSaveListener implements View.OnClickListener {
        private final EditText questionField;
        private final EditText answerField;
        private final SharedPreferences.Editor editor;

        RecoveryQuestionSaveListener(EditText questionField, EditText answerField,
                                     SharedPreferences.Editor editor) {
            this.questionField = questionField;
            this.answerField = answerField;
            this.editor = editor;
        }

        public void onClick(View arg0) {
            String que = questionField.getText().toString();
            String ans = answerField.getText().toString();

            // Only the checks trim: a whitespace-only entry is rejected, but "  Rex " is saved
            // with its spaces, and the recovery screen must then be given those spaces too.
            if (que.trim().length() < 1) {
                showToast("Please Enter Question");
            } else if (ans.trim().length() < 1) {
                showToast("Please Enter Answer");
            } else {
                editor.putString("seq_question", que);
                editor.putString("seq_answer", ans);
                // commit is synchronous, so both values are stored before finish.
                editor.commit();

                Intent it = new Intent();
                // The Intent carries no extras; only a caller that used startActivityForResult
                // receives RESULT_OK.
                setResult(RESULT_OK, it);
                finish();
            }

        }
    }

    /**
     * Copies both fields into the outer newP and rptP. It then checks, in order, an empty new
     * password, an empty repeat and a mismatch, showing a toast for the first one that fails;
     * equal non-empty input shows no toast.
     */
    class NewPasswordClickListener implements View.OnClickListener {
        private final EditText newPwd;
        private final EditText rptPwd;
        private final LinearLayout llOp1;
        private final LinearLayout llOp2;

        NewPasswordClickListener(EditText newPwd, EditText rptPwd,
                                 LinearLayout llOp1, LinearLayout llOp2) {
            this.newPwd = newPwd;
            this.rptPwd = rptPwd;
            this.llOp1 = llOp1;
            this.llOp2 = llOp2;

        }

        public void onClick(View arg0) {
            newP = newPwd.getText().toString();
            rptP = rptPwd.getText().toString();

            // No trim here, so a single space counts as a password.
            if (newP.length() < 1) {

                showToast("Please Enter New Password");
            } else if (rptP.length() < 1) {
                showToast("Please reEnter Password");

            } else if (!rptP.equals(newP)) {
                showToast("Please reEnter Correct Password");

            }

        }

        /**
         * The constructor itself does the switch: it hides llOp1, shows llOp2 and starts fadeIn on
         * llOp2. The three callbacks are empty, so nothing happens when the animation starts,
         * repeats or ends.
         */
        public class LayoutSwitchAnimationListener implements Animation.AnimationListener {
            private final LinearLayout llOp1;
            private final LinearLayout llOp2;
            private final Animation fadeIn;

            public LayoutSwitchAnimationListener(LinearLayout llOp1,
                                                 LinearLayout llOp2, Animation fadeIn) {
                this.llOp1 = llOp1;
                this.llOp2 = llOp2;
                this.fadeIn = fadeIn;

                llOp1.setVisibility(View.GONE);
                llOp2.setVisibility(View.VISIBLE);

                llOp2.startAnimation(fadeIn);

            }

            public void onAnimationEnd(Animation arg0) {

            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {

            }

        }

    }
}
