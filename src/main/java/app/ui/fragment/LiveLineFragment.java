/*
 * Shows a live cricket scoreboard for one match, refreshed by polling a request about once a
 * second while the fragment is resumed. fetchLiveline runs a LiveLineRequest as an RxJava Single
 * on the io scheduler and receives the reply on the main thread. On a "success" result it hands
 * the "liveline" object to updateScoreboard, which parses the "data" array, derives rates and
 * balances, and fills the text views. A Handler runnable created in onResume drives the polling,
 * while pull-to-refresh and the XMPP connection callbacks start extra fetches or start and stop
 * that runnable. Each new match message is spoken through TextToSpeech when the stored volume
 * preference is 0.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.api.FragmentCallback;
import app.util.AppUtils;
import app.util.LiveLineRequest;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

/**
 * Acts as its own TextToSpeech init listener and Smack connection listener, so speech setup and
 * connection events arrive on this instance and share its handler and runnable.
 */
public class LiveLineFragment extends Fragment implements  TextToSpeech.OnInitListener, FragmentCallback, ConnectionListener {
  public SmartRefreshLayout swipeRefresh;
  public ProgressBar progressBar;
  public LinearLayout mainLayout, homeFragmentLayout, notFoundLayout, liveLayout, partnerWicketLayout;
  public ImageView volumeIcon;
  public TextView team1, team2, rate1, rate2, marketRate1, marketRate2, comment, session1, session2, sessionOver;
  public TextView balls, runs, ball1, ball2, ball3, ball4, ball5, ball6, favTeamName1, favTeamName2;
  public TextView message, batsman1Name, batsman1Runs, batsman1Balls, batsman1Fours, batsman1Sixes, batsman1StrikeRate;
  public TextView batsman2Name, batsman2Runs, batsman2Balls, batsman2Fours, batsman2Sixes, batsman2StrikeRate, bowlerName;
  public TextView bowlerOvers, bowlerRuns, bowlerMaidens, bowlerWickets, bowlerEconomy, runRateText;

  /**
   * Collects one observer per subscribed fetch so that onDestroy can dispose every request whose
   * reply has not yet been delivered.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Incremented once per polling tick by runnable.
   */
  public int counter = 0;
  public int matchId;
  public Handler handler;
  /**
   * Holds the last message handed to the speech check; a new message equal to it, ignoring case,
   * is not spoken again.
   */
  public String lastComment = "";
  public PowerManager.WakeLock wakeLock;
  /**
   * Tells fetchLiveline who started the fetch: 1 for pull-to-refresh and 2 for the timer, both of
   * which keep the spinner hidden. Nothing shown here sets it back to 0, so after the first poll
   * the spinner stays hidden.
   */
  public int refreshState = 0;
  /**
   * Created anew in each onResume and shut down in onPause, so it only speaks while the fragment
   * is resumed.
   */
  public TextToSpeech tts;

  /**
   * matchStatus is accepted but not stored. matchId is also kept in the arguments, which onCreate
   * reads back when the system recreates this fragment.
   */
  public LiveLineFragment(int matchId, int matchStatus) {
    this.matchId = matchId;
    Bundle args = new Bundle();
    args.putInt("MATCH_ID", matchId);
    setArguments(args);
  }

  /**
   * The system uses this constructor when it recreates the fragment, so matchId stays 0 until
   * onCreate reads it back from the arguments.
   */
  public LiveLineFragment() {
  }

