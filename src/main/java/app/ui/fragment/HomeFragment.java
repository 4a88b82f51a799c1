/*
 * Builds the home screen from one background request: a pager of match cards, a pager of live-line
 * commentary cards, and a news list. loadData subscribes to HomeRequest on an io thread and
 * handles the JSON on the main thread. It passes the news array to parseNews and the matches
 * object to bindHomeData, which calls parseMatches once per status group; parseMatches calls
 * parseCommentary for matches with live-line data. The matches, commentaries and news lists and
 * the two current-page indexes are shared fields that each load refills. A screen wake lock is
 * held from onCreate to onDestroy, and a TextToSpeech engine is made in each onResume and shut
 * down in onPause.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.adapter.CommentaryPagerAdapter;
import app.adapter.MatchCardPagerAdapter;
import app.adapter.NewsAdapter;
import app.network.api.FragmentCallback;
import app.util.AppUtils;
import app.util.HomeRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.Comentry;
import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.Model.News;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class HomeFragment extends Fragment implements FragmentCallback, TextToSpeech.OnInitListener {
    public SmartRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public LinearLayout matchDots, commentaryDots, newsContainer, matchesContainer, commentaryContainer, bottomBar;
    public RecyclerView newsList;
    public MatchCardPagerAdapter matchAdapter;
    public CommentaryPagerAdapter commentaryAdapter;
    public ViewPager matchPager, commentaryPager;
    /**
     * Commentary cards from every match in the last response. bindHomeData clears it and
     * parseCommentary fills it, and its size decides whether the commentary section is shown.
     */
    public ArrayList<Comentry> commentaries = new ArrayList<>();
    /**
     * Index of the selected commentary page, written by the pager listener and kept across
     * reloads.
     */
    public int commentaryPage = 0;
    /**
     * Holds each load's observer so onDestroy can dispose a request that is still in flight.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public int matchPage = 0;
    public NewsAdapter adapter;
    /**
     * One layout shared by every indicator dot; the negative top and bottom margins pull the 27sp
     * bullets closer to the views around them.
     */
    public LinearLayout.LayoutParams dotParam;
    public BannerAdHelper bannerAds;
    public NetworkChecker connection;
    public ArrayList<Matches> matches = new ArrayList<>();
    public ArrayList<News> news = new ArrayList<>();
    public ProgressBar progressBar;
    public PowerManager.WakeLock wakeLock;
    /**
     * Read by loadData to decide whether to keep the progress bar visible for a load.
     */
    public int refreshState = 0;
    /**
     * Recreated in each onResume and shut down in onPause; it is null until the first onResume.
     */
    public TextToSpeech tts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout_ attributes on the XML root element are not applied to the
        // returned view.
        View v = inflater.inflate(R.layout.home_fragment, null);

        // Offline, the no-connection screen opens with request code 1, but the view is still built
        // and loadData still runs.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent i = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(i, 1);
        }

        refreshLayout = v.findViewById(R.id.swipe_refresh);
        progressBar = v.findViewById(R.id.progressBar);
        matchPager = v.findViewById(R.id.matchPager);
        commentaryPager = v.findViewById(R.id.comentryPager);
        scrollView = v.findViewById(R.id.nestedScroll);
        scrollView.getParent().requestChildFocus(scrollView, scrollView);
        matchDots = v.findViewById(R.id.match_bar);
        commentaryDots = v.findViewById(R.id.comentry_bar);
        newsList = v.findViewById(R.id.rv_news);
        commentaryContainer = v.findViewById(R.id.ll_comentry);
        matchesContainer = v.findViewById(R.id.ll_matches);
        newsContainer = v.findViewById(R.id.ll_news);
        LinearLayout matches_news = v.findViewById(R.id.ll_main);

        // Both sections stay hidden until bindHomeData has bound the pagers; its last step makes
        // them visible.
        matchesContainer.setVisibility(View.GONE);
        newsContainer.setVisibility(View.GONE);

        bannerAds = new BannerAdHelper(getActivity());
        connection = new NetworkChecker(getActivity());
        bottomBar = v.findViewById(R.id.mainbottom);

        // The banner is added only if a connection exists when the view is created; nothing here
        // retries it later.
        if (connection.isConnected()) {
            bannerAds.addBanner(bottomBar);
        }

        dotParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dotParam.setMargins(0, -15, 0, -15);

        // The response reaches onSuccess through a post to the main thread, so it runs after this
        // method returns and the news layout manager set below is already in place.
        loadData();

        // Opens MatchDetailActivity with no extras on the intent.
        matchesContainer.setOnClickListener(v1 -> startActivity(new Intent(getContext(), MatchDetailActivity.class)));
        newsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // refreshState is set before loadData so the progress bar is hidden during a pull. It is
        // never reset to 0, so every load after the first pull skips the progress bar.
        refreshLayout.setOnRefreshListener(layout -> {
            // Ends the pull animation after a 1000 ms delay, whether or not the reload below has
            // finished.
            refreshLayout.finishRefresh(1000);
            refreshState = 1;
            loadData();
        });

        return v;
    }


    /**
     * Starts one home request per call and adds its observer to subscriptions. The lists are
     * replaced only when the response's result field equals "success".
     */
    public final void loadData() {
        progressBar.setVisibility(View.VISIBLE);

        if (refreshState == 1) {
            progressBar.setVisibility(View.GONE);
        }
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            // Runs on the main thread because of observeOn, so it can touch views directly.
            @Override
            public void onSuccess(Object d) {
                JsonObject response = (JsonObject) d;
                try {
                    // A result other than "success" leaves the current lists on screen. A missing
                    // result, news or matches key throws, and the catch below handles it.
                    if (response.get("result").getAsString().equals("success")) {

                        // News is parsed before matches. Each parser catches its own JSON errors,
                        // so a bad news array does not stop bindHomeData.
                        parseNews(response.getAsJsonArray("news").toString());

                        bindHomeData(response.getAsJsonObject("matches").toString());

                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            // Request failures only log; the content from the previous load stays on screen.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.GONE);
            }
        };
        // HomeRequest.INSTANCE is the Single's source. subscribeOn runs it on an io thread, and
        // observeOn moves the callbacks to the main thread.
        Single.create(HomeRequest.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Added so that disposing subscriptions in onDestroy stops a late response from being
        // delivered to a destroyed fragment.
        subscriptions.add(observer);
    }

    /**
     * Rebuilds the commentary indicator: count grey bullets, with the one at index page coloured.
     * When count is above zero, page must be below count or the array index throws; count 0 leaves
     * the bar empty. For example, page 2 with count 4 gives grey, grey, coloured, grey.
     */
    public void setCommentaryDots(int page, int count) {
        TextView[] dots = new TextView[count];
        // Old dots are removed first so that each page change redraws the bar instead of adding
        // more bullets.
        commentaryDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getContext());
            dots[i].setTextSize(27);
            dots[i].setLayoutParams(dotParam);
            dots[i].setIncludeFontPadding(false);
            // "&#x2022;" is the HTML entity for a bullet. Html.fromHtml turns it into that
            // character.
            dots[i].setText(Html.fromHtml("&#x2022;"));
            dots[i].setTextColor(getResources().getColor(R.color.font_grey));
            commentaryDots.addView(dots[i]);
        }           //active dot
        if (dots.length > 0)
            dots[page].setTextColor(getResources().getColor(R.color.color_dot_colored));
    }

    /**
     * Appends one Matches per element of a JSON array of match objects, then places the match
     * section according to how many commentaries exist so far. Missing fields take the defaults of
     * the opt getters, such as 0 for ints and NaN for doubles.
     */
    public final void parseMatches(String response) {
        try {
            JSONArray array = new JSONArray(response);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                Matches matche = new Matches();
                matche.setId(object.optInt("id"));
                matche.setTeam2Id(object.optInt("team2Id"));
                matche.setTeam1Id(object.optInt("team1Id"));
                matche.setMatchName(object.optString("matchName"));
                matche.setTeam1Name(object.optString("team1Name"));
                matche.setTeam2Name(object.optString("team2Name"));
                matche.setHeader(object.optString("header"));
                matche.setT1Flag(object.optString("t1Flag"));
                matche.setT2Flag(object.optString("t2Flag"));
                matche.setInfoMsg(object.optString("infoMsg"));
                matche.setDesicion(object.optString("disicion"));
                matche.setStartTime(object.optLong("start_time"));
                matche.setEndTime(object.optLong("end_time"));
                matche.setStatus(object.optInt("status"));

                // Scores are read only when status is not 2; for status 2 the score fields keep
                // the model's defaults.
                if (object.optInt("status") != 2) {
                    matche.setT1Run(object.optInt("t1run"));
                    matche.setT1Wicket(object.optInt("t1wk"));
                    matche.setT1Over(object.optDouble("t1over"));
                    matche.setT2Run(object.optInt("t2run"));
                    matche.setT2Over(object.optDouble("t2over"));
                    matche.setT2Wicket(object.optInt("t2wk"));
                }

                // Commentary is parsed only when status is not 0 and livelineavailable is true.
                // Its entries go into the shared commentaries list, tagged with this match's
                // status.
                if (object.optInt("status") != 0) {

                    if (object.optBoolean("livelineavailable")) {

                        JSONObject livelineMessage = object.optJSONObject("livelineMessage");
                        parseCommentary(livelineMessage.toString(), object.optInt("status"));
                    }
                }

                // The match is added after its commentary, so the commentaries keep the same order
                // as the matches they come from.
                matches.add(matche);
            }
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Runs at the end of each of the three calls from bindHomeData, so the last call
            // decides. If there are commentaries, the commentary section shows and the match
            // section gets no top margin. Otherwise the commentary section is hidden and the match
            // section gets a 35 px top margin.
            if (commentaries.size() == 0) {
                lparam.setMargins(20, 35, 20, 0);
                matchesContainer.setLayoutParams(lparam);
                commentaryContainer.setVisibility(View.GONE);
            } else {
                lparam.setMargins(20, 0, 20, 0);
                matchesContainer.setLayoutParams(lparam);
                commentaryContainer.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // A parse error ends this array early; matches already added stay in the list and the
            // section layout above is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Reads the data array of one live-line message and appends one Comentry per element. Each
     * entry takes matchStatus from its parent match, not from the entry itself.
     */
    public final void parseCommentary(String response, int matchStatus) {
        try {
            JSONObject liveLineMessage = new JSONObject(response);
            JSONArray data = liveLineMessage.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject parse = data.optJSONObject(i);

                Comentry comentry = new Comentry();
                comentry.setBattingTeam(parse.optString("batting_team"));
                comentry.setOtherTeam(parse.optString("other_team"));

                comentry.setRun(parse.optInt("run"));
                comentry.setOver(parse.optDouble("over"));
                comentry.setWicket(parse.optInt("wicket"));
                comentry.setMatchStatus(matchStatus);
                comentry.setMatchId(parse.optInt("match_id"));
                comentry.setMessage(parse.optString("message"));

                // Each entry must carry a session object. Without one the next call throws, and
                // the catch ends the loop but keeps the entries added so far.
                JSONObject session = parse.optJSONObject("session");

                comentry.setFavourite(session.optString("favorite"));
                comentry.setMarketRate1(session.optInt("market_rate_1"));
                comentry.setMarketRate2(session.optInt("market_rate_2"));

                commentaries.add(comentry);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setCommentaryDots, but for matchDots and the match count, with the same rule that
     * page must be below count.
     */
    public void setMatchDots(int page, int count) {
        TextView[] dots = new TextView[count];
        matchDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getContext());
            dots[i].setTextSize(27);
            dots[i].setLayoutParams(dotParam);
            dots[i].setIncludeFontPadding(false);
            dots[i].setText(Html.fromHtml("&#x2022;"));
            dots[i].setTextColor(getResources().getColor(R.color.font_grey));
            matchDots.addView((dots[i]));
        }           //active dot
        if (dots.length > 0)
            dots[page].setTextColor(getResources().getColor(R.color.color_dot_colored));
    }

    /**
     * Rebuilds both pagers from an object holding STARTED, NOTSTARTED and COMPLETED arrays. Both
     * lists are cleared first so a reload replaces its data instead of appending to it. Parsing in
     * this order puts live matches first, then upcoming ones, then finished ones.
     */
    public void bindHomeData(String response) {
        matches.clear();
        commentaries.clear();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray completed = object.optJSONArray("COMPLETED");
            JSONArray notStarted = object.optJSONArray("NOTSTARTED");
            JSONArray started = object.optJSONArray("STARTED");

            // All three groups must be present. A missing one makes toString throw, and the catch
            // then skips all pager binding below, so on first load both sections stay hidden.
            parseMatches(started.toString());
            parseMatches(notStarted.toString());
            parseMatches(completed.toString());

            commentaryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    commentaryPage = i;


                    setCommentaryDots(commentaryPage, commentaryPager.getAdapter().getCount());

                    // Padding is shifted so the next card shows at the edge. The last page gets 80
                    // on the left to show the previous card, the first page gets 80 on the right,
                    // and a middle page uses 49 on each side. With exactly one commentary, every
                    // case uses 18 on both sides.
                    if (commentaryPage == commentaryPager.getAdapter().getCount() - 1) {
                        if (commentaries.size() != 1) {
                            commentaryPager.setPadding(80, 10, 18, 0);
                        } else {
                            commentaryPager.setPadding(18, 10, 18, 0);
                        }
                    } else if (commentaryPage == 0) {
                        if (commentaries.size() != 1) {
                            commentaryPager.setPadding(18, 10, 80, 0);
                        } else {
                            commentaryPager.setPadding(18, 10, 18, 0);
                        }
                    } else {
                        if (commentaries.size() != 1) {
                            commentaryPager.setPadding(49, 10, 49, 0);
                        } else {
                            commentaryPager.setPadding(18, 10, 18, 0);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            commentaryAdapter = new CommentaryPagerAdapter(getActivity(), commentaries);

            // With clip-to-padding off, pages draw into the padding area, and that is what lets
            // the cards next to the current one show.
            commentaryPager.setClipToPadding(false);
            commentaryPager.setPadding(18, 10, 10, 0);

            commentaryPager.setAdapter(commentaryAdapter);
            // commentaryPage carries over from the previous load; past the new commentary count it
            // goes back to the first page. The match page below follows the same rule.
            if (commentaryPage >= commentaries.size()) {
                commentaryPage = 0;
            }
            // The dots are drawn here because setCurrentItem to the page that is already selected,
            // such as 0 on a new adapter, does not call onPageSelected.
            setCommentaryDots(commentaryPage, commentaries.size());
            commentaryPager.setCurrentItem(commentaryPage);


            matchPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    matchPage = i;
                    setMatchDots(matchPage, matchPager.getAdapter().getCount());
                    // Same edge padding as the commentary pager, with 50 and 34 and no single-card
                    // case. With one match, page 0 is also the last page, so the first branch
                    // applies and gives 50 on the left and 18 on the right.
                    if (matchPage == matchPager.getAdapter().getCount() - 1) {
                        matchPager.setPadding(50, 10, 18, 0);
                    } else if (matchPage == 0) {
                        matchPager.setPadding(18, 10, 50, 0);
                    } else {
                        matchPager.setPadding(34, 10, 34, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            matchAdapter = new MatchCardPagerAdapter(getActivity(), matches);


            matchPager.setClipToPadding(false);
            // The starting padding matches the listener's first-page case, because the pager opens
            // on page 0 before any selection event.
            matchPager.setPadding(18, 10, 50, 0);
            matchPager.setAdapter(matchAdapter);

            if (matchPage >= matches.size()) {
                matchPage = 0;
            }
            setMatchDots(matchPage, matches.size());
            matchPager.setCurrentItem(matchPage);

            // Reached only when every step above succeeded. The news section is also revealed
            // here, so news stays hidden if the match data fails to bind.
            matchesContainer.setVisibility(View.VISIBLE);
            newsContainer.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the news list with one News per array element, storing the image field through
     * setUrl. Each call sets a new NewsAdapter on the list; a parse error keeps the items read so
     * far but sets no adapter.
     */
    public void parseNews(String response) {
        news.clear();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                News news1 = new News();
                news1.setUrl(object.optString("image"));
                news1.setTitle(object.optString("title"));
                news1.setId(object.optInt("id"));
                news1.setTime(object.optLong("time"));

                news.add(news1);
            }
            adapter = new NewsAdapter(getContext(), news, 1);
            newsList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and bright while the lock is held. It is acquired once per fragment
        // creation, with no timeout, and released in onDestroy.
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "My Tag:wakelock");
        wakeLock.acquire();
    }

    /**
     * Disposes pending requests before releasing the lock. The isHeld check avoids releasing a
     * lock that is no longer held, which throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Callback from the engine built in onResume; the language is set to US English only when
     * initialisation reports SUCCESS.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            tts.setLanguage(Locale.US);
        }

    }

    /**
     * The engine is shut down on every pause, and onResume builds a new one. tts stays non-null
     * after shutdown, so the null check only matters for a pause before the first resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    /**
     * Repeats the connectivity check on each resume, so coming back from the no-connection screen
     * while still offline opens it again.
     */
    @Override
    public void onResume() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent i = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(i, 1);
        }
        tts = new TextToSpeech(getContext(), this);
        super.onResume();
    }
}
