/*
 * Toggles one team card between an expanded and a collapsed look each time its header is tapped.
 * The current state comes from whether the holder's detail layout is visible, not from a stored
 * flag, so the branch taken matches what the user sees. Each branch restyles the header, both
 * labels and the arrow using the adapter's context. It then shows or hides the details with the
 * matching animation and records the new state in the adapter's expandState, a single field shared
 * by every row.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import tofast.cricketl.iveline.R;

/**
 * Flips a team card between collapsed (0) and expanded (1) when its header is tapped.
 */
public class EvenRowToggleListener implements View.OnClickListener {
    /**
     * Fixed at construction: the listener always restyles this holder's views, whichever item the
     * holder currently shows.
     */
    public final TeamDetailsAdapter.TeamDetailsViewHolder holder;
    /**
     * Supplies the context for every colour lookup and owns the expandState field written at the
     * end of each branch.
     */
    public final TeamDetailsAdapter adapter;

    public EvenRowToggleListener(TeamDetailsAdapter adapter, TeamDetailsAdapter.TeamDetailsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The state is this row's own: shown details mean expanded.
        switch (holder.detailLayout.getVisibility() == View.VISIBLE ? 1 : 0) {
            // Expand: primary-coloured header, white text and arrow, up arrow, details shown with
            // the slide-down animation.
            case 0:
                holder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.teamNameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.matchDetailView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.arrowIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.arrowIcon.setImageResource(R.drawable.ic_uparrow);
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailLayout.setAnimation(holder.slideDownAnim);
                // Nothing here reads this back. Example: expand row A (1), then collapse row B
                // (0); the field reads 0 while A is still open.
                adapter.expandState = 1;
                break;

            case 1:
                // Collapse: primary-coloured text and arrow, down arrow, details hidden with the
                // slide-up animation.
                holder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.color.black));
                holder.teamNameView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.matchDetailView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.arrowIcon.setColorFilter(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary), PorterDuff.Mode.SRC_IN);
                holder.arrowIcon.setImageResource(R.drawable.ic_downarrow);
                holder.detailLayout.setVisibility(View.GONE);
                holder.detailLayout.setAnimation(holder.slideUpAnim);
                adapter.expandState = 0;
                break;
        }
    }
}
