package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tofast.cricketl.iveline.Model.RadioModel;
import tofast.cricketl.iveline.R;

public class MoreAppAdapter extends RecyclerView.Adapter {
    public List<RadioModel> items ;

    public MoreAppAdapter(Context context, List<RadioModel> appModels) {
        this.items = appModels;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public LayoutInflater inflater = null;

    public int getItemCount() {
        return items.size();
    }



    public void onBindViewHolder(RecyclerView.ViewHolder cardView, final int i) {
        ((MoreAppViewHolder) cardView).titleText.setText(items.get(i).getAppName());
        ((MoreAppViewHolder) cardView).titleText.setSelected(true);
        Picasso.get().load(items.get(i).getLogo()).into(((MoreAppViewHolder) cardView).image);
        System.gc();

    }
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new MoreAppViewHolder(
                inflater.inflate(R.layout.custom_moreapp,viewGroup, false));
    }



    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public MoreAppViewHolder(View rootView) {
            super(rootView);
            this.image =  rootView.findViewById(R.id.imgmore);
            RelativeLayout r2 =  rootView.findViewById(R.id.relmore);
            this.titleText =  rootView.findViewById(R.id.adstitle);

        }
    }
}
