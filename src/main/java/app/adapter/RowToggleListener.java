/*
 * Applies expand or collapse styling to the tapped row's header and details. The direction comes
 * from the detail layout's present visibility: anything but VISIBLE counts as collapsed. Both
 * branches touch the same views in the same order (background, labels, arrow tint, arrow image,
 * visibility, animation), which keeps the two looks symmetric. The final write to
 * adapter.expandState is shared across rows and is not what the next tap checks.
 */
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
public class RowToggleListener implements View.OnClickListener {
    public final TeamDetailsAdapter.TeamDetailsViewHolder holder;
    /**
     * Source of the context for colour lookups; the listener holds it for as long as the view
     * keeps this listener.
     */
    public final TeamDetailsAdapter adapter;

    public RowToggleListener(TeamDetailsAdapter adapter, TeamDetailsAdapter.TeamDetailsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The state is this row's own: shown details mean expanded.
        switch (holder.detailLayout.getVisibility() == View.VISIBLE ? 1 : 0) {
            // Expand: header gets the primary colour, labels and arrow go white, the up arrow
            // shows and the details become visible.
            case 0:
                holder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.teamNameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.matchDetailView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.arrowIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.arrowIcon.setImageResource(R.drawable.ic_uparrow);
                // Example: a collapsed row (details GONE) takes case 0 and ends VISIBLE; the next
                // tap reads VISIBLE and takes case 1.
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailLayout.setAnimation(holder.slideDownAnim);
                adapter.expandState = 1;
                break;

            // Collapse: labels and arrow take the primary colour, the down arrow shows and the
            // details are hidden.
            case 1:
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
