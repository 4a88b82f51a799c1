/*
 * Handles the settings response fetched by SplashActivity's FetchSettingsTask. It first dismisses
 * the loading dialog, and shows a toast when the response is null, empty, not valid JSON or
 * missing the key. When Success is "True", it marks the activity as navigating, then shows a
 * loaded interstitial of the configured type or opens the main screen directly. Any display type
 * other than the two checked leaves the splash screen as it is.
 */
package app.callback;

import android.widget.Toast;

import org.json.JSONObject;

import tofast.cricketl.iveline.activity.SplashActivity;

public class SplashResultRunnable implements Runnable {
	public final SplashActivity.FetchSettingsTask task;

	@Override
	public void run() {
		// Dismissed first, so the dialog closes whatever the outcome.
		this.task.activity.loadingDialog.dialog.dismiss();
		String response = task.response;
		if (response == null || response.equalsIgnoreCase("")) {
			Toast.makeText(task.activity, "Something wrong", Toast.LENGTH_LONG).show();
		} else {
			try {
				// A Success other than "True" (case ignored) leaves the screen unchanged; bad JSON or
				// a missing key also toasts.
				if (new JSONObject(this.task.response).getString("Success").equalsIgnoreCase("True")) {
					// Set before the ad checks, so unless it is cleared in between, an unloaded ad
					// or an empty ad id falls through to openMainActivity.
					// SplashInterstitialAdListener.onError also reads this flag.
					this.task.activity.navigating = true;
					// "0" selects the Facebook interstitial, "1" the AdMob one
					if (this.task.activity.prefs.getDisplayAdType().equalsIgnoreCase("0")) {

						SplashActivity splashActivity = this.task.activity;

						if (!splashActivity.prefs.getFbInterstitial().equalsIgnoreCase("")) {
							if (splashActivity.fbInterstitialAd.isAdLoaded()) {
								splashActivity.fbInterstitialAd.show();
								// Returning here leaves navigation to the ad's dismiss callback.
								return;
							} else if (!splashActivity.navigating) {
								return;
							}
						} else if (!splashActivity.navigating) {
							return;
						}
						splashActivity.openMainActivity();

					} else if (this.task.activity.prefs.getDisplayAdType().equalsIgnoreCase("1")) {

						SplashActivity splashActivity = this.task.activity;

						if (!splashActivity.prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
							if (splashActivity.interstitialAd.isLoaded()) {
								splashActivity.interstitialAd.show();
								// Navigation after an AdMob ad that is shown is left to that ad's
								// own callbacks.
								return;
							} else if (!splashActivity.navigating) {
								return;
							}
						} else if (!splashActivity.navigating) {
							return;
						}
						splashActivity.openMainActivity();
					}
				}
			} catch (Exception e2) {
				Toast.makeText(task.activity, "Something wrong", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	public SplashResultRunnable(SplashActivity.FetchSettingsTask fetchSettingsTask) {
		this.task = fetchSettingsTask;
	}
}
