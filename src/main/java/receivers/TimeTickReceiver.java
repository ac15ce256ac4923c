/*
 * Each broadcast builds a new ClockUpdater over the two views given at construction and writes the
 * current time and date once.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import util.ClockUpdater;

/**
 * Renews the lock screen's time and date on each time tick.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final TextView time;
    public final TextView date;

    public TimeTickReceiver(TextView time, TextView date) {
        this.time = time;
        this.date = date;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ClockUpdater(this.time, this.date, 11).update();
    }
}
