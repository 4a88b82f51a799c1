/*
 * Shows a list of apps, each row holding the app's name and a logo that Picasso loads from the
 * model's logo value. The layout inflater is fetched once from the given context in the
 * constructor and reused for every row.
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

public class MoreAppAdapter extends RecyclerView.Adapter {
    public List<MoreAppModel> items ;

    public MoreAppAdapter(Context context, List<MoreAppModel> appModels) {
        this.items = appModels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This null initializer runs before the constructor body, so the inflater assigned in the
     * constructor is the one that is kept.
     */
    public LayoutInflater inflater = null;

    public int getItemCount() {
        return items.size();
    }



    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ((MoreAppViewHolder) holder).titleText.setText(items.get(i).getAppName());
        ((MoreAppViewHolder) holder).titleText.setSelected(true);
        // Picasso loads the logo asynchronously into the view, and a new request for a recycled
        // holder's view replaces the earlier one.
        Picasso.get().load(items.get(i).getLogo()).into(((MoreAppViewHolder) holder).image);
        System.gc();

    }
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MoreAppViewHolder(
                inflater.inflate(R.layout.custom_moreapp,viewGroup, false));
    }



    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public MoreAppViewHolder(View rootView) {
            super(rootView);
            this.image =  rootView.findViewById(R.id.imgmore);
            this.titleText =  rootView.findViewById(R.id.adstitle);

        }
    }
}
