/*
 * Lists news items as cards, each with an image loaded by Glide, the title and a timestamp, and
 * opens the detail screen through NewsClickListener when a card is tapped. The timestamp is a
 * clock time for items from the current day and a long localized date for older ones. layoutType
 * decides whether the time row is visible. The inner holder class reads it from the outer adapter
 * when each holder is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tofast.cricketl.iveline.Model.News;
import tofast.cricketl.iveline.R;

public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<News> news;
    /**
     * A value of 2 shows the time row and any other value hides it. Changing it later affects only
     * holders created after the change.
     */
    public int layoutType;
    public long startTime = new Date().getTime();
    public SimpleDateFormat dateFormater = new SimpleDateFormat("dd/MM/yyyy");
    public Date newsDate;
    /**
     * Fixed when the adapter is built, so a list kept open past midnight still compares dates
     * against the earlier day.
     */
    public Date today = new Date(this.startTime);
    public SimpleDateFormat timeFormater = new SimpleDateFormat("hh:mm:ss a");
    public String stringDate;

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView newsImage;
        public TextView titleText;
        public TextView dateText;
        public LinearLayout   timeLayout ;



        public NewsViewHolder(View itemView) {
            super(itemView);
            this.timeLayout = itemView.findViewById(R.id.time);
            card =  itemView
                    .findViewById(R.id.match_card);
            newsImage =  itemView
                    .findViewById(R.id.img_news);
            titleText =  itemView
                    .findViewById(R.id.txt_news);
            dateText = itemView.
                    findViewById(R.id.txt_date_time);



            if(layoutType == 2){
                timeLayout.setVisibility(View.VISIBLE);
            }
            else timeLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new NewsViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_card,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsViewHolder vh = (NewsViewHolder) holder;
        News newsItem = news.get(position);

        Glide.with(context)
                .load(newsItem.getUrl())
                .placeholder(R.drawable.drawer_banner)
                .into(vh.newsImage);

        vh.titleText.setText(newsItem.getTitle());
        // The item time is read as milliseconds since the epoch. An item from this morning prints
        // like "09:15:00 AM", and one from last week as a long date.
        newsDate = new Date(newsItem.getTime());
        if(today.getDate() == newsDate.getDate() && newsDate.getMonth() == today.getMonth() && newsDate.getYear() == today.getYear()) {
            stringDate = timeFormater.format(newsDate);
        }
        else {
            stringDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(newsDate);
        }

        vh.dateText.setText(stringDate);


        // The listener captures the position at bind time and looks up the item only when the card
        // is clicked.
        vh.card.setOnClickListener(new NewsClickListener(this, position));

    }

    public int getItemCount() {
        return news.size();
    }



    public NewsAdapter(Context context, List<News> news, int layoutType) {
        this.context = context;
        this.news = news;
        this.layoutType = layoutType;
    }


}
