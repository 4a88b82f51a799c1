/*
 * Tests the launcher path: the splash screen fetches settings, stores the ad preferences and moves
 * on to the main screen, or toasts and stays put when offline, behind a VPN, refused or given a
 * bad answer. startLauncher launches whatever activity the manifest declares as launcher; stays
 * lets the splash delay run out and then reports whether the splash neither started anything nor
 * finished.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.ads.common.AdPreferences;
import app.util.CryptoUtil;
import tofast.cricketl.iveline.Application.CFLLApplication;
import tofast.cricketl.iveline.activity.MainActivity;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;
import tofast.cricketl.iveline.activity.SplashActivity;

public class SplashTest extends AppHarness {

    public static Activity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launch intent decides which activity starts, so the first test can check
        // it is the splash.
        return launch(context.getPackageManager().getLaunchIntentForPackage(PACKAGE));
    }

    public static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Waits out the splash delay and more, then tells whether the splash stayed. */
    public static boolean stays(Activity splash) {
        // Five seconds of looper time outlasts the splash delay.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity consumes the pending intent, so call stays only after any
        // expected start has been taken.
        return shadowOf(splash).getNextStartedActivity() == null && !splash.isFinishing();
    }

    @Test
    public void launcherStartsTheSplash() {
        Activity activity = startLauncher();
        assertTrue(activity instanceof SplashActivity);
        assertNotNull(CFLLApplication.getInstance());
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void splashCachesTheSettingsAndTheMainScreenListsTheApps() {
        data("{'apps':" + apps("1", TWO_APPS) + "}");
        Activity splash = startLauncher();
        // The splash starts the main screen and finishes itself; the stored ad settings are the
        // ones in the served data.
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AdPreferences prefs = new AdPreferences(splash);
        assertEquals("1", prefs.getDisplayAdType());
        assertEquals("g-int", prefs.getInterstitialAdsId());
        assertEquals("fb-nat", prefs.getFbNative());
        Activity screen = launch(main);
        waitUntil(() -> texts(screen).contains("Score Radio"));
        assertTrue(texts(screen).contains("Quiz Time"));
    }

    @Test
    public void offlineSplashToastsAndFetchesOnceTheNoConnectionScreenReturns() {
        data("{'apps':" + apps("1", TWO_APPS) + "}");
        // The current network is kept so it can be restored for the second half.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Activity splash = startLauncher();
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
        Intent offline = nextStarted(splash);
        assertEquals(NoInternetConnectionActivity.class.getName(), offline.getComponent().getClassName());
        // The splash waits for the no-connection screen's result rather than moving on by itself.
        assertTrue(stays(splash));

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // A RESULT_OK back from the no-connection screen, now online again, makes the splash fetch
        // and open the main screen.
        shadowOf(splash).receiveResult(offline, Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void unknownPackageOrFailedAnswerToastsSomethingWrongAndStays() throws Exception {
        // The data lists only another package, so this app's package is not found in the answer.
        data("{'apps':{'other.app':{'apps':[]}}}");
        Activity refused = startLauncher();
        waitUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stays(refused));

        // Clearing the last toast makes the next wait see only a new one.
        ShadowToast.reset();
        // An empty data file makes the answer fail; nothing is stored, so the ad type stays empty.
        Files.write(DATA.toPath(), new byte[0]);
        Activity failed = startLauncher();
        waitUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stays(failed));
        assertEquals("", new AdPreferences(failed).getDisplayAdType());

        // an answer without "Success", from another server
        ShadowToast.reset();
        // Port 0 lets the system pick a free port; the server answers every path with the two
        // bytes "{}".
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        other.start();
        // CryptoUtil.secretKey holds the address the app calls, so pointing it here sends the
        // splash to this server.
        CryptoUtil.secretKey = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
        try {
            Activity malformed = startLauncher();
            waitUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(stays(malformed));
        } finally {
            // Restored in finally so later tests reach the usual server even if this part fails.
            CryptoUtil.secretKey = SERVER.baseUrl();
            other.stop(0);
        }
    }

    @Test
    public void anAdTypeOtherThanFacebookOrGoogleKeepsTheSplash() {
        data("{'apps':" + apps("2", TWO_APPS) + "}");
        Activity splash = startLauncher();
        // The settings are still stored, but for ad type "2" the splash does not move on.
        waitUntil(() -> "2".equals(new AdPreferences(splash).getDisplayAdType()));
        assertTrue(stays(splash));
    }

    @Test
    public void noSettingsArePostedWhileAVpnIsUp() {
        data("{'apps':" + apps("1", TWO_APPS) + "}");
        Network vpn = ShadowNetwork.newInstance(9);
        // A connected VPN network is added beside the normal one; the splash then toasts and
        // stores nothing.
        shadowOf(connectivity()).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        Activity splash = startLauncher();
        waitUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stays(splash));
        assertEquals("", new AdPreferences(splash).getDisplayAdType());
    }

    @Test
    public void onlyTheFirstLaunchClearsTheCachedData() throws Exception {
        CFLLApplication app = CFLLApplication.getInstance();
        File cached = new File(app.getFilesDir(), "cached");
        assertTrue(cached.createNewFile());
        // The "messages" preferences are already present, so this onCreate leaves the file alone.
        app.onCreate();
        assertTrue(cached.exists());

        // With the preferences cleared the app counts as first launched: onCreate deletes the
        // cached file and stores clear as false, so the next start keeps files.
        app.getSharedPreferences("messages", Context.MODE_PRIVATE).edit().clear().commit();
        app.onCreate();
        assertFalse(cached.exists());
        assertFalse(app.getSharedPreferences("messages", Context.MODE_PRIVATE).getBoolean("clear", true));
    }
}
