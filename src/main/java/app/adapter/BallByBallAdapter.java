/*
 * Feeds a RecyclerView with one row per delivery from the balls list. Each row shows the
 * commentary rendered as HTML, the over position and the runs in a coloured circle.
 * onCreateViewHolder inflates ball_by_ball_item and keeps its three text views in a holder, and
 * onBindViewHolder fills that holder from the list entry at the same position. The list is held by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tofast.cricketl.iveline.Model.BallByBall;
import tofast.cricketl.iveline.R;

public class BallByBallAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference, and read directly by getItemCount and binding, so it
     * must not be null.
     */
    public List<BallByBall> balls;

    public class BallByBallViewHolder extends RecyclerView.ViewHolder {
        public TextView overText, runText, commentaryText;
        public BallByBallViewHolder(View itemView) {
            super(itemView);
            commentaryText = itemView
                    .findViewById(R.id.txt_commentry);
            runText = itemView.findViewById(R.id.txt_run);
            overText = itemView.findViewById(R.id.txt_over);

        }
    }
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new BallByBallViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ball_by_ball_item,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BallByBallViewHolder vh = (BallByBallViewHolder) holder;
        BallByBall ball = balls.get(position);

        vh.commentaryText.setText(Html.fromHtml(ball.getCommentry()));
        // Splits the delivery count into completed overs and balls in the current over. With an
        // integer value of 14 this gives 14/6 = 2 and 14%6 = 2, shown as "2.2".
        vh.overText.setText(ball.getOver()/6 + "."+ ball.getOver()%6);
        vh.runText.setText(String.valueOf(ball.getRun()));

        // Every branch sets a background, so a recycled holder never keeps the previous row's
        // colour.
        if(ball.getRun() == 4)
            vh.runText.setBackgroundResource(R.drawable.round_green);
        else if(ball.getRun() == 6)
            vh.runText.setBackgroundResource(R.drawable.round_blue);
        else vh.runText.setBackgroundResource(R.drawable.round_grey);

        // wicket balls are shown as a red "W"
        if(ball.getCommentry().equalsIgnoreCase(vh.itemView.getContext().getString(R.string.wicket))
                || ball.getCommentry().equalsIgnoreCase(vh.itemView.getContext().getString(R.string.run_out))
                || ball.getCommentry().equalsIgnoreCase(vh.itemView.getContext().getString(R.string.bowled))
                || ball.getCommentry().equalsIgnoreCase(vh.itemView.getContext().getString(R.string.caught_out))
                || ball.getCommentry().equalsIgnoreCase(vh.itemView.getContext().getString(R.string.stumped))){

            // This check runs after the run colouring, so it overrides both the text and the
            // background. The commentary must equal one of the five strings apart from case, so
            // longer commentary that only contains one of them does not count.
            vh.runText.setText("W");
            vh.runText.setBackgroundResource(R.drawable.round_red);
        }
    }

    public int getItemCount() {
        return balls.size();
    }

    /**
     * The context is not stored; rows take theirs from the parent view group.
     */
    public BallByBallAdapter(Context context, List<BallByBall> balls) {
        this.balls = balls;
    }

}
