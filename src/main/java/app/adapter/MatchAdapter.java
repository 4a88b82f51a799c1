/*
 * Lists matches as cards in a RecyclerView. Each card shows the header, the decision text, both
 * team names with letter icons from AppUtils, and each side's runs/wickets and overs. The holder
 * hides the timer row once when it is created, so this list never shows start times.
 * onBindViewHolder fills a holder from the match at its position and attaches a MatchClickListener
 * that holds this adapter and that match. openMatchDetail uses the stored context to start
 * MatchDetailActivity, passing the match id and both team names as extras.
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

import java.util.List;

import app.util.AppUtils;
import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchAdapter extends RecyclerView.Adapter {

    /**
     * Used for string resources, for team icons and, in openMatchDetail, for starting the detail
     * screen.
     */
    public Context context;
    public List<Matches> matches;

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView headerText, statusText;
        public TextView team1NameText, team2NameText, team1ScoreText, team2ScoreText, team1OversText, team2OversText;
        public MaterialLetterIcon team1Logo, team2Logo;
        public LinearLayout timerLayout;

        public MatchViewHolder(View itemView) {
            super(itemView);
            card =  itemView
                    .findViewById(R.id.match_card);
            statusText =  itemView
                    .findViewById(R.id.match_status);
            headerText =  itemView
                    .findViewById(R.id.match_header);
            team1NameText =  itemView
                    .findViewById(R.id.team1_name);
            team2NameText =  itemView
                    .findViewById(R.id.team2_name);
            team1OversText =  itemView
                    .findViewById(R.id.team1_overs);
            team2OversText =  itemView
                    .findViewById(R.id.team2_overs);
            team1ScoreText =  itemView
                    .findViewById(R.id.team1_score);
            team2ScoreText =  itemView
                    .findViewById(R.id.team2_score);
            team2Logo =  itemView
                    .findViewById(R.id.team2_logo);
            team1Logo =  itemView
                    .findViewById(R.id.team1_logo);
            timerLayout =  itemView.findViewById(R.id.ll_timer);
            // Set once per holder and never reset during binding, so the timer row stays hidden
            // for every match this holder shows.
            timerLayout.setVisibility(View.GONE);

        }
    }
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new MatchViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_list_item,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MatchViewHolder vh = (MatchViewHolder) holder;
        final Matches match = matches.get(position);

        vh.headerText.setText(match.getHeader());
        // The status line always shows the decision text, whatever state the match is in.
        vh.statusText.setText(match.getDesicion());

        vh.team1NameText.setText(match.getTeam1Name());
        vh.team2NameText.setText(match.getTeam2Name());

        AppUtils.setTeamIcon(vh.team1Logo, context, match.getTeam1Name());
        AppUtils.setTeamIcon(vh.team2Logo, context, match.getTeam2Name());

        // Scores are shown as runs/wickets, so 120 runs and 3 wickets give "120/3". Overs go
        // through the overs format string.
        vh.team1ScoreText.setText(match.getT1Run()+"/"+match.getT1Wicket());
        vh.team1OversText.setText(String.format(context.getString(R.string.overs), match.getT1Over()));

        vh.team2ScoreText.setText(match.getT2Run()+"/"+match.getT2Wicket());
        vh.team2OversText.setText( String.format(context.getString(R.string.overs), match.getT2Over()));

        // A new listener is made on each bind, so a click refers to the match this holder shows
        // now and not to one bound earlier.
        vh.card.setOnClickListener(new MatchClickListener(this, match));
    }

    public int getItemCount() {
        return matches.size();
    }

    public MatchAdapter(Context context, List<Matches> matches) {
        this.context = context;
        this.matches = matches;
    }

    /**
     * The detail screen receives the extras MATCH_ID, TEAM_1_NAME and TEAM_2_NAME. Unlike the
     * pager card, this path adds no MATCH_STATUS.
     */
    public final void openMatchDetail(Matches match) {
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("MATCH_ID",match.getId());
        intent.putExtra("TEAM_1_NAME", match.getTeam1Name());
        intent.putExtra("TEAM_2_NAME", match.getTeam2Name());

        context.startActivity(intent);
    }
}
