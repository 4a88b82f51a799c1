/*
 * Startup screen. It posts the package name to a server, stores the returned app list and ad ids
 * in AdPreferences, prepares one interstitial, and two seconds later runs SplashResultRunnable.
 * When offline at start, the fetch waits until NoInternetConnectionActivity returns RESULT_OK.
 * FetchSettingsTask writes preferences in doInBackground and reads them back in onPostExecute on
 * the main thread to choose Facebook ("0") or Google ("1") ads, so each interstitial field stays
 * null unless its branch ran. openMainActivity, called directly or through goToMain, starts
 * MainActivity and closes this screen.
 */
package tofast.cricketl.iveline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ads.common.AdPreferences;
import app.ads.common.FormPoster;
import app.ads.common.LoadingDialog;
import app.ads.common.NetworkChecker;
import app.callback.SplashAdMobInterstitialListener;
import app.callback.SplashInterstitialAdListener;
import app.callback.SplashResultRunnable;

import org.json.JSONObject;

import tofast.cricketl.iveline.R;

public class SplashActivity extends AppCompatActivity {
    public Context context;

    public LoadingDialog loadingDialog;

    public AdRequest adRequest;
    public NetworkChecker connection;
    public FormPoster formPoster;
    public AdPreferences prefs;
    public Intent mainIntent;
    public boolean navigating = false;
    /**
     * Created only on the Facebook path in onPostExecute, and null otherwise.
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    public String packageName;
    /**
     * Prefix for the settings request, taken from NoInternetConnectionActivity.getBaseUrl.
     */
    public String baseUrl;

    /**
     * Created only on the Google path in onPostExecute, and null otherwise.
     */
    public InterstitialAd interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        prefs = new AdPreferences(context);
        connection = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        formPoster = new FormPoster(context);
        packageName = getPackageName();
        baseUrl = NoInternetConnectionActivity.getBaseUrl();
        // commit writes synchronously, so the value is stored before onCreate moves on.
        prefs.preferences.edit().putString(prefs.decrypted, baseUrl).commit();

        // Offline, a toast is shown and the no-connection screen opens; its RESULT_OK starts the
        // fetch.
        if (connection.isConnected()) {

            loadingDialog.show();
            new FetchSettingsTask().execute();

        } else {
            Toast.makeText(SplashActivity.this, "network is not available", Toast.LENGTH_LONG).show();
            startActivityForResult(new Intent(context, NoInternetConnectionActivity.class), 1);
        }
    }

    /**
     * Ignores requestCode, so any RESULT_OK starts the fetch. A canceled result does nothing, and
     * the splash then stays with no fetch running.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadingDialog.show();
            new FetchSettingsTask().execute();
        }
    }

    /**
     * Static entry point that lets other classes, given the activity, move on to MainActivity.
     */
    public static void goToMain(SplashActivity activity) {
        activity.openMainActivity();
    }

    /**
     * Sends a new request only when an id is stored and the ad is neither loading nor loaded, so
     * repeated calls do not stack requests. Requires interstitialAd to have been created.
     */
    public void loadGoogleInterstitial() {
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")
                && !interstitialAd.isLoading()
                && !interstitialAd.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Loads only when an id is stored and no ad is loaded yet. Requires fbInterstitialAd to have
     * been created.
     */
    public void loadFacebookInterstitial() {
        if (!prefs.getFbInterstitial().equalsIgnoreCase("")
                && (!fbInterstitialAd.isAdLoaded())) {
            fbInterstitialAd.loadAd();
        }
    }

    /**
     * Finishing right after starting MainActivity keeps back from MainActivity from returning to
     * the splash.
     */
    public final void openMainActivity() {
        navigating = false;
        mainIntent = new Intent(context, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    public class FetchSettingsTask extends AsyncTask<Void, Void, Void> {

        public String response = "";
        /**
         * The outer activity instance, as seen from inside the task.
         */
        public SplashActivity activity = SplashActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // names and values are parallel lists: the entry at index i in names pairs with the
            // one at index i in values. Here there is one pair, pname set to the package name.
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            names.add("pname");
            values.add(packageName);
            // Posts to baseUrl followed by app_detail.php. A null or empty response skips all
            // parsing.
            response = formPoster.postForm(baseUrl + "app_detail.php", names, values);
            try {
                if (response != null && !response.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("Success");
                    // The comparison ignores case, so "true" also passes. Each value is read with
                    // getString and committed on its own, so a missing key throws partway through.
                    // For example, without privacy_link the eight values before it are saved and
                    // none after it.
                    if (success.equalsIgnoreCase("True")) {
                        // The data array is stored as JSON text, which More_Activity's
                        // LoadAppsTask later parses.
                        prefs.preferences.edit().putString(prefs.myResult, jsonObject.getJSONArray("data").toString()).commit();
                        prefs.preferences.edit().putString(prefs.interstitialAdsId, jsonObject.getString("interstitial_ad")).commit();
                        prefs.preferences.edit().putString(prefs.bannerAdsCode, jsonObject.getString("banner_ad")).commit();
                        prefs.preferences.edit().putString(prefs.videoCode, jsonObject.getString("video_ad")).commit();
                        prefs.preferences.edit().putString(prefs.isVisible, jsonObject.getString("is_visible")).commit();
                        prefs.preferences.edit().putString(prefs.adsId, jsonObject.getString("app_id")).commit();
                        prefs.preferences.edit().putString(prefs.nativeAd, jsonObject.getString("native_id")).commit();
                        prefs.preferences.edit().putString(prefs.displayAdType, jsonObject.getString("display_ad_type")).commit();
                        prefs.preferences.edit().putString(prefs.privacyPolicyLink, jsonObject.getString("privacy_link")).commit();

                        //facebook ad

                        prefs.preferences.edit().putString(prefs.fbInterstitial, jsonObject.getString("fb_inr")).commit();
                        prefs.preferences.edit().putString(prefs.fbBanner, jsonObject.getString("fb_bnr")).commit();
                        prefs.preferences.edit().putString(prefs.fbNative, jsonObject.getString("fb_ntv")).commit();
                        prefs.preferences.edit().putString(prefs.fbVideo, jsonObject.getString("fb_vdo")).commit();
                        prefs.preferences.edit().putString(prefs.fbNativeBanner, jsonObject.getString("native_banner_ad")).commit();

                    } else {
                        // toasts must be shown on the main thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashActivity.this, "Something wrong", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Failures are only logged. onPostExecute still runs on whatever the preferences
                // hold, which can be values saved on an earlier run.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //FacebookAds Load
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {//facebook
                    fbInterstitialAd = new com.facebook.ads.InterstitialAd(SplashActivity.this, prefs.getFbInterstitial());
                    SplashInterstitialAdListener adListener = new SplashInterstitialAdListener(SplashActivity.this);
                    fbInterstitialAd.setAdListener(adListener);
                    loadFacebookInterstitial();
                }
            }
             //Admob Ad Integration
            if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {//google ad
                if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    interstitialAd = new InterstitialAd(SplashActivity.this);
                    interstitialAd.setAdUnitId(prefs.getInterstitialAdsId());
                    SplashAdMobInterstitialListener adListener = new SplashAdMobInterstitialListener(SplashActivity.this);
                    interstitialAd.setAdListener(adListener);
                    loadGoogleInterstitial();
                }
            }
            /*running the splash result runnable after a 2 second delay*/
            SplashResultRunnable runnable = new SplashResultRunnable(this);
            // The Handler uses the main thread's looper, since onPostExecute runs there. The
            // runnable is given this task, not the activity.
            new Handler().postDelayed(runnable, 2000);

        }
    }
}
