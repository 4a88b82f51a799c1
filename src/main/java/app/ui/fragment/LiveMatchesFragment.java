/*
 * Lists the matches the server reports as started. loadMatches, called from onCreateView and
 * pull-to-refresh, fetches ApiClient.matches on an io thread, takes the "STARTED" array under
 * "matches" and passes it as text to bindMatches. bindMatches re-parses that text, refills the
 * matches list and sets a new MatchAdapter. After each reply, either the list or the not-found
 * layout is shown, depending on whether matches is empty. Observers collect in subscriptions until
 * onDestroy disposes them.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MatchAdapter;
import app.util.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.network.api.ApiClient;


import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class LiveMatchesFragment extends Fragment {

    public RecyclerView matchesList;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public LinearLayout mainLayout;
    public LinearLayout notFoundLayout;
    public ArrayList<Matches> matches = new ArrayList<>();
    public MatchAdapter matchesAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Becomes 1 on the first pull-to-refresh and is never reset, so every later load skips the
     * progress bar.
     */
    public int refreshState = 0;
    /**
     * matchStatus is passed unchanged to ApiClient.matches; both callers here pass 1.
     */
    public final void loadMatches(int matchStatus) {
       progressBar.setVisibility(View.VISIBLE);

        if (refreshState == 1) {
            progressBar.setVisibility(View.GONE);
        }
        Single<JsonObject> request = ApiClient.matches(matchStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<JsonObject> observer = new DisposableSingleObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject results) {

                        try {

                            // A result other than "success" shows the not-found layout. The size
                            // check below switches back to the main layout if an earlier load left
                            // entries in matches.
                            if(results.get("result").getAsString().equals("success")){

                                JsonObject matchObjects=results.getAsJsonObject("matches");
                                // getAsJsonArray returns null when "STARTED" is absent. toString
                                // then throws into the catch, leaving the previous list and
                                // adapter in place.
                                JsonArray liveMatchArr=matchObjects.getAsJsonArray("STARTED");
                                // Serialized so that bindMatches can read it again with org.json.
                                String s= liveMatchArr.toString();
                                bindMatches(s);
                                progressBar.setVisibility(View.GONE);
                            }else{
                                progressBar.setVisibility(View.GONE);
                                notFoundLayout.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.GONE);

                            }



                        } catch (Exception ex) {
                            ex.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }

                        // Visibility is decided from the list itself, after success, failure or an
                        // exception alike. A reply with an empty STARTED array clears matches and
                        // so shows the not-found layout.
                        if(matches.size()==0){
                            notFoundLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                        }else{
                            mainLayout.setVisibility(View.VISIBLE);
                            notFoundLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);

                    }

                    // Called as soon as subscribe runs, so the bar shown in loadMatches is hidden
                    // before the reply arrives.
                    @Override
                    public void onStart() {
                        progressBar.setVisibility(View.GONE);

                    }
                };
        request.subscribe(observer);
        subscriptions.add(observer);
    }

    /**
     * The list is cleared only after the text parses as an array, so unparsable input keeps the
     * old entries. An element that fails partway through the loop leaves the entries added before
     * it. The adapter is replaced after the try in every case.
     */
    public void bindMatches(String innerMatches){



        try {
            JSONArray array=new JSONArray(innerMatches);
            matches.clear();
            for(int i=0;i<array.length();i++){
                JSONObject match=array.getJSONObject(i);
                Matches matches1=new Matches();

                matches1.setDesicion(match.optString("disicion"));
                matches1.setId(match.optInt("id"));
                matches1.setTeam2Id(match.optInt("team2Id"));
                matches1.setTeam1Id(match.optInt("team1Id"));
                matches1.setMatchName(match.optString("matchName"));
                matches1.setHeader(match.optString("header"));
                matches1.setTeam1Name(match.optString("team1Name"));
                matches1.setTeam2Name(match.optString("team2Name"));
                matches1.setT1Flag(match.optString("t1Flag"));
                matches1.setT2Flag(match.optString("t2Flag"));
                matches1.setInfoMsg(match.optString("infoMsg"));
                matches1.setStartTime(match.optLong("start_time"));
                matches1.setEndTime(match.optLong("end_time"));
                matches1.setT1Run(match.optInt("t1run"));
                matches1.setT1Wicket(match.optInt("t1wk"));
                matches1.setT1Over(match.optDouble("t1over"));
                matches1.setT2Run(match.optInt("t2run"));
                matches1.setT2Over(match.optDouble("t2over"));
                matches1.setT2Wicket(match.optInt("t2wk"));

                matches.add(matches1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

         matchesAdapter=new MatchAdapter(getActivity(),matches);
         matchesList.setAdapter(matchesAdapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
public ProgressBar progressBar;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view=inflater.inflate(R.layout.live_fragment,container,false);

        if(!AppUtils.isNetworkAvailable(getContext())){

            startActivityForResult(new Intent(getContext(),NoInternetConnectionActivity.class),1);

        }


        matchesList=view.findViewById(R.id.rv_live_matches);
        progressBar=view.findViewById(R.id.progressBar);
        notFoundLayout=view.findViewById(R.id.ll_not_found);


        mainLayout=view.findViewById(R.id.ll_main);
        // Loads once per view creation; onResume does not reload, so the list changes only on
        // pull-to-refresh or when a new view is created.
        loadMatches(1);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The refresh animation ends after 1500 ms, whenever the reply actually comes.
                refreshLayout.finishRefresh(1500);
                refreshState = 1;
                loadMatches(1);
            }
        });
        matchesList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {

        // Only prompts for connectivity; unlike LiveDetailFragment, nothing is reloaded on resume.
        if(!AppUtils.isNetworkAvailable(getContext())){
            startActivityForResult(new Intent(getContext(),NoInternetConnectionActivity.class),1);

        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops callbacks from pending requests once the fragment is destroyed.
        subscriptions.dispose();
    }
}
