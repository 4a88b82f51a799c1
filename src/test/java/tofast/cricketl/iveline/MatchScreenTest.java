/*
 * Checks the match detail screen and each of its five pager tabs against one match, id 7, that
 * match() writes to the server. open() builds the same intent a match card sends, tab() selects a
 * page and waits until the page's fragment exists and shows a chosen text, and the text helpers
 * flatten a view's texts joined by ~ so a whole page is compared in one string. Several tests
 * rewrite the data while a screen is open and then wait or pull, to check that later loads replace
 * what is shown.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowLooper;

import app.ui.fragment.LiveLineFragment;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

/** Jobs 11-16: the match screen and its live, live-line, scoreboard, info and tips tabs. */
public class MatchScreenTest extends AppHarness {

    /**
     * Same app settings as the home screen tests: no display ad and no other apps.
     */
    static final String APPS = "'apps':{'" + PACKAGE + "':{'display_ad_type':'','apps':[]}}";

    /** One match, id 7, India v Australia, with the given keys. */
    static void match(String keys) {
        // Each call replaces the whole data file, so keys from an earlier call do not carry over;
        // keys must be JSON members without a trailing comma.
        data("{" + APPS + ",'matches':[{'id':7,'team1Name':'India','team2Name':'Australia'," + keys + "}]}");
    }

