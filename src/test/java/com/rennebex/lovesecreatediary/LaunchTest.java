/*
 * Checks that launching with no saved preferences opens PinActivity in its set-PIN state,
 * prompting "Set New PIN" with the forgot link hidden.
 */
package com.rennebex.lovesecreatediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void freshInstallOpensPinScreenAskingForNewPin() throws Exception {
		// Each Robolectric test starts with no saved PIN flag.
		Activity screen = Screens.launch();
		assertTrue(screen instanceof PinActivity);
		assertEquals("Set New PIN", Screens.text(screen.findViewById(R.id.txt_prompt)));
		assertEquals(View.GONE, screen.findViewById(R.id.txt_forgot).getVisibility());
	}
}
