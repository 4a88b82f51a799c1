/*
 * Lists a team's players, each with a photo or a letter icon, the name with captain and
 * wicketkeeper tags, and the role. Glide loads the photo when the photo value is present and not
 * empty. Otherwise the MaterialLetterIcon draws a letter from the name on an oval whose colour is
 * picked at random from the colors array.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.akashandroid90.imageletter.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tofast.cricketl.iveline.Model.PlayerDetail;
import tofast.cricketl.iveline.R;

public class PlayerInfoAdapter extends RecyclerView.Adapter {

    public List<PlayerDetail> players = new ArrayList<>();

    public class PlayerInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, statusText;
        public MaterialLetterIcon profileIcon;

        public PlayerInfoViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtPlayerName);
            statusText = view.findViewById(R.id.txtPlayerStatus);
            profileIcon =  view.findViewById(R.id.imgProfile);
        }
    }

    public Context context;
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new PlayerInfoViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_player_info,viewGroup, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PlayerInfoViewHolder vh = (PlayerInfoViewHolder) holder;
        PlayerDetail player = players.get(position);

        // A null photo value and an empty one both fall back to the letter icon.
        if(player.getPhoto() != null && !player.getPhoto().equalsIgnoreCase("")){

            Glide.with(context)
                    .load(player.getPhoto())
                    .into(vh.profileIcon);
        }
        else {
            MaterialLetterIcon materialLetterIcon = vh.profileIcon;
            String name = player.getName();
            int colorArray[] = context.getResources().getIntArray(R.array.colors);
            // A new Random picks the colour every time the row is bound, so the same player can
            // change colour after scrolling away and back.
            materialLetterIcon.setShapeColor(colorArray[new Random().nextInt(colorArray.length)]);
            materialLetterIcon.setOval(true);
            materialLetterIcon.setLetter(name);
            materialLetterIcon.setLetterSize(20);
            // Shows one letter from the name in white at size 20, with initials mode turned off.
            materialLetterIcon.setLettersNumber(1);
            materialLetterIcon.setLetterColor(context.getResources().getColor(R.color.white));
            materialLetterIcon.setInitials(false);
            materialLetterIcon.setInitialsNumber(2);
        }

        // Each later check overwrites the earlier text. A captain gets " (C)", a wicketkeeper gets
        // " (Wk)" in its place, and a player who is both ends up as "Name (C & Wk)".
        vh.nameText.setText(player.getName());
        if(player.isCaptain()){
            vh.nameText.setText(player.getName() + " (C)");
        }
        if(player.isWk()){
            vh.nameText.setText(player.getName() + " (Wk)");
        }
        if(player.isWk()&&player.isCaptain()){
            vh.nameText.setText(player.getName() + " (C & Wk)");
        }
        vh.statusText.setText(player.getRole());

    }

    public int getItemCount() {
        return players.size();
    }

    public PlayerInfoAdapter(Context context, List<PlayerDetail> players) {
        this.context = context;
        this.players = players;
    }
}
