/*
 * Counts down to a match start. On each tick it writes the remaining time as hours, minutes and
 * seconds into txt. When time runs out it hides the countdown layout and shows the started label
 * instead.
 */
package app.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown timer for Match start time.
 */

public final class MatchCountdownTimer extends CountDownTimer {

    public final TextView txt, started;
    public final LinearLayout layout;

    public MatchCountdownTimer(long milli, long interval, TextView txt, LinearLayout layout, TextView started) {
        super(milli, interval);
        this.txt = txt;
        this.layout = layout;
        this.started = started;
    }

    @Override
    public void onFinish() {
        this.layout.setVisibility(View.GONE);
        this.started.setVisibility(View.VISIBLE);
        this.started.setText("Match Started.");
    }

    @Override
    public void onTick(long millis) {
        // Example: 3,725,000 ms gives 3725 s, so 1 h, (3725 - 3600) / 60 = 2 min and 3725 - 3600 -
        // 120 = 5 s, shown as 01h : 02m : 05s; hours are not capped at 24.
        int seconds = (int) (millis / 1000);
        int hours = seconds / 3600;
        int mins = (seconds - hours * 60 * 60) / 60;
        seconds = seconds - hours * 60 * 60 - mins * 60;
        this.txt.setText(String.format("%02d", hours) + "h : " + String.format("%02d", mins) + "m : " + String.format("%02d", seconds) + "s");
    }

}
