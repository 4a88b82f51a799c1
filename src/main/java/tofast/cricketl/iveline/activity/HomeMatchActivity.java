/*
 * Hosts the app's main screen: a four-tab bar whose selection swaps one fragment (home, matches,
 * news, more) into a single container. onCreate reads the integer THEME preference to choose
 * backgrounds and the inactive icon set. It then builds a custom view for each tab and loads the
 * home fragment, so the first, highlighted tab matches what is shown. The tab listener restyles
 * the selected and unselected tab views and replaces the fragment. Whenever the activity is
 * created or resumed without a network, it starts the no-connection screen for result with request
 * code 1.
 */
package tofast.cricketl.iveline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.MatchesFragment;
import app.ui.fragment.MoreFragment;
import app.ui.fragment.NewsFragment;

import tofast.cricketl.iveline.R;

public class HomeMatchActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    /**
     * Inactive tab icons, indexed by tab position (0 home to 3 more). onCreate swaps in the light
     * set when THEME is 0, and onTabUnselected reads whichever array is current.
     */
    public int[] tabIcons = {
            R.drawable.ic_home,
            R.drawable.ic_matches,
            R.drawable.ic_news,
            R.drawable.ic_more
    };

    public LinearLayout toolbar;

    /**
     * Used both for the first home fragment in onCreate and by every tab selection. No back stack
     * entry is added, so back does not step through earlier tabs.
     */
    public void loadFragment(Fragment fragment) {

        // Replace the fragment in the container and commit
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is applied before setContentView so the layout is inflated with it.
        AppUtils.applyTheme(HomeMatchActivity.this, AppUtils.getIntPreference(HomeMatchActivity.this, "THEME"));
        setContentView(R.layout.activity_home_match);
        toolbar = findViewById(R.id.toolbar);
        int[] tabIconsWhite = {
                R.drawable.ic_home_light,
                R.drawable.ic_matches_light,
                R.drawable.ic_news_light,
                R.drawable.ic_more_light
        };
        int[] tabTitles = new int[]{R.string.nav_home, R.string.nav_matches, R.string.nav_news, R.string.nav_more};
        int[] tabIconsActive = {R.drawable.ic_home_active, R.drawable.ic_matches_active, R.drawable.ic_news_active, R.drawable.ic_more_active};
        tabLayout = findViewById(R.id.tab_layout);
          // THEME 1 gives black tab and toolbar backgrounds and keeps the default inactive icons.
          // THEME 0 keeps the layout's backgrounds but uses the light icon set. Any other value
          // changes neither.
          if (AppUtils.getIntPreference(this,"THEME") == 1){
              tabLayout.setBackgroundColor(getResources().getColor(R.color.black));
              toolbar.setBackgroundColor(getResources().getColor(R.color.black));
          }else if (AppUtils.getIntPreference(this,"THEME") == 0){
                tabIcons = tabIconsWhite;
          }

        // Without a network the no-connection screen opens over this one, and the setup below
        // still runs.
        if (!AppUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }

        // The tabs must exist before the loop below, which fetches each by index 0 to 3 and covers
        // its icon and text with a custom view.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_home).setText(R.string.nav_home));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_matches).setText(R.string.nav_matches));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_news).setText(R.string.nav_news));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_more).setText(R.string.nav_more));

        // The bound 4 matches the four tabs added above and the four entries of each icon and
        // title array. Tab 0 starts styled as selected, with white text and the active icon,
        // because the home fragment is loaded right after. The rest get inactive styling: light
        // grey text under THEME 1 and black otherwise.
        for (int i = 0; i < 4; i++) {
            LinearLayout customTab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tabs, null);
            TextView txtTabTitle = (TextView) customTab.findViewById(R.id.tv_tab);
            ImageView ivTabIcon = (ImageView) customTab.findViewById(R.id.iv_tab);
            txtTabTitle.setText(getResources().getString(tabTitles[i]));
            if (i == 0) {
                txtTabTitle.setTextColor(getResources().getColor(R.color.white));
                ivTabIcon.setImageResource(tabIconsActive[i]);
            } else {
                if(AppUtils.getIntPreference(HomeMatchActivity.this,"THEME")==1){
                    txtTabTitle.setTextColor(getResources().getColor(R.color.font_light_grey));
                }else
                txtTabTitle.setTextColor(getResources().getColor(R.color.black));
                ivTabIcon.setImageResource(tabIcons[i]);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(customTab);
        }
        loadFragment(new HomeFragment());

        // Tab 0 is already selected when the tabs are added, and this listener is attached
        // afterwards, so the home fragment is not loaded a second time.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab);
                ImageView ivTabIcon = (ImageView) view.findViewById(R.id.iv_tab);
                tabTextView.setTextColor(getResources().getColor(R.color.white));
                // The position indexes tabIconsActive, so positions must stay within 0 to 3.
                ivTabIcon.setImageResource(tabIconsActive[tab.getPosition()]);
                Fragment homeFragment = null;
                // Each selection builds a new fragment instance rather than reusing the one shown
                // earlier for that tab.
                switch (tab.getPosition()) {
                    case 0:
                        homeFragment = new HomeFragment();
                        loadFragment(homeFragment);
                        break;
                    case 1:
                        homeFragment = new MatchesFragment();
                        loadFragment(homeFragment);
                        break;
                    case 2:
                        homeFragment = new NewsFragment();
                        loadFragment(homeFragment);
                        break;
                    case 3:
                        homeFragment = new MoreFragment();
                        loadFragment(homeFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView txtTabTitle = (TextView) view.findViewById(R.id.tv_tab);
                ImageView ivTabIcon = (ImageView) view.findViewById(R.id.iv_tab);
                if(AppUtils.getIntPreference(HomeMatchActivity.this,"THEME")==1){
                    txtTabTitle.setTextColor(getResources().getColor(R.color.font_light_grey));
                }else
                txtTabTitle.setTextColor(getResources().getColor(R.color.black));
                ivTabIcon.setImageResource(tabIcons[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    @Override
    public void onRestart() {
        super.onRestart();
        AppUtils.applyTheme(HomeMatchActivity.this, AppUtils.getIntPreference(HomeMatchActivity.this, "THEME"));
    }


    @Override
    public void onResume() {
        // Checked on every resume, so losing the network while away reopens the no-connection
        // screen on return.
        if (!AppUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }
}
