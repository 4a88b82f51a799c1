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

public class RadioAdapter extends RecyclerView.Adapter {
    public List<RadioModel> items;
    public LayoutInflater inflater;

    public RadioAdapter(Context context, List<RadioModel> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder cardView, final int i) {
        ((RadioViewHolder) cardView).titleText.setText(items.get(i).getAppName());
        ((RadioViewHolder) cardView).titleText.setSelected(true);
        Picasso.get().load(items.get(i).getLogo()).into(((RadioViewHolder) cardView).image);
        System.gc();
    }

    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new RadioViewHolder(
                inflater.inflate(R.layout.custom_mainmoreapp,viewGroup, false));
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public RadioViewHolder(View rootView) {
            super(rootView);
            this.image =  rootView.findViewById(R.id.imgmore);
            RelativeLayout r2 =  rootView.findViewById(R.id.relmore);
            this.titleText =  rootView.findViewById(R.id.adstitle);
        }
    }
}
