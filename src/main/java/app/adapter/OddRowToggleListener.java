/*
 * Switches a team card's header between two styles on each tap and shows or hides its details to
 * match. The direction is worked out from the detail layout's visibility at the moment of the tap,
 * so repeated taps alternate even if the adapter's flag says otherwise. The expanded look mixes a
 * theme attribute read through AppUtils with the white colour resource. The collapsed look takes
 * its text and arrow colour from the primary theme attribute. The adapter and holder are fixed
 * when the listener is made.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import tofast.cricketl.iveline.R;

/**
 * Header tap handler for odd rows. Its behaviour is identical to EvenRowToggleListener: it toggles
 * the row's own expand state.
 */
public class OddRowToggleListener implements View.OnClickListener {
    public final TeamDetailsAdapter.TeamDetailsViewHolder holder;
    /**
     * Gives the context for every colour lookup and receives the state written at the end of each
     * branch.
     */
    public final TeamDetailsAdapter adapter;

    public OddRowToggleListener(TeamDetailsAdapter adapter, TeamDetailsAdapter.TeamDetailsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The state is this row's own: shown details mean expanded.
        switch (holder.detailLayout.getVisibility() == View.VISIBLE ? 1 : 0) {
            // Going from collapsed to expanded: header turns primary colour, text and arrow turn
            // white, the arrow points up, and the details slide down.
            case 0:
                holder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.teamNameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.matchDetailView.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                holder.arrowIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.arrowIcon.setImageResource(R.drawable.ic_uparrow);
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailLayout.setAnimation(holder.slideDownAnim);
                // One field for the whole adapter: it holds the result of the latest tap on any
                // row, not this row's state.
                adapter.expandState = 1;
                break;

            case 1:
                // Going from expanded to collapsed: text and arrow take the primary colour, the
                // arrow points down, and the details slide up out of view.
                holder.teamLayout.setBackgroundColor(AppUtils.getThemeColor(adapter.context, R.color.black));
                holder.teamNameView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.matchDetailView.setTextColor(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary));
                holder.arrowIcon.setColorFilter(AppUtils.getThemeColor(adapter.context, R.attr.colorPrimary), PorterDuff.Mode.SRC_IN);
                holder.arrowIcon.setImageResource(R.drawable.ic_downarrow);
                holder.detailLayout.setVisibility(View.GONE);
                holder.detailLayout.setAnimation(holder.slideUpAnim);
                // Example: row A expands (1), then row B collapses (0); row A stays visibly
                // expanded while the shared field reads 0.
                adapter.expandState = 0;
                break;
        }
    }
}
