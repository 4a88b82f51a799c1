/*
 * Shows one match's details: a collapsible info panel with title, start date, toss and venue, and
 * two collapsible team squad lists. onCreateView binds the views and starts MatchInfoRequest for
 * matchId on an io thread. MatchInfoObserver receives the result on the main thread, stores
 * matchInfo and teamInfo on this fragment and calls render. render looks up each team's player
 * list in teamInfo using the team name from matchInfo. Each of the three headers toggles its
 * section with a 0/1 flag, and every section starts collapsed.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.adapter.PlayerInfoAdapter;
import app.util.AppUtils;
import app.util.MatchInfoRequest;

import tofast.cricketl.iveline.Model.MatchInfo;
import tofast.cricketl.iveline.Model.PlayerDetail;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

public class MatchDetailFragment extends Fragment {
    /**
     * The expanded flags hold 0 for collapsed and 1 for expanded, and the click handlers act only
     * on those two values. matchId comes from the constructor or, after recreation, from the
     * arguments.
     */
    public int team1Expanded = 0, team2Expanded = 0, infoExpanded = 0, matchId;
    public LinearLayout team2Header, team1Header;
    public LinearLayout matchDetailsLayout, contentLayout, notFoundLayout;
    public LinearLayout matchInfoHeader;
    public ImageView matchInfoArrow, team1Arrow, team2Arrow;
    public TextView matchInfoText, team1NameView, tossView, venueView,
            dateView, team2NameView, matchTitleView;
    public RecyclerView team1List, team2List;
    public PlayerInfoAdapter team1Adapter, team2Adapter;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public Gson gson = new Gson();
    public MatchInfo matchInfo = new MatchInfo();
    /**
     * Keys are team names. render reads the entries for matchInfo's team1Name and team2Name, and a
     * name with no entry gives the adapter a null player list.
     */
    public HashMap<String, List<PlayerDetail>> teamInfo = new HashMap<>();
    /**
     * The anonymous subclass keeps the full generic type, so Gson builds a HashMap of PlayerDetail
     * lists instead of untyped maps.
     */
    public TypeToken<HashMap<String, List<PlayerDetail>>> teamType = new TypeToken<HashMap<String, List<PlayerDetail>>>() {
    };

    public MatchDetailFragment(int matchId, int matchStatus) {
        this.matchId = matchId;
        // Kept in the arguments too, which onCreate reads back when the system recreates this
        // fragment.
        Bundle args = new Bundle();
        args.putInt("MATCH_ID", matchId);
        setArguments(args);
    }

    /**
     * No-argument constructor the framework uses to recreate the fragment; matchId is then
     * restored in onCreate.
     */
    public MatchDetailFragment() {
    }

    /**
     * Shows the content and hides the not-found view, then fills both squad lists and the info
     * texts if both models are non-null; if either is null it switches back to not-found. Adapters
     * are created on the first call and updated in place on later calls, so the layout managers
     * are set only once.
     */
    public void render() {
        contentLayout.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        if (matchInfo != null && teamInfo != null) {
            if (team1Adapter != null) {
                team1Adapter.players = teamInfo.get(matchInfo.getTeam1Name());
                team1Adapter.notifyDataSetChanged();
            } else {
                team1List.setLayoutManager(new LinearLayoutManager(getContext()));

                team1Adapter = new PlayerInfoAdapter(getContext(), teamInfo.get(matchInfo.getTeam1Name()));

                team1List.setAdapter(team1Adapter);
            }
            if (team2Adapter != null) {
                team2Adapter.players = teamInfo.get(matchInfo.getTeam2Name());
                team2Adapter.notifyDataSetChanged();
            } else {
                team2List.setLayoutManager(new LinearLayoutManager(getContext()));

                team2Adapter = new PlayerInfoAdapter(getContext(), teamInfo.get(matchInfo.getTeam2Name()));

                team2List.setAdapter(team2Adapter);
            }

            team1NameView.setText(matchInfo.getTeam1Name());
            team2NameView.setText(matchInfo.getTeam2Name());
            matchTitleView.setText(matchInfo.getMatchName());
            // startTime is read as epoch milliseconds and shown with Date.toString, which uses the
            // device's default time zone.
            dateView.setText(new Date(matchInfo.getStartTime()).toString());
            tossView.setText(matchInfo.getToss());
            venueView.setText(matchInfo.getVenue());

        } else {
            contentLayout.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    public View view;

    /**
     * Arguments override the constructor value, and they are the only source of matchId after the
     * system recreates the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("MATCH_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.info_detail_fragment, container, false);

        // The match request below is still sent when there is no network.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent i = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(i, 1);
        }

        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        contentLayout = view.findViewById(R.id.ll_main);
        notFoundLayout = view.findViewById(R.id.ll_not_found);
        matchDetailsLayout = view.findViewById(R.id.ll_match_datails);
        matchInfoHeader = view.findViewById(R.id.ll_match_info);

        team1List = view.findViewById(R.id.rvTeam1Player);
        team2List = view.findViewById(R.id.rvTeam2Player);

        team1NameView = view.findViewById(R.id.txtTeam1Name);
        team2NameView = view.findViewById(R.id.txtTeam2Name);
        matchInfoText = view.findViewById(R.id.txt_match_info);
        matchInfoArrow = view.findViewById(R.id.iv_match_info_up_down);
        matchTitleView = view.findViewById(R.id.txtMatch);
        dateView = view.findViewById(R.id.txtDate);
        tossView = view.findViewById(R.id.txtToss);
        venueView = view.findViewById(R.id.txtVenue);
        team2Header = view.findViewById(R.id.ll_team2_squad);
        team1Header = view.findViewById(R.id.ll_team1_squad);
        team1Arrow = view.findViewById(R.id.iv_t1_up_down);
        team2Arrow = view.findViewById(R.id.iv_t2_up_down);


        // The observer writes this fragment's fields directly. It is added to subscriptions so
        // onDestroy can dispose it and keep a late response from reaching render.
        MatchInfoObserver observer = new MatchInfoObserver(this);
        Single.create(new MatchInfoRequest(matchId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptions.add(observer);

        // Every section starts collapsed, matching the flags' starting value of 0.
        matchDetailsLayout.setVisibility(View.GONE);
        team1List.setVisibility(View.GONE);
        team2List.setVisibility(View.GONE);

        team1Header.setOnClickListener(v -> {

            // Collapsing restores the header colours and the down arrow and hides the list.
            // Expanding fills the header with the primary colour, turns the text and arrow white
            // and shows the up arrow.
            if (team1Expanded == 1) {
                team1Header.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.color.black));
                team1NameView.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));
                team1Arrow.setColorFilter(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                team1Arrow.setImageResource(R.drawable.ic_downarrow);
                team1List.setVisibility(View.GONE);
                team1Expanded = 0;
            } else if (team1Expanded == 0) {
                team1Header.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));
                team1NameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team1Arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                team1Arrow.setImageResource(R.drawable.ic_uparrow);
                team1List.setVisibility(View.VISIBLE);
                team1Expanded = 1;
            }

        });

        // Same toggle as team 1, using team 2's views and flag.
        team2Header.setOnClickListener(v -> {
            if (team2Expanded == 1) {
                team2Header.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.color.black));
                team2NameView.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));
                team2Arrow.setColorFilter(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                team2Arrow.setImageResource(R.drawable.ic_downarrow);
                team2List.setVisibility(View.GONE);
                team2Expanded = 0;
            } else if (team2Expanded == 0) {
                team2Header.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));
                team2NameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team2Arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                team2Arrow.setImageResource(R.drawable.ic_uparrow);
                team2List.setVisibility(View.VISIBLE);
                team2Expanded = 1;
            }

        });

        // Same toggle for the match info panel, which shows or hides matchDetailsLayout.
        matchInfoHeader.setOnClickListener(v -> {
            if (infoExpanded == 1) {
                matchInfoHeader.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.color.black));
                matchInfoText.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));

                matchInfoArrow.setColorFilter(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                matchInfoArrow.setImageResource(R.drawable.ic_downarrow);

                matchDetailsLayout.setVisibility(View.GONE);
                infoExpanded = 0;
            } else if (infoExpanded == 0) {
                matchInfoHeader.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.attr.colorPrimary));
                matchInfoText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                matchInfoArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                matchInfoArrow.setImageResource(R.drawable.ic_uparrow);
                matchDetailsLayout.setVisibility(View.VISIBLE);
                infoExpanded = 1;
            }
        });

        return view;
    }

    /**
     * Reopens the no-connection screen on each resume while offline; the match data is not
     * requested again here.
     */
    @Override
    public void onResume() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Intent i = new Intent(getContext(), NoInternetConnectionActivity.class);
            startActivityForResult(i, 1);
        }
        super.onResume();
    }
}
