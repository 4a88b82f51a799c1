/*
 * Shows a list of MoreAppModel entries in a RecyclerView, one inflated custom_mainmoreapp card per
 * item, with its name as the title and a logo loaded by Picasso. The constructor keeps the
 * caller's list reference, so getItemCount and binding follow whatever later happens to that list.
 * onCreateViewHolder builds the only holder type, which onBindViewHolder casts back to fill.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tofast.cricketl.iveline.Model.MoreAppModel;
import tofast.cricketl.iveline.R;

public class MainMoreAppAdapter extends RecyclerView.Adapter {
    public List<MoreAppModel> items;
    public LayoutInflater inflater;

    public MainMoreAppAdapter(Context context, List<MoreAppModel> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The casts rely on onCreateViewHolder producing nothing but MainMoreAppViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ((MainMoreAppViewHolder) holder).titleText.setText(items.get(i).getAppName());
        ((MainMoreAppViewHolder) holder).titleText.setSelected(true);
        // Picasso loads the logo asynchronously into the recycled ImageView; a newer request for
        // the same view replaces a pending one.
        Picasso.get().load(items.get(i).getLogo()).into(((MainMoreAppViewHolder) holder).image);
        System.gc();
    }

    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MainMoreAppViewHolder(
                inflater.inflate(R.layout.custom_mainmoreapp,viewGroup, false));
    }

    /**
     * Looks up the logo and title views once per inflated card, so binding does not search again.
     */
    public class MainMoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public MainMoreAppViewHolder(View rootView) {
            super(rootView);
            this.image =  rootView.findViewById(R.id.imgmore);
            this.titleText =  rootView.findViewById(R.id.adstitle);
        }
    }
}
