/*
 * Runs the start screen, which shows a grid of other apps read from a cached JSON string, a native
 * ad and a Start button that leads to HomeMatchActivity. The ad network comes from the
 * display-ad-type setting: "0" uses Facebook Audience Network ads and "1" uses Google Mobile Ads.
 * An ad object is only created when its ID setting is non-empty. An interstitial is preloaded in
 * onCreate; Start shows it if it is loaded and otherwise goes home at once. After an ad,
 * navigation happens in the ad callbacks, and the startTapped flag decides whether a load failure
 * should navigate.
 */
package tofast.cricketl.iveline.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MainMoreAppAdapter;
import app.ads.common.AdPreferences;
import app.ads.common.LoadingDialog;
import app.ads.common.NetworkChecker;
import app.ads.common.RecyclerItemClickListener;
import app.callback.MainAdLoaderListener;
import app.callback.MainFacebookAdListener;
import app.callback.MainNativeAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.MoreAppModel;
import tofast.cricketl.iveline.R;

public class MainActivity extends AppCompatActivity {
    public Context context;
    public AdPreferences settings;
    public NetworkChecker connection;
    public LoadingDialog loadingDialog;

    /**
     * Google interstitial, created only for ad type "1" with a non-empty ID, and left null
     * otherwise.
     */
    public InterstitialAd interstitial;
    public AdRequest adRequest ;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    /**
     * Facebook interstitial, created only for ad type "0" with a non-empty ID, and left null
     * otherwise.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;

    public RelativeLayout native_ad_container;

    public RecyclerView moreAppsRecycler;
    public Button start;
    /**
     * Set true when Start is tapped and reset by goToHome. Failure callbacks navigate only while
     * it is true, so a failed preload before any tap, or a failed reload started by goToHome, does
     * not open home.
     */
    public boolean startTapped=false;

    /**
     * Filled by LoadAppsTask on a background thread. It is read by the adapter made in
     * setupRecycler and by the item click handler, which indexes it by adapter position.
     */
    public ArrayList<MoreAppModel> appList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = MainActivity.this;
        moreAppsRecycler = findViewById(R.id.moreapprec);
        settings = new AdPreferences(context);
        connection = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        native_ad_container =  findViewById(R.id.nativeshow);
        start = findViewById(R.id.start_btn);

