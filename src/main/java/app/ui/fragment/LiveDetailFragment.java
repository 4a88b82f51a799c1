/*
 * Shows one match's live details. onResume and pull-to-refresh call loadDetails, which runs a
 * LiveScoreRequest for matchId on an io thread; when the reply's result is "success", loadDetails
 * passes it to bindDetails on the main thread. bindDetails fills in the header, team scores and
 * status line, the two current batsmen, the partnership, the last wicket and the ball-by-ball
 * list, then replaces the RecyclerView adapter. The view fields are looked up in onCreateView, so
 * both methods depend on it having run first. Each request's observer is kept in subscriptions
 * until onDestroy disposes them.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BallByBallAdapter;
import app.util.AppUtils;
import app.util.LiveScoreRequest;

import com.github.akashandroid90.imageletter.MaterialLetterIcon;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.BallByBall;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class LiveDetailFragment extends Fragment {


    /**
     * Identifies the match sent with each LiveScoreRequest.
     */
    public int matchId;

    /**
     * Every load adds its observer here and none is removed, so the set grows by one per load
     * until onDestroy cancels whatever is still pending.
     */
    public CompositeDisposable subscriptions= new CompositeDisposable();

    public RecyclerView commentaryList;
    public BallByBallAdapter commentaryAdapter;
    /**
     * Looked up and hidden in onCreateView; nothing in this class makes them visible again.
     */
    public LinearLayout bowlerLayout,bowlerItemLayout,runRateLayout;


    /**
     * Set to the hosting activity in onCreateView and used for the team icons and the adapter, so
     * it is null before the view exists.
     */
    public Context context;

    public SmartRefreshLayout refreshLayout;

    /**
     * Each call starts a new request, even while an earlier one is still pending.
     */
    public void loadDetails() {
       progressBar.setVisibility(View.VISIBLE);

        // refreshState becomes 1 on the first pull-to-refresh and is never set back to 0, so from
        // then on no load shows the progress bar.
        if (refreshState == 1) {
            progressBar.setVisibility(View.GONE);
        }
        // observeOn delivers onSuccess and onError on the main thread, which the view updates
        // inside them need.
        Single<JsonObject> request = Single.create(new LiveScoreRequest(matchId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<JsonObject> observer = new DisposableSingleObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject results) {

                        try {

                            // The Gson object is re-parsed as org.json for the lookup below. If
                            // "result" is missing, get throws, and the catch logs it and hides the
                            // bar without binding anything.
                            JSONObject jsonObject=new JSONObject(results.toString());
                            // Any result other than the string "success" leaves every view as the
                            // previous load left it.
                            if(jsonObject.get("result").equals("success")){
                                bindDetails(results);

                                progressBar.setVisibility(View.GONE);

                            }

                            progressBar.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are only logged, and the views keep whatever the last
                        // successful bind put there.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);

                    }

                    // DisposableSingleObserver calls onStart as soon as subscribe runs, before the
                    // reply arrives, so the bar shown at the top of loadDetails is hidden again at
                    // once.
                    @Override
                    public void onStart() {
                        progressBar.setVisibility(View.GONE);

                    }
                };
        request.subscribe(observer);
        subscriptions.add(observer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.live_detail_fragment,container,false);

       context=getActivity();

       // Without a network, NoInternetConnectionActivity is started with request code 1, but view
       // setup continues and onResume still attempts a load.
       if(!AppUtils.isNetworkAvailable(getContext())){

           startActivityForResult(new Intent(getContext(),NoInternetConnectionActivity.class),1);

       }

        refreshLayout=view.findViewById(R.id.swipe_refresh);
        progressBar=view.findViewById(R.id.progressBar);
        scorecardCard=view.findViewById(R.id.card_batsman_bowler_scorecard);
        commentaryCard=view.findViewById(R.id.card_comentry_ball_by_ball);



        bowlerLayout=view.findViewById(R.id.ll_bowler);
        bowlerItemLayout=view.findViewById(R.id.ll_bowler_item);
        runRateLayout=view.findViewById(R.id.ll_run_rate);

        bowlerItemLayout.setVisibility(View.GONE);
        bowlerLayout.setVisibility(View.GONE);
        runRateLayout.setVisibility(View.GONE);

        NestedScrollView nestedScrollView=view.findViewById(R.id.nestedScroll);

           commentaryList=view.findViewById(R.id.rv_ball_by_ball_comentry);


           matchStatus=view.findViewById(R.id.match_status);

           matchHeader=view.findViewById(R.id.match_header);

           view.findViewById(R.id.line);
           TextView crr=view.findViewById(R.id.txt_crr);
           TextView rrr=view.findViewById(R.id.txt_rrr);
           team1Name=view.findViewById(R.id.team1_name);
           t1Score=view.findViewById(R.id.team1_score);
           t1Over=view.findViewById(R.id.team1_overs);
           t1Logo=view.findViewById(R.id.team1_logo);

           t2Score=view.findViewById(R.id.team2_score);
           t2Name=view.findViewById(R.id.team2_name);
           t2Over=view.findViewById(R.id.team2_overs);
           t2Logo=view.findViewById(R.id.team2_logo);

           batsman1Name=view.findViewById(R.id.txt_batsman1_name);
           batsman1Run=view.findViewById(R.id.txt_batsman1_run);
           batsman1Ball=view.findViewById(R.id.txt_batsman1_ball);
           batsman1Four=view.findViewById(R.id.txt_batsman1_4s);
           batsman1Six=view.findViewById(R.id.txt_batsman1_6s);
           batsman1Sr=view.findViewById(R.id.txt_batsman1_sr);

           batsman2Name=view.findViewById(R.id.txt_batsman2_name);
           batsman2Run=view.findViewById(R.id.txt_batsman2_run);
           batsman2Ball=view.findViewById(R.id.txt_batsman2_ball);
           batsman2Four=view.findViewById(R.id.txt_batsman2_4s);
           batsman2Six=view.findViewById(R.id.txt_batsman2_6s);
           batsman2Sr=view.findViewById(R.id.txt_batsman2_sr);

           txtPartnership=view.findViewById(R.id.txt_partnership);
           txtLastWicket=view.findViewById(R.id.txt_last_wicket);





           DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
           // requireNonNull makes a missing divider drawable fail here with a NullPointerException
           // rather than later inside the decoration.
           dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
           commentaryList.setLayoutManager(new LinearLayoutManager(getContext()));
           commentaryList.addItemDecoration(dividerItemDecoration);


           //swipe refresh

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(@NonNull RefreshLayout layout) {
                   // finishRefresh(1500) ends the refresh animation after 1.5 s on its own timer,
                   // not when the request finishes.
                   refreshLayout.finishRefresh(1500);
                   refreshState = 1;
                   loadDetails();
                }
            });


        return view;
    }
    public MaterialLetterIcon t1Logo;
    public MaterialLetterIcon t2Logo;
    public TextView matchHeader;
    public TextView team1Name;
    public TextView t1Score;
    public TextView t1Over;
    public TextView t2Score;
    public TextView t2Name;
    public TextView t2Over;
    public TextView batsman1Name;
    public TextView batsman1Run;
    public TextView batsman1Ball;
    public TextView batsman2Name;
    public TextView batsman2Run;
    public TextView batsman2Ball;
    public TextView batsman1Four;
    public TextView batsman2Four;
    public TextView batsman1Six;
    public TextView batsman2Six;
    public TextView batsman1Sr;
    public TextView batsman2Sr;
    public TextView txtPartnership;
    public TextView txtLastWicket;
    public TextView matchStatus;
    /**
     * Backs the commentary adapter. bindDetails clears and refills it only when current batsmen
     * are present, and each bind wraps it in a new adapter.
     */
    public ArrayList<BallByBall> balls = new ArrayList<>();
    public String matchTimeText;
    public Date startDate;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A 12-hour clock with seconds and an AM/PM marker, used only when a match starts on the same
     * day as now.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    /**
     * Taken once, when the fragment object is built. now is never updated, so the same-day test in
     * bindDetails compares against the creation date, not the time of a later refresh.
     */
    public long createdTime = new Date().getTime();
    public Date now = new Date(createdTime);

    public int refreshState = 0;
    public ProgressBar progressBar;


    /**
     * Only matchId is stored, also in the arguments, which onCreate reads back when the system
     * recreates this fragment; matchStatus is accepted and ignored.
     */
    public LiveDetailFragment(int matchId, int matchStatus) {

        this.matchId = matchId;
        Bundle args = new Bundle();
        args.putInt("MATCH_ID", matchId);
        setArguments(args);

    }

    /**
     * Leaves matchId at 0 until onCreate reads the arguments; with no arguments at all, the
     * request is made for match 0.
     */
    public LiveDetailFragment() {
    }

    /**
     * Missing keys fall back to org.json defaults: optString gives an empty string, optInt gives 0
     * and optDouble gives NaN, so a missing over count shows as "NaN Over". A missing
     * "matchdetails", "currentBatman", "partnershipDetails", "fowDetails" or "comments" key throws
     * and stops binding at that point. The adapter is still rebuilt afterwards.
     */
    public void bindDetails(JsonObject jsonObject){
        try{


            int status;
            JSONObject objects=new JSONObject(jsonObject.toString());
            JSONObject matchdetails=objects.getJSONObject("matchdetails");
            status = matchdetails.optInt("status");
            String header,team1Name,team2Name,t1Flag,t2Flag,infoMsg,decision;
            long startTime;
            int t1Run,t2Run,t1Wk,t2Wk;
            double t1Over,t2Over;


            header = matchdetails.optString("header");
            team1Name = matchdetails.optString("team1Name");
            team2Name = matchdetails.optString("team2Name");
            t1Flag = matchdetails.optString("t1Flag");
            t2Flag = matchdetails.optString("t2Flag");
            infoMsg = matchdetails.optString("infoMsg");
            // The key spelling must match the reply; LiveMatchesFragment reads the same key.
            decision = matchdetails.optString("disicion");
            // new Date below treats this as milliseconds since the epoch.
            startTime=matchdetails.optLong("start_time");
            t1Run = matchdetails.optInt("t1run");
            t2Run = matchdetails.optInt("t2run");
            t1Wk= matchdetails.optInt("t1wk");
            t2Wk=matchdetails.optInt("t2wk");
            t1Over = matchdetails.optDouble("t1over");
            t2Over = matchdetails.optDouble("t2over");

            matchHeader.setText(header);
            // The qualifier is needed because the local String team1Name shadows the TextView
            // field; this.t1Over and this.t2Over below work the same way.
            LiveDetailFragment.this.team1Name.setText(team1Name);
            t2Name.setText(team2Name);
            AppUtils.setTeamIcon(t1Logo,context,team1Name);
            AppUtils.setTeamIcon(t2Logo,context,team2Name);
            // liveDetailScore is formatted with runs first, then wickets; t1run 145 and t1wk 3 are
            // passed as 145, 3.
            t1Score.setText(String.format(getResources().getString(R.string.liveDetailScore),t1Run,t1Wk));
            // The double is concatenated as Java prints it, so 12.3 shows as "12.3 Over" and 20 as
            // "20.0 Over".
            this.t1Over.setText(t1Over + " Over");
            t2Score.setText(String.format(getResources().getString(R.string.liveDetailScore),t2Run,t2Wk));
            this.t2Over.setText(t2Over + " Over");
            matchStatus.setVisibility(View.VISIBLE);
            commentaryCard.setVisibility(View.VISIBLE);


            // status 0 shows the info message, 2 the start time, 1 the decision
            if (status == 0) {
                matchStatus.setText(infoMsg);

            } else if (status == 2) {

                startDate=new Date(startTime);

                // Compares day, month and year through the deprecated Date getters, in the
                // device's time zone, against now. A start on the same calendar day shows "Match
                // start at : " plus the time, such as "07:30:00 PM". Any other day shows only the
                // date in the locale's long style, with no time.
                if(now.getDate()==startDate.getDate() && startDate.getMonth()==now.getMonth() && startDate.getYear() == now.getYear()){
                    matchTimeText = timeFormat.format(startDate);
                   matchStatus.setText("Match start at : " + matchTimeText);

                }
                else{
                    DateFormat format= SimpleDateFormat.getDateInstance(DateFormat.LONG);
                    matchTimeText = format.format(startDate);
                  matchStatus.setText(matchTimeText);
                }

                // The commentary card shown above is hidden again here. The comments block below
                // can show it once more if this reply also has current batsmen and comments.
                commentaryCard.setVisibility(View.GONE);


            } else if (status == 1) {

                matchStatus.setText(decision);

            }


            JSONArray batsmanScoreDetails = objects.getJSONArray("currentBatman");

            // With no current batsmen, the scorecard is hidden until a load has them, and the
            // partnership, last wicket and comments are not touched.
            // balls is not cleared either, so the adapter rebuilt below shows the previous
            // commentary.
            if (batsmanScoreDetails.length() == 0) {
                scorecardCard.setVisibility(View.GONE);
            } else {
                scorecardCard.setVisibility(View.VISIBLE);

                JSONObject batsman1 = batsmanScoreDetails.getJSONObject(0);
                // Two entries are expected. With only one, getJSONObject(1) throws, the catch
                // skips every later view update, and the adapter is rebuilt from the old list.
                JSONObject batsman2 = batsmanScoreDetails.getJSONObject(1);

                String batsman1Name = batsman1.optString("pname");
                String batsman2Name = batsman2.optString("pname");

                int batsman1Ball = batsman1.optInt("ball");
                int batsman2Ball = batsman2.optInt("ball");
                int batsman1Run = batsman1.optInt("run");
                int batsman2Run = batsman2.optInt("run");
                int batsman1Four = batsman1.optInt("four");
                int batsman2Six = batsman2.optInt("six");
                int batsman1Six = batsman1.optInt("six");
                int batsman2four = batsman2.optInt("four");
                float batsman1SR = (float) batsman1.optDouble("sr", 0);
                float batsman2SR = (float) batsman2.optDouble("sr", 0);




                LiveDetailFragment.this.batsman1Name.setText(batsman1Name);
                LiveDetailFragment.this.batsman1Run.setText(String.format(getResources().getString(R.string.integer),batsman1Run));
                LiveDetailFragment.this.batsman1Ball.setText(String.format(getResources().getString(R.string.integer),batsman1Ball));
                LiveDetailFragment.this.batsman1Four.setText(String.format(getResources().getString(R.string.integer),batsman1Four));
                LiveDetailFragment.this.batsman1Six.setText(String.format(getResources().getString(R.string.integer),batsman1Six));
                // Shows "0" when no balls have been faced, whatever sr says. Otherwise the float
                // prints as Java renders it, so sr 133.333 shows "133.333" and 150 shows "150.0".
                LiveDetailFragment.this.batsman1Sr.setText( batsman1Ball == 0 ? "0" : batsman1SR + "");

                this.batsman2Name.setText(batsman2Name);
                this.batsman2Run.setText(String.format(getResources().getString(R.string.integer),batsman2Run));
                this.batsman2Ball.setText(String.format(getResources().getString(R.string.integer),batsman2Ball));
                this.batsman2Four.setText(String.format(getResources().getString(R.string.integer),batsman2four));
                this.batsman2Six.setText(String.format(getResources().getString(R.string.integer),batsman2Six));
                this.batsman2Sr.setText( batsman2Ball == 0 ? "0" : batsman2SR + "");


                JSONObject partnershipDetails = objects.getJSONObject("partnershipDetails");
                int runs = partnershipDetails.optInt("runs");
                // This local int shadows the balls list field, which is why the list is reached as
                // this.balls below.
                int balls = partnershipDetails.optInt("balls");
                this.txtPartnership.setText("Partnership : " + runs + "(" + balls + ")");
                JSONObject fowDetails = objects.getJSONObject("fowDetails");
                String pName = fowDetails.optString("pName");
                int pRuns = fowDetails.optInt("pRun");
                int pBalls = fowDetails.optInt("pBall");
                this.txtLastWicket.setText( "Last Wkt : " + pName + " " + pRuns + "(" + pBalls + ")");


                this.balls.clear();
                JSONArray ballByBall = objects.getJSONArray("comments");
                this.commentaryCard.setVisibility(View.VISIBLE);
                // An empty comments array hides the card, so an empty list is never on screen.
                if (ballByBall.length() == 0) {
                    this.commentaryCard.setVisibility(View.GONE);
                }
                for (int j = 0; j < ballByBall.length(); j++) {
                    // optJSONObject returns null for a non-object entry. The next line then
                    // throws, leaving balls with only the entries read before it.
                    JSONObject data = ballByBall.optJSONObject(j);
                    BallByBall b = new BallByBall();
                    b.setCommentry(data.optString("commantry"));
                    b.setId(data.optInt("id"));
                    b.setInId(data.optInt("inid"));
                    b.setMId(data.optInt("mid"));
                    b.setRun(data.optInt("run"));
                    b.setOver(data.optInt("over"));
                    this.balls.add(b);


                }


            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the try even when an exception was caught, so the list gets a fresh adapter
        // over whatever balls holds now.
        commentaryAdapter = new BallByBallAdapter(context, balls);
        commentaryList.setAdapter(commentaryAdapter);


    }

    public CardView scorecardCard;
    public CardView commentaryCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            matchId = getArguments().getInt("MATCH_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Cancels pending requests so their callbacks do not run after the fragment is destroyed.
       subscriptions.dispose();
    }


    @Override
    public void onResume() {
        // Runs on every return to the fragment, including after NoInternetConnectionActivity
        // closes, so each resume reloads the details; the load goes ahead even when the network
        // check fails.
        if(!AppUtils.isNetworkAvailable(getContext())){

            startActivityForResult(new Intent(getContext(),NoInternetConnectionActivity.class),1);
        }
        loadDetails();
        super.onResume();
    }
}
