/*
 * Shows a list of matches as cards with a header, status text, team names, letter icons, and each
 * team's score and overs once that team has overs; a tapped card opens a detail screen.
 * onCreateViewHolder inflates one layout into a MatchViewHolder. onBindViewHolder fills it from
 * the match at that position and gives the card a click listener bound to that match.
 * openMatchDetail builds the intent carrying the match id and both team names. The list is read on
 * every query, so its current size is the item count.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.akashandroid90.imageletter.MaterialLetterIcon;

import java.util.List;

import app.util.AppUtils;
import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list appear once the adapter is notified.
     */
    public List<Matches> matches;

    public MatchListAdapter(Context context, List<Matches> matches) {
        this.context = context;
        this.matches = matches;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores the view type and always returns a
        // MatchViewHolder.
        MatchViewHolder matchItem = (MatchViewHolder) holder;
        Matches match = matches.get(position);

        matchItem.headerView.setText(match.getHeader());

        matchItem.statusView.setText(match.getInfoMsg());
        matchItem.team1Name.setText(match.getTeam1Name());
        matchItem.team2Name.setText(match.getTeam2Name());
        
        // Both icons are set from the team names through the shared helper, using this adapter's
        // context.
        AppUtils.setTeamIcon(matchItem.team1Logo, context, match.getTeam1Name());
        AppUtils.setTeamIcon(matchItem.team2Logo, context, match.getTeam2Name());
        
        // Zero overs is treated as not yet batted, so score and overs are hidden. Both branches
        // set visibility because holders are recycled: a row that hid them for one match must show
        // them again for the next.
        if ((match.getT1Over() == 0)) {
            matchItem.team1Overs.setVisibility(View.GONE);
            matchItem.team1Score.setVisibility(View.GONE);
        } else {
            matchItem.team1Overs.setVisibility(View.VISIBLE);
            matchItem.team1Score.setVisibility(View.VISIBLE);
            // The score reads runs/wickets, so 145 runs and 3 wickets give 145/3; overs get the
            // suffix " Overs".
            matchItem.team1Score.setText(match.getT1Run() + "/" + match.getT1Wicket());
            matchItem.team1Overs.setText(match.getT1Over() + " Overs");
        }

        if ((match.getT2Over() == 0)) {
            matchItem.team2Overs.setVisibility(View.GONE);
            matchItem.team2Score.setVisibility(View.GONE);
        } else {
            matchItem.team2Overs.setVisibility(View.VISIBLE);
            matchItem.team2Score.setVisibility(View.VISIBLE);
            matchItem.team2Score.setText(match.getT2Run() + "/" + match.getT2Wicket());
            matchItem.team2Overs.setText(match.getT2Over() + " Overs");
        }

        // A new listener is made on each bind so that a recycled card opens the match it now
        // shows, not the one it showed before.
        matchItem.card.setOnClickListener(new MatchListClickListener(this, match));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_list_item, viewGroup, false);
        return new MatchViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Starts MatchDetailActivity from the adapter's context with three extras: MATCH_ID,
     * TEAM_1_NAME and TEAM_2_NAME. The keys are plain strings, so any reader of the intent must
     * use the same spelling.
     */
    public final void openMatchDetail(Matches match) {
        Intent detailIntent = new Intent(context, MatchDetailActivity.class);
        detailIntent.putExtra("MATCH_ID", match.getId());
        detailIntent.putExtra("TEAM_1_NAME", match.getTeam1Name());
        detailIntent.putExtra("TEAM_2_NAME", match.getTeam2Name());
        context.startActivity(detailIntent);
    }

    /**
     * Looks up every child view once when the holder is made, so binds only set text and
     * visibility.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView headerView;
        public TextView team1Score;
        public TextView team2Score;
        public TextView team1Overs;
        public TextView team2Overs;
        public TextView team1Name;
        public TextView team2Name;
        public MaterialLetterIcon team1Logo;
        public MaterialLetterIcon team2Logo;
        public CardView card;

        public MatchViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.match_card);
            statusView = v.findViewById(R.id.match_status);
            headerView = v.findViewById(R.id.match_header);
            team2Logo = v.findViewById(R.id.team2_logo);
            team1Logo = v.findViewById(R.id.team1_logo);
            team1Name = v.findViewById(R.id.team1_name);
            team2Name = v.findViewById(R.id.team2_name);
            team1Overs = v.findViewById(R.id.team1_overs);
            team2Overs = v.findViewById(R.id.team2_overs);
            team1Score = v.findViewById(R.id.team1_score);
            team2Score = v.findViewById(R.id.team2_score);
        }
    }
}
