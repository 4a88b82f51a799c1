/*
 * Settings screen with a theme switch, a share action and a rate action, plus a bottom banner ad
 * added only when connected. Flipping the switch calls setTheme, which restarts the host activity
 * and stores the choice twice. One copy is the boolean THEME_BOOLEAN in the messages preferences,
 * which this screen reads back to set the switch. The other is the integer THEME saved through
 * AppUtils, which MatchesFragment reads to colour its tab bar. Share and rate each build an Intent
 * pointing at the app's store page from the package name.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.ads.common.BannerAdHelper;
import app.ads.common.NetworkChecker;
import app.util.AppUtils;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class MoreFragment extends Fragment {

    public LinearLayout shareAppLayout,rateAppLayout;
    public SwitchCompat themeSwitch;
    public LinearLayout bottomBanner;
    public BannerAdHelper adHelper;
    public NetworkChecker connection;

    /**
     * Maps the switch state to a theme number, 1 when checked and 0 when not, then restarts the
     * activity and saves that number in both forms.
     */
    public static void setTheme(MoreFragment moreFragment, boolean isChecked) {

        Activity activity;
        int theme;
        if (isChecked) {
            activity = moreFragment.getActivity();
            theme = 1;
        } else {
            activity = moreFragment.getActivity();
            theme = 0;
        }

        // Restart the activity so the new theme is applied
        activity.finish();

        // The new activity is of the same class as the one being finished, so the same screen is
        // created again rather than a different one.
        Intent intent = new Intent(activity, activity.getClass());
        activity.startActivity(intent);

        Context context = moreFragment.getContext();
        // Without a context the boolean copy is skipped, and the next onCreateView would then fall
        // back to an unchecked switch.
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("messages", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // Stored as true for theme 1 and false for theme 0, the form that onCreateView reads
            // back for the switch.
            boolean b = theme != 0;
            editor.putBoolean("THEME_BOOLEAN", b);
            editor.apply();
        }

        // The integer copy is the one MatchesFragment compares against 1 and 0 when it picks its
        // tab bar colour.
        AppUtils.putIntPreference(moreFragment.getContext(), "THEME", theme);

    }


    public static void shareApp(MoreFragment moreFragment) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String subject = moreFragment.getResources().getString(R.string.app_name);
        String body = "\nWow! I found this amazing app for fastest cricket score retrival. Check Out on Play Store\n\n"
                + "https://play.google.com/store/apps/details?id="
                + moreFragment.getContext().getPackageName() + "\n\n";

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        // Wrapping the send intent in a chooser lets the user pick the target app each time
        // instead of going to a single default handler.
        moreFragment.startActivity(Intent.createChooser(sendIntent, "CFLL"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_fragment, null);

        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }

        themeSwitch = (SwitchCompat) view.findViewById(R.id.switchButton);
        rateAppLayout = (LinearLayout) view.findViewById(R.id.ll_rate_app);
        shareAppLayout = (LinearLayout) view.findViewById(R.id.ll_share_app);
        adHelper = new BannerAdHelper(getActivity());
        connection = new NetworkChecker(getActivity());
        bottomBanner = (LinearLayout) view.findViewById(R.id.morebottom);
        if (connection.isConnected())
            adHelper.addBanner(bottomBanner);

        Context context = getContext();
        // Defaults to unchecked when there is no context or the key was never written, that is
        // before the switch has ever been toggled.
        boolean theme = false;
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences(
                    "messages", Context.MODE_PRIVATE);
            if (shared.contains("THEME_BOOLEAN")) {
                theme = shared.getBoolean("THEME_BOOLEAN", false);
            }
        }
        // The saved state is applied before the listener is attached, so restoring it does not
        // call setTheme and restart the activity.
        themeSwitch.setChecked(theme);

        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setTheme(MoreFragment.this, isChecked);
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shareApp(MoreFragment.this);
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent rateApp = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW on the store web address for this package lets whichever app handles
                // that link open the page.
                rateApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                startActivity(rateApp);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Checked again on every resume, before super.onResume, so returning while offline opens
        // NoInternetConnectionActivity once more.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(intent, 1);
        }
        super.onResume();
    }
}
