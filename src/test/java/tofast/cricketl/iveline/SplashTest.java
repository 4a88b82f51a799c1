package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tofast.cricketl.iveline.Application.CFLLApplication;
import tofast.cricketl.iveline.activity.SplashActivity;

public class SplashTest extends AppHarness {

    public static Activity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(PACKAGE));
    }

    @Test
    public void launcherStartsTheSplash() {
        Activity activity = startLauncher();
        assertTrue(activity instanceof SplashActivity);
        assertNotNull(CFLLApplication.getInstance());
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void offlineSplashToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startLauncher();
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
    }
}
