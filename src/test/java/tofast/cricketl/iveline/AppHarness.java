/*
 * Gives every test one local API server for the whole test JVM, backed by a temporary JSON file
 * that tests rewrite between steps, and points the app's base address at it. Subclasses build
 * settings with apps() and TWO_APPS, write them with data(), and rely on noFill() to reset the ad
 * fill flags after every test.
 */
package tofast.cricketl.iveline;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import tofast.cricketl.iveline.Model.Comentry;

/**
 * Runs the app under Robolectric against one server replacement on this machine, whose data each
 * test writes. The base address is set before any app code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness extends Screens {
    public static final String PACKAGE = "tofast.cricketl.iveline";
    public static final File DATA;
    public static final ApiServer SERVER;

    static {
        // A static initializer cannot throw a checked exception, so a failure to create the file
        // or start the server is wrapped and fails class loading for every test in the suite.
        try {
            DATA = File.createTempFile("api-data", ".json");
            DATA.deleteOnExit();
            SERVER = ApiServer.start(DATA);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        Comentry.baseUrl = SERVER.baseUrl();
    }

    @After
    public void noFill() {
        // Both flags are static, so without this reset a test that turns fill on would leak it
        // into every later test in the same JVM.
        AudienceNetworkAds.fill = false;
        AdRequest.fill = false;
    }

    /** This app's ad settings for a display ad type, with its other-apps list. */
    public static String apps(String adType, String otherApps) {
        // otherApps is pasted in raw, so it must already be JSON array text such as TWO_APPS or
        // []; callers wrap the result as the value of an 'apps' key.
        return "{'" + PACKAGE + "':{'interstitial_ad':'g-int','banner_ad':'g-ban','video_ad':'g-vid',"
                + "'is_visible':'1','app_id':'g-app','native_id':'g-nat','display_ad_type':'" + adType + "',"
                + "'privacy_link':'','fb_inr':'fb-int','fb_bnr':'fb-ban','fb_ntv':'fb-nat','fb_vdo':'fb-vid',"
                + "'native_banner_ad':'fb-nb','apps':" + otherApps + "}}";
    }

    public static final String TWO_APPS = "[{'app_name':'Quiz Time','app_link':'https://example.com/quiz',"
            + "'package_name':'quiz','app_logo':'{base}quiz.png'},{'app_name':'Score Radio',"
            + "'app_link':'https://example.com/radio','package_name':'radio','app_logo':'{base}radio.png'}]";

    /** Writes the server's data; single quotes are accepted, so tests can write JSON inline. */
    public static void data(String json) {
        try {
            // Parsing and re-serializing stores standard double-quoted JSON; text that does not
            // parse throws before the file is written, and an I/O failure fails the test as an
            // AssertionError.
            Files.write(DATA.toPath(), new JsonParser().parse(json).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
