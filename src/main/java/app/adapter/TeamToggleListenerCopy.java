package app.adapter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import tofast.cricketl.iveline.R;

/**
 * Header tap handler that onBindViewHolder attaches last. It therefore replaces any toggle
 * listener set earlier in the same bind.
 */
public class TeamToggleListenerCopy implements View.OnClickListener {
    public final TeamDetailsAdapter.TeamDetailsViewHolder holder;
    public final TeamDetailsAdapter adapter;

    public TeamToggleListenerCopy(TeamDetailsAdapter adapter, TeamDetailsAdapter.TeamDetailsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // Local alias only: it refers to the same holder captured at construction.
        TeamDetailsAdapter.TeamDetailsViewHolder teamHolder = holder;
        // The state is this row's own: shown details mean expanded.
        switch (holder.detailLayout.getVisibility() == View.VISIBLE ? 1 : 0) {
            // Expand: header gets the primary colour, labels and arrow go white, the up arrow
            // shows and the details become visible.
            case 0:
                teamHolder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                teamHolder.teamNameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                teamHolder.matchDetailView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                teamHolder.arrowIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.white), PorterDuff.Mode.SRC_IN);
                teamHolder.arrowIcon.setImageResource(R.drawable.ic_uparrow);
                teamHolder.detailLayout.setVisibility(View.VISIBLE);
                teamHolder.detailLayout.setAnimation(teamHolder.slideDownAnim);
                adapter.expandState = 1;
                break;

            // Collapse: labels and arrow take the primary colour, the down arrow shows and the
            // details are hidden.
            case 1:
                teamHolder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.color.black));
                teamHolder.teamNameView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                teamHolder.matchDetailView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                teamHolder.arrowIcon.setColorFilter(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary), PorterDuff.Mode.SRC_IN);
                teamHolder.arrowIcon.setImageResource(R.drawable.ic_downarrow);
                teamHolder.detailLayout.setVisibility(View.GONE);
                teamHolder.detailLayout.setAnimation(teamHolder.slideUpAnim);
                adapter.expandState = 0;
                break;
        }
    }
}
