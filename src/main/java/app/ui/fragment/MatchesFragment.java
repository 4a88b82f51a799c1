/*
 * Builds a tabbed screen of match lists: a ViewPager driven by SeriesPagerAdapter is linked to a
 * TabLayout, and each tab gets a bold TextView as its custom view. That custom view lets the
 * selected tab be drawn white and the others in the theme colour. The tab bar background follows
 * the integer THEME preference that MoreFragment writes. A bottom banner ad is added only when
 * NetworkChecker reports a connection. The network is also checked on view creation and on every
 * resume, opening NoInternetConnectionActivity when it is down.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.ui.pager.SeriesPagerAdapter;
import app.util.AppUtils;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class MatchesFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SeriesPagerAdapter pagerAdapter;
    public LinearLayout bottomBanner;
    public BannerAdHelper adHelper;
    public NetworkChecker connection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matches_fragment, null);

        // The check does not stop the build: when offline the activity is started, but the view is
        // still inflated, filled and returned below.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }

        adHelper = new BannerAdHelper(getActivity());
        connection = new NetworkChecker(getActivity());
        bottomBanner = (LinearLayout) view.findViewById(R.id.matchbottom);
        // Without a connection the banner container is simply left empty.
        if (connection.isConnected())
            adHelper.addBanner(bottomBanner);


        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        // A stored THEME of 1 gives a black bar and 0 gives the primary colour; any other value
        // leaves the background set by the layout.
        if (AppUtils.getIntPreference(getActivity(),"THEME")==1)
            tabLayout.setBackgroundColor(getResources().getColor(R.color.black));
        else if (AppUtils.getIntPreference(getActivity(),"THEME")==0)
            tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The tab count is read before setupWithViewPager runs, so it is whatever tab count the
        // inflated layout holds at this point.
        pagerAdapter = new SeriesPagerAdapter(getActivity(),getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, which is why the custom
        // text views are attached only after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getActivity());
                // setCustomView attaches the custom view to the tab, which gives the text view the
                // layout params edited below.
                tab.setCustomView(textView);

                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                textView.setText(tab.getText());
                textView.setTextColor(AppUtils.getThemeColor(getContext(),R.color.black));
                textView.setAllCaps(true);
                textView.setTextSize(16);
                textView.setTypeface(null,Typeface.BOLD);

                // Tab 0 is the page shown first, so it starts in the selected style, white; the
                // listener below takes over once the user switches tabs.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                    textView.setTypeface(null,Typeface.BOLD);
                    textView.setTextSize(16);
                }
            }
        }

        // Each callback casts getCustomView to TextView, so it relies on every tab having had a
        // TextView attached in the loop above; a tab added later without one would throw here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = ((TextView) tab.getCustomView());
                text.setTextColor(AppUtils.getThemeColor(getContext(),R.color.black));
                text.setTextSize(16);
                text.setAllCaps(true);
                text.setTypeface(null,Typeface.BOLD);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager from the tab keeps the shown page in step with a tapped tab.
                viewPager.setCurrentItem(tab.getPosition());
                TextView text = ((TextView) tab.getCustomView());
                text.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                text.setAllCaps(true);
                text.setTextSize(16);
                text.setTypeface(null,Typeface.BOLD);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        return view;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every return to the fragment, so coming back while still
        // offline opens NoInternetConnectionActivity again.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }
}
