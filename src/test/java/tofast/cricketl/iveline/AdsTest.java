/*
 * Robolectric tests of how each screen handles ads from the two networks. Tests set the fill flags
 * on AdRequest or AudienceNetworkAds and feed app data through the harness's data helper. They
 * then drive activities with launch, nextStarted, waitUntil and the EntryScreensTest helpers, and
 * check which activity starts next and what each ad container holds. The adType string picks the
 * network: the assertions pair "0" with Facebook containers and views and "1" with Google ones.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tofast.cricketl.iveline.EntryScreensTest.click;
import static tofast.cricketl.iveline.EntryScreensTest.started;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tofast.cricketl.iveline.activity.HomeMatchActivity;
import tofast.cricketl.iveline.activity.MainActivity;
import tofast.cricketl.iveline.activity.More_Activity;
import tofast.cricketl.iveline.activity.NewsDetailActivity;
import tofast.cricketl.iveline.activity.SplashActivity;

public class AdsTest extends AppHarness {

    /**
     * Casts the view found by id; a missing id gives null, and a view that is not a ViewGroup
     * throws ClassCastException.
     */
    public static ViewGroup group(View root, int id) {
        return (ViewGroup) root.findViewById(id);
    }

    @Test
    public void withNoFillTheAppMovesOn() {
        // No fill flag is set, so the start button must still lead to HomeMatchActivity and the
        // Facebook native container must stay empty.
        MainActivity main = EntryScreensTest.main("0");
        main.start.performClick();
        assertEquals(HomeMatchActivity.class.getName(), started(main));
        assertEquals(0, group(main.getWindow().getDecorView(), R.id.native_ad_container).getChildCount());
    }

    @Test
    public void filledGoogleAdsShowCloseIntoTheNextScreenAndBindTheContentAd() {
        AdRequest.fill = true;
        data("{'apps':" + apps("1", TWO_APPS) + "}");
        SplashActivity splash = (SplashActivity) SplashTest.startLauncher();
        // The splash must have a loaded AdMob interstitial before the test follows it to
        // MainActivity.
        waitUntil(() -> splash.interstitialAd != null && splash.interstitialAd.isLoaded());
        MainActivity main = launch(nextStarted(splash));
        View frame = main.findViewById(R.id.startnative);
        // Both the main interstitial and a single native content ad must be ready, so the start
        // click meets a loaded interstitial and the assertion still expects HomeMatchActivity.
        waitUntil(() -> main.interstitial.isLoaded() && group(frame, R.id.startnative).getChildCount() == 1);
        View ad = group(frame, R.id.startnative).getChildAt(0);
        assertTrue(ad instanceof NativeContentAdView);
        // After binding, the content ad's logo view is expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.contentad_logo).getVisibility());
        main.start.performClick();
        assertEquals(HomeMatchActivity.class.getName(), started(main));
    }

    @Test
    public void filledFacebookAdsShowCloseIntoTheNextScreenAndBindTheNativeAd() {
        // Facebook counterpart: apps of type 0, a loaded Facebook interstitial on both screens,
        // and the call-to-action view expected INVISIBLE in the native ad.
        AudienceNetworkAds.fill = true;
        data("{'apps':" + apps("0", TWO_APPS) + "}");
        SplashActivity splash = (SplashActivity) SplashTest.startLauncher();
        waitUntil(() -> splash.fbInterstitialAd != null && splash.fbInterstitialAd.isAdLoaded());
        MainActivity main = launch(nextStarted(splash));
        View root = main.getWindow().getDecorView();
        waitUntil(() -> main.interstitialAd.isAdLoaded() && group(root, R.id.native_ad_container).getChildCount() == 1);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.native_ad_call_to_action).getVisibility());
        main.start.performClick();
        assertEquals(HomeMatchActivity.class.getName(), started(main));
    }

    @Test
    public void filledNativeAdsAreBoundInTheExitDialog() {
        AudienceNetworkAds.fill = true;
        AdRequest.fill = true;
        for (String adType : new String[] {"0", "1"}) {
            More_Activity more = EntryScreensTest.more(adType);
            // The back press shows a first dialog; its btn_no leads to the exit dialog, which then
            // becomes the latest one.
            more.onBackPressed();
            click(ShadowDialog.getLatestDialog(), R.id.btn_no);
            Dialog exit = ShadowDialog.getLatestDialog();
            View root = exit.getWindow().getDecorView();
            // Facebook's native ad goes into native_ad_containermore, Google's into morenative.
            int container = adType.equals("0") ? R.id.native_ad_containermore : R.id.morenative;
            waitUntil(() -> group(root, container).getChildCount() == 1);
        }
        // Only the dialog from the last pass (adType 1) is still the latest, so this type check
        // covers the Google ad alone.
        assertTrue(group(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.morenative).getChildAt(0)
                instanceof NativeContentAdView);
    }

    @Test
    public void bannersFollowTheDisplayAdType() {
        for (String adType : new String[] {"0", "1"}) {
            MainActivity main = EntryScreensTest.main(adType);
            // The news screen for nid 1, opened from a MainActivity set up with this adType, must
            // put the matching AdView class first in detailbottom.
            NewsDetailActivity news = launch(new Intent(main, NewsDetailActivity.class).putExtra("nid", 1));
            View banner = group(news.getWindow().getDecorView(), R.id.detailbottom).getChildAt(0);
            assertEquals(adType.equals("0") ? com.facebook.ads.AdView.class : com.google.android.gms.ads.AdView.class,
                    banner.getClass());
        }
    }
}
