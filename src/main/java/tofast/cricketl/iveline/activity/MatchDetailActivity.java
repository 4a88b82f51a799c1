/*
 * Shows one match: the two team names and a tabbed pager of match pages, built from the
 * TEAM_1_NAME, TEAM_2_NAME, MATCH_ID and MATCH_STATUS extras of the starting intent. onCreate
 * applies the THEME preference and adds a banner ad when connected. It then hands the pager
 * adapter to the TabLayout and gives every tab a bold text view, with the first one white as the
 * selected tab. Later tab styling and the back button are handled by listener classes that receive
 * this activity.
 */
package tofast.cricketl.iveline.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.callback.MatchDetailClickListener;
import app.callback.MatchDetailTabListener;
import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.ui.pager.MatchPagerAdapter;

import tofast.cricketl.iveline.R;

public class MatchDetailActivity extends AppCompatActivity {

    public TextView team1NameView, team2NameView;
    public LinearLayout toolbarShare;
    public ImageView backButton;
    public TabLayout tabLayout;
    public LinearLayout bottomBar;
    public ViewPager viewPager;
    public Intent intent;
    public MatchPagerAdapter pagerAdapter;
    public BannerAdHelper bannerAdHelper;
    public NetworkChecker networkHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with the chosen theme.
        AppUtils.applyTheme(MatchDetailActivity.this, AppUtils.getIntPreference(MatchDetailActivity.this, "THEME"));
        setContentView(R.layout.activity_match_detail);

        // Opens the no-connection screen over this one, and the setup below still runs.
        if (!AppUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        intent = getIntent();
        team1NameView = (TextView) findViewById(R.id.txt_team1_name);
        team2NameView = (TextView) findViewById(R.id.txt_team2_name);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        backButton = (ImageView) findViewById(R.id.iv_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbarShare = findViewById(R.id.toolbar_share);
        bannerAdHelper = new BannerAdHelper(this);
        networkHelper = new NetworkChecker(this);
        bottomBar = findViewById(R.id.mdetabottom);
        // The banner is added to the bottom bar only when there is a connection at creation time.
        if(networkHelper.isConnected())
            bannerAdHelper.addBanner(bottomBar);
        // THEME 1 gives a black tab bar and toolbar, and THEME 0 gives the primary colour; other
        // values keep the layout's colours.
        if (AppUtils.getIntPreference(this, "THEME") == 1) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.black));
            toolbarShare.setBackgroundColor(getResources().getColor(R.color.black));
        } else if (AppUtils.getIntPreference(this, "THEME") == 0) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            toolbarShare.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        backButton.setOnClickListener(new MatchDetailClickListener(this));
        team1NameView.setText(intent.getStringExtra("TEAM_1_NAME"));
        team2NameView.setText(intent.getStringExtra("TEAM_2_NAME"));


        // The page count is the number of tabs present at this point, before setupWithViewPager. A
        // missing MATCH_ID or MATCH_STATUS extra becomes 0.
        pagerAdapter = new MatchPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), intent.getIntExtra("MATCH_ID", 0), intent.getIntExtra("MATCH_STATUS", 0));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(this);
                // The view is attached to the tab first, so getLayoutParams() below has params to
                // edit.
                tab.setCustomView(textView);
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().width = width;
                textView.getLayoutParams().height = height;
                textView.setText(tab.getText());
                textView.setTextColor(AppUtils.getThemeColor(this,R.color.black));
                textView.setAllCaps(true);
                textView.setTextSize(16);
                textView.setTypeface(null,Typeface.BOLD);
                // Tab 0 is the page shown first, so its label starts white like a selected tab.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(MatchDetailActivity.this, R.color.white));
                    textView.setTypeface(null,Typeface.BOLD);
                    textView.setTextSize(16);
                }
            }
        }

        tabLayout.setOnTabSelectedListener(new MatchDetailTabListener(this));
    }

    /**
     * Runs the normal back handling on the given activity, then calls finish() on it as well.
     */
    public static void finishWithBack(MatchDetailActivity matchDetailActivity) {
        matchDetailActivity.onBackPressed();
        matchDetailActivity.finish();
    }
    @Override
    public void onResume() {
        // Rechecked on every resume, before super.onResume, so losing the network while away
        // reopens the no-connection screen.
        if (!AppUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }
}
