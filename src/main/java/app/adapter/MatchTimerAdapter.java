/*
 * Shows upcoming matches as cards with the score parts hidden. Matches starting on the same
 * calendar day as the adapter's creation get a countdown, and the rest show their day and month
 * name. Each holder keeps at most one MatchCountdownTimer. onBindViewHolder cancels the holder's
 * old timer before deciding whether to start a new one, so a recycled card never keeps counting
 * for a match it no longer shows. A tap goes to MatchTimerClickListener with the bound match, and
 * openMatchDetail builds the detail intent with the match id and both team names.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.akashandroid90.imageletter.MaterialLetterIcon;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;
import app.util.MatchCountdownTimer;
import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchTimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Captured once when the adapter is made and never updated here, so "today" means the creation
     * day. A list kept open past midnight still compares against the earlier date.
     */
    public Calendar calendar = Calendar.getInstance();
    public List<Matches> matches;

    public MatchTimerAdapter(Context context, List<Matches> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchTimerViewHolder matchItem = (MatchTimerViewHolder) holder;
        Matches match = matches.get(position);

        matchItem.headerView.setText(match.getHeader());
        matchItem.team1Name.setText(match.getTeam1Name());
        matchItem.team2Name.setText(match.getTeam2Name());
        AppUtils.setTeamIcon(matchItem.team1Logo, context, match.getTeam1Name());
        AppUtils.setTeamIcon(matchItem.team2Logo, context, match.getTeam2Name());


        // A recycled row first stops the countdown of the match it showed before.
        if (matchItem.timer != null) {
            matchItem.timer.cancel();
        }

        // The start time is in epoch milliseconds and is read in the default time zone for the
        // day, month and year comparison.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(match.getStartTime());

        // Matches starting today get a live countdown, others show their date
        if (calendar.get(Calendar.DATE) == startCal.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == startCal.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)) {
            // Milliseconds from now until the start; a start 90 minutes ahead gives 5,400,000.
            long timeLeft = match.getStartTime() - (new Date()).getTime();
            // Ticks every 1000 ms and is given the views it updates. A new timer is made and
            // started on each bind of a today row, and the holder keeps it.
            MatchCountdownTimer timer =
                    new MatchCountdownTimer(timeLeft, 1000, matchItem.timeLeftView, matchItem.timerLayout, matchItem.statusView);
            timer.start();
            matchItem.timer = timer;
        } else {
            // Shows the day and the month name in the default locale, so a start on the 14th of
            // March reads "14 March" in English. The text goes into the same view the countdown
            // writes to.
            matchItem.timeLeftView.setText(startCal.get(Calendar.DATE) + " " + startCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        }


        matchItem.card.setOnClickListener(new MatchTimerClickListener(this, match));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same list item layout as the plain match list; the holder hides the score parts
        // and shows the timer block.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_list_item, viewGroup, false);
        return new MatchTimerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }


    public final void openMatchDetail(Matches match) {
        Intent detailIntent = new Intent(context, MatchDetailActivity.class);
        detailIntent.putExtra("MATCH_ID", match.getId());
        detailIntent.putExtra("TEAM_1_NAME", match.getTeam1Name());
        detailIntent.putExtra("TEAM_2_NAME", match.getTeam2Name());
        context.startActivity(detailIntent);
    }

    /**
     * Holds the row views plus the running timer, so a later bind of the same holder can cancel
     * it.
     */
    public class MatchTimerViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView headerView;
        public TextView team1Score;
        public TextView team2Score;
        public TextView team1Overs;
        public TextView team2Overs;
        public TextView team1Name;
        public TextView team2Name;
        public TextView timeLeftView;
        public LinearLayout timerLayout;
        public MaterialLetterIcon team2Logo;
        public MaterialLetterIcon team1Logo;
        public CardView card;
        public MatchCountdownTimer timer;

        public MatchTimerViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.match_card);
            statusView = v.findViewById(R.id.match_status);
            headerView = v.findViewById(R.id.match_header);
            team1Name = v.findViewById(R.id.team1_name);
            team2Name = v.findViewById(R.id.team2_name);
            team1Overs = v.findViewById(R.id.team1_overs);
            team2Overs = v.findViewById(R.id.team2_overs);
            team1Score = v.findViewById(R.id.team1_score);
            team2Score = v.findViewById(R.id.team2_score);
            timeLeftView = v.findViewById(R.id.tv_time_left);
            timerLayout = v.findViewById(R.id.ll_timer);
            team2Logo = v.findViewById(R.id.team2_logo);
            team1Logo = v.findViewById(R.id.team1_logo);
            // onBindViewHolder never touches these visibilities again; only statusView and
            // timerLayout are handed on, to the countdown timer.
            statusView.setVisibility(View.GONE);
            team2Score.setVisibility(View.GONE);
            team1Score.setVisibility(View.GONE);
            team1Overs.setVisibility(View.GONE);
            team2Overs.setVisibility(View.GONE);
            timerLayout.setVisibility(View.VISIBLE);
            // setTextSize with a bare number uses scaled pixels, so both names are drawn at 22sp.
            team1Name.setTextSize(22);
            team2Name.setTextSize(22);
        }
    }
}
