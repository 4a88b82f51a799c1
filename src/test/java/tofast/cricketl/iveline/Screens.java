/*
 * Helpers that drive the app under Robolectric without a device. launch builds the activity an
 * intent names after creating every content provider the manifest declares; waitUntil advances the
 * main looper until a condition holds, which is how the tests wait for background answers to reach
 * the screen. nextStarted and texts read what a screen did or shows.
 */
package tofast.cricketl.iveline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app's screens under Robolectric: starts activities as Android would, runs the main
 * looper and reads what a screen shows.
 */
public class Screens {

    /** Runs the main looper (and its clock, in small steps) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // A wall-clock limit of 15 seconds, independent of the looper's simulated clock, so a
        // condition that never holds fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the looper's clock 50 ms, firing posted delays, while the 10 ms
            // sleep lets work on other threads finish.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // Runs whatever the condition's success left queued, so callers see a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity an intent names, as Android would, with the manifest's providers. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Context context = RuntimeEnvironment.getApplication();
            for (ProviderInfo provider : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Every provider in the manifest is created with its declared info before the
                // activity, so the activity finds them available.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() carries the activity through creation to a visible, resumed state.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so it is kept in the one-element
        // array on the pass that finds it; a lambda cannot assign a local.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE (GONE or INVISIBLE) hides its whole subtree, so nothing under
        // it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, so list indexes count only views that show something.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, parent before children, which matches layout order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Starts from the decor view, so the whole window is read.
        return texts(activity.getWindow().getDecorView());
    }
}
