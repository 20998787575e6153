package com.rennebex.lovesecreatediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Starts whatever the packed manifest names as MAIN/LAUNCHER, as a phone's launcher would. */
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rennebex.lovesecreatediary");
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void freshInstallOpensPinScreenAskingForNewPin() throws Exception {
		Activity screen = launch();
		assertTrue(screen instanceof PinActivity);
		assertEquals("Set New PIN", ((TextView) screen.findViewById(R.id.txt_prompt)).getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.txt_forgot).getVisibility());
	}
}
