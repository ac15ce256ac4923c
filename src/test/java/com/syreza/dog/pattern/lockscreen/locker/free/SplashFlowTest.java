/*
 * Robolectric tests of the start flow. Splash loads an interstitial ad, and the next button's look
 * shows whether the ad is ready. Next then leads to the first step still missing:
 * PermissionScreen1 for drawing overlays, PermissionScreen2 for notification listening, or
 * LockSettingPreference when both are granted. Each permission screen opens the system settings
 * page and watches for the grant. Once granted, it records a flag, reopens itself with "ScreenNxt"
 * and moves on after a fixed delay. The RecordedTaskStack shadow makes that reopening visible to
 * the tests.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.view.View;

import adload.AdLoadError;

import app.lockscreen.ui.InterstitialLoadCallback;

import com.syreza.cat.pattern.screen.lock.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Splash with its ad, then the two permission steps, driven from their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashFlowTest.RecordedTaskStack.class)
public class SplashFlowTest {
    /**
     * The test application, whose package name both grants are keyed to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final String pkg = this.context.getPackageName();

    @Test
    public void splashShowsItsAdAndGoesOnWhenItCloses() {
        Splash splash = splash();
        // A loaded ad gives the next button its ad variant and hides the loading view.
        assertEquals(R.drawable.next_btn_ad, shadowOf(splash.nextButton.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, splash.loadingView.getVisibility());
        splash.nextButton.performClick();
        // Clicking shows the ad and drops the reference; its close then goes on to the first
        // missing step, the overlay screen.
        assertNull(splash.interstitialAd);
        assertStarted(splash, PermissionScreen1.class);
    }

    @Test
    public void withoutAdNextGoesToTheFirstMissingStep() {
        Splash splash = splash();
        // A load failure is simulated by calling the load callback directly.
        new InterstitialLoadCallback(splash, 2).onAdFailedToLoad(new AdLoadError(3, "No fill"));
        assertNull(splash.interstitialAd);
        // Without an ad, the button falls back to the plain background.
        assertEquals(R.drawable.next_btn, shadowOf(splash.nextButton.getBackground()).getCreatedFromResId());
        ShadowSettings.setCanDrawOverlays(true);
        splash.nextButton.performClick();
        // With overlays already allowed, next skips straight to the listener step.
        assertStarted(splash, PermissionScreen2.class);
        listen();
        splash = splash();
        splash.nextButton.performClick();
        // Once both grants are present, a new splash goes straight to the settings screen.
        assertStarted(splash, LockSettingPreference.class);
    }

    @Test
    public void overlayStepGoesOnOnceAllowed() {
        PermissionScreen1 screen = Robolectric.buildActivity(PermissionScreen1.class).setup().get();
        screen.findViewById(R.id.getStartedBtn).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings page is opened for this package only, through a "package:" data URI.
        assertEquals("package:" + this.pkg, settings.getDataString());
        AppOpsManager appOps = this.context.getSystemService(AppOpsManager.class);
        // Allowing the app op is the signal that the screen watches; its flag is set with no
        // looper idle.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), this.pkg, AppOpsManager.MODE_ALLOWED);
        assertTrue(screen.permissionPrefs.getBoolean("_first_Perm1", false));
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        // The screen reopens itself with "ScreenNxt" set, and that flag leads to the delayed move
        // to the next step.
        assertTrue(reopened.getBooleanExtra("ScreenNxt", false));
        // The listener is not yet granted, so the next step is the listener screen.
        goesOnAfterDelay(PermissionScreen1.class, reopened, PermissionScreen2.class);
        listen();
        // After listening is granted, the same reopened intent leads to settings instead.
        goesOnAfterDelay(PermissionScreen1.class, reopened, LockSettingPreference.class);
    }

    @Test
    public void listenerStepGoesOnOnceListed() {
        PermissionScreen2 screen = Robolectric.buildActivity(PermissionScreen2.class).setup().get();
        screen.findViewById(R.id.getStartedBtn2).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        listen();
        // Listing the service sets the screen's flag through the settings observer.
        assertTrue(screen.permissionPrefs.getBoolean("second_Perm2", false));
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertTrue(reopened.getBooleanExtra("ScreenNxt", false));
        goesOnAfterDelay(PermissionScreen2.class, reopened, LockSettingPreference.class);
    }

    /** Setup idles the main looper, so consent is given and the ad has loaded. */
    private static Splash splash() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    /** Lists this package's listener service as the settings app does; that notifies observers. */
    private void listen() {
        Settings.Secure.putString(this.context.getContentResolver(), "enabled_notification_listeners",
                this.pkg + "/com.syreza.dog.pattern.lockscreen.locker.free.service.LockNotificationListening");
        // Content observers are notified through the main looper, so it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goesOnAfterDelay(Class<? extends Activity> step, Intent intent, Class<?> expected) {
        long start = SystemClock.uptimeMillis();
        Activity screen = Robolectric.buildActivity(step, intent).setup().get();
        // Setup may already have moved the clock, so it idles up to 449 ms after the start; for
        // example, if setup took 100 ms, it idles 349.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 449 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // One more millisecond reaches exactly 450 ms, when the next screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(screen, expected);
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Every step finishes the screen it leaves.
        assertTrue(from.isFinishing());
    }

    /** Robolectric drops startActivitiesAsUser, which TaskStackBuilder calls: record the intents. */
    @Implements(TaskStackBuilder.class)
    public static class RecordedTaskStack {
        /**
         * The TaskStackBuilder this shadow stands beside; its intents and private source context
         * are read from it.
         */
        @RealObject
        private TaskStackBuilder builder;

        @Implementation
        protected int startActivities(Bundle options, UserHandle user) {
            // The source context is a private field, read by reflection.
            Context source = ReflectionHelpers.getField(this.builder, "mSourceContext");
            // Starting through the source context lets Robolectric record the intents as started
            // activities.
            source.startActivities(this.builder.getIntents(), options);
            return 0;
        }
    }
}