        // Facebook interstitial path: the ad is created only for ad type "0" with a non-empty ID
        // and loaded at once, so it can be ready by the time Start is tapped.
        if(settings.getDisplayAdType().equalsIgnoreCase("0")){
            if(!settings.getFbInterstitial().equalsIgnoreCase("")){
                interstitialAd =
                        new com.facebook.ads.InterstitialAd(
                                MainActivity.this,
                                settings.getFbInterstitial());
                // Set listeners for the Interstitial Ad
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        openHomeAfterAd(MainActivity.this);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if(startTapped)
                            goToHome();
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd.setAdListener(interstitialAdListener);
                loadFbInterstitial();
            }
        }
        // Google interstitial path, with the same rules for ad type "1": onAdClosed navigates, and
        // onAdFailedToLoad does so only after a tap.
        if(settings.getDisplayAdType().equalsIgnoreCase("1")){
            if(!settings.getInterstitialAdsId().equalsIgnoreCase("")){
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(settings.getInterstitialAdsId());
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        openHomeAfterAd(MainActivity.this);
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if(startTapped)
                            goToHome();
                    }
                });
                loadGoogleInterstitial();
            }
        }

        // A tap opens the item's app link through whichever app handles ACTION_VIEW; with none, a
        // toast says so.
        moreAppsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppLink())));
                }catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        }));

        // Offline, neither the app list nor the native ad is loaded, though the interstitials
        // above were still created.
        if (connection.isConnected()) {
            // An empty list is loaded in the background behind the loading dialog, and
            // LoadAppsTask.onPostExecute dismisses the dialog and builds the grid. A non-empty
            // list goes straight to setupRecycler.
            if(appList.size() == 0){
                loadingDialog.show();
                new LoadAppsTask().execute();
            }else {
                setupRecycler();
            }

            // Facebook native ad: the container is made visible, and MainFacebookAdListener
            // receives the load result.
            if(settings.getDisplayAdType().equalsIgnoreCase("0")){
                if(!settings.getFbNative().equalsIgnoreCase("")){
                    native_ad_container.setVisibility(View.VISIBLE);
                    nativeAd =
                            new NativeAd(
                                    MainActivity.this,
                                    settings.getFbNative());
                    nativeAd.setAdListener(new MainFacebookAdListener(MainActivity.this));
                    nativeAd.loadAd();
                }
            }
            else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if(!settings.getNativeAd().equalsIgnoreCase("")){
                    // For the Google native ad the nativeshow container is hidden. Only content
                    // ads are requested, with MainNativeAdListener handling the ad and
                    // MainAdLoaderListener the load events.
                    native_ad_container.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(this, settings.getNativeAd());
                    builder.forContentAd(new MainNativeAdListener(this));
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();
                    builder.withNativeAdOptions(adOptions);
                    AdLoader adLoader = builder.withAdListener(new MainAdLoaderListener(this)).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }

            }
        }
        // For the matching ad type, a loaded interstitial is shown and its close callback
        // navigates. If it is not loaded, or its ID is empty, goToHome runs at once. With any
        // other ad type the tap only sets startTapped.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTapped=true;
                if(settings.getDisplayAdType().equalsIgnoreCase("0")){
                    if(!settings.getFbInterstitial().equalsIgnoreCase("")){
                        if(interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                        }else {
                            if(!startTapped)
                                return;
                            goToHome();
                        }
                    }else {
                        if(!startTapped)
                            return;
                        goToHome();
                    }
                }else if(settings.getDisplayAdType().equalsIgnoreCase("1")){
                    if(!settings.getInterstitialAdsId().equalsIgnoreCase("")){
                        if(interstitial.isLoaded()){
                            interstitial.show();
                        }else {
                            if(!startTapped)
                                return;
                            goToHome();
                        }
                    }else {
                        if(!startTapped)
                            return;
                        goToHome();
                    }
                }
            }
        });
    }

    /**
     * Static helper the ad close callbacks use to reach goToHome on the given activity.
     */
    public static void openHomeAfterAd(MainActivity mainOne) {
        mainOne.goToHome();
    }
    /**
     * Builds the Facebook native ad view inside native_ad_container. unregisterView first clears
     * any earlier view registration for this ad. The layout is inflated with attachToRoot false
     * and then added. The AdOptionsView goes at index 0 of an emptied choices container, and the
     * text fields are filled from the ad. Finally registerViewForInteraction ties the media, the
     * icon and the clickable title and call-to-action button to the ad.
     */
    public final void inflateFbNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflate the Ad view.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    /**
     * Fills a Google content ad view: each asset view is first registered with the
     * NativeContentAdView and then filled from the ad. setNativeAd comes last, once the asset
     * views are set and filled.
     */
    public void populateContentAd(NativeContentAd ad, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();
        // Only the first image is shown; with no images, the image view keeps whatever the layout
        // gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // The logo may be missing, so check it.
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = ad.getLogo();
        // A missing logo hides the view with INVISIBLE, so its space in the layout stays.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }




    /**
     * Shows appList in a three-column vertical staggered grid.
     */
    public final void setupRecycler() {

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        moreAppsRecycler.setLayoutManager(layoutManager);
        // A new adapter is built on every call, from the current contents of appList.
        MainMoreAppAdapter appAdapter = new MainMoreAppAdapter(context, appList);
        moreAppsRecycler.setAdapter(appAdapter);
    }
    /**
     * Requests a Google interstitial unless one is already loading or loaded, so repeated calls
     * from onCreate and goToHome do not stack requests. It needs interstitial to exist; the ID
     * check matches the condition under which onCreate creates it, and goToHome calls this only
     * for ad type "1".
     */
    public void loadGoogleInterstitial(){
        if(!settings.getInterstitialAdsId().equalsIgnoreCase("")){
            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        }
    }
    /**
     * Back opens More_Activity and finishes this screen, so leaving from here passes through that
     * activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, More_Activity.class));
        finish();
    }
    /**
     * Facebook counterpart: loads only when no ad is already loaded. The same ID check keeps it
     * from touching an interstitialAd that onCreate never created.
     */
    public void loadFbInterstitial(){
        if(!settings.getFbInterstitial().equalsIgnoreCase("")){
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Starts loading the next interstitial before leaving, so one may be ready if the user returns
     * and presses start again. startTapped is reset so a failure of that reload does not navigate a
     * second time. This activity is not finished, so back from home returns here.
     */
    public final void goToHome(){
        if(settings.getDisplayAdType().equalsIgnoreCase("0")){
            loadFbInterstitial();
        }else if(settings.getDisplayAdType().equalsIgnoreCase("1")){
            loadGoogleInterstitial();
        }
        startTapped = false;
        startActivity(new Intent(MainActivity.this, HomeMatchActivity.class));
    }

    /**
     * Reads the cached JSON array of apps from preferences. Each object must have app_name,
     * app_link, package_name and app_logo. A missing or empty string leaves the list empty. A
     * parse error stops at that item, and the items before it stay in appList.
     */
    public class LoadAppsTask extends AsyncTask<Void,Void,Void> {
        /**
         * Raw cached string; it starts empty and is replaced in doInBackground.
         */
        public String jsonData = "";
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Reads the JSON cached in AdPreferences under settings.myResult; a missing key gives
            // the empty default.
            jsonData = settings.preferences.getString(settings.myResult,"");
            try {
                if(jsonData != null){
                    if(!jsonData.equalsIgnoreCase("")){
                        JSONArray jsonArray =  new JSONArray(jsonData);
                        // Each item is appended straight to appList on this background thread; the
                        // grid is built only afterwards, in onPostExecute.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            MoreAppModel model = new MoreAppModel();
                            model.setAppName(object.getString("app_name"));
                            model.setAppLink(object.getString("app_link"));
                            model.setPackageName(object.getString("package_name"));
                            model.setLogo(object.getString("app_logo"));
                            appList.add(model);
                        }
                    }
                }

            } catch (Exception e) {
                // The error is only logged, and onPostExecute still runs, so the dialog is
                // dismissed either way.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();
            setupRecycler();
        }
    }
}
