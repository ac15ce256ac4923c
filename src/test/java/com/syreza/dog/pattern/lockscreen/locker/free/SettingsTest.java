/*
 * Robolectric tests of LockSettingPreference, the settings screen. Turning the lock on asks for a
 * pattern through InsertPatternActivity and, on RESULT_OK, sets two preferences,
 * Constant.lockEnabled and the toggle icon together and starts LockScreenService. Turning it off
 * stops the service without asking. The remaining tests cover the theme picker, the outbound
 * links, the battery-optimisation prompt that tracks the power manager's exemption, the exit
 * dialog, the ad banner's lifecycle and the review flow, which depends on whether the Play Store
 * package is installed.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private SharedPreferences prefs;
    private ActivityController<LockSettingPreference> controller;
    private LockSettingPreference activity;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.app);
        // These statics outlive a single test in the same runner, so each test starts from off.
        LockScreenService.isRunning = false;
        Constant.lockEnabled = false;
    }

    private void open() {
        this.controller = Robolectric.buildActivity(LockSettingPreference.class).setup();
        this.activity = this.controller.get();
        // Idling finishes work posted during creation, such as the review-flow check, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        this.activity.findViewById(id).performClick();
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void assertLockService(Intent intent) {
        assertEquals(LockScreenService.class.getName(), intent.getComponent().getClassName());
    }

    private void assertLock(boolean on) {
        // Lock state lives in two preferences, a static and an icon, and all four must agree.
        assertEquals(on, this.prefs.getBoolean("PinCodeLockScreen", false));
        assertEquals(on, this.prefs.getBoolean("LockScreenUnlock", false));
        assertEquals(on, Constant.lockEnabled);
        ImageView icon = this.activity.findViewById(R.id.lock_off_on_pin);
        assertEquals(on ? R.drawable.on : R.drawable.of, resId(icon.getDrawable()));
    }

    /** Answers the pattern entry the row opened with the given result code. */
    private void answerPatternEntry(int row, int resultCode) {
        click(row);
        // Taking the request removes it from the queue; receiveResult matches it to deliver the
        // result to onActivityResult.
        Intent request = shadowOf(this.activity).getNextStartedActivityForResult().intent;
        assertEquals(InsertPatternActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(this.activity).receiveResult(request, resultCode, null);
    }

    @Test
    public void lockTurnsOnWithAPatternAndOffAgain() {
        open();
        answerPatternEntry(R.id.screenLockPinBar, Activity.RESULT_CANCELED);
        // A cancelled entry shows a toast and leaves every part of the lock state off.
        assertEquals("No Pattern Selected.", ShadowToast.getTextOfLatestToast());
        assertLock(false);
        answerPatternEntry(R.id.screenLockPinBar, Activity.RESULT_OK);
        assertLock(true);
        assertLockService(shadowOf(this.app).getNextStartedService());
        click(R.id.screenLockPinBar);
        // Turning the lock off asks for no pattern.
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());
        assertLock(false);
        assertLockService(shadowOf(this.app).getNextStoppedService());
    }

    @Test
    public void olderLockFlagGivesWayToThePatternLock() {
        // An older "LockScreen1" flag is set up front; enabling the pattern lock clears it.
        this.prefs.edit().putBoolean("LockScreen1", true).apply();
        open();
        answerPatternEntry(R.id.screenLockPinBar, Activity.RESULT_OK);
        assertLock(true);
        assertFalse(this.prefs.getBoolean("LockScreen1", true));
        assertLockService(shadowOf(this.app).getNextStartedService());
    }

    @Test
    public void withLockOnOpeningRestartsServiceAndChangeIsTold() {
        this.prefs.edit().putBoolean("PinCodeLockScreen", true).putBoolean("LockScreenUnlock", true).apply();
        open();
        // With both lock preferences already on, merely opening the screen starts the service.
        assertLockService(shadowOf(this.app).getNextStartedService());
        answerPatternEntry(R.id.changePinKeyBar, Activity.RESULT_OK);
        // The change row takes the same entry path, but a confirmed result is reported as a
        // change.
        assertEquals("Your Pattern Changed Now..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedThemeIsStoredForTheLockScreen() {
        open();
        click(R.id.background);
        Intent pick = shadowOf(this.activity).getNextStartedActivity();
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class, pick).setup().get();
        // The grid is the first child of the content frame and holds nine tiles.
        ViewGroup grid = (ViewGroup) ((ViewGroup) wallpapers.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(9, grid.getChildCount());
        grid.getChildAt(4).performClick();
        // The fifth tile, at index 4, stores theme 5; 1 is the default when the key is unset.
        assertEquals(5, this.app.getSharedPreferences("SettingPreference", 0).getInt("selecttheme", 1));
        assertTrue(wallpapers.isFinishing());
        // A newly created lock screen reads the stored theme and shows the matching image.
        SimpleLockScreen lock = Robolectric.buildActivity(SimpleLockScreen.class).setup().get();
        assertEquals(R.drawable.image5, resId(lock.backgroundImage.getDrawable()));
    }

    @Test
    public void linksOpenPasswordSetupShareAndPrivacy() {
        open();
        click(R.id.default_lock);
        // The default-lock row opens the system's new-password setup.
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(this.activity).getNextStartedActivity().getAction());
        click(R.id.shareApp);
        Intent chooser = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, which holds the text.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Pattern Lock Screen"));
        assertTrue(text, text.endsWith("store/apps/details?id=" + this.activity.getPackageName()));
        click(R.id.privacy);
        // The privacy row opens a fixed policy page address.
        assertEquals("http://apps.example/privacypolicy", shadowOf(this.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void batteryPromptAndCheckboxFollowTheExemption() {
        open();
        View tips = this.activity.findViewById(R.id.batteryInfoTips);
        ImageView box = this.activity.findViewById(R.id.optimizeCheckBox);
        click(R.id.batteryOptiBar);
        assertEquals(View.VISIBLE, tips.getVisibility());
        click(R.id.denyBtn);
        assertEquals(View.GONE, tips.getVisibility());
        // Deny hides the tips and opens no settings page.
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());
        click(R.id.batteryOptiBar);
        click(R.id.allowBtn);
        assertEquals(View.GONE, tips.getVisibility());
        // Allow hides the tips and opens the battery-optimisation settings for a result.
        Intent request = shadowOf(this.activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", request.getAction());
        PowerManager power = this.app.getSystemService(PowerManager.class);
        shadowOf(power).setIgnoringBatteryOptimizations(this.activity.getPackageName(), true);
        // The result handler reads the exemption from PowerManager rather than from the result
        // code, so the shadow is set first.
        shadowOf(this.activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(this.prefs.getBoolean("batteryStu", false));
        assertEquals(R.drawable.check_box, resId(box.getBackground()));
        shadowOf(power).setIgnoringBatteryOptimizations(this.activity.getPackageName(), false);
        // The whitelist-change broadcast makes the screen read the exemption again; the looper
        // idle delivers it.
        this.app.sendBroadcast(new Intent("android.os.action.POWER_SAVE_WHITELIST_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(this.prefs.getBoolean("batteryStu", true));
        assertEquals(R.drawable.uncheck_box, resId(box.getBackground()));
    }

    @Test
    public void backAsksBeforeLeaving() {
        open();
        // No comes first and must leave the screen open; Yes then closes both dialog and screen.
        for (int button : new int[] {R.id.unSaveNo, R.id.unSaveYes}) {
            assertFalse(this.activity.isFinishing());
            this.activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void bannerLivesWithTheScreenAndReviewFailsWithoutPlayStore() {
        open();
        // With no Play Store installed, the review request fails with a logged message and opens
        // nothing.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("not installed")));
        assertNull(shadowOf(this.activity).getNextStartedActivity());
        // The banner mirrors the activity: it is loaded on create, paused and resumed with it, and
        // destroyed with it.
        assertNotNull(this.activity.adBanner.request);
        this.controller.pause();
        assertTrue(this.activity.adBanner.paused);
        this.controller.resume();
        assertFalse(this.activity.adBanner.paused);
        this.controller.pause().stop().destroy();
        assertTrue(this.activity.adBanner.destroyed);
    }

    @Test
    public void reviewFlowStartsWithPlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package with the Play Store's name is enough to make the review flow open
        // its store page.
        shadowOf(this.app.getPackageManager()).installPackage(store);
        open();
        Intent review = shadowOf(this.activity).getNextStartedActivity();
        assertEquals("com.android.vending", review.getPackage());
        // The page is addressed by this app's package name.
        assertEquals("market://details?id=" + this.activity.getPackageName(), review.getDataString());
    }
}
