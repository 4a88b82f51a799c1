/*
 * Shows a scorecard with one collapsible card per innings from a list of scores. Each card gets
 * its team total, extras, batting, bowling, fall of wickets and partnerships. Innings are paired
 * by position, 0 with 1 and 2 with 3. A card's bowling figures come from the paired innings' bowl
 * order and players, while batting, wickets and partnerships come from its own innings.
 * Fall-of-wicket and partnership lists are looked up in two maps by the position as a string. Each
 * section is filled by a bind helper that installs a nested RecyclerView adapter or hides the
 * section, and an innings with zero overs gets no card.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tofast.cricketl.iveline.Model.FallOfWicket;
import tofast.cricketl.iveline.Model.MatchDetails;
import tofast.cricketl.iveline.Model.Partnership;
import tofast.cricketl.iveline.Model.Player;
import tofast.cricketl.iveline.Model.Score;
import tofast.cricketl.iveline.R;

public class TeamDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor's arguments; the adapter keeps the caller's list and maps, not
     * copies.
     */
    public List<Score> scores = new ArrayList<>();
    /**
     * Keys are row positions as strings, "0", "1" and so on; a missing key gives null, which hides
     * that section.
     */
    public HashMap<String, List<FallOfWicket>> fallOfWickets = new HashMap<>();
    public HashMap<String, List<Partnership>> partnerships = new HashMap<>();
    /**
     * Used to build nested adapters and layout managers, to read format strings, and by each
     * holder to load its animations.
     */
    public Context context;
    // 0 = collapsed, 1 = expanded, as last set by a tap on any row; the toggles read each row's own
    // details view instead
    public int expandState = 0;



    public TeamDetailsAdapter(Context context, List<Score> data, HashMap<String, List<Partnership>> partnerships, HashMap<String, List<FallOfWicket>> fallOfWickets) {
        this.scores = data;
        this.partnerships = partnerships;
        this.fallOfWickets = fallOfWickets;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return this.scores.size();
    }


    /**
     * Plain list access; callers check the index against getItemCount first, because an index past
     * the end throws.
     */
    public final Score getScore(int position) {
        return scores.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Score score = scores.get(position);
        TeamDetailsViewHolder teamDetailsHolder = (TeamDetailsViewHolder) holder;

        // Zero overs means the innings has not started, so its card is hidden instead of bound.
        if (score.getMatchDetails().getOvers() != 0) {
            if(position%2==0){
                // When the count is odd, the last even row has no partner (position 2 of 3, for
                // example), and this branch is skipped for it.
                if(getItemCount() > position+1) {
                    Score score2 = getScore(position + 1);

                    MatchDetails matchDetails1 = score.getMatchDetails();

                    teamDetailsHolder.teamNameView.setText(matchDetails1.getTeamName());
                    teamDetailsHolder.matchDetailView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

                    teamDetailsHolder.matchTotalView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

                    // The first argument is the extras total, followed by each part: 2 byes, 1 leg
                    // bye, 5 wides, 1 no-ball and 0 penalty give 9.
                    teamDetailsHolder.matchExtrasView.setText(String.format(context.getString(R.string.matchExtras), matchDetails1.getBye() + matchDetails1.getLgBye() + matchDetails1.getWd() + matchDetails1.getNb() + matchDetails1.getPenalty(), matchDetails1.getBye(), matchDetails1.getLgBye(), matchDetails1.getWd(), matchDetails1.getNb(), matchDetails1.getPenalty()));


                    bindBatsmen(teamDetailsHolder.batsmanList, teamDetailsHolder.batsmanLayout, null, score.getBatorder(), score.getPlayers());
                    // Bowling comes from score2, the other innings of the pair, while every other
                    // section uses this row's own score.
                    bindBowlers(teamDetailsHolder.bowlersList, teamDetailsHolder.bowlerLayout, null, score2.getBowlorder(), score2.getPlayers());
                    bindFallOfWickets(teamDetailsHolder.fallOfWicketList, teamDetailsHolder.fallOfWicketLayout, null, score.getPlayers(), fallOfWickets.get(String.valueOf(position)));
                    bindPartnerships(teamDetailsHolder.partnershipList, teamDetailsHolder.partnershipLayout, null, score.getPlayers(), partnerships.get(String.valueOf(position)));

                    teamDetailsHolder.detailLayout.setVisibility(View.GONE);

                    teamDetailsHolder.teamLayout.setOnClickListener(new EvenRowToggleListener(this, teamDetailsHolder));
                }
            }else if((getItemCount()-1) >0) {
                Score score2 = getScore(position - 1);

                MatchDetails matchDetails1 = score.getMatchDetails();

                teamDetailsHolder.teamNameView.setText(matchDetails1.getTeamName());
                teamDetailsHolder.matchDetailView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

                teamDetailsHolder.matchTotalView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

                teamDetailsHolder.matchExtrasView.setText(String.format(context.getString(R.string.matchExtras), matchDetails1.getBye() + matchDetails1.getLgBye() + matchDetails1.getWd() + matchDetails1.getNb() + matchDetails1.getPenalty(), matchDetails1.getBye(), matchDetails1.getLgBye(), matchDetails1.getWd(), matchDetails1.getNb(), matchDetails1.getPenalty()));


                bindBatsmen(teamDetailsHolder.batsmanList, teamDetailsHolder.batsmanLayout, null, score.getBatorder(), score.getPlayers());
                bindBowlers(teamDetailsHolder.bowlersList, teamDetailsHolder.bowlerLayout, null, score2.getBowlorder(), score2.getPlayers());
                // Both maps are looked up by this row's own position, not the paired one.
                bindFallOfWickets(teamDetailsHolder.fallOfWicketList, teamDetailsHolder.fallOfWicketLayout, null, score.getPlayers(), fallOfWickets.get(String.valueOf(position)));
                bindPartnerships(teamDetailsHolder.partnershipList, teamDetailsHolder.partnershipLayout, null, score.getPlayers(), partnerships.get(String.valueOf(position)));

                teamDetailsHolder.detailLayout.setVisibility(View.GONE);

                teamDetailsHolder.teamLayout.setOnClickListener(new OddRowToggleListener(this, teamDetailsHolder));
            }

            // Runs for every row with overs, after whichever branch above ran. Its text, lists and
            // listener are therefore what remain. The bowlers come from the paired innings when
            // there is one, else from this row's own score.
            teamDetailsHolder.card.setVisibility(View.VISIBLE);
            // Position 4 pairs with 5 and position 5 with 4. With 5 items, position 4 has no
            // partner and falls back to its own score for the bowlers.
            int pairedPosition = position % 2 == 0 ? position + 1 : position - 1;
            Score paired = pairedPosition < getItemCount() ? getScore(pairedPosition) : score;
            MatchDetails matchDetails1 = score.getMatchDetails();

            teamDetailsHolder.teamNameView.setText(matchDetails1.getTeamName());
            // The detail view and the total view get the same runs, wickets and overs string from
            // the matchTotal resource.
            teamDetailsHolder.matchDetailView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

            teamDetailsHolder.matchTotalView.setText(String.format(context.getString(R.string.matchTotal), matchDetails1.getRun(), matchDetails1.getWk(), matchDetails1.getOvers()));

            teamDetailsHolder.matchExtrasView.setText(String.format(context.getString(R.string.matchExtras), matchDetails1.getBye() + matchDetails1.getLgBye() + matchDetails1.getWd() + matchDetails1.getNb() + matchDetails1.getPenalty(), matchDetails1.getBye(), matchDetails1.getLgBye(), matchDetails1.getWd(), matchDetails1.getNb(), matchDetails1.getPenalty()));


            // Every bind helper in this file is called with a null adapter, so each bind installs
            // a fresh layout manager and a new nested adapter.
            bindBatsmen(teamDetailsHolder.batsmanList, teamDetailsHolder.batsmanLayout, null, score.getBatorder(), score.getPlayers());
            bindBowlers(teamDetailsHolder.bowlersList, teamDetailsHolder.bowlerLayout, null, paired.getBowlorder(), paired.getPlayers());
            bindFallOfWickets(teamDetailsHolder.fallOfWicketList, teamDetailsHolder.fallOfWicketLayout, null, score.getPlayers(), fallOfWickets.get(String.valueOf(position)));
            bindPartnerships(teamDetailsHolder.partnershipList, teamDetailsHolder.partnershipLayout, null, score.getPlayers(), partnerships.get(String.valueOf(position)));

            // The details start hidden on every bind, and a tap reads this row's own state from
            // them.
            teamDetailsHolder.detailLayout.setVisibility(View.GONE);

            teamDetailsHolder.teamLayout.setOnClickListener(new RowToggleListener(this, teamDetailsHolder));
        } else {
            // A card hidden here is shown again when its holder is bound to an innings with overs.
            teamDetailsHolder.card.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves every row and the view type is ignored, so the cast in
        // onBindViewHolder holds.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.team_details, viewGroup, false);
        return new TeamDetailsViewHolder(v);
    }

    /**
     * Shows the batting section and fills it from the bat order and player map, or hides it when
     * the map is empty. When an adapter is passed, its data is swapped and refreshed; otherwise a
     * linear layout manager and a new BatsmanAdapter are set. Visibility is set first so that a
     * section hidden for a recycled row shows again.
     */
    public final void bindBatsmen(RecyclerView view, LinearLayout layout, BatsmanAdapter adapter, int[] batorder, HashMap<String, Player> players) {
        layout.setVisibility(View.VISIBLE);
        if (players.size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.playerIds = batorder;
                adapter.players = players;
                adapter.notifyDataSetChanged();
            } else {
                view.setLayoutManager(new LinearLayoutManager(context));
                view.setAdapter(new BatsmanAdapter(context, batorder, players));
            }
        }
    }

    /**
     * Same steps as bindBatsmen for the bowling section, using the bowl order and players of
     * whichever innings the caller passes in.
     */
    public final void bindBowlers(RecyclerView view, LinearLayout layout, BowlerAdapter adapter, int[] bowlorder, HashMap<String, Player> players) {
        layout.setVisibility(View.VISIBLE);
        if (players.size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.playerIds = bowlorder;
                adapter.players = players;
                adapter.notifyDataSetChanged();
            } else {
                view.setLayoutManager(new LinearLayoutManager(context));
                view.setAdapter(new BowlerAdapter(context, bowlorder, players));
            }
        }
    }

    /**
     * Hidden when the player map or the wicket list is null, or the list is empty. Unlike
     * bindBatsmen, an empty player map with a non-empty list still gets a list.
     */
    public final void bindFallOfWickets(RecyclerView view, LinearLayout layout, FallOfWicketAdapter adapter, HashMap<String, Player> players, List<FallOfWicket> fallOfWickets) {
        layout.setVisibility(View.VISIBLE);
        if (players == null || fallOfWickets == null || fallOfWickets.size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.wickets = fallOfWickets;
                adapter.players = players;
                adapter.notifyDataSetChanged();
            } else {
                view.setLayoutManager(new LinearLayoutManager(context));
                view.setAdapter(new FallOfWicketAdapter(context, players, fallOfWickets));
            }
        }
    }

    /**
     * Only null input hides this section. An empty list still gets an adapter, and a section hidden
     * before is shown again.
     */
    public final void bindPartnerships(RecyclerView view, LinearLayout layout, PartnershipAdapter adapter, HashMap<String, Player> playersT, List<Partnership> partnerships) {
        layout.setVisibility(View.VISIBLE);
        if (partnerships == null || playersT == null) {
            layout.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.partnerships = partnerships;
                adapter.playersById = playersT;
                adapter.notifyDataSetChanged();
            } else {
                view.setLayoutManager(new LinearLayoutManager(context));
                view.setAdapter(new PartnershipAdapter(context, playersT, partnerships));
            }
        }
    }

    /**
     * Looks up every section view once. The slide animations are loaded per holder from the
     * adapter's context, which the constructor has already set.
     */
    public class TeamDetailsViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public RecyclerView batsmanList;
        public RecyclerView bowlersList;
        public RecyclerView partnershipList;
        public RecyclerView fallOfWicketList;
        public TextView teamNameView;
        public TextView matchDetailView;
        public TextView matchExtrasView;
        public TextView matchTotalView;
        public LinearLayout detailLayout;
        public LinearLayout teamLayout;
        public LinearLayout batsmanLayout;
        public LinearLayout bowlerLayout;
        public LinearLayout partnershipLayout;
        public LinearLayout fallOfWicketLayout;
        public ImageView arrowIcon;
        public Animation slideUpAnim;
        public Animation slideDownAnim;

        public TeamDetailsViewHolder(View itemView) {
            super(itemView);
            teamNameView = itemView.findViewById(R.id.txtTeamName);
            matchDetailView = itemView.findViewById(R.id.txtMatchDetail);
            matchExtrasView = itemView.findViewById(R.id.txtMatchExtras);
            matchTotalView = itemView.findViewById(R.id.txtMatchTotal);
            batsmanList = itemView.findViewById(R.id.rvBatsman);
            bowlersList = itemView.findViewById(R.id.rvBowler);
            fallOfWicketList = itemView.findViewById(R.id.rvFallOfWicket);
            partnershipList = itemView.findViewById(R.id.rvPartnerShip);
            detailLayout = itemView.findViewById(R.id.layTeamDetail);
            teamLayout = itemView.findViewById(R.id.ll_team);
            arrowIcon = itemView.findViewById(R.id.iv_up_down);
            fallOfWicketLayout = itemView.findViewById(R.id.ll_fall_of_wicket);
            partnershipLayout = itemView.findViewById(R.id.ll_partnership);
            bowlerLayout = itemView.findViewById(R.id.ll_bowler);
            batsmanLayout = itemView.findViewById(R.id.ll_batsman);
            card = itemView.findViewById(R.id.match_card);
            slideDownAnim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        }
    }
}
