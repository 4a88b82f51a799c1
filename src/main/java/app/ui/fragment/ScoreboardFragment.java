/*
 * Shows the full scorecard of one match: the score list, partnerships and fall of wickets in a
 * RecyclerView, plus an info card with the match message or decision. The match id and status come
 * from the fragment arguments, and a status of 2 shows only the not-found layout and fetches
 * nothing. Otherwise loadScores runs a FullScoreRequest off the main thread, decodes the response
 * into the shared fields with Gson, and calls updateView, which pushes those same fields into the
 * info text and the TeamDetailsAdapter. Pull-to-refresh repeats that path, and onDestroy disposes
 * every pending request.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.FullScoreRequest;
import app.util.AppUtils;
import app.adapter.TeamDetailsAdapter;

import tofast.cricketl.iveline.Model.FallOfWicket;
import tofast.cricketl.iveline.Model.MatchInfo;
import tofast.cricketl.iveline.Model.Partnership;
import tofast.cricketl.iveline.Model.Score;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class ScoreboardFragment extends Fragment {

    public LinearLayout layoutContent, layoutNotFound;
    public TextView infoText;
    public CardView matchCard;
    public TeamDetailsAdapter adapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public HashMap<String, List<FallOfWicket>> fallOfWickets = new HashMap<>();
    /**
     * Each TypeToken is an anonymous subclass, so the full generic type survives erasure and Gson
     * builds typed maps and lists rather than raw ones. The three tokens pair with scores,
     * partnerships and fallOfWickets.
     */
    public TypeToken<HashMap<String, List<FallOfWicket>>> fallOfWicketsType = new TypeToken<HashMap<String, List<FallOfWicket>>>() {};
    public Gson gson = new Gson();
    public MatchInfo matchInfo = new MatchInfo();
    public HashMap<String, List<Partnership>> partnerships = new HashMap<>();
    public TypeToken<HashMap<String, List<Partnership>>> partnershipsType = new TypeToken<HashMap<String, List<Partnership>>>() {};
    public int matchStatus, matchId;
    /**
     * Stays 0 until the first pull-to-refresh sets it to 1. From then on loadScores does not show
     * its own progress bar, since the refresh header is already showing.
     */
    public int refreshed = 0;
    public List<Score> scores = new ArrayList<>();
    public TypeToken<List<Score>> scoresType = new TypeToken<List<Score>>() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 for a missing key. With no arguments at all, the values set
            // by the two-argument constructor stay.
            matchStatus = getArguments().getInt("MATCH_STATUS");
            matchId = getArguments().getInt("MATCH_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels every request added by loadScores, so no result callback
        // runs after the fragment is destroyed.
        disposables.dispose();
    }

    /**
     * Both values are kept in the arguments too, which onCreate reads back when the system
     * recreates this fragment.
     */
    public ScoreboardFragment(int id, int matchStatus) {
        this.matchStatus = matchStatus;
        this.matchId = id;
        Bundle args = new Bundle();
        args.putInt("MATCH_ID", id);
        args.putInt("MATCH_STATUS", matchStatus);
        setArguments(args);
    }

    public ScoreboardFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scoreboard_detail_fragment, container, false);
        // Without a network the NoInternetConnectionActivity is opened with request code 1, but
        // the view is still built and the load still starts.
        if(!AppUtils.isNetworkAvailable(getContext())) {
            startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
        }
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipe_refresh);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        layoutContent = (LinearLayout) v.findViewById(R.id.ll_main);
        layoutNotFound = (LinearLayout) v.findViewById(R.id.ll_not_found);
        TextView text = (TextView) v.findViewById(R.id.txtTeamName);
        infoText = (TextView) v.findViewById(R.id.txt_info_msg);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        matchCard = (CardView) v.findViewById(R.id.match_card);
        // A status of 2 skips the request entirely: content is hidden and the not-found layout
        // shown. The refresh listener repeats the same check.
        if (matchStatus == 2) {
            layoutContent.setVisibility(View.GONE);
            layoutNotFound.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutNotFound.setVisibility(View.GONE);
            loadScores();
            // Runs at once with the MatchInfo and lists held at that moment, because loadScores
            // only subscribes. The response is delivered later on the main thread and calls
            // updateView again.
            updateView();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Closes the refresh header after 1500 ms, whatever the request is doing.
                refreshLayout.finishRefresh(1500);
                refreshed = 1;
                if (matchStatus == 2) {
                    layoutContent.setVisibility(View.GONE);
                    layoutNotFound.setVisibility(View.VISIBLE);
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutNotFound.setVisibility(View.GONE);
                    loadScores();
                }
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        if(!AppUtils.isNetworkAvailable(getContext())) {
            startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
        }
        super.onResume();
    }

    public final void loadScores() {
        progressBar.setVisibility(View.VISIBLE);
        // A first load therefore shows the progress bar, while a load started by pull-to-refresh
        // hides it again at once.
        if(refreshed == 1) {
            progressBar.setVisibility(View.GONE);
        }
        Single observable = Single.create(new FullScoreRequest(matchId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
                            @Override
                            public void onSuccess(Object t) {
                                JsonObject obj = (JsonObject) t;
                                try{
                                    // A missing result key throws here and is caught below, as is
                                    // any decoding error. Then only the progress bar is hidden,
                                    // and the earlier data stays on screen.
                                    if (obj.get("result").getAsString().equals("success")) {

                                        // The four fields are replaced one by one. An exception on
                                        // a later key leaves the earlier ones updated, but
                                        // updateView is not called until the next successful load.
                                        scores = gson.fromJson(obj.getAsJsonArray("score"), scoresType.getType());
                                        matchInfo = gson.fromJson(obj.getAsJsonObject("info"), MatchInfo.class);
                                        partnerships = gson.fromJson(obj.getAsJsonObject("partnership"), partnershipsType.getType());
                                        fallOfWickets = gson.fromJson(obj.getAsJsonObject("fow"), fallOfWicketsType.getType());
                                        updateView();
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onStart() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        };
        // Each call adds a new observer without cancelling older ones, so overlapping loads each
        // call updateView in the order their responses arrive.
        observable.subscribe(observer);
        disposables.add(observer);
    }

    public void updateView() {
        // Status 0 shows the info message, and 1 or 2 the decision. Any other value leaves the
        // text as it was.
        if (matchInfo.getStatus() == 0) {
            infoText.setText(matchInfo.getInfoMsg());
        } else if (matchInfo.getStatus() == 1 || matchInfo.getStatus() == 2) {
            infoText.setText(matchInfo.getDisicion());
        }
        if (matchInfo.getDisicion().isEmpty() && matchInfo.getInfoMsg().isEmpty()) {
            matchCard.setVisibility(View.GONE);
        }
        // The first call creates the layout manager and adapter. Later calls hand the current list
        // and map references to that same adapter and redraw it with notifyDataSetChanged.
        if (adapter != null) {
            adapter.scores = scores;
            adapter.partnerships = partnerships;
            adapter.fallOfWickets = fallOfWickets;
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new TeamDetailsAdapter(getContext(), scores, partnerships, fallOfWickets);
            recyclerView.setAdapter(adapter);
        }
    }
}
