/*
 * Backs a ViewPager with one header card per Comentry, showing the teams, a score line, the
 * message and, when there is data for them, the favourite team and two market rates. Each page
 * also carries a volume icon: its picture follows the VOL_ON_OFF preference and taps go to
 * VolumeToggleListener. Tapping the card opens MatchDetailActivity for that match. The view fields
 * are reassigned each time a page is built, so they point at the most recently built page, not at
 * the one on screen.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.util.AppUtils;

import tofast.cricketl.iveline.Model.Comentry;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class CommentaryPagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<Comentry> commentaries;
    public TextView liveLabel;
    public CardView card;
    public TextView matchName;
    public TextView score;
    public TextView message;
    public TextView favTeam;
    public TextView rate1;
    public TextView rate2;
    public Intent intent;
    public ImageView volumeIcon;
    public LayoutInflater inflater;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so an identity
        // check is enough.
        return (object == view);
    }

    public CommentaryPagerAdapter(Activity activity, List<Comentry> commentries) {
        this.activity = activity;
        this.commentaries = commentries;
        // The inflater is fetched once here and reused for every page.
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.commentaries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.home_comentry_header, container, false);

        volumeIcon = view.findViewById(R.id.iv_volume_on_off);

        // A stored 1 shows the volume_off icon and a 0 shows volume_on; any other value keeps the
        // layout's own image. Below Lollipop the drawable stays null.
        if (AppUtils.getIntPreference(activity, "VOL_ON_OFF") == 1) {
            Drawable dr = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dr = activity.getDrawable(R.drawable.volume_off);
            }
            volumeIcon.setImageDrawable(AppUtils.tintDrawable(dr, Color.WHITE));
        } else if (AppUtils.getIntPreference(activity, "VOL_ON_OFF") == 0) {
            Drawable dr = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dr = activity.getDrawable(R.drawable.volume_on);
            }
            volumeIcon.setImageDrawable(AppUtils.tintDrawable(dr, Color.WHITE));
        }

        volumeIcon.setOnClickListener(new VolumeToggleListener(this));

        final Comentry entry = this.commentaries.get(position);

        this.liveLabel = view.findViewById(R.id.txt_live);
        this.card = view.findViewById(R.id.comentry_card);

        // The live label is hidden on every page this adapter builds.
        this.liveLabel.setVisibility(View.GONE);

        this.matchName = view.findViewById(R.id.txt_match_name);
        this.score = view.findViewById(R.id.txt_match_score);
        this.message = view.findViewById(R.id.txt_message);
        this.favTeam = view.findViewById(R.id.txt_fav_team);
        this.rate1 = view.findViewById(R.id.txt_rate1);
        this.rate2 = view.findViewById(R.id.txt_rate2);

        this.matchName.setText(entry.getBattingTeam() + " vs " + entry.getOtherTeam());
        // Produces "<batting team> <runs>-<wickets> (<over>)" from the values exactly as the entry
        // returns them.
        this.score.setText(entry.getBattingTeam() + " " + entry.getRun() + "-" + entry.getWicket() + " (" + entry.getOver() + ")");
        this.message.setText(entry.getMessage());

        // The odds block is hidden when there is no favourite or when either rate is 0. The texts
        // below are still set, just not shown.
        if ("".equals(entry.getFavourite()) || entry.getMarketRate1() == 0 || entry.getMarketRate2() == 0) {
            this.favTeam.setVisibility(View.GONE);
            this.rate1.setVisibility(View.GONE);
            this.rate2.setVisibility(View.GONE);
        }

        this.favTeam.setText(new StringBuilder("Fav Team - ").append(entry.getFavourite()).toString());

        this.rate1.setText(String.valueOf(entry.getMarketRate1()));
        this.rate2.setText(String.valueOf(entry.getMarketRate2()));

        this.card.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The team order in the extras is swapped: TEAM_1_NAME gets the other team and
                // TEAM_2_NAME gets the batting team.
                intent = new Intent(activity, MatchDetailActivity.class);
                intent.putExtra("MATCH_ID", entry.getMatchId());
                intent.putExtra("MATCH_STATUS", entry.getMatchStatus());
                intent.putExtra("TEAM_1_NAME", entry.getOtherTeam());
                intent.putExtra("TEAM_2_NAME", entry.getBattingTeam());
                activity.startActivity(intent);
            }
        });


        // The PagerAdapter contract requires the page to be added to the container here, and the
        // same object is returned so destroyItem can remove it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CardView) object);
    }

}