    /** Opens the match screen with the intent a match card builds. */
    static MatchDetailActivity open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
        intent.putExtra("MATCH_ID", 7);
        intent.putExtra("MATCH_STATUS", status);
        intent.putExtra("TEAM_1_NAME", "India");
        intent.putExtra("TEAM_2_NAME", "Australia");
        return launch(intent);
    }

    /** Selects a tab and waits until its page shows the given text; returns the page's view. */
    static View tab(MatchDetailActivity a, int position, String shown) {
        a.tabLayout.getTabAt(position).select();
        // A one-slot array lets the lambda keep the fragment it found, since a captured local must
        // be effectively final.
        Fragment[] f = new Fragment[1];
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds the page for the position.
        waitUntil(() -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":" + position)) != null
                && f[0].getView() != null && texts(f[0].getView()).contains(shown));
        return f[0].getView();
    }

    static String shown(View v) {
        // Joining with ~ lets a page be compared as one string, such as India~Australia.
        return String.join("~", texts(v));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Pulls the page's refresh layout down, as a finger would. */
    static void pull(View page) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View layout = page.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // Positions are in pixels, from y 10 down to 500, and every event shares one time stamp.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}};
        for (int[] m : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
        }
    }

    static List<String> rows(View page, int list) {
        List<String> out = new ArrayList<>();
        ViewGroup rv = page.findViewById(list);
        // Only rows the list has laid out are read, so each entry is one on-screen row's joined
        // texts.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(shown(rv.getChildAt(i)));
        }
        return out;
    }

    // ---- job 11: the match screen ----

    @Test
    public void matchScreenShowsTeamsFiveTabsAndGoesBack() {
        // livelineavailable with no liveline key makes the live-line tab show its not-found
        // message.
        match("'status':1,'tips':[{'tip1':'Bat first'}],'livelineavailable':true");
        MatchDetailActivity a = open(1);
        assertEquals("India~Australia", shown(a.findViewById(R.id.toolbar_share)));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) {
            titles.add(((TextView) a.tabLayout.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals("[Live, Live Line, Scoreboard, Info, Tips]", titles.toString());
        View line = tab(a, 1, "Live line not available");
        assertEquals(View.GONE, line.findViewById(R.id.ll_main).getVisibility());
        // a later poll that finds a live line shows it
        match(line("Over", "11.0", "") + ",'tips':[{'tip1':'Bat first'}]");
        waitUntil(() -> line.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, line.findViewById(R.id.ll_not_found).getVisibility());
        assertEquals("Bat first", shown(tab(a, 4, "Bat first")));
        // Selecting the tips tab also moves the pager to item 4.
        assertEquals(4, a.viewPager.getCurrentItem());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());

        // the system recreates the screen, e.g. on rotation, with every tab's match; the
        // live line's screen lock is released when it goes
        ActivityController<MatchDetailActivity> c = Robolectric.buildActivity(MatchDetailActivity.class, a.getIntent()).setup();
        tab(c.get(), 2, "Scoreboard");
        tab(c.get(), 4, "Bat first");
        MatchDetailActivity again = c.recreate().get();
        assertEquals("Bat first", shown(tab(again, 4, "Bat first")));
        assertEquals("Over", text(tab(again, 1, "Over"), R.id.txt_message));
        c.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    // ---- job 12: the live tab ----

    static final String LIVE = "'header':'2nd T20I','t1run':182,'t1wk':3,'t1over':20.0,'t2run':96,"
            + "'t2wk':3,'t2over':11.2,'disicion':'India chose to bat','infoMsg':'India won',"
            + "'currentBatman':[{'pname':'Inglis','run':14,'ball':10,'four':1,'six':1,'sr':140},"
            + "{'pname':'Stoinis','run':0,'ball':0,'four':0,'six':0,'sr':0}],"
            + "'partnershipDetails':{'runs':17,'balls':12},'fowDetails':{'pName':'Maxwell','pRun':25,'pBall':18},"
            + "'comments':[{'over':68,'run':4,'commantry':'FOUR'},{'over':66,'run':6,'commantry':'SIX'},"
            + "{'over':5,'run':0,'commantry':'Wicket'}";

    @Test
    public void liveTabShowsScoresBatsmenCommentsAndRefreshes() {
        match("'status':1," + LIVE + "]");
        View live = tab(open(1), 0, "Inglis");
        // Comment overs are ball counts shown as overs.balls: 68 is 11*6+2, so 11.2; 66 gives 11.0
        // and 5 gives 0.5. The zero-run wicket entry shows W, and sr 140 shows as 140.0.
        assertEquals("2nd T20I~India~182/3~20.0 Over~Australia~96/3~11.2 Over~India chose to bat~"
                + "Inglis~14~10~1~1~140.0~Stoinis~0~0~0~0~0~"
                + "Partnership : 17(12)~Last Wkt : Maxwell 25(18)~Commentary~"
                + "11.2~4~FOUR~11.0~6~SIX~0.5~W~Wicket", shown(live));
        RecyclerView comments = live.findViewById(R.id.rv_ball_by_ball_comentry);
        // In this list a 4 has a green background, a 6 blue and the wicket red.
        int[] drawables = {R.drawable.round_green, R.drawable.round_blue, R.drawable.round_red};
        for (int i = 0; i < 3; i++) {
            assertEquals(drawables[i], background(comments.getChildAt(i), R.id.txt_run));
        }
        // The new comment, over 69, is expected as 11.3 at the end, after the earlier ones.
        match("'status':1," + LIVE.replace("'t2run':96", "'t2run':97")
                + ",{'over':69,'run':1,'commantry':'single'}]");
        pull(live);
        waitUntil(() -> texts(live).contains("97/3"));
        assertTrue(shown(live).endsWith("0.5~W~Wicket~11.3~1~single"));
    }

    @Test
    public void liveStatusLineFollowsMatchStatus() {
        match("'status':0," + LIVE + "]");
        // A completed match shows its infoMsg as the status line.
        View done = tab(open(0), 0, "India won");
        assertEquals("India won", text(done, R.id.match_status));

        long future = 4102488000000L; // 2100-01-01 12:00 UTC: another day
        // An upcoming match on another day: the status line shows its date, and with no batsmen
        // both the batsman card and the commentary card are hidden.
        match("'status':2,'header':'Final','start_time':" + future + ",'currentBatman':[]");
        View later = tab(open(2), 0, "Final");
        assertTrue(text(later, R.id.match_status).contains("2100"));
        assertEquals(View.GONE, later.findViewById(R.id.card_batsman_bowler_scorecard).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.card_comentry_ball_by_ball).getVisibility());
        // batsmen in a later load show the scorecard again
        match("'status':2,'header':'Final','start_time':" + future + "," + LIVE + "]");
        pull(later);
        waitUntil(() -> texts(later).contains("Inglis"));

        // A start time of now puts the match on today, so the status line shows a start time
        // instead of a date.
        match("'status':2,'header':'Today','start_time':" + System.currentTimeMillis() + ",'currentBatman':[]");
        View today = tab(open(2), 0, "Today");
        assertTrue(text(today, R.id.match_status).startsWith("Match start at : "));
    }

    // ---- job 13: the live-line tab ----

    static String line(String message, String over, String extra) {
        // Australia 91/3 batting with India's 182/3 as the other side and a 15-over session; extra
        // adds keys such as target at the end of the entry.
        return "'status':1,'liveline':[{'batting_team':'Australia','run':91,'wicket':3,'over':" + over
                + ",'other_team':'India','other_team_score':182,'other_team_wicket':3,'other_team_over':20.0,"
                + "'message':'" + message + "','match_comment':'End of over','max_ball':120,"
                + "'session':{'over':15,'favorite':'India','session_1':127,'session_2':130,"
                + "'market_rate_1':45,'market_rate_2':47},'last6ball':['W','1','6','4','0','1'],"
                + "'batsman_1':'Inglis','batsman_1_run':10,'batsman_1_ball':9,'batsman_1_four':0,"
                + "'batsman_1_six':1,'batsman_2':'Stoinis','batsman_2_run':2,'batsman_2_ball':8,"
                + "'batsman_2_four':0,'batsman_2_six':0,'bowler':'Kuldeep','bowlerover':3.3,"
                + "'bowlerwicket':1,'bowlermaiden':0,'bowlerrun':22" + extra + "}]";
    }

    static List<String> spoken(View page) {
        // tts is the fragment's text-to-speech engine; its shadow records every text passed to
        // speak.
        return shadowOf(((LiveLineFragment) pageFragment(page)).tts).getSpokenTextList();
    }

    static Fragment pageFragment(View page) {
        // Finds the page's fragment by its view; a view with no matching fragment fails the test.
        for (Fragment f : ((MatchDetailActivity) page.getContext()).getSupportFragmentManager().getFragments()) {
            if (f.getView() == page) {
                return f;
            }
        }
        throw new AssertionError("no page");
    }

    @Test
    public void liveLineShowsRatesBallsAndFiguresAndSpeaksNewMessages() {
        match(line("Over", "11.0", ",'target':183"));
        View page = tab(open(1), 1, "Kuldeep");
        // 11.0 overs are 66 balls, so CRR is 91*6/66 = 8.27; target 183 leaves 92 runs from 120-66
        // = 54 balls, RRR 92*6/54 = 10.22; the session needs 130-91 = 39 runs in 90-66 = 24 balls.
        // Strike rates are 10/9*100 = 111.1 and 2/8*100 = 25.0, and 3.3 overs are 21 balls, so
        // economy is 22*6/21 = 6.29.
        assertEquals("India 182/3 (20.0)~Australia 91/3 (11.0)~CRR: 8.27 | RRR: 10.22 (92 runs from 54 balls)~"
                + "Over~End of over~W~1~6~4~0~1~Favourite: India~India~45~47~15.0 Over Session~127~130~"
                + "39~24~Inglis~10~9~0~1~111.1~Stoinis~2~8~0~0~25.0~"
                + "Kuldeep~3.3~0~22~1~6.29", shown(page.findViewById(R.id.ll_main)));
        int[] ids = {R.id.txt_ball1, R.id.txt_ball2, R.id.txt_ball3, R.id.txt_ball4};
        // For the last balls W, 1, 6 and 4 the first four backgrounds are red, grey, green and
        // blue in this tab.
        int[] drawables = {R.drawable.round_red, R.drawable.round_grey, R.drawable.round_green, R.drawable.round_blue};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(drawables[i], background(page, ids[i]));
        }
        // Speech follows the load, so the wait covers it; only the first message has been spoken.
        waitUntil(() -> !spoken(page).isEmpty());
        assertEquals("[Over]", spoken(page).toString());

        // the tab polls the server by itself: no pull
        match(line("OVER", "11.0", ",'target':183"));
        // OVER is shown but, as the final list proves, not spoken again; Four at the next ball is
        // spoken.
        waitUntil(() -> texts(page).contains("OVER"));
        match(line("Four", "11.1", ",'target':183"));
        waitUntil(() -> texts(page).contains("Four"));
        assertEquals("[Over, Four]", spoken(page).toString());
    }

    @Test
    public void liveLineVolumeOffIsSilentAndTheToggleSwitchesIt() {
        // VOL_ON_OFF 1 in the messages preferences means sound off; commit writes it before the
        // screen opens, so the first message is never spoken.
        RuntimeEnvironment.getApplication().getSharedPreferences("messages", 0).edit().putInt("VOL_ON_OFF", 1).commit();
        match(line("Over", "11.0", ""));
        View page = tab(open(1), 1, "Over");
        assertEquals("[]", spoken(page).toString());
        ImageView icon = page.findViewById(R.id.iv_volume_on_off);
        assertEquals(R.drawable.volume_off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping turns sound on and stores 0, so the next new message, after a pull, is spoken.
        icon.performClick();
        assertEquals(R.drawable.volume_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("messages", 0).getInt("VOL_ON_OFF", -1));
        match(line("Six", "11.1", ""));
        pull(page);
        waitUntil(() -> texts(page).contains("Six"));
        assertEquals("[Six]", spoken(page).toString());
        icon.performClick();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("messages", 0).getInt("VOL_ON_OFF", -1));
    }

    @Test
    public void liveLineFirstInningsAndEmptySessionRules() {
        // No target: only the current rate; 12.3 overs are 75 balls, 15 left in the 15-over session.
        match(line("Run", "12.3", "").replace("'run':91", "'run':90").replace("'session_2':130", "'session_2':105"));
        View page = tab(open(1), 1, "Run");
        // CRR is 90*6/75 = 7.20, and the 105-run session needs 105-90 = 15 runs in 90-75 = 15
        // balls.
        assertEquals("CRR: 7.20", text(page, R.id.txt_fav_team));
        assertEquals("15", text(page, R.id.txt_runs));
        assertEquals("15", text(page, R.id.txt_balls));

        // No ball bowled and no session overs: rate and session balances are 0.
        match(line("Start", "0.0", ",'target':183").replace("'over':15", "'over':0"));
        pull(page);
        waitUntil(() -> texts(page).contains("Start"));
        // With 0.0 overs no ball has been bowled, so RRR uses all 120 balls: 92*6/120 = 4.60.
        assertEquals("CRR: 0.00 | RRR: 4.60 (92 runs from 120 balls)", text(page, R.id.txt_fav_team));
        assertEquals("0", text(page, R.id.txt_runs));
        assertEquals("0", text(page, R.id.txt_balls));
    }

    // ---- job 14: the scoreboard tab ----

    static String innings(int in, String team, int run, double overs, String bat, String bowl) {
        // Player ids come from the innings index so innings never share ids: innings 1 has batters
        // 11 and 12 and bowler 15.
        int b = in * 10 + 1, w = in * 10 + 5;
        return "{'matchDetails':{'teamName':'" + team + "','run':" + run + ",'wk':1,'overs':" + overs
                + ",'wd':4,'nb':1,'lgBye':2,'bye':1,'penalty':0},'batorder':[" + b + "," + (b + 1) + "],"
                + "'bowlorder':[" + w + "],'players':{'" + b + "':{'pname':'" + bat + "','run':45,'ball':30,"
                + "'four':5,'six':2,'sr':150,'isdismissed':true,'outStr':'b " + bowl + "'},'" + (b + 1)
                + "':{'pname':'" + bat + " II','run':3,'ball':4,'sr':75},'" + w + "':{'pname':'" + bowl
                + "','over':23,'maiden':1,'wk':1,'run_cd':30,'eco':7.83}}}";
    }

    @Test
    public void scoreboardShowsAnInningsCardThatExpandsAndCollapses() {
        // each team's score holds its own bowlers, who bowl in the other team's innings
        match("'status':1,'score':[" + innings(0, "India", 182, 20.0, "Rohit", "Bumrah")
                + "," + innings(1, "Australia", 96, 11.2, "Head", "Starc") + "],"
                + "'fow':{'0':[{'pid':1,'runs':20,'overs':'2.4'}]},'partnership':{'0':[{'p1id':1,'p2id':2,'runs':33,'balls':21}]}");
        View page = tab(open(1), 2, "Australia");
        assertEquals("Scoreboard~India~182/1 (20.0 Ov)~Australia~96/1 (11.2 Ov)", shown(page));
        View card = ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0);
        card.findViewById(R.id.ll_team).performClick();
        waitUntil(() -> texts(card).contains("Rohit II"));
        // The second batter, with no isdismissed flag, shows Batting, and its missing four and six
        // keys show as 0.
        assertEquals("[Rohit~b Bumrah~45~30~5~2~150, Rohit II~Batting~3~4~0~0~75]", rows(card, R.id.rvBatsman).toString());
        // Extras add up b 1 + lb 2 + w 4 + nb 1 + p 0 = 8.
        assertEquals("8 (b 1, lb 2, w 4, nb 1, p 0)", text(card, R.id.txtMatchExtras));
        assertEquals("182/1 (20.0 Ov)", text(card, R.id.txtMatchTotal));
        // The bowler's over value is a ball count: 23 is 3*6+5, shown as 3.5.
        assertEquals("[Starc~3.5~1~30~1~7.83]", rows(card, R.id.rvBowler).toString());
        // Fall-of-wicket and partnership entries are keyed by innings index and name players by
        // id, so pid 1 and ids 1 and 2 resolve to this innings' batters; 20-1 is the runs, then
        // the wicket number.
        assertEquals("[Rohit~20-1~2.4]", rows(card, R.id.rvFallOfWicket).toString());
        assertEquals("[Rohit~33 (21)~Rohit II]", rows(card, R.id.rvPartnerShip).toString());
        // the second card expands on its own, with the first team's bowlers
        View second = ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(1);
        second.findViewById(R.id.ll_team).performClick();
        // The detail section opens at once, while the bowler rows fill in later, hence the wait.
        assertEquals(View.VISIBLE, second.findViewById(R.id.layTeamDetail).getVisibility());
        waitUntil(() -> !rows(second, R.id.rvBowler).isEmpty());
        assertEquals("[Bumrah~3.5~1~30~1~7.83]", rows(second, R.id.rvBowler).toString());
        // There is no partnership entry under key '1', so the section is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.ll_partnership).getVisibility());
        card.findViewById(R.id.ll_team).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.layTeamDetail).getVisibility());
        // a recycled card shows the partnerships of its new innings
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Binding the second card to position 0 gives it an innings that has partnerships, so the
        // section must show again.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(second), 0);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_partnership).getVisibility());
    }

    @Test
    public void scoreboardHidesEmptyInningsAndMissingSectionsAndUpcomingShowsNotFound() {
        // The middle innings has 0 overs, so its card is hidden; only innings 2 has fall-of-wicket
        // data and none has partnerships.
        match("'status':1,'score':[" + innings(0, "India", 182, 20.0, "Rohit", "Starc")
                + "," + innings(1, "Australia", 0, 0, "Head", "Bumrah") + "," + innings(2, "India", 50, 6.0, "Gill", "Zampa")
                + "],'fow':{'2':[{'pid':21,'runs':12,'overs':'1.1'}]},'partnership':{}");
        View page = tab(open(1), 2, "50/1 (6.0 Ov)");
        ViewGroup list = page.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
        View third = list.getChildAt(2);
        third.findViewById(R.id.ll_team).performClick();
        waitUntil(() -> !rows(third, R.id.rvFallOfWicket).isEmpty());
        // pid 21 is innings 2's first batter: 12 runs at the first wicket, in over 1.1.
        assertEquals("[Gill~12-1~1.1]", rows(third, R.id.rvFallOfWicket).toString());
        assertEquals("[Zampa~3.5~1~30~1~7.83]", rows(third, R.id.rvBowler).toString());
        assertEquals(View.GONE, third.findViewById(R.id.ll_partnership).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_fall_of_wicket).getVisibility());
        // the hidden card shows again when recycled for an innings with overs
        ((RecyclerView) list).getAdapter().bindViewHolder(((RecyclerView) list).getChildViewHolder(list.getChildAt(1)), 2);
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());

        // An upcoming match has no scoreboard, so the tab shows only its not-found message.
        View upcoming = tab(open(2), 2, "Scoreboard not available yet");
        assertEquals(View.GONE, upcoming.findViewById(R.id.ll_main).getVisibility());
    }

    // ---- job 15: the info tab ----

    @Test
    public void infoTabShowsMatchAndSquadsInExpandingSections() {
        long start = 1740922200000L;
        // The expected date is new Date(start) as Date.toString prints it in the JVM's default
        // zone, so the page must show exactly that text.
        match("'status':1,'matchName':'India vs Australia','start_time':" + start + ",'info':{'toss':'India chose to bat',"
                + "'venue':'Wankhede'},'teamInfo':{'India':[{'name':'Rohit','role':'Batsman','captain':true},"
                + "{'name':'Pant','role':'Keeper','wk':true,'photo':''}],'Australia':[{'name':'Marsh','role':'All Rounder',"
                + "'captain':true,'wk':true}]}");
        View page = tab(open(1), 3, "Australia");
        assertEquals("Match Info~India~Australia", shown(page));
        int[][] sections = {{R.id.ll_match_info, R.id.ll_match_datails}, {R.id.ll_team1_squad, R.id.rvTeam1Player},
                {R.id.ll_team2_squad, R.id.rvTeam2Player}};
        for (int[] s : sections) {
            page.findViewById(s[0]).performClick();
        }
        // A captain shows (C), a keeper (Wk) and one who is both (C & Wk), each after the name.
        waitUntil(() -> texts(page).contains("Marsh (C & Wk)"));
        assertEquals("Match Info~India vs Australia~" + new Date(start) + "~India chose to bat~"
                + "Wankhede~India~Rohit (C)~Batsman~Pant (Wk)~Keeper~Australia~Marsh (C & Wk)~All Rounder", shown(page));
        // A second click on each header collapses its section again.
        for (int[] s : sections) {
            page.findViewById(s[0]).performClick();
            assertEquals(View.GONE, page.findViewById(s[1]).getVisibility());
        }
    }

    // ---- job 16: the tips tab ----

    @Test
    public void tipsTabHidesEmptyTipsAndShowsNotFoundWhenNone() {
        // The empty tip2 hides its card, leaving three tips.
        match("'status':1,'livelineavailable':true,'tips':[{'tip1':'Bat first','tip2':'','tip3':'Dew later','tip4':'Spin'}]");
        View page = tab(open(1), 4, "Spin");
        assertEquals("Bat first~Dew later~Spin", shown(page));
        assertEquals(View.GONE, page.findViewById(R.id.card_tips2).getVisibility());

        // An empty tips list, or livelineavailable false even with tips, both give the not-found
        // message.
        match("'status':1,'livelineavailable':true,'tips':[]");
        assertEquals("No tips available", shown(tab(open(1), 4, "No tips available")));
        match("'status':1,'livelineavailable':false,'tips':[{'tip1':'Bat first'}]");
        assertEquals("No tips available", shown(tab(open(1), 4, "No tips available")));
    }
}
