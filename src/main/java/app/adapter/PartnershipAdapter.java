/*
 * Lists batting partnerships, naming both players and showing the runs and balls of each stand.
 * Each partnership stores its player ids as numbers, and these are turned into strings to look the
 * players up in the map passed in. The constructor replaces the empty default list and map with
 * the caller's own objects, held by reference.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tofast.cricketl.iveline.Model.Partnership;
import tofast.cricketl.iveline.Model.Player;
import tofast.cricketl.iveline.R;

public class PartnershipAdapter extends RecyclerView.Adapter {

    public List<Partnership> partnerships = new ArrayList<>();
    public HashMap<String, Player> playersById = new HashMap<>();

    /**
     * Returns null for an id that is not in the map. Every partnership's player ids must therefore
     * be keys in it, or binding throws when it reads the player's name.
     */
    public final Player getPlayer(String id) {
        return playersById.get(id);
    }

    public class PartnershipViewHolder extends RecyclerView.ViewHolder {
        public TextView player1Text, player2Text, detailText;
        public PartnershipViewHolder(View view) {
            super(view);
            player1Text = view.findViewById(R.id.txtPlayer1);
            player2Text = view.findViewById(R.id.txtPlayer2);
            detailText =  view.findViewById(R.id.txtPartnershipDetail);
        }
    }

    public Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new PartnershipViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_partnership,viewGroup, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PartnershipViewHolder vh = (PartnershipViewHolder) holder;
        Partnership partnership = partnerships.get(position);
        // The player id is turned into a string key, so id 7 is looked up as "7". The name then
        // fills the placeholder in the player1 format string from resources.
        vh.player1Text.setText(String.format(context.getString(R.string.player1),
                getPlayer(String.valueOf(partnership.getP1id())).getPname()));

        vh.player2Text.setText(String.format(context.getString(R.string.player2),
                getPlayer(String.valueOf(partnership.getP2id())).getPname()));

        // Runs and balls fill the partnershipDetail format string in that order.
        vh.detailText.setText(String.format(context.getString(R.string.partnershipDetail),
                partnership.getRuns(), partnership.getBalls()));
    }

    public int getItemCount() {
        return partnerships.size();
    }

    public PartnershipAdapter(Context context, HashMap<String, Player> playersById, List<Partnership> partnershipList) {
        this.context = context;
        this.partnerships = partnershipList;
        this.playersById = playersById;
    }
}
