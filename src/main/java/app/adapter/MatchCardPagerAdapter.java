/*
 * Builds one swipeable match card per list entry for a ViewPager. Each card shows the teams,
 * scores and a status line, and opens MatchDetailActivity when tapped. instantiateItem does all
 * the work: it inflates match_card, adds the page to the container, binds it and returns the view
 * as the page key, which isViewFromObject checks by identity and destroyItem removes. The view
 * fields are shared by all pages and are overwritten on each instantiateItem call, so they point
 * only at the page built most recently. Each page's click handler captures its own match instead.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.github.akashandroid90.imageletter.MaterialLetterIcon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;
import tofast.cricketl.iveline.Model.Matches;
import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchCardPagerAdapter extends PagerAdapter {

    public List<Matches> matches;
    /**
     * Captured once when the adapter is built, so the same-day check for start times uses this
     * moment and not the time a page is created.
     */
    public long currentTimeMillis =new Date().getTime();
    public Date now = new Date(currentTimeMillis);
    public SimpleDateFormat dateFormater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * A 12-hour clock with seconds and an AM/PM marker, used only for matches that start on the
     * current day.
     */
    public SimpleDateFormat timeFormater = new SimpleDateFormat("hh:mm:ss a");
    public Date date;
    public String stringDate;
    public CardView matchCard;
    public TextView headerText , statusText;
    public TextView team1NameText, team2NameText, team1ScoreText, team2ScoreText, team1OversText, team2OversText, timeLeftText;
    public MaterialLetterIcon team1Logo, team2Logo;
    public LinearLayout timerLayout;
    public Activity activity;
    public Intent intent;

    public MatchCardPagerAdapter(Activity activity, List<Matches> matches) {
        this.activity = activity;
        this.matches = matches;
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.match_card, container, false);
        // The page is attached here because a PagerAdapter must add its own view to the container
        // before returning it.
        container.addView(view);
        matchCard = view.findViewById(R.id.match_card);
        statusText = view.findViewById(R.id.match_status);
        headerText = view.findViewById(R.id.match_header);
        team1NameText = view.findViewById(R.id.team1_name);
        team2NameText = view.findViewById(R.id.team2_name);
        team1OversText = view.findViewById(R.id.team1_overs);
        team2OversText = view.findViewById(R.id.team2_overs);
        team1ScoreText = view.findViewById(R.id.team1_score);
        team2ScoreText = view.findViewById(R.id.team2_score);
        timeLeftText = view.findViewById(R.id.tv_time_left);
        timerLayout = view.findViewById(R.id.ll_timer);
        team2Logo = view.findViewById(R.id.team2_logo);
        team1Logo = view.findViewById(R.id.team1_logo);

        final Matches match = matches.get(position);
        headerText.setText(match.getHeader());
        team1NameText.setText(match.getTeam1Name());
        team2NameText.setText(match.getTeam2Name());

        AppUtils.setTeamIcon(team1Logo, activity, match.getTeam1Name());
        AppUtils.setTeamIcon(team2Logo, activity, match.getTeam2Name());

        // An over count of exactly 0.0 is taken to mean the team has not batted. The score and
        // overs are hidden and the name grows from size 15 to 21. Each page is freshly inflated,
        // so the else branch does not need to make the views visible again.
        if (match.getT1Over() == 0.0) {
            team1OversText.setVisibility(View.GONE);
            team1ScoreText.setVisibility(View.GONE);
            team1NameText.setTextSize(21);
        } else {
            team1ScoreText.setText(match.getT1Run() + "/" + match.getT1Wicket());
            team1OversText.setText(String.format(activity.getString(R.string.overs), match.getT1Over()));
            team1NameText.setTextSize(15);
        }

        if (match.getT2Over() == 0.0) {
            team2OversText.setVisibility(View.GONE);
            team2ScoreText.setVisibility(View.GONE);
            team2NameText.setTextSize(21);
        } else {
            team2ScoreText.setText(match.getT2Run() + "/" + match.getT2Wicket());
            team2OversText.setText(String.format(activity.getString(R.string.overs), match.getT2Over()));
            team2NameText.setTextSize(15);
        }

        String infoMsg = match.getInfoMsg();
        String decision = match.getDesicion();

        // Status 0 shows the info message and status 1 the decision. Status 2 replaces the status
        // line with the timer row. Any other value leaves the status text as it was inflated.
        if (match.getStatus() == 0) {
            statusText.setText(infoMsg);
        } else if (match.getStatus() == 1) {
            statusText.setText(decision);
        } else if(match.getStatus() == 2){
            // status 2: show the match start time instead of the status
            timerLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            // The start time is read as milliseconds since the epoch.
            date = new Date(match.getStartTime());

            // Same day means an equal day of month, month and year in the default time zone. For
            // such a match only the clock time is shown, for example "Match start at : 07:30:00
            // PM"; otherwise a long-style localized date is shown with no time.
            if(now.getDate() == date.getDate() && date.getMonth() == now.getMonth() && date.getYear()== now.getYear()) {
                stringDate = timeFormater.format(date);
                timeLeftText.setText("Match start at : " + stringDate);
            }
            else {
                stringDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(date);
                timeLeftText.setText(stringDate);
            }
        }

        matchCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The intent is stored in a shared field but built fresh on every tap. Besides the
                // id and the team names, it carries MATCH_STATUS.
                intent = new Intent(activity, MatchDetailActivity.class);
                intent.putExtra("MATCH_ID", match.getId());
                intent.putExtra("MATCH_STATUS", match.getStatus());
                intent.putExtra("TEAM_1_NAME", match.getTeam1Name());
                intent.putExtra("TEAM_2_NAME", match.getTeam2Name());

                activity.startActivity(intent);
            }
        });

        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated root returned by instantiateItem, so this cast requires the
        // root of match_card to be a CardView.
        container.removeView((CardView) object);
    }


}
