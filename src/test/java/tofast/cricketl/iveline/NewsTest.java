/*
 * Exercises the news tab and the news detail screen end to end: each test writes the served data
 * with data(), opens the home screen, switches to tab 2 and waits for its list to fill.
 * openFromNewsTab taps the list's only card and launches the detail activity from the resulting
 * intent. Because it swaps the data between the tap and the launch, the detail screen can be shown
 * data that no longer holds the tapped item, or a failed answer.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tofast.cricketl.iveline.HomeScreenTest.APPS;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import app.ui.fragment.NewsFragment;
import tofast.cricketl.iveline.activity.HomeMatchActivity;
import tofast.cricketl.iveline.activity.NewsDetailActivity;

public class NewsTest extends AppHarness {

    /** Earlier today: halfway between midnight and now, at 999 ms into its second. */
    static long earlierToday() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        // Midway between midnight and now, so the result always falls on today; e.g. at
        // 10:00:00.500 the gap is 36,000,000 ms, half is 18,000,000, and earlier is 05:00:00.500.
        long earlier = now - (now - midnight.getTimeInMillis()) / 2;
        // Dropping the milliseconds and adding 999 gives 05:00:00.999 in that example.
        return earlier - earlier % 1000 + 999;
    }

    /**
     * Builds one news item in the single-quoted JSON the tests write; desc is the title plus ",
     * told in full", which the detail test asserts, and the image path ends in news.png.
     */
    static String news(int id, String title, long time) {
        return "{'id':" + id + ",'title':'" + title + "','image':'{base}news.png','time':" + time
                + ",'desc':'" + title + ", told in full'}";
    }

    /** The news screen as a tap on the news tab's only item opens it; then the data is changed. */
    static NewsDetailActivity openFromNewsTab(String before, String after) {
        data(before);
        HomeMatchActivity a = HomeScreenTest.home();
        NewsFragment f = HomeScreenTest.tab(a, 2);
        // The card must exist before the data is swapped, so the list is built from the first data
        // and the detail screen loads from the second.
        waitUntil(() -> f.newsList.findViewById(R.id.match_card) != null);
        data(after);
        return launch(HomeScreenTest.tap(a, f.newsList.findViewById(R.id.match_card)));
    }

    @Test
    public void newsTabListsRefreshesAndOpensTheNewsScreen() {
        // The newer item is listed second in the JSON, so the order checked below comes from the
        // screen, not from the input.
        data("{" + APPS + ",'news':[" + news(1, "Old story", 946728000000L) + "," + news(2, "Today story", earlierToday()) + "]}");
        HomeMatchActivity a = HomeScreenTest.home();
        NewsFragment f = HomeScreenTest.tab(a, 2);
        waitUntil(() -> HomeScreenTest.shows(f.newsList, "Old story"));
        List<String> shown = texts(f.newsList);
        // Each row gives two texts, title then time: today's item shows only a clock time, the old
        // one shows a date.
        assertEquals("Today story", shown.get(0));
        assertTrue(shown.toString(), shown.get(1).matches("\\d\\d:\\d\\d:\\d\\d [AP]M"));
        assertEquals("Old story", shown.get(2));
        assertTrue(shown.get(3).contains("2000"));

        // After the pull, the list must hold exactly the one new item, so the older rows were
        // dropped rather than kept.
        data("{" + APPS + ",'news':[" + news(3, "Later story", 2200000000000L) + "]}");
        HomeScreenTest.pull(f.swipeRefresh);
        waitUntil(() -> HomeScreenTest.shows(f.newsList, "Later story"));
        assertEquals(1, f.newsList.getAdapter().getItemCount());
        Intent open = HomeScreenTest.tap(a, f.newsList.findViewById(R.id.match_card));
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is chosen by the item's id, passed as the "nid" extra.
        assertEquals(3, open.getIntExtra("nid", 0));
    }

    @Test
    public void newsScreenShowsTheItemSharesItAndGoesBack() throws Exception {
        // Places a real image as news.png beside the data file, so the item's image can load and
        // replace the placeholder.
        Files.copy(Paths.get("src/main/res/drawable/india.png"), new File(DATA.getParentFile(), "news.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        String data = "{" + APPS + ",'news':[" + news(5, "Big win", 1907755200000L) + "]}";
        NewsDetailActivity n = openFromNewsTab(data, data);
        waitUntil(() -> texts(n).contains("Big win"));
        assertEquals("Big win, told in full", n.descView.getText().toString());
        // The day may vary by one either way, so the check holds in any time zone.
        assertTrue(n.timeView.getText().toString().matches("Jun 1[456], 2030 \\| \\d\\d\\.\\d\\d [AP]M"));
        // the served image replaces the placeholder
        waitUntil(() -> HomeScreenTest.resOf(n.newsImage) != R.drawable.drawer_banner);

        n.shareButton.performClick();
        Intent chooser = nextStarted(n);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Sharing wraps a text/plain send intent in a chooser; its text starts with a line break,
        // the description and another line break.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nBig win, told in full\n"));
        n.backButton.performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void unknownNewsShowsTheNotFoundPanel() {
        // The tab lists item 5, but the detail screen then finds only item 6, so it must show the
        // not-found panel and hide the main layout.
        NewsDetailActivity n = openFromNewsTab("{" + APPS + ",'news':[" + news(5, "Big win", 1000) + "]}",
                "{" + APPS + ",'news':[" + news(6, "Other", 1000) + "]}");
        waitUntil(() -> n.notFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, n.mainLayout.getVisibility());

        // a server error answers the same way
        NewsDetailActivity failed = openFromNewsTab("{" + APPS + ",'news':[" + news(5, "Big win", 1000) + "]}", "[]");
        waitUntil(() -> failed.notFoundLayout.getVisibility() == View.VISIBLE);
    }
}
