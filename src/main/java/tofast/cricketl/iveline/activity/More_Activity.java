/*
 * Shows a three-column grid of other apps parsed from a JSON array that SplashActivity stored in
 * preferences, and opens an app's link when its cell is tapped. Back never closes the screen
 * directly: it opens a share dialog, and declining that opens a second dialog that tries to load
 * one native ad, Facebook when the stored display type is "0" and Google when it is "1". prefs,
 * connection and context are set in onCreate and must exist before either dialog or the load task
 * runs. bindNativeAd and bindContentAd fill the ad views from an ad that has already loaded.
 */
package tofast.cricketl.iveline.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MoreAppAdapter;
import app.ads.common.AdPreferences;
import app.ads.common.NetworkChecker;
import app.ads.common.RecyclerItemClickListener;
import app.callback.MoreAdLoaderListener;
import app.callback.MoreFacebookAdListener;
import app.callback.MoreNativeAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.MoreAppModel;
import tofast.cricketl.iveline.R;

public class More_Activity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, and used for toasts and the adapter.
     */
    public Context context;

    /**
     * Filled only by LoadAppsTask, so grid positions match indexes here and the click listener can
     * look entries up by position.
     */
    public ArrayList<MoreAppModel> appList = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * prefs and connection are created in onCreate and read by the dialogs and the load task.
     */
    public AdPreferences prefs;
    public NetworkChecker connection;
    /**
     * Assigned by bindNativeAd from the ad dialog's layout.
     */
    public NativeAdLayout adLayout;
    /**
     * Reassigned each time showAdDialog builds a dialog. It is made visible on the Facebook path
     * and hidden on the Google path.
     */
    public RelativeLayout adContainer;
    /**
     * Replaced by a new NativeAd on each Facebook load, so only the latest ad is held here.
     */
    public NativeAd fbNativeAd;

    /**
     * Builds a dialog with home, yes and no buttons and, when online, starts loading a native ad
     * into it. Nothing loads when offline, when the display type is neither "0" nor "1", or when
     * the chosen network's ad id is empty. The dialog still shows in every case, without an ad.
     */
    public final void showAdDialog() {


        final Dialog dialog = new Dialog(More_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside taps do not close this dialog, so only its three buttons can dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogmore);

        ImageView homeButton = (ImageView) dialog.findViewById(R.id.btnhome);
        Button dialogYesButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button dialogNoButton = (Button) dialog.findViewById(R.id.btn_no);
        adContainer =  (RelativeLayout)dialog.findViewById(R.id.nativeshowmore);

        if (connection.isConnected()) {
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {//facebook ad
                if (!prefs.getFbNative().equalsIgnoreCase("")) {
                    adContainer.setVisibility(View.VISIBLE);
                    // The ad id comes from preferences. The listener gets this activity and the
                    // dialog so it can reach the dialog's views once the ad arrives.
                    fbNativeAd = new NativeAd(this, prefs.getFbNative());
                    MoreFacebookAdListener adListener = new MoreFacebookAdListener(this,dialog);
                    fbNativeAd.setAdListener(adListener);
                    fbNativeAd.loadAd();
                }
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {//google ad
                if (!prefs.getNativeAd().equalsIgnoreCase("")) {
                    // Hides the Facebook container. The content ad is handed to
                    // MoreNativeAdListener together with the dialog.
                    adContainer.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getNativeAd());
                    MoreNativeAdListener nativeAdListener = new MoreNativeAdListener(this,dialog);
                    builder.forContentAd(nativeAdListener);
                    // Default video options, attached to the loader's native ad options.
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                    builder.withNativeAdOptions(adOptions);
                    MoreAdLoaderListener moreAdLoaderListener = new MoreAdLoaderListener(this);
                    // MoreAdLoaderListener receives the loader's ad events, and one request is
                    // sent with a default AdRequest.
                    AdLoader adLoader = builder.withAdListener(moreAdLoaderListener).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }


        // Opens the store page in any app that handles VIEW for that link, then dismisses only the
        // dialog, so this screen stays open.
        dialogYesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            }
        });
        // Declining both dismisses the dialog and finishes the activity. This is the only button
        // in this flow that leaves the screen.
        dialogNoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // Starts MainActivity and then finishes this one, so back from MainActivity does not
        // return to this grid.
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent mainIntent = new Intent(More_Activity.this, MainActivity.class);
                startActivity(mainIntent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Inflates native_ad into the dialog's NativeAdLayout and fills it from a loaded Facebook ad.
     * unregisterView runs first to drop any earlier view binding of this ad, so
     * registerViewForInteraction at the end can bind it again.
     */
    public final void bindNativeAd(NativeAd nativeAd, Dialog dialog) {
        nativeAd.unregisterView();
        adLayout = (NativeAdLayout) dialog.findViewById(R.id.native_ad_containermore);
// Inflate the ad view.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so it is added to adLayout explicitly on the next
        // line.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad, adLayout, false);
        adLayout.addView(adView);

// Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adLayout);
        // Clearing first keeps a single AdOptionsView in the container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks. The media and icon views are
        // passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Registers each asset view with the NativeContentAdView, then copies the ad's text and images
     * into them, and last calls setNativeAd. The views must be registered before the getters below
     * return them. The casts require the headline, body, call-to-action and advertiser views to be
     * TextViews, and the image and logo views to be ImageViews.
     */
    public void bindContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {

        //headline
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        //image
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        //body
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        //call to action button
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        //logo //may be null
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        //Advertiser
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        //getting data from the content ad object and setting it on the views

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        // Only the first image is shown. An empty list leaves the image view as the layout defines
        // it.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the logo view with INVISIBLE, which keeps its space. A logo that is
        // present resets the view to VISIBLE.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        //assigning the ad object to the adview
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Three vertical columns. The adapter is built on appList, so it must be called only after
     * the list is filled.
     */
    public final void setupRecyclerView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        MoreAppAdapter appAdapter = new MoreAppAdapter(context, appList);
        recyclerView.setAdapter(appAdapter);
    }

    /**
     * Does not call super, so back never finishes the activity here. Yes shares the app and keeps
     * the screen open. No dismisses this dialog and opens showAdDialog, whose own no button is
     * what finishes.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(More_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);


        Button dialogYesButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button dialogNoButton = (Button) dialog.findViewById(R.id.btn_no);
        // Showing the dialog before the listeners are attached is harmless: clicks are handled on
        // this same thread after this method returns.
        dialog.show();
        dialogYesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                // The share text is the app name, a line break, then the store details link ending
                // in this app's package name.
                String shareBody = getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getPackageName();

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                // The chooser lets the user pick the target app, and the dialog is then dismissed
                // with the activity left open.
                More_Activity.this.startActivity(Intent.createChooser(sharingIntent, "share"));

                dialog.dismiss();
            }
        });
        dialogNoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                showAdDialog();
            }
        });
    }

    /**
     * Sets up the full-screen grid and loads the app list only when online. Offline, the grid
     * stays empty, and nothing in this class retries the load later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        context = this;

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = (RecyclerView) findViewById(R.id.moreapprec);
        prefs = new AdPreferences(context);
        connection = new NetworkChecker(context);
        if (connection.isConnected()) {
            // appList starts empty for every new instance, so a fresh launch always takes the
            // loading path.
            if (appList.size() == 0) {
                new LoadAppsTask().execute();
            } else {
                setupRecyclerView();
            }
        }
        // Clicks index appList by adapter position, so the adapter must keep appList's order.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        try {
                            // The stored app link is parsed as given. A link no installed app can
                            // open falls through to the toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppLink())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }

    /**
     * Parses the app list cached under myResult into appList off the main thread, then attaches
     * the adapter on the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * The raw cached JSON text, read from preferences under myResult.
         */
        public String result = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A missing or empty cache leaves appList empty and the grid blank.
            result = prefs.preferences.getString(prefs.myResult, "");
            try {
                if (result != null && !result.equalsIgnoreCase("")) {
                    // Expects an array of objects, each with the string keys app_name, app_link,
                    // package_name and app_logo. A missing key throws, and the catch below ends
                    // the loop. For example, if the third object lacks app_logo, the first two
                    // apps stay in appList and the rest are skipped.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MoreAppModel model = new MoreAppModel();
                        model.setAppName(jsonObject.getString("app_name"));
                        model.setAppLink(jsonObject.getString("app_link"));
                        model.setPackageName(jsonObject.getString("package_name"));
                        model.setLogo(jsonObject.getString("app_logo"));
                        // appList is written here on the worker thread. It is read by
                        // setupRecyclerView only after onPostExecute, which runs on the main
                        // thread.
                        appList.add(model);
                    }


                }
            } catch (Exception e) {
                // Failures are only logged, and onPostExecute still runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread even after a parse failure, so the grid shows whatever
            // appList holds, possibly nothing.
            setupRecyclerView();
        }
    }
}
