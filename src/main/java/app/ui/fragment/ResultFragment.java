/*
 * Lists completed matches fetched through ApiClient.matches and supports pull to refresh.
 * loadMatches subscribes on an io thread and handles the JSON on the main thread. It passes the
 * matches.COMPLETED array as a string to parseMatches, which rebuilds the matches list with
 * org.json and installs a new MatchListAdapter. After each successful response, the size of that
 * list alone decides whether mainLayout or notFoundLayout is visible. Pending requests are held in
 * a CompositeDisposable and disposed in onDestroy, and the network is checked on creation and on
 * resume.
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

import app.adapter.MatchListAdapter;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class ResultFragment extends Fragment {

    public RecyclerView resultList;
    public ProgressBar progressBar;
    public MatchListAdapter matchesAdapter;
    /**
     * Filled by parseMatches and read by the visibility check in onSuccess; it keeps its contents
     * between loads until a later parse clears it.
     */
    public ArrayList<Matches> matches = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public SmartRefreshLayout swipeRefresh;
    public LinearLayout notFoundLayout;
    public LinearLayout mainLayout ;

    /**
     * 0 until the first pull, then 1 for the rest of the fragment's life, so later loads never
     * show the progress bar.
     */
    public int refreshState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_fragment, container, false);

        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }


        resultList = (RecyclerView) view.findViewById(R.id.rv_result_matches);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        notFoundLayout = (LinearLayout) view.findViewById(R.id.ll_not_found);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
        // Status 0 (completed) is used here and on refresh alike.
        loadMatches(0);

        swipeRefresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshlayout) {
                refreshState = 1;
                // Ends the refresh animation after 1500 ms, independent of when or how the request
                // finishes.
                swipeRefresh.finishRefresh(1500);
                loadMatches(0);
            }
        });

        // Set after the first load has started; the result reaches the list only through the main
        // thread once this method has returned.
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    public final void loadMatches(int matchStatus) {
        progressBar.setVisibility(View.VISIBLE);
        // A pull-to-refresh reload does not show the progress bar
        if (refreshState == 1)
            progressBar.setVisibility(View.GONE);
        // matchStatus goes straight to ApiClient.matches; handling the reply on the main thread is
        // what allows the callbacks to change the views.
        Single request = ApiClient.matches(matchStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onSuccess(Object obj) {

                JsonObject jsonObject = (JsonObject) obj;

                try {

                    if (jsonObject.get("result").getAsString().equals("success")) {
                        // If matches or COMPLETED is absent, getAsJsonObject or getAsJsonArray
                        // yields null and this call throws into the catch, leaving the list as it
                        // was.
                        parseMatches(jsonObject.getAsJsonObject("matches").getAsJsonArray("COMPLETED").toString());
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // The not-found state set here can still be undone by the size check that
                        // follows the try block.
                        notFoundLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

                // Runs after both outcomes and overrides the branches above. With 5 matches kept
                // from an earlier load and a non-success reply, mainLayout ends up shown with
                // those old 5 rows; with 0 matches, the not-found view is shown even after
                // success.
                if (matches.size() == 0){
                    notFoundLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }else {
                    mainLayout.setVisibility(View.VISIBLE);
                    notFoundLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                // A failed request only hides the bar; both layouts keep their previous visibility
                // and the list keeps its old rows.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                // onStart fires at subscription, which hides the bar right after loadMatches has
                // set it visible.
                progressBar.setVisibility(View.GONE);
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
    }

    public void parseMatches(String response) {
        try {
            // If the string is not a JSON array, the constructor throws before clear is reached,
            // so the previous matches stay in the list.
            JSONArray jsonArray = new JSONArray(response);
            matches.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for an element that is not an object; the list then holds
                // only the matches read before it.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Matches match = new Matches();
                // Each opt call falls back on a missing key: an empty string for text, 0 for ints
                // and longs, and NaN for the overs.
                match.setDesicion(jsonObject.optString("disicion"));
                match.setId(jsonObject.optInt("id"));
                match.setTeam2Id(jsonObject.optInt("team2Id"));
                match.setTeam1Id(jsonObject.optInt("team1Id"));
                match.setMatchName(jsonObject.optString("matchName"));
                match.setTeam1Name(jsonObject.optString("team1Name"));
                match.setTeam2Name(jsonObject.optString("team2Name"));
                match.setHeader(jsonObject.optString("header"));
                match.setT1Flag(jsonObject.optString("t1Flag"));
                match.setT2Flag(jsonObject.optString("t2Flag"));
                match.setInfoMsg(jsonObject.optString("infoMsg"));
                match.setStartTime(jsonObject.optLong("start_time"));
                match.setEndTime(jsonObject.optLong("end_time"));
                match.setT1Run(jsonObject.optInt("t1run"));
                match.setT1Wicket(jsonObject.optInt("t1wk"));
                match.setT1Over(jsonObject.optDouble("t1over"));
                match.setT2Run(jsonObject.optInt("t2run"));
                match.setT2Over(jsonObject.optDouble("t2over"));
                match.setT2Wicket(jsonObject.optInt("t2wk"));
                matches.add(match);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Runs even after a parse error, so the adapter shows whatever matches holds at that
        // point, possibly a partial or old list.
        matchesAdapter = new MatchListAdapter(getActivity(), matches);
        resultList.setAdapter(matchesAdapter);

    }

    @Override
    public void onResume() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still in flight so its callbacks no longer touch the
        // destroyed fragment's views.
        disposables.dispose();
    }
}
