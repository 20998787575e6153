/*
 * Either checks a typed PIN against the one saved in the default SharedPreferences or saves a new
 * one, chosen by the isfrom_pinset flag read once in onCreate. After a new PIN is saved,
 * Utils.from_chngpin sends control back to the calling screen. If no recovery question is stored
 * yet, StartSetPasswordActivity starts for a result; otherwise home opens. openHome finishes this
 * activity, so back does not return to the PIN prompt.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The launcher. With "isfrom_pinset" true it asks for the saved PIN; otherwise it sets a new one.
 */
public class PinActivity extends Activity {
	protected static final int CODE_QUESTION = 124;
	EditText edt_pin;
	TextView txt_prompt, txt_forgot;
	SharedPreferences pref;
	boolean pin_set;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pin);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		edt_pin = (EditText) findViewById(R.id.edt_pin);
		txt_prompt = (TextView) findViewById(R.id.txt_prompt);
		txt_forgot = (TextView) findViewById(R.id.txt_forgot);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		pin_set = pref.getBoolean("isfrom_pinset", false);
		txt_prompt.setText(pin_set ? "Enter PIN" : "Set New PIN");
		// The forgot link shows only once a PIN has been set.
		txt_forgot.setVisibility(pin_set ? View.VISIBLE : View.GONE);

		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String pin = edt_pin.getText().toString();
				if (pin.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Plz, Enter PIN !", 2000).show();
				} else if (pin_set) {
					if (pin.equals(pref.getString("pin", ""))) {
						openHome();
					} else {
						Toast.makeText(getApplicationContext(), "Wrong PIN !", 2000).show();
					}
				} else {
					SharedPreferences.Editor e = pref.edit();
					e.putString("pin", pin);
					e.putBoolean("isfrom_pinset", true);
					// commit writes synchronously, so the next screen or a relaunch already sees
					// the new PIN and flag.
					e.commit();
					if (Utils.from_chngpin) {
						// Change PIN from settings: go back there.
						Utils.from_chngpin = false;
						finish();
					} else if (pref.getString("seq_question", "").isEmpty()) {
						// First run: the recovery question is asked next.
						startActivityForResult(new Intent(getApplicationContext(), StartSetPasswordActivity.class), CODE_QUESTION);
					} else {
						openHome();
					}
				}
			}
		});

		txt_forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cleared here so a value left by another screen does not carry into the recovery
				// screen opened from this prompt.
				Utils.from_recovery = false;
				startActivity(new Intent(getApplicationContext(), Pass_Recovery_Activity.class));
			}
		});
	}

	private void openHome() {
		startActivity(new Intent(getApplicationContext(), welcome_Dairy_activity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Home opens only when the question screen reports RESULT_OK. Backing out of it leaves
		// this prompt showing, with the PIN already saved.
		if (requestCode == CODE_QUESTION && resultCode == RESULT_OK) {
			openHome();
		}
	}
}
