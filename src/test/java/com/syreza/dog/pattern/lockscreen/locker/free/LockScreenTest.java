/*
 * Robolectric tests of the locking path. When the screen goes off, the lock service starts
 * SimpleLockScreen, but only while the "LockScreenUnlock" preference is true. The lock screen is
 * checked for its theme, its clock, its handling of back and how it accepts the stored pattern
 * drawn as touch events. The notification listener's static allowLeave is checked, and so are the
 * package-replaced receivers that restart the service. Preferences and static fields such as
 * SimpleLockScreen.infoText, SimpleLockScreen.patternView, MyApplication.lockVisible and
 * LockNotificationListening.allowLeave are shared with the code under test. Each value must
 * therefore be written before the broadcast or setup that reads it.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import app.lockscreen.ui.FeedbackState;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockNotificationListening;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import patterns.PatternEncoder;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * The test application; the code under test reads its default preferences and receives its
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void setLock(boolean on) {
        // commit() writes synchronously, so the next broadcast's receiver already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(this.app).edit().putBoolean("LockScreenUnlock", on).commit();
    }

    @Test
    public void serviceRunsInForegroundAndLocksOnScreenOffWhileLockIsOn() {
        LockScreenService service = Robolectric.buildService(LockScreenService.class).create().get();
        // A recorded foreground notification shows that creating the service put it in the
        // foreground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        this.setLock(false);
        this.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivery of sendBroadcast is queued on the main looper; idling runs the receiver before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // With the lock off, screen-off starts nothing, so the queue of started activities stays
        // empty.
        assertNull(shadowOf(this.app).getNextStartedActivity());
        this.setLock(true);
        this.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(this.app).getNextStartedActivity();
        assertEquals(SimpleLockScreen.class.getName(), started.getComponent().getClassName());
        // The activity is started from a service and not from an activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Opens the lock screen with theme 5 and the stored pattern 0, 4, 8, 5. */
    private ActivityController<SimpleLockScreen> openLockScreen() {
        // The pattern is stored in PatternEncoder form under "city", while the theme lives in the
        // separate "SettingPreference" file; setup() runs create, start and resume, so both must
        // be written first.
        PreferenceManager.getDefaultSharedPreferences(this.app).edit()
                .putString("city", PatternEncoder.encode(new ArrayList(Arrays.asList(0, 4, 8, 5)))).commit();
        this.app.getSharedPreferences("SettingPreference", 0).edit().putInt("selecttheme", 5).commit();
        return Robolectric.buildActivity(SimpleLockScreen.class).setup();
    }

    private static void touch(LockPatternView view, int action, int cell) {
        long time = SystemClock.uptimeMillis();
        // Cells are numbered row by row on a 3 by 3 grid; for cell 5, column 5 % 3 = 2 gives x =
        // 2.5 * width / 3 and row 5 / 3 = 1 gives y = 1.5 * height / 3, the centre of that cell.
        float x = (cell % 3 + 0.5f) * view.getWidth() / 3;
        float y = (cell / 3 + 0.5f) * view.getHeight() / 3;
        // Events go straight to the view, so it needs the nonzero size that setup's layout gave
        // it.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** Touches down on the first cell, moves through the rest at their centres and lifts. */
    private static void draw(LockPatternView view, Integer... cells) {
        for (int i = 0; i < cells.length; i++) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        // The lift lands on the last cell, which ends the gesture and makes the view judge the
        // pattern.
        touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static String clock() {
        // A 12-hour hours-and-minutes format in the default locale; the screen's time text is
        // compared with it.
        return new SimpleDateFormat("hh:mm", Locale.getDefault()).format(new Date());
    }

    /** The shown time is the time read before or, if the minute turned since, after. */
    private static void assertTime(String before, TextView time) {
        String shown = time.getText().toString();
        // The shown text doubles as the failure message.
        assertTrue(shown, shown.equals(before) || shown.equals(clock()));
    }

    @Test
    public void lockScreenShowsThemeAndTimeAndIgnoresBack() {
        String before = clock();
        SimpleLockScreen screen = this.openLockScreen().get();
        // Theme 5 from openLockScreen must yield the image5 drawable as the background.
        assertEquals(R.drawable.image5, shadowOf(screen.backgroundImage.getDrawable()).getCreatedFromResId());
        assertEquals("Draw a pattern and press Continue", SimpleLockScreen.infoText.getText().toString());
        assertTime(before, screen.timeText);
        // Blanking the text first proves that the tick broadcast rewrote it, rather than the value
        // set at creation surviving.
        screen.timeText.setText("");
        before = clock();
        this.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTime(before, screen.timeText);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both halves of the back key reached the screen, yet it keeps running.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void storedPatternUnlocksAndWrongOneIsCleared() {
        ActivityController<SimpleLockScreen> controller = this.openLockScreen();
        SimpleLockScreen screen = controller.get();
        LockPatternView view = SimpleLockScreen.patternView;
        // 0, 4, 8 is only a prefix of the stored 0, 4, 8, 5, so it counts as wrong.
        draw(view, 0, 4, 8);
        assertEquals(FeedbackState.Wrong, view.displayMode);
        assertEquals("Wrong pattern", SimpleLockScreen.infoText.getText().toString());
        assertFalse(screen.isFinishing());
        // The wrong pattern stays on show for a while and is cleared once 600 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.pattern.isEmpty());
        // The clear still pending from a wrong pattern does not cut short a quick retry.
        draw(view, 0, 4, 8);
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // While the finger is down, the clear queued by the wrong draw just before falls due; the
        // full match that follows shows cell 0 was not wiped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(view, MotionEvent.ACTION_MOVE, 4);
        touch(view, MotionEvent.ACTION_MOVE, 8);
        touch(view, MotionEvent.ACTION_MOVE, 5);
        touch(view, MotionEvent.ACTION_UP, 5);
        // The matching pattern finishes the screen without any idling.
        assertTrue(screen.isFinishing());
        // rootLayout is still attached to a window after finish and is removed only once the
        // activity is destroyed and the looper has run.
        assertTrue(screen.rootLayout.isAttachedToWindow());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.rootLayout.isAttachedToWindow());
        assertFalse(MyApplication.lockVisible);
    }

    private StatusBarNotification posted(String category) {
        // Only the category is set; the channel id "calls" is just what the builder needs.
        Notification notification = new Notification.Builder(this.app, "calls").setCategory(category).build();
        // Every notification built here has the same package, id, tag and user, so only the
        // category tells them apart.
        return new StatusBarNotification("dialer", "dialer", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0);
    }

    @Test
    public void callNotificationAllowsLeavingUntilRemoved() {
        LockNotificationListening listener = Robolectric.buildService(LockNotificationListening.class).create().get();
        StatusBarNotification call = this.posted(Notification.CATEGORY_CALL);
        listener.onNotificationPosted(call);
        // allowLeave is static and is read where the listener instance is not at hand.
        assertTrue(LockNotificationListening.allowLeave);
        // Another notification going away during the call keeps the pass.
        listener.onNotificationRemoved(this.posted(Notification.CATEGORY_MESSAGE));
        assertTrue(LockNotificationListening.allowLeave);
        listener.onNotificationRemoved(call);
        assertFalse(LockNotificationListening.allowLeave);
    }

    /** Delivers the broadcast to the receivers that the manifest declares for it. */
    private Intent update(String uri) throws Exception {
        // The data URI has the "package:<name>" form that the replaced-package broadcast carries.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse(uri));
        // Receivers are found from the manifest and built with their no-argument constructor;
        // calling onReceive directly makes delivery synchronous, with no looper idle.
        for (ResolveInfo info : this.app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(this.app, intent);
        }
        // Returns null when no service was started, and removes the entry it returns, so each call
        // sees only the last update.
        return shadowOf(this.app).getNextStartedService();
    }

    @Test
    public void updateRestartsServiceOnlyForThisPackageWithLockOn() throws Exception {
        this.setLock(true);
        // An update of another package leaves the service alone even with the lock on.
        assertNull(this.update("package:com.example.other"));
        Intent started = this.update("package:com.example.cat.pattern.screen.lock");
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
        this.setLock(false);
        // With the lock off, even this package's update starts nothing.
        assertNull(this.update("package:com.example.cat.pattern.screen.lock"));
    }
}
