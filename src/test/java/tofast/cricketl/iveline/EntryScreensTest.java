/*
 * Drives the app's entry path: the splash caching the settings, the main screen with its app grid
 * and start button, the other-apps screen, the share prompt and exit dialog that back opens, and
 * the no-connection screen. The helpers chain: main() writes the server data and launches what the
 * splash starts, more() presses back on that main screen and launches what it starts, and click()
 * presses a dialog button by id. After each action the next started intent is read to check where
 * the app went.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tofast.cricketl.iveline.activity.HomeMatchActivity;
import tofast.cricketl.iveline.activity.MainActivity;
import tofast.cricketl.iveline.activity.More_Activity;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class EntryScreensTest extends AppHarness {

    /** The main screen as the splash opens it, after caching the settings for an ad type. */
    public static MainActivity main(String adType) {
        // The settings must be on the server before the splash runs, since main() launches
        // whatever the splash starts next.
        data("{'apps':" + apps(adType, TWO_APPS) + "}");
        return launch(nextStarted(SplashTest.startLauncher()));
    }

    /** Taps the grid item at a position, as a finger would. */
    public static void tapItem(RecyclerView list, int position) {
        // Before layout a child's position and height are 0, so the touch point would be wrong;
        // the wait also fails fast if the list never holds that many items.
        waitUntil(() -> list.getChildCount() > position && list.getChildAt(position).getHeight() > 0);
        View child = list.getChildAt(position);
        // The centre of the item, e.g. left 0 and width 200 give x 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list sees a tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The other-apps screen as back on the main screen opens it. */
    public static More_Activity more(String adType) {
        MainActivity main = main(adType);
        // Back on the main screen starts the other-apps screen, as the first test also checks.
        main.onBackPressed();
        return launch(nextStarted(main));
    }

    public static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void mainScreenOpensAnAppsLinkTheHomeScreenAndOnBackTheOtherApps() {
        MainActivity main = main("1");
        tapItem(main.moreAppsRecycler, 1);
        Intent link = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/radio", link.getDataString());
        // with no app for the link, a toast says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves a started intent, so the same tap must now end in the toast instead of an
        // opened link.
        tapItem(main.moreAppsRecycler, 1);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        main.start.performClick();
        assertEquals(HomeMatchActivity.class.getName(), started(main));

        main.onBackPressed();
        assertEquals(More_Activity.class.getName(), started(main));
        // Opening the other-apps screen on back also closes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherAppsScreenListsAndOpensTheApps() {
        More_Activity more = more("1");
        waitUntil(() -> texts(more).contains("Quiz Time"));
        tapItem(more.recyclerView, 0);
        assertEquals("https://example.com/quiz", nextStarted(more).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapItem(more.recyclerView, 0);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToShareThenOffersTheExitDialog() {
        More_Activity more = more("1");
        more.onBackPressed();
        // Every back first asks about sharing; yes sends a chooser that wraps an ACTION_SEND
        // intent.
        click(ShadowDialog.getLatestDialog(), R.id.btn_yes);
        Intent chooser = nextStarted(more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        more.onBackPressed();
        // Declining the share prompt is what brings up the exit dialog, so every exit step below
        // starts with no.
        click(ShadowDialog.getLatestDialog(), R.id.btn_no);
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, R.id.btn_yes);
        // Yes in the exit dialog opens the developer's store page and also dismisses the dialog.
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", nextStarted(more).getDataString());
        assertFalse(exit.isShowing());

        more.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.btn_no);
        // The home button in the exit dialog returns to the main screen and closes this one.
        click(ShadowDialog.getLatestDialog(), R.id.btnhome);
        assertEquals(MainActivity.class.getName(), started(more));
        assertTrue(more.isFinishing());
    }

    @Test
    public void exitDialogsNoClosesTheOtherAppsScreen() {
        More_Activity more = more("1");
        more.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.btn_no);
        // No in the share prompt and then no in the exit dialog closes the screen.
        click(ShadowDialog.getLatestDialog(), R.id.btn_no);
        assertTrue(more.isFinishing());
    }

    @Test
    public void noConnectionScreenClosesWithOkOnlyOnceTheNetworkIsBack() {
        data("{'apps':" + apps("", "[]") + ",'matches':[],'news':[]}");
        // The current network is saved so it can be put back below; clearing it makes the app see
        // no connection.
        android.net.NetworkInfo network = SplashTest.connectivity().getActiveNetworkInfo();
        shadowOf(SplashTest.connectivity()).setActiveNetworkInfo(null);
        HomeMatchActivity home = launch(new Intent(RuntimeEnvironment.getApplication(), HomeMatchActivity.class));
        Intent intent = nextStarted(home);
        assertEquals(NoInternetConnectionActivity.class.getName(), intent.getComponent().getClassName());
        NoInternetConnectionActivity screen = launch(intent);
        screen.findViewById(R.id.btn_try_again).performClick();
        // Try again while still offline keeps the screen open.
        assertFalse(screen.isFinishing());

        shadowOf(SplashTest.connectivity()).setActiveNetworkInfo(network);
        screen.findViewById(R.id.btn_try_again).performClick();
        assertTrue(screen.isFinishing());
        // Once the network is back, try again closes the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
