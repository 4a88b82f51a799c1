/*
 * Exercises the home screen's four tabs against server data built from the match constants below:
 * the home tab's match, commentary and news pagers, the matches tab's live, upcoming and result
 * pages, the theme switch, and the share and rate entries, plus the countdown text on its own.
 * Each test writes data first, opens the screen with home(), then moves through tabs with tab()
 * and page(), which wait until the new fragment and its view exist. Gestures such as pull() act
 * like a finger, and after each tap the next started intent is read to check what the app opened.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import app.ui.fragment.HomeFragment;
import app.ui.fragment.LiveMatchesFragment;
import app.ui.fragment.MatchesFragment;
import app.ui.fragment.MoreFragment;
import app.ui.fragment.NewsFragment;
import app.ui.fragment.ResultFragment;
import app.ui.fragment.UpcomingFragment;
import app.util.MatchCountdownTimer;
import tofast.cricketl.iveline.activity.HomeMatchActivity;
import tofast.cricketl.iveline.activity.MatchDetailActivity;
import tofast.cricketl.iveline.activity.NewsDetailActivity;

public class HomeScreenTest extends AppHarness {
    /**
     * App settings with an empty display ad type and an empty other-apps list, shared by every
     * test's data here.
     */
    static final String APPS = "'apps':{'" + PACKAGE + "':{'display_ad_type':'','apps':[]}}";
    /**
     * A single live line with Nepal batting and India the other side; both market rates are
     * non-zero, so the rates are expected to show.
     */
    static final String LIVELINE = "'liveline':[{'batting_team':'Nepal','other_team':'India','run':96,'wicket':3,"
            + "'over':11.2,'message':'Four','session':{'favorite':'India','market_rate_1':40,'market_rate_2':42}}]";
    /**
     * A live match (status 1), id 7; its card is expected to show the decision and both scores,
     * but not its infoMsg.
     */
    static final String LIVE = "{'id':7,'team1Name':'India','team2Name':'Nepal','header':'1st T20','status':1,"
            + "'disicion':'India chose to bat','infoMsg':'Nepal need 87','t1run':182,'t1wk':3,'t1over':20,"
            + "'t2run':96,'t2wk':3,'t2over':11.2," + LIVELINE + "}";
    /**
     * A completed match (status 0), id 9; its card is expected to show infoMsg instead of the
     * decision.
     */
    static final String DONE = "{'id':9,'team1Name':'Kenya','team2Name':'Oman','header':'3rd ODI','status':0,"
            + "'infoMsg':'Kenya won by 5 runs','disicion':'Oman chose to bowl','t1run':200,'t1wk':9,'t1over':50,"
            + "'t2run':195,'t2wk':10,'t2over':49.2," + LIVELINE + "}";
    /**
     * One news item, id 3, which a tap on it must pass on as the nid extra.
     */
    static final String NEWS = "'news':[{'id':3,'title':'Big win','image':'','time':1000,'desc':'All of it'}]";

    /** Later today: halfway between now and midnight, at 999 ms into its second. */
    static long laterToday() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        // Example: at 20:00:00.400 the next midnight carries the same 400 ms, 4 h away, so later
        // is 22:00:00.400 and the result 22:00:00.999.
        long later = now + (midnight.getTimeInMillis() - now) / 2;
        return later - later % 1000 + 999;
    }

    /**
     * An upcoming match (status 2), id 8, starting at the given time; its t1over of 12 must never
     * show as a score, and its live line has a market rate of 0.
     */
    static String upcoming(long start) {
        return "{'id':8,'team1Name':'Ireland','team2Name':'Scotland','header':'2nd ODI','status':2,"
                + "'disicion':'','infoMsg':'Not yet','t1over':12,'start_time':" + start + ",'liveline':[{'batting_team':"
                + "'Ireland','other_team':'Scotland','over':0,'message':'Toss soon','session':{'favorite':'Ireland',"
                + "'market_rate_1':30,'market_rate_2':0}}]}";
    }

    /** The home screen as MainActivity's goToHome opens it. */
    static HomeMatchActivity home() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), HomeMatchActivity.class));
    }

    static Fragment shown(HomeMatchActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(HomeMatchActivity a, int i) {
        // The fragment shown before the switch is kept so the wait ends only once a different
        // fragment has replaced it and made its view; the unchecked cast means the caller's T must
        // match the tab.
        Fragment old = shown(a);
        a.tabLayout.getTabAt(i).select();
        waitUntil(() -> shown(a) != old && shown(a).getView() != null);
        return (T) shown(a);
    }

    /** A page of the matches tab, once the pager has made it. */
    static <T> T page(MatchesFragment m, Class<T> type) {
        // The pager adds its pages as child fragments as it gets to them, so the wait ends once
        // one of the type exists; if several match, the first in the child manager's list is
        // returned.
        waitUntil(() -> m.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(m.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static int tapId(HomeMatchActivity a, View list) {
        // findViewById searches depth first, so this taps the first card in the list; the MATCH_ID
        // extra reads as 0 when absent, an id no test data uses.
        Intent open = tap(a, list.findViewById(R.id.match_card));
        assertEquals(MatchDetailActivity.class.getName(), open.getComponent().getClassName());
        return open.getIntExtra("MATCH_ID", 0);
    }

    /** A pull-down gesture on a refresh layout. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // The drag is 120 dp in pixels, e.g. 240 px at density 2, so the gesture runs down from y
        // 5 through 120 px to 240 px.
        float y = 120 * v.getResources().getDisplayMetrics().density;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, y, 0));
    }

    static boolean shows(View v, String text) {
        return texts(v).contains(text);
    }

    static Intent tap(HomeMatchActivity a, View v) {
        v.performClick();
        return nextStarted(a);
    }

    static int resOf(ImageView v) {
        // Robolectric records the resource id each drawable was loaded from, which lets tests tell
        // the icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static boolean lightTheme(HomeMatchActivity a) {
        TypedValue value = new TypedValue();
        // isLightTheme resolves to a non-zero value in a light theme, so this tells the two themes
        // apart without naming them.
        a.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void tabsSwapFragmentsAndTheMatchesTabComesBackFilled() {
        data("{" + APPS + ",'matches':[" + LIVE + "]," + NEWS + "}");
        HomeMatchActivity a = home();
        // The home tab's fragment is shown first and the default theme is light.
        assertTrue(shown(a) instanceof HomeFragment);
        assertTrue(lightTheme(a));
        assertTrue(tab(a, 1) instanceof MatchesFragment);
        // the home tab's screen lock goes with it
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The wait proves the matches tab is filled from the data written above.
        waitUntil(() -> shows(shown(a).getView(), "India chose to bat"));
        assertTrue(tab(a, 2) instanceof NewsFragment);
        assertTrue(tab(a, 3) instanceof MoreFragment);
        assertTrue(tab(a, 0) instanceof HomeFragment);
        // Coming back to the matches tab after the other three tabs must show the live match
        // again, not an empty list.
        tab(a, 1);
        waitUntil(() -> shows(shown(a).getView(), "India chose to bat"));
        // Tab labels sit in a custom view, so the label is read from its tv_tab text.
        assertEquals("Matches", ((TextView) a.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getText());
    }

    @Test
    public void homeTabShowsCardsCommentaryAndNewsAndRefreshes() {
        long start = laterToday();
        // A live match with livelineavailable false and overs of 0 for both sides, so its card may
        // show neither overs nor a 0/0 score.
        String noLine = "{'id':6,'team1Name':'Peru','team2Name':'Chile','status':1,'livelineavailable':false,"
                + "'t1over':0,'t2over':0," + LIVELINE + "}";
        // Five matches of every status, so the match pager gets five items and five dots.
        data("{" + APPS + ",'matches':[" + LIVE + "," + noLine + "," + upcoming(start) + "," + upcoming(2200000000000L)
                + "," + DONE + "]," + NEWS + "}");
        HomeMatchActivity a = home();
        HomeFragment f = (HomeFragment) shown(a);
        waitUntil(() -> shows(f.newsList, "Big win"));
        List<String> cards = new java.util.ArrayList<>();
        // A page's card is only in the view tree once the pager has made it, so every item is
        // visited in turn and its texts collected.
        for (int i = 0; i < 5; i++) {
            f.matchPager.setCurrentItem(i);
            waitUntil(() -> true);
            cards.addAll(texts(f.matchPager));
        }
        // live: scores and decision; upcoming: start time, no scores; completed: info message; no overs, no score
        assertTrue(cards.toString(), cards.containsAll(List.of("182/3", "20.0 Overs", "96/3", "11.2 Overs",
                "India chose to bat", "Kenya won by 5 runs", "49.2 Overs")));
        assertFalse(cards.contains("Nepal need 87") || cards.contains("Oman chose to bowl") || cards.contains("Not yet"));
        assertFalse(cards.contains("12.0 Overs") || cards.contains("0/0"));
        // Today's upcoming match shows its start as a 12-hour clock time with seconds; the far one
        // shows a date in 2039.
        assertTrue(cards.toString(), cards.stream().anyMatch(s -> s.matches("Match start at : \\d\\d:\\d\\d:\\d\\d [AP]M")));
        assertTrue(cards.stream().anyMatch(s -> s.contains("2039")));
        // commentary of live and upcoming matches with a live line; rates hidden where one is 0
        assertEquals(List.of("Nepal vs India", "Nepal 96-3 (11.2)", "Four", "Fav Team - India", "40", "42",
                "Ireland vs Scotland", "Ireland 0-0 (0.0)", "Toss soon"), texts(f.commentaryPager).subList(0, 9));
        assertEquals(3, f.commentaryAdapter.getCount());
        // One dot per commentary card and one per match card.
        assertEquals(3, f.commentaryDots.getChildCount());
        assertEquals(5, f.matchDots.getChildCount());
        // Only the dot of the shown page gets the active colour: the match pager was last moved to
        // item 4, while the commentary pager is still on 0.
        int active = a.getResources().getColor(R.color.color_dot_colored);
        assertEquals(active, ((TextView) f.commentaryDots.getChildAt(0)).getCurrentTextColor());
        assertEquals(active, ((TextView) f.matchDots.getChildAt(4)).getCurrentTextColor());
        assertFalse(active == ((TextView) f.matchDots.getChildAt(0)).getCurrentTextColor());

        // a refresh with fewer cards than the shown page starts both pagers again at the first
        f.commentaryPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        data("{" + APPS + ",'matches':[" + LIVE + "," + DONE + "],'news':[{'id':4,'title':'Fresh','image':'','time':1000}]}");
        pull(f.refreshLayout);
        // The new news title shows the refresh has been applied before the counts are read.
        waitUntil(() -> shows(f.newsList, "Fresh"));
        assertEquals(2, f.matchAdapter.getCount());
        assertEquals(1, f.commentaryAdapter.getCount());
        assertEquals(active, ((TextView) f.commentaryDots.getChildAt(0)).getCurrentTextColor());
        assertEquals(active, ((TextView) f.matchDots.getChildAt(0)).getCurrentTextColor());

        // With only a completed match there is no commentary card at all, so the whole commentary
        // block is expected to be hidden.
        data("{" + APPS + ",'matches':[" + DONE + "],'news':[{'id':4,'title':'Old','image':'','time':1000}]}");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pull(f.refreshLayout);
        waitUntil(() -> shows(f.newsList, "Old"));
        assertEquals(1, f.matchAdapter.getCount());
        assertEquals(View.GONE, f.commentaryContainer.getVisibility());
    }

    @Test
    public void homeTabTapsOpenTheMatchAndNewsScreensAndToggleVolume() {
        // Two live matches that differ only in id, so the first card tapped must carry 7, the
        // first in the list.
        data("{" + APPS + ",'matches':[" + LIVE + "," + LIVE.replace("'id':7", "'id':5") + "]," + NEWS + "}");
        HomeMatchActivity a = home();
        HomeFragment f = (HomeFragment) shown(a);
        waitUntil(() -> shows(f.newsList, "Big win"));
        Intent match = tap(a, f.matchPager.findViewById(R.id.match_card));
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(7, match.getIntExtra("MATCH_ID", 0));
        // MATCH_STATUS passes on the match's status code, 1 for live.
        assertEquals(1, match.getIntExtra("MATCH_STATUS", 0));
        assertEquals("India", match.getStringExtra("TEAM_1_NAME"));
        assertEquals("Nepal", match.getStringExtra("TEAM_2_NAME"));
        // the commentary card names the side not batting first
        Intent live = tap(a, f.commentaryPager.findViewById(R.id.comentry_card));
        assertEquals(MatchDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("India", live.getStringExtra("TEAM_1_NAME"));
        assertEquals("Nepal", live.getStringExtra("TEAM_2_NAME"));
        Intent news = tap(a, f.newsList.findViewById(R.id.match_card));
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(3, news.getIntExtra("nid", 0));

        // two commentary cards: the tapped card's icon changes, not the other's
        ImageView volume = f.commentaryPager.getChildAt(0).findViewById(R.id.iv_volume_on_off);
        ImageView other = f.commentaryPager.getChildAt(1).findViewById(R.id.iv_volume_on_off);
        assertEquals(R.drawable.volume_on, resOf(volume));
        volume.performClick();
        assertEquals(R.drawable.volume_off, resOf(volume));
        assertEquals(R.drawable.volume_on, resOf(other));
        // The shared preference holds 1 while the sound is off and 0 while it is on; only the
        // tapped card's icon follows it.
        assertEquals(1, app.util.AppUtils.getIntPreference(a, "VOL_ON_OFF"));
        volume.performClick();
        assertEquals(R.drawable.volume_on, resOf(volume));
        assertEquals(0, app.util.AppUtils.getIntPreference(a, "VOL_ON_OFF"));
    }

    @Test
    public void matchesTabListsEachStatusRefreshesAndOpensMatches() {
        // Live, upcoming today, upcoming far ahead and completed; the live and upcoming pages each
        // pick their own matches from the same list.
        String filled = "{" + APPS + ",'matches':[" + LIVE + "," + upcoming(laterToday()) + ","
                + upcoming(2200000000000L) + "," + DONE + "]}";
        String empty = "{" + APPS + ",'matches':[]}";
        data(filled);
        HomeMatchActivity a = home();
        MatchesFragment m = tab(a, 1);
        LiveMatchesFragment live = page(m, LiveMatchesFragment.class);
        UpcomingFragment up = page(m, UpcomingFragment.class);
        // The two pages load separately, so the wait covers both before any assertion.
        waitUntil(() -> shows(live.matchesList, "India chose to bat") && shows(up.recyclerView, "Scotland"));
        assertTrue(texts(live.matchesList).containsAll(List.of("182/3", "20.0 Overs", "96/3", "11.2 Overs")));
        List<String> upTexts = texts(up.recyclerView);
        // The test expects four texts per upcoming row, header, both teams, then a countdown or a
        // date, so index 3 is today's countdown and index 7 the far match's date in the second
        // row.
        assertEquals(List.of("2nd ODI", "Ireland", "Scotland"), upTexts.subList(0, 3));
        assertTrue(upTexts.toString(), upTexts.get(3).matches("\\d\\dh : \\d\\dm : \\d\\ds"));
        assertTrue(upTexts.toString(), upTexts.get(7).matches("1[89] September"));
        // Both upcoming matches have id 8, so the first upcoming row gives 8 whichever one it
        // shows.
        assertEquals(7, tapId(a, live.matchesList));
        assertEquals(8, tapId(a, up.recyclerView));
        // a row recycled from today's countdown to a later match keeps that match's date
        View first = up.recyclerView.getChildAt(0);
        // Binding the first row to position 1 makes it show the far match; the 2-second idle gives
        // any countdown still attached from its earlier binding the chance to tick over the date.
        up.adapter.bindViewHolder(up.recyclerView.getChildViewHolder(first), 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(texts(first).toString(), texts(first).get(3).matches("1[89] September"));
        data(empty);
        // With an empty match list each page swaps its main layout for its not-found layout after
        // its own pull.
        pull(live.refreshLayout);
        pull(up.refreshLayout);
        waitUntil(() -> live.notFoundLayout.getVisibility() == View.VISIBLE
                && up.layoutNotFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.mainLayout.getVisibility());
        assertEquals(View.GONE, up.layoutMain.getVisibility());

        // The second completed match has t2over 0, so its second team counts as not having batted.
        data("{" + APPS + ",'matches':[" + DONE + "," + DONE.replace("'t2over':49.2", "'t2over':0") + "]}");
        // The result page is item 2 of the matches tab's own tab layout.
        m.tabLayout.getTabAt(2).select();
        ResultFragment result = page(m, ResultFragment.class);
        waitUntil(() -> shows(result.resultList, "Kenya won by 5 runs"));
        assertTrue(texts(result.resultList).containsAll(List.of("200/9", "50.0 Overs", "195/10", "49.2 Overs")));
        assertEquals(9, tapId(a, result.resultList));
        // a row whose second team had not batted shows both scores once recycled for one that has
        View unbatted = result.resultList.getChildAt(1);
        assertFalse(texts(unbatted).contains("195/10"));
        // Binding that row to position 0 must bring back the second team's score it hid before.
        result.matchesAdapter.bindViewHolder(result.resultList.getChildViewHolder(unbatted), 0);
        assertTrue(texts(unbatted).containsAll(List.of("195/10", "49.2 Overs")));
        data(empty);
        pull(result.swipeRefresh);
        waitUntil(() -> result.notFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.mainLayout.getVisibility());
    }

    @Test
    public void themeSwitchStoresTheThemeAndReopensTheScreenInIt() {
        data("{" + APPS + "}");
        HomeMatchActivity a = home();
        MoreFragment more = tab(a, 3);
        // The switch starts off in the light theme; clicking it finishes the screen, stores THEME
        // 1 and starts a new screen that reads it.
        assertFalse(more.themeSwitch.isChecked());
        more.themeSwitch.performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, app.util.AppUtils.getIntPreference(a, "THEME"));
        HomeMatchActivity dark = launch(nextStarted(a));
        assertFalse(lightTheme(dark));
        // The dark tabs use a black background and the ic_matches icon, the light ones
        // ic_matches_light, as the end of this test checks.
        assertEquals(Color.BLACK, ((ColorDrawable) dark.tabLayout.getBackground()).getColor());
        assertEquals(R.drawable.ic_matches, resOf(dark.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab)));
        MoreFragment again = tab(dark, 3);
        assertTrue(again.themeSwitch.isChecked());
        again.themeSwitch.performClick();
        // Switching back stores 0 and again restarts the screen, now light.
        assertEquals(0, app.util.AppUtils.getIntPreference(dark, "THEME"));
        HomeMatchActivity light = launch(nextStarted(dark));
        assertTrue(lightTheme(light));
        assertEquals(R.drawable.ic_matches_light, resOf(light.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab)));
    }

    @Test
    public void moreTabSharesTheAppAndOpensItsStorePage() {
        data("{" + APPS + "}");
        HomeMatchActivity a = home();
        MoreFragment more = tab(a, 3);
        Intent share = tap(a, more.shareAppLayout);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is expected to contain the store details link built from PACKAGE.
        assertEquals("Cricket Live Line", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
        Intent rate = tap(a, more.rateAppLayout);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, rate.getDataString());
    }

    @Test
    public void countdownTextSplitsHoursMinutesSecondsAndEndsAsStarted() {
        Context c = RuntimeEnvironment.getApplication();
        TextView text = new TextView(c), started = new TextView(c);
        LinearLayout layout = new LinearLayout(c);
        // The timer is never started; onTick and onFinish are called directly, so the 1000 ms
        // constructor values play no part.
        MatchCountdownTimer timer = new MatchCountdownTimer(1000, 1000, text, layout, started);
        // 3725000 ms is 3600000 + 120000 + 5000, so 1 h, 2 min and 5 s, each padded to two digits.
        timer.onTick(3725000);
        assertEquals("01h : 02m : 05s", text.getText().toString());
        // 90059999 ms is 25 h plus 59999 ms: hours are not wrapped at 24, and the leftover 999 ms
        // is dropped, giving 59 s.
        timer.onTick(90059999);
        assertEquals("25h : 00m : 59s", text.getText().toString());
        // Finishing hides the countdown layout and puts the started message in the other text.
        timer.onFinish();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals("Match Started.", started.getText().toString());
    }
}
