/*
 * Shows a list of news items fetched by NewsRequest, refreshable by pulling down. loadNews runs
 * the request on an io thread and delivers the JSON on the main thread. It then rebuilds newsItems
 * from the news array and installs a fresh NewsAdapter over that list. Each observer is kept in a
 * CompositeDisposable that is disposed in onDestroy, and refreshState decides whether a load shows
 * the progress bar. A bottom banner is added only when connected, and the network is checked on
 * creation and resume.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.adapter.NewsAdapter;
import app.util.AppUtils;
import app.util.NewsRequest;

import tofast.cricketl.iveline.Model.News;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class NewsFragment extends Fragment {
    public RecyclerView newsList;
    public SmartRefreshLayout swipeRefresh;
    public NewsAdapter newsAdapter;
    /**
     * Gathers one observer per load so onDestroy can cancel any that are still pending.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ArrayList<News> newsItems = new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout bottomBanner;
    public BannerAdHelper adHelper;
    public NetworkChecker connection;

    /**
     * 0 until the first pull to refresh, then 1; nothing in this class sets it back, so every
     * later load skips the progress bar.
     */
    public int refreshState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);

        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }

        adHelper = new BannerAdHelper(getActivity());
        connection = new NetworkChecker(getActivity());
        bottomBanner = (LinearLayout) view.findViewById(R.id.newsbottom);
        if (connection.isConnected())
            adHelper.addBanner(bottomBanner);

        newsList = (RecyclerView) view.findViewById(R.id.rv_news);
        swipeRefresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // The first load starts before the layout manager is set below; its result arrives through
        // the main thread only after this method has returned, by which time the manager is in
        // place.
        loadNews();

        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is closed after 1500 ms whatever the request does, so it
                // never waits on the response.
                swipeRefresh.finishRefresh(1500);
                refreshState = 1;
                loadNews();
            }
        });

        newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    public final void loadNews() {

        progressBar.setVisibility(View.VISIBLE);
        // A pull-to-refresh reload does not show the progress bar
        if (refreshState == 1)
            progressBar.setVisibility(View.GONE);
        // Work runs on the io scheduler and the callbacks on the main thread, which is what allows
        // the view updates inside them.
        Single request = Single.create(NewsRequest.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver observer = new DisposableSingleObserver() {
            @Override
            public void onSuccess(Object obj) {

                JsonObject jsonObject = (JsonObject) obj;


                try {
                    // A missing result key makes get return null and throw into the catch. Any
                    // value other than success leaves the list, adapter and bar unchanged.
                    if (jsonObject.get("result").getAsString().equals("success")) {

                        // The list is cleared before parsing. If an item then throws, the adapter
                        // swap below is skipped, the list holds only the items read so far and the
                        // shown adapter is told so.
                        newsItems.clear();

                        if (jsonObject.get("news").getAsJsonArray() != null) {
                            JsonArray newsJsonArray = jsonObject.get("news").getAsJsonArray();
                            for (int i = 0; i < newsJsonArray.size(); i++) {
                                JsonObject newsObject = newsJsonArray.get(i).getAsJsonObject();
                                News news = new News();
                                // Each entry must carry title, image, id and time; one absent key
                                // throws and stops parsing at that entry. The image value is
                                // stored through setUrl.
                                news.setTitle(newsObject.get("title").getAsString());
                                news.setUrl(newsObject.get("image").getAsString());
                                news.setId(newsObject.get("id").getAsInt());
                                news.setTime(newsObject.get("time").getAsLong());
                                newsItems.add(news);
                            }
                        }

                        // A new adapter is made on every successful load instead of notifying the
                        // old one, so the list always starts at the top.
                        newsAdapter = new NewsAdapter(getContext(), newsItems,2);
                        newsList.setAdapter(newsAdapter);

                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (newsAdapter != null) {
                        newsAdapter.notifyDataSetChanged();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                // onStart fires as the observer is subscribed, which hides the bar right after
                // loadNews has set it visible.
                progressBar.setVisibility(View.GONE);
            }
        };
        request.subscribe(observer);
        disposables.add(observer);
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
        // Disposing cancels pending requests so that no callback reaches the views after the
        // fragment is destroyed.
        disposables.dispose();
    }
}
