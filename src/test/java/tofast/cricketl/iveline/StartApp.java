/*
 * Drives the app on the JVM until it stops starting new screens. Each pass launches the pending
 * intent, then takes the next intent from the activities that screen started. The run ends after
 * 10 screens, or when a screen starts nothing within six seconds.
 */
package tofast.cricketl.iveline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import tofast.cricketl.iveline.Model.Comentry;

/**
 * The README's start command (not part of the test run): starts the server replacement on the
 * sample data, points the app at it, launches the manifest's launcher activity, runs the main
 * looper, follows each activity the app starts and prints each screen with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(new File("stubs/data/sample.json"));
        // Set before the first launch, so the app's very first requests already go to this
        // server's address.
        Comentry.baseUrl = server.baseUrl();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 0; intent != null && screen < 10; screen++) {
            Activity activity = Screens.launch(intent);
            // Cleared so that the wait below ends only when this screen starts a new activity; if
            // none comes within 6000 ms, the outer loop ends after printing this screen.
            intent = null;
            long end = System.currentTimeMillis() + 6000;
            while (intent == null && System.currentTimeMillis() < end) {
                // Runs the work queued on the main looper in 100 ms slices, including listener
                // callbacks that the ad classes post. The short sleep gives the server's threads
                // time to answer between checks.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            for (String text : Screens.texts(activity)) {
                System.out.println("  " + text);
            }
        }
        server.stop();
    }
}
