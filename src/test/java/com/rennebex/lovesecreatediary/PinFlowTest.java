/*
 * Robolectric tests of the PIN, recovery-question and settings screens. Each test starts from a
 * first run done in @Before: PIN 1234 is set, the question "Pet?" with answer "Rex" is saved, and
 * the PIN screen opens home and finishes. unlocks launches the app afresh and reports whether a
 * typed PIN reaches home. That lets tests check which PIN is current after a recovery or a change.
 */
package com.rennebex.lovesecreatediary;

import static com.rennebex.lovesecreatediary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {

	@Before
	public void firstRun() throws Exception {
		// Utils flags are static and are reset so an earlier test can't change which path the PIN
		// screen takes.
		Utils.from_chngpin = false;
		Utils.from_recovery = false;
		Activity pin = launch();
		type(pin, R.id.edt_pin, "1234");
		tap(pin, R.id.btn_done);
		Activity question = next(pin);
		assertTrue(question instanceof StartSetPasswordActivity);
		type(question, R.id.et_que, "Pet?");
		type(question, R.id.et_ans, "Rex");
		tap(question, R.id.save_btn);
		assertTrue(question.isFinishing());
		// The question screen's result is handed to the PIN screen, whose onActivityResult opens
		// home only on RESULT_OK.
		returnResult(pin, question);
		assertEquals(".welcome_Dairy_activity", nextScreen(pin));
		assertTrue(pin.isFinishing());
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Launches the app and types a PIN; true when it opens the home. */
	private static boolean unlocks(String code) throws Exception {
		Activity pin = launch();
		assertEquals("Enter PIN", text(pin.findViewById(R.id.txt_prompt)));
		type(pin, R.id.edt_pin, code);
		tap(pin, R.id.btn_done);
		return ".welcome_Dairy_activity".equals(nextScreen(pin));
	}

	@Test
	public void firstRunSavesPinAndQuestion() {
		assertTrue(prefs().getBoolean("isfrom_pinset", false));
		assertEquals("Pet?", prefs().getString("seq_question", ""));
		assertEquals("Rex", prefs().getString("seq_answer", ""));
	}

	@Test
	public void unlockTakesOnlyTheRightPin() throws Exception {
		assertFalse(unlocks("9999"));
		assertEquals("Wrong PIN !", toast());
		// An empty entry gets its own message instead of counting as a wrong PIN.
		assertFalse(unlocks(""));
		assertEquals("Plz, Enter PIN !", toast());
		assertTrue(unlocks("1234"));
	}

	@Test
	public void questionScreenRefusesBlankFields() throws Exception {
		prefs().edit().remove("seq_question").remove("seq_answer").commit();
		Activity question = start(StartSetPasswordActivity.class);
		// Whitespace-only input counts as blank in both fields.
		type(question, R.id.et_que, "  ");
		type(question, R.id.et_ans, "Rex");
		tap(question, R.id.save_btn);
		assertEquals("Please Enter Question", toast());
		type(question, R.id.et_que, "Pet?");
		type(question, R.id.et_ans, " ");
		tap(question, R.id.save_btn);
		assertEquals("Please Enter Answer", toast());
		assertFalse(question.isFinishing());
		// Nothing is stored while either field is refused.
		assertEquals("", prefs().getString("seq_question", ""));
	}

	@Test
	public void forgotPinAnswersQuestionAndSetsNewPin() throws Exception {
		Activity pin = launch();
		// Set beforehand so the assertion below shows that the forgot link itself clears it.
		Utils.from_recovery = true;
		tap(pin, R.id.txt_forgot);
		assertFalse(Utils.from_recovery);
		Activity recovery = next(pin);
		assertEquals("Pet?", text(recovery.findViewById(R.id.textqun)));
		tap(recovery, R.id.textdone);
		assertEquals("Plz, Enter answer !", toast());
		type(recovery, R.id.textans, "Max");
		tap(recovery, R.id.textdone);
		assertEquals("Answer not Match !", toast());
		// A wrong answer stays on the recovery screen and starts nothing.
		assertNull(nextScreen(recovery));
		// The answer matches "Rex" regardless of case.
		type(recovery, R.id.textans, "rEX");
		tap(recovery, R.id.textdone);
		Activity newPin = next(recovery);
		// Recovery leads to the PIN screen in its set-PIN state.
		assertEquals("Set New PIN", text(newPin.findViewById(R.id.txt_prompt)));
		type(newPin, R.id.edt_pin, "5678");
		tap(newPin, R.id.btn_done);
		// Since a question already exists, saving the new PIN goes straight home.
		assertEquals(".welcome_Dairy_activity", nextScreen(newPin));
		assertFalse(unlocks("1234"));
		assertTrue(unlocks("5678"));
	}

	@Test
	public void settingsChangePinReturnsToSettings() throws Exception {
		Activity settings = start(Setting_Activity.class);
		tap(settings, R.id.pass_lay);
		Activity pin = next(settings);
		assertEquals("Set New PIN", text(pin.findViewById(R.id.txt_prompt)));
		type(pin, R.id.edt_pin, "4321");
		tap(pin, R.id.btn_done);
		// Reached from settings, the PIN screen saves, finishes without starting anything and
		// clears from_chngpin.
		assertTrue(pin.isFinishing());
		assertNull(nextScreen(pin));
		assertFalse(Utils.from_chngpin);
		assertTrue(unlocks("4321"));
	}

	@Test
	public void settingsRecoveryReplacesQuestion() throws Exception {
		Activity settings = start(Setting_Activity.class);
		tap(settings, R.id.recovery_lay);
		Activity recovery = next(settings);
		type(recovery, R.id.textans, "Rex");
		tap(recovery, R.id.textdone);
		// From settings, a correct answer opens the question screen to replace the question, not a
		// new PIN prompt.
		Activity question = next(recovery);
		assertTrue(question instanceof StartSetPasswordActivity);
		type(question, R.id.et_que, "Town?");
		type(question, R.id.et_ans, "Oslo");
		tap(question, R.id.save_btn);
		// Cleared as PinActivity's forgot link does, so this recovery screen takes the forgot-PIN
		// path, which leads to .PinActivity.
		Utils.from_recovery = false;
		Activity again = start(Pass_Recovery_Activity.class);
		assertEquals("Town?", text(again.findViewById(R.id.textqun)));
		// The new answer also matches regardless of case.
		type(again, R.id.textans, "oslo");
		tap(again, R.id.textdone);
		assertEquals(".PinActivity", nextScreen(again));
	}
}
