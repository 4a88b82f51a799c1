/*
 * Shows one news item whose id arrives in the "nid" int extra. The item is loaded by an RxJava
 * Single built from NewsDetailRequest and delivered to NewsDetailLoader, which is given this
 * activity. The view fields and newsContent are public, and shareNews reads newsContent straight
 * from the activity. Connectivity is checked in onCreate and again in onResume, opening
 * NoInternetConnectionActivity when offline. The subscription is kept in disposables so onDestroy
 * can cancel it.
 */
package tofast.cricketl.iveline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.callback.NewsDetailLoader;
import app.util.AppUtils;
import app.util.NewsDetailRequest;

import tofast.cricketl.iveline.R;

public class NewsDetailActivity extends AppCompatActivity {

    /**
     * Adds a banner to bottomLayout, only when online at creation.
     */
    public BannerAdHelper bannerAdHelper;
    public NetworkChecker connection;
    public CompositeDisposable disposables = new CompositeDisposable();
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView newsImage;
    public TextView titleView, timeView;
    public TextView descView;
    public ProgressBar progressBar;
    /**
     * Read from the "nid" extra, and 0 when the extra is absent.
     */
    public int newsId;
    public LinearLayout bottomLayout;
    public LinearLayout notFoundLayout;
    public LinearLayout mainLayout;
    /**
     * Used as the body of the shared text. If it is still null when shared, string concatenation
     * writes the word null into the text.
     */
    public String newsContent;
    public String  imageUrl ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The rest of onCreate still runs after this, so the views are set up and the request
        // below is sent even while offline.
        if (!AppUtils.isNetworkAvailable(NewsDetailActivity.this)) {
            Intent intent = new Intent(NewsDetailActivity.this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        newsImage = (ImageView) findViewById(R.id.iv_news_image);
        titleView = (TextView) findViewById(R.id.txt_news_title);
        timeView = (TextView) findViewById(R.id.txt_time);
        descView = (TextView) findViewById(R.id.txt_news_desc);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        notFoundLayout = (LinearLayout) findViewById(R.id.ll_not_found);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);

        bannerAdHelper= new BannerAdHelper(this);
        connection = new NetworkChecker(this);
        this.bottomLayout = (LinearLayout) findViewById(R.id.detailbottom);
        if (this.connection.isConnected()) {
            this.bannerAdHelper.addBanner(this.bottomLayout);
        }

        newsId = getIntent().getIntExtra("nid", 0);
        progressBar.setVisibility(View.VISIBLE);
        // load the news detail in the background and deliver it on the main thread
        Single newsSingle = Single.create(new NewsDetailRequest(newsId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NewsDetailLoader newsDetailLoader = new NewsDetailLoader(this);
        // NewsDetailLoader serves as the observer here and, on the next line, as a Disposable held
        // in disposables.
        newsSingle.subscribe(newsDetailLoader);
        disposables.add(newsDetailLoader);
        // Routes the on-screen back icon through the same path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                shareNews(NewsDetailActivity.this);
            }
        });

    }

    /**
     * Builds a plain-text share with the app name as subject. The text is newsContent, a blank
     * line, and a store link ending in this app's package name, offered through a chooser.
     */
    public static void shareNews(NewsDetailActivity activity) {
        Intent shareText = new Intent(Intent.ACTION_SEND);
        shareText.setType("text/plain");
        shareText.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        shareText.putExtra(Intent.EXTRA_TEXT, "\n" + activity.newsContent + "\n\n" + "Click here to view more : https://play.google.com/store/apps/details?id=" + activity.getPackageName().toString() + "\n\n");
        activity.startActivity(Intent.createChooser(shareText,"CFLL"));
    }

    @Override
    public void onResume() {
        // Rechecks on every resume. Pressing back on the no-connection screen while still offline
        // returns here, and this reopens that screen.
        if (!AppUtils.isNetworkAvailable(NewsDetailActivity.this)) {
            Intent intent = new Intent(NewsDetailActivity.this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a load that is still running, so the loader is not called after the
        // activity is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
