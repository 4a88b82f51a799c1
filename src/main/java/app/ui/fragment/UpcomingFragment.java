/*
 * Lists the matches that have not started yet, each as a MatchTimerAdapter row, or a not-found
 * layout when there are none. loadMatches asks ApiClient.matches for status 2 off the main thread
 * and takes the NOTSTARTED array from the matches object of a success response. It passes that
 * array as a JSON string to showMatches, which rebuilds the shared matches list and attaches a new
 * adapter. The size of that list then decides whether the main or the not-found layout shows.
 * Pull-to-refresh runs the same load, and onDestroy disposes pending requests.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.network.api.ApiClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.util.AppUtils;
import app.adapter.MatchTimerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class UpcomingFragment extends Fragment {

    public MatchTimerAdapter adapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one list shared by showMatches, the adapter and the visibility check in loadMatches. It
     * is cleared and refilled, never replaced.
     */
    public ArrayList<Matches> matches = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout layoutNotFound, layoutMain;
    public int refreshed = 0;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.upcoming_fragment, container, false);
        // Without a network the NoInternetConnectionActivity is opened with request code 1, yet
        // the request below is still sent.
        if(!AppUtils.isNetworkAvailable(getContext())) {
            startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
        }
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_upcoming_matches);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        layoutNotFound = (LinearLayout) v.findViewById(R.id.ll_not_found);
        layoutMain = (LinearLayout) v.findViewById(R.id.ll_main);
        // Runs before the layout manager is set further down. That order works because the
        // response is delivered on the main thread only after onCreateView returns, and
        // showMatches is what attaches the adapter.
        loadMatches(2);

        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Closes the refresh header after 1500 ms, independent of the request.
                refreshLayout.finishRefresh(1500);
                loadMatches(2);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    @Override
    public void onResume() {
        if(!AppUtils.isNetworkAvailable(getContext())) {
            startActivityForResult(new Intent(getContext(), NoInternetConnectionActivity.class), 1);
        }
        super.onResume();
    }

    /**
     * matchStatus is passed straight to ApiClient.matches, and both callers here pass 2.
     */
    public final void loadMatches(int matchStatus) {
        progressBar.setVisibility(View.VISIBLE);
        if(refreshed == 1) {
            progressBar.setVisibility(View.GONE);
        }
        Single observable = ApiClient.matches(matchStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
                            @Override
                            public void onSuccess(Object t) {
                                JsonObject obj = (JsonObject) t;
                                try{
                                    if (obj.get("result").getAsString().equals("success")) {
                                        // A missing matches object or NOTSTARTED array makes these
                                        // calls throw, and the catch below empties the list.
                                        // Inside this block the name matches is the local JSON
                                        // string. Outside it, including the size check below, it
                                        // is the field list.
                                        JsonObject object = obj.getAsJsonObject("matches");
                                        String matches = object.getAsJsonArray("NOTSTARTED").toString();
                                        showMatches(matches);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        // A non-success result empties the list, so the size check
                                        // below keeps the not-found layout showing.
                                        matches.clear();
                                        progressBar.setVisibility(View.GONE);
                                        layoutNotFound.setVisibility(View.VISIBLE);
                                        layoutMain.setVisibility(View.GONE);
                                    }
                                } catch (Exception e){
                                    matches.clear();
                                    progressBar.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                                // Visibility follows the list size. A failed or malformed response
                                // clears the matches of the previous load, so the not-found layout
                                // shows.
                                if(matches.size() == 0) {
                                    layoutNotFound.setVisibility(View.VISIBLE);
                                    layoutMain.setVisibility(View.GONE);
                                }else {
                                    layoutMain.setVisibility(View.VISIBLE);
                                    layoutNotFound.setVisibility(View.GONE);
                                }
                            }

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
        observable.subscribe(observer);
        // Each load adds its observer to the composite and older ones are not cancelled, so
        // overlapping refreshes each rebuild the list in response order.
        disposables.add(observer);
    }

    public void showMatches(String matchesList) {
        try{
            JSONArray mainArray = new JSONArray(matchesList);
            // The list is cleared only after the string parses as an array. A string that is not
            // an array leaves the previous list, and an error on a later element keeps the
            // elements parsed before it.
            matches.clear();
            for(int i = 0; i < mainArray.length(); i++) {
                // Missing keys take the opt defaults: an empty string for text and 0 for ids,
                // runs, wickets and times. For example, an entry holding only id 7 gives id 7 with
                // empty team names and zero scores.
                JSONObject obj = mainArray.getJSONObject(i);
                Matches data = new Matches();
                data.setDesicion(obj.optString("disicion"));
                data.setId(obj.optInt("id"));
                data.setTeam2Id(obj.optInt("team2Id"));
                data.setTeam1Id(obj.optInt("team1Id"));
                data.setMatchName(obj.optString("matchName"));
                data.setTeam1Name(obj.optString("team1Name"));
                data.setTeam2Name(obj.optString("team2Name"));
                data.setT1Flag(obj.optString("t1Flag"));
                data.setHeader(obj.optString("header"));
                data.setT2Flag(obj.optString("t2Flag"));
                data.setInfoMsg(obj.optString("infoMsg"));
                data.setStartTime(obj.optLong("start_time"));
                data.setEndTime(obj.optLong("end_time"));

                data.setT1Run(obj.optInt("t1run"));
                data.setT1Wicket(obj.optInt("t1wk"));
                // Overs are read with optDouble, so a value such as 12.3 stays 12.3, and a missing
                // one is 0. The same applies to t2over.
                data.setT1Over(obj.optDouble("t1over", 0));

                data.setT2Run(obj.optInt("t2run"));
                data.setT2Over(obj.optDouble("t2over", 0));
                data.setT2Wicket(obj.optInt("t2wk"));
                matches.add(data);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // A new adapter is created on every call, even after a parse error, so the RecyclerView
        // always shows the list as it now stands.
        adapter = new MatchTimerAdapter(getContext(), matches);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still running so its callbacks do not touch the views after
        // destruction.
        disposables.dispose();
    }
}
