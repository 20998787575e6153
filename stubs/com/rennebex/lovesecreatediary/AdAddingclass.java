/*
 * Stand-in for the ad service helper: the ad service is not rebuilt, so this shows no ads.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.content.Context;

public class AdAddingclass {

	public AdAddingclass(String interstitialId, Activity activity, Context context) {
	}

	public void requestIntrestial_handler(Activity activity) {
	}

	public void showInterstitial() {
	}

	public void show_banner() {
	}
}
