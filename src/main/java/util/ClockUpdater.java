/*
 * One Date is formatted twice so that time and date agree. hh is the 12-hour clock without AM/PM,
 * so 14:05 shows as 02:05; the date uses the default locale.
 */
package util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the current time and date into the lock screen's two text views.
 */
public final class ClockUpdater {
    public final TextView time;
    public final TextView date;
    public final int kind;

    public ClockUpdater(TextView time, TextView date, int kind) {
        this.time = time;
        this.date = date;
        this.kind = kind;
    }

    public void update() {
        Date now = new Date();
        this.time.setText(new SimpleDateFormat("hh:mm", Locale.getDefault()).format(now));
        this.date.setText(new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault()).format(now));
    }
}