  /**
   * Each run marks the fetch as a timer poll, fetches, and posts itself again one second later. It
   * keeps repeating until removeCallbacks drops it, and every extra postDelayed of it starts
   * another such chain.
   */
  public Runnable runnable = new Runnable() {
    @Override
    public void run() {
      refreshState = 2;
      counter++;
      fetchLiveline();
      handler.postDelayed(runnable, 1000L); // KEEP REFRESHING LIVELINE EVERY SECOND
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When arguments exist they win over the constructor value, which is how matchId survives
    // recreation.
    if (getArguments() != null) {
      matchId = getArguments().getInt("MATCH_ID");
    }
    PowerManager mPowerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    // The lock keeps the screen bright and is acquired with no timeout, so it stays held until
    // onDestroy releases it.
    wakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag:wakelock");
    wakeLock.acquire();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
    View view = inflater.inflate(R.layout.liveline_detail_fragment, container, false);
    // Opens the no-connection screen with request code 1, but the view is still built and the
    // first fetch still runs.
    if (!AppUtils.isNetworkAvailable(getContext())) {
      startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
    }
    // ---------------------------Initialize layout from xml -----------------------

    swipeRefresh = view.findViewById(R.id.swipe_refresh);
    progressBar = view.findViewById(R.id.progressBar);
    volumeIcon = view.findViewById(R.id.iv_volume_on_off);
    LinearLayout homeButton = view.findViewById(R.id.ll_home);
    homeFragmentLayout = view.findViewById(R.id.ll_home_fragment);
    liveLayout = view.findViewById(R.id.ll_liveline_fragment);
    mainLayout = view.findViewById(R.id.ll_main);
    notFoundLayout = view.findViewById(R.id.ll_not_found);
    partnerWicketLayout = view.findViewById(R.id.ll_partner_wkt);
    TextView matchScore = view.findViewById(R.id.txt_match_score);
    TextView matchName = view.findViewById(R.id.txt_match_name);
    rate1 = view.findViewById(R.id.txt_rate1);
    rate2 = view.findViewById(R.id.txt_rate2);
    runRateText = view.findViewById(R.id.txt_fav_team);
    message = view.findViewById(R.id.txt_message);
    team1 = view.findViewById(R.id.txt_team1);
    team2 = view.findViewById(R.id.txt_team2);
    comment = view.findViewById(R.id.txt_comment);
    // rate1 and rate2 stay hidden; the run-rate line goes to runRateText instead.
    rate1.setVisibility(View.GONE);
    rate2.setVisibility(View.GONE);

    // Both the live and the home sections live in this layout, and only the live one is shown
    // here.
    liveLayout.setVisibility(View.VISIBLE);
    homeFragmentLayout.setVisibility(View.GONE);
    favTeamName1 = view.findViewById(R.id.txt_fav_team1);
    favTeamName2 = view.findViewById(R.id.txt_fav_team2);
    marketRate1 = view.findViewById(R.id.txt_market_rate1);
    marketRate2 = view.findViewById(R.id.txt_market_rate2);
    session1 = view.findViewById(R.id.txt_session1);
    session2 = view.findViewById(R.id.txt_session2);
    sessionOver = view.findViewById(R.id.txt_session_over);
    runs = view.findViewById(R.id.txt_runs);
    balls = view.findViewById(R.id.txt_balls);
    ball1 = view.findViewById(R.id.txt_ball1);
    ball2 = view.findViewById(R.id.txt_ball2);
    ball3 = view.findViewById(R.id.txt_ball3);
    ball4 = view.findViewById(R.id.txt_ball4);
    ball5 = view.findViewById(R.id.txt_ball5);
    ball6 = view.findViewById(R.id.txt_ball6);
    batsman1Name = view.findViewById(R.id.txt_batsman1_name);
    batsman1Runs = view.findViewById(R.id.txt_batsman1_run);
    batsman1Balls = view.findViewById(R.id.txt_batsman1_ball);
    batsman1Fours = view.findViewById(R.id.txt_batsman1_4s);
    batsman1Sixes = view.findViewById(R.id.txt_batsman1_6s);
    batsman1StrikeRate = view.findViewById(R.id.txt_batsman1_sr);

    batsman2Name = view.findViewById(R.id.txt_batsman2_name);
    batsman2Runs = view.findViewById(R.id.txt_batsman2_run);
    batsman2Balls = view.findViewById(R.id.txt_batsman2_ball);
    batsman2Fours = view.findViewById(R.id.txt_batsman2_4s);
    batsman2Sixes = view.findViewById(R.id.txt_batsman2_6s);
    batsman2StrikeRate = view.findViewById(R.id.txt_batsman2_sr);
    TextView partnerShip = view.findViewById(R.id.txt_partnership);
    TextView lastWicket = view.findViewById(R.id.txt_last_wicket);

    bowlerName = view.findViewById(R.id.txt_bowler_name);
    bowlerOvers = view.findViewById(R.id.txt_bowler_over);
    bowlerRuns = view.findViewById(R.id.txt_bowler_run);
    bowlerMaidens = view.findViewById(R.id.txt_bowler_maiden);
    bowlerWickets = view.findViewById(R.id.txt_bowler_wicket);
    bowlerEconomy = view.findViewById(R.id.txt_bowler_er);
    // ---------------------------------------------------------------------------------
    fetchLiveline();
    swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

        // Ends the pull indicator after 1500 ms whether or not the reply has arrived by then.
        swipeRefresh.finishRefresh(1500);
        // Marks this as a user refresh so fetchLiveline keeps the spinner hidden behind the pull
        // indicator.
        refreshState = 1;
        fetchLiveline();
      }
    });

    // A stored value of 1 means muted and 0 means sound on, matching the check in speakComment.
    // Any other value leaves the icon from the layout.
    if (AppUtils.getIntPreference(getContext(), "VOL_ON_OFF") == 1) {
      volumeIcon.setImageDrawable(AppUtils.tintDrawable(getResources().getDrawable(R.drawable.volume_off), Color.WHITE));
    } else if (AppUtils.getIntPreference(getContext(), "VOL_ON_OFF") == 0) {
      volumeIcon.setImageDrawable(AppUtils.tintDrawable(getResources().getDrawable(R.drawable.volume_on), Color.WHITE));
    }

    volumeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Flips the stored value between 0 and 1 and swaps the icon to match; any other stored
        // value makes the tap do nothing.
        if (AppUtils.getIntPreference(getContext(), "VOL_ON_OFF") == 0) {
          volumeIcon.setImageDrawable(AppUtils.tintDrawable(getResources().getDrawable(R.drawable.volume_off), Color.WHITE));
          AppUtils.putIntPreference(getContext(), "VOL_ON_OFF", 1);
        } else if (AppUtils.getIntPreference(getContext(), "VOL_ON_OFF") == 1) {
          volumeIcon.setImageDrawable(AppUtils.tintDrawable(getResources().getDrawable(R.drawable.volume_on), Color.WHITE));
          AppUtils.putIntPreference(getContext(), "VOL_ON_OFF", 0);
        }
      }
    });

    return view;
  }


  /**
   * Starts one asynchronous fetch of the live data for matchId and switches between the scoreboard
   * and the not-found layout according to the reply.
   */
  public void fetchLiveline() {
    // The spinner stays visible only for a first load (refreshState 0); pull and timer fetches
    // hide it at once.
    progressBar.setVisibility(View.VISIBLE);
    if (refreshState == 1 || refreshState == 2) {
      progressBar.setVisibility(View.GONE);
    }
    try {
      // LiveLineRequest serves as the emitter for the Single; the work runs on an io thread and
      // delivers its result on the main thread, so the callbacks below may touch views.
      Single request = Single.create(new LiveLineRequest(matchId))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
      DisposableSingleObserver observer = new DisposableSingleObserver() {
        @Override
        public void onSuccess(Object response) {
          // The reply arrives as a Gson JsonObject and is re-parsed from its text into an org.json
          // object, the type updateScoreboard works with.
          JsonObject jsonObject = (JsonObject) response;
          try {
            JSONObject jsonRootObject = new JSONObject(jsonObject.toString());
            // Any result other than "success" hides the scoreboard and shows the not-found layout
            // instead; a later success shows the scoreboard again.
            if (jsonRootObject.optString("result").equals("success")) {
              updateScoreboard(jsonRootObject.optJSONObject("liveline").toString());
              mainLayout.setVisibility(View.VISIBLE);
              notFoundLayout.setVisibility(View.GONE);
              progressBar.setVisibility(View.GONE);
            } else {
              mainLayout.setVisibility(View.GONE);
              progressBar.setVisibility(View.GONE);
              notFoundLayout.setVisibility(View.VISIBLE);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onError(Throwable e) {
          // Only the spinner changes, so after a failed poll the last scoreboard or not-found
          // layout stays on screen.
          e.printStackTrace();
          progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
          // Runs as the subscription starts, before any reply, and hides the spinner.
          progressBar.setVisibility(View.GONE);
        }
      };
      request.subscribe(observer);
      // Adding the observer lets onDestroy dispose it, and a disposed observer gets no more
      // callbacks.
      disposables.add(observer);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

/**
 * Maps one ball result to a background: "4" is blue, "6" green, "W" or "w" red, and every other
 * value, such as a dot or a run count, grey.
 */
public int ballBackground(String ball){ //RETRUN BALL COLOR BACKGROUND ON THE BASIS OF VALUE
  if(ball.equalsIgnoreCase("4")){
    return R.drawable.round_blue;
  }else if(ball.equalsIgnoreCase("6")){
   return R.drawable.round_green;
  }else if(ball.equalsIgnoreCase("W")){
    return R.drawable.round_red;
  }else {
    return R.drawable.round_grey;
  }
}
/**
 * Speaks only when the volume preference is 0. QUEUE_FLUSH drops any utterance still playing, so
 * only the newest message is heard.
 */
public void speakComment(String message){
  if(AppUtils.getIntPreference(getContext(), "VOL_ON_OFF") == 0){
    tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
  }
}

  /**
   * Parses the liveline JSON and writes every score view. It runs on the UI thread through
   * runOnUiThread, which runs at once when it is called from the main-thread reply.
   */
  public void updateScoreboard(final String json) {
    try {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray statusArr = jsonObject.optJSONArray("data");
            if (statusArr.toString().isEmpty()) {
            } else {
              // Each entry writes to the same views, so with several entries the last one stays on
              // screen, although each changed message is still spoken.
              for (int i = 0; i < statusArr.length(); i++) {
                try {
                  JSONObject s = statusArr.optJSONObject(i);
                  String battingTeam = s.optString("batting_team");
                  int runs = s.optInt("run");
                  int wicket = s.optInt("wicket");
                  double over = s.optDouble("over");

                  String otherTeam = s.optString("other_team");
                  int otherTeamScore = s.optInt("other_team_score");
                  int otherTeamWicket = s.optInt("other_team_wicket");
                  double otherTeamOver = s.optDouble("other_team_over");
                  String message = s.optString("message");
                  String commentary = s.optString("match_comment");
                  int target = s.optInt("target");
                  int maxBall = s.optInt("max_ball");
                  JSONObject sessionObj = s.optJSONObject("session");
                  // The session "over" value is read twice: as an int for the session length and
                  // as a double for display. For example, 15 gives a limit of 15 and shows 15.0.
                  int sessionOverLimit = sessionObj.optInt("over");
                  String favorite = sessionObj.optString("favorite");
                  double sessionBall = sessionObj.optDouble("over");
                  JSONArray last6Ball = s.optJSONArray("last6ball");
                  // Only the first six entries reach ball1 to ball6 and later ones are skipped.
                  // With fewer than six, the remaining ball views keep whatever the previous
                  // update wrote.
                  for (int j = 0; j < last6Ball.length(); j++) {
                    TextView textView = null;
                    switch (j) {
                      case 0:
                        textView = ball1;
                        break;
                      case 1:
                        textView = ball2;
                        break;
                      case 2:
                        textView = ball3;
                        break;
                      case 3:
                        textView = ball4;
                        break;
                      case 4:
                        textView = ball5;
                        break;
                      case 5:
                        textView = ball6;
                        break;
                    }
                    if (textView != null) {
                      textView.setBackgroundResource(ballBackground(last6Ball.optString(j)));
                      textView.setText(String.valueOf(last6Ball.optString(j)));
                    }
                  }

                  int session1Value = sessionObj.optInt("session_1");
                  int session2Value = sessionObj.optInt("session_2");
                  int marketRate1Value = sessionObj.optInt("market_rate_1");
                  int marketRate2Value = sessionObj.optInt("market_rate_2");
                  String batsman1 = s.optString("batsman_1");
                  String batsman2 = s.optString("batsman_2");
                  int batsman1Runs = s.optInt("batsman_1_run");
                  int batsman1Balls = s.optInt("batsman_1_ball");
                  int batsman1Fours = s.optInt("batsman_1_four");
                  int batsman1Sixes = s.optInt("batsman_1_six");
                  int batsman2Runs = s.optInt("batsman_2_run");
                  int batsman2Balls = s.optInt("batsman_2_ball");
                  int batsman2Fours = s.optInt("batsman_2_four");
                  int batsman2Sixes = s.optInt("batsman_2_six");

                  // Runs per 100 balls, e.g. 45 runs off 30 balls gives 45 / 30 * 100 = 150.0; 0
                  // with no ball faced.
                  double strikeRate1 = batsman1Balls == 0 ? 0 : (float) batsman1Runs / (float) batsman1Balls * 100;
                  double strikeRate2 = batsman2Balls == 0 ? 0 : (float) batsman2Runs / (float) batsman2Balls * 100;


                  String bowler = s.optString("bowler");
                  double bowlerOvers = s.optDouble("bowlerover");
                  int bowlerWickets = s.optInt("bowlerwicket");
                  int bowlerMaidens = s.optInt("bowlermaiden");
                  int bowlerRuns = s.optInt("bowlerrun");
                  // Runs per over from the balls in overs.balls, e.g. 22 runs in 3.3 overs (21
                  // balls) gives 6.29; 0 with no ball bowled.
                  int bowlerBalls = (int) bowlerOvers * 6 + (int) Math.round((bowlerOvers - (int) bowlerOvers) * 10);
                  double bowlerEconomy = bowlerBalls == 0 ? 0 : bowlerRuns / (double) bowlerBalls * 6;

                  // Converts overs.balls notation to a ball count, for example 12.4 overs gives 12
                  // * 6 + round(0.4 * 10) = 76 balls; rounding absorbs the small floating-point
                  // error in the fraction.
                  int completedOver = (int) over;
                  double balls = completedOver;
                  int totalBalls = (completedOver * 6) + (int) Math.round((over - balls) * 10);
                  // Runs per six balls, for example 95 runs off 76 balls gives 7.5. With no balls
                  // yet the double division gives Infinity or NaN, and the checks below reset it
                  // to 0.
                  double currentTeamRate = runs / (double) totalBalls * 6;
                  // Balls left in the current session, for example a 15-over session at 76 balls
                  // bowled gives 90 - 76 = 14. The result is shown in the balls view.
                  int secondsLeft = (sessionOverLimit * 6) - totalBalls;
                  // Runs still needed to reach the second session figure, for example 120 - 95 =
                  // 25. The result is shown in the runs view.
                  int runsBalance = session2Value - runs;
                  String rate;
                  if (target > 0) {
                    // In a chase, for example a target of 160 with 120 max balls at 95 runs off 76
                    // balls, 65 runs are needed from 44 balls, so the required rate is 65 / 44 * 6
                    // ≈ 8.86.
                    int ballBalance = maxBall - totalBalls;
                    int targetBalance = target - runs;
                    double reqRate = targetBalance / (double) ballBalance * 6;
                    if (totalBalls == 0 || runs == 0) {
                      currentTeamRate = 0.0;
                    }
                    // Formats in two passes: the first fills only the current-rate placeholder,
                    // then the appended required-rate string's placeholders take reqRate,
                    // targetBalance and ballBalance in that order.
                    rate = String.format(getActivity().getString(R.string.highlightCRR), currentTeamRate) + " | " + getActivity().getString(R.string.highlightRRR);
                    rate = String.format(rate, reqRate, targetBalance, ballBalance);

                  } else {
                    if (totalBalls == 0 || runs == 0) {
                      currentTeamRate = 0.0;
                    }
                    rate = String.format(getActivity().getString(R.string.highlightCRR), currentTeamRate);
                  }

                  // A session "over" of 0 means there is no session figure to count down, so both
                  // balance counts show 0.
                  if (sessionBall == 0) {
                    secondsLeft = 0;
                    runsBalance = 0;
                  }
                  // teamA is the batting side and teamB the other side; below, team1 shows the
                  // other side and team2 the batting side.
                  String teamA = String.format(getActivity().getString(R.string.battingOtherScore), battingTeam, runs, wicket, over);
                  String teamB = String.format(getActivity().getString(R.string.battingOtherScore), otherTeam, otherTeamScore, otherTeamWicket, otherTeamOver);

                  comment.setText(commentary);
                  // The qualifier is needed because locals such as message, runs, balls and the
                  // batsman and bowler counts shadow the view fields of the same names.
                  LiveLineFragment.this.message.setText(message);
                  team1.setText(teamB);
                  team2.setText(teamA);
                  LiveLineFragment.this.runs.setText(String.format(getContext().getString(R.string.integer), runsBalance));
                  LiveLineFragment.this.balls.setText(String.format(getContext().getString(R.string.integer), secondsLeft));
                  session1.setText(String.format(getContext().getString(R.string.integer), session1Value));
                  session2.setText(String.format(getContext().getString(R.string.integer), session2Value));
                  marketRate1.setText(String.format(getContext().getString(R.string.integer), marketRate1Value));
                  marketRate2.setText(String.format(getContext().getString(R.string.integer), marketRate2Value));
                  runRateText.setText(rate);
                  favTeamName1.setText(String.format(getActivity().getString(R.string.favTeam), favorite));
                  // The first favourite view wraps the name in the favTeam format, while the
                  // second shows it bare.
                  favTeamName2.setText(favorite);
                  sessionOver.setText(String.format(getActivity().getString(R.string.overSession), sessionBall));
                  batsman1Name.setText(batsman1);
                  LiveLineFragment.this.batsman1Runs.setText(String.format(getContext().getString(R.string.integer), batsman1Runs));
                  LiveLineFragment.this.batsman1Balls.setText(String.format(getContext().getString(R.string.integer), batsman1Balls));
                  LiveLineFragment.this.batsman1Fours.setText(String.format(getContext().getString(R.string.integer), batsman1Fours));
                  LiveLineFragment.this.batsman1Sixes.setText(String.format(getContext().getString(R.string.integer), batsman1Sixes));
                  batsman1StrikeRate.setText(String.format(getContext().getString(R.string.floate), strikeRate1));
                  batsman2Name.setText(batsman2);
                  LiveLineFragment.this.batsman2Runs.setText(String.format(getContext().getString(R.string.integer), batsman2Runs));
                  LiveLineFragment.this.batsman2Balls.setText(String.format(getContext().getString(R.string.integer), batsman2Balls));
                  LiveLineFragment.this.batsman2Fours.setText(String.format(getContext().getString(R.string.integer), batsman2Fours));
                  LiveLineFragment.this.batsman2Sixes.setText(String.format(getContext().getString(R.string.integer), batsman2Sixes));
                  batsman2StrikeRate.setText(String.format(getContext().getString(R.string.floate), strikeRate2));
                  // The partnership and last-wicket row is hidden on every update.
                  partnerWicketLayout.setVisibility(View.GONE);
                  bowlerName.setText(bowler);
                  LiveLineFragment.this.bowlerRuns.setText(String.format(getContext().getString(R.string.integer), bowlerRuns));
                  LiveLineFragment.this.bowlerOvers.setText(String.format(getContext().getString(R.string.floate), bowlerOvers));
                  LiveLineFragment.this.bowlerWickets.setText(String.format(getContext().getString(R.string.integer), bowlerWickets));
                  LiveLineFragment.this.bowlerMaidens.setText(String.format(getContext().getString(R.string.integer), bowlerMaidens));
                  LiveLineFragment.this.bowlerEconomy.setText(String.format(getActivity().getString(R.string.over), bowlerEconomy));

                  // lastComment is updated even while muted, so turning sound back on does not
                  // replay a message that was already shown.
                  if (!lastComment.equalsIgnoreCase(message)) { // IF LATEST COMMENT IS DIFFERENT FROM LAST COMMENT THEN
                    speakComment(message);
                    lastComment = message;
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the polling chain and releases the speech engine; onResume creates a new engine and
    // starts polling again.
    handler.removeCallbacks(runnable);
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the runnable again because connection callbacks may have reposted it after onPause.
    // Disposing cancels pending replies, and the held check avoids releasing a lock that is no
    // longer held.
    handler.removeCallbacks(runnable);
    disposables.dispose();
    if (wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  // ============================= ConnectionListener callbacks =======================================
  @Override
  public void connectionClosedOnError(Exception e) {
    // After an error drops the XMPP connection, the live data is fetched by polling, starting one
    // second later.
    handler.postDelayed(runnable, 1000L);
  }

  /**
   * Reconnect progress, reconnection results and a new connection leave polling as it is.
   */
  @Override
  public void reconnectingIn(int seconds) {
  }

  @Override
  public void reconnectionSuccessful() {
  }

  @Override
  public void reconnectionFailed(Exception e) {
  }

  @Override
  public void connected(XMPPConnection connection) {
  }

  @Override
  public void authenticated(XMPPConnection connection, boolean b) {
    // Once the XMPP session authenticates, pending polling runs are removed, which stops the
    // chain.
    handler.removeCallbacks(runnable);
  }

  @Override
  public void connectionClosed() {
    // A normal close of the connection also falls back to polling, starting one second later.
    handler.postDelayed(runnable, 1000L);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The network check repeats on every resume, not only when the view is created.
    if (!AppUtils.isNetworkAvailable(getContext())) {
      startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
    }
    // The handler is created here, so the runnable and connection callbacks rely on onResume
    // having run. Polling starts here and stops in onPause.
    handler = new Handler();
    handler.postDelayed(runnable, 1000L);
    // A new engine is needed because onPause shut the previous one down. Initialisation finishes
    // asynchronously in onInit.
    tts = new TextToSpeech(getContext(),
            this  // OnInitListener
    );
  }


  @Override
  public void onInit(int status) {
    // The US locale is set only when the engine reports success; otherwise the language is left
    // unset and speak calls still go through to the engine.
    if (status == TextToSpeech.SUCCESS) {
      tts.setLanguage(Locale.US);
    }
  }
}
