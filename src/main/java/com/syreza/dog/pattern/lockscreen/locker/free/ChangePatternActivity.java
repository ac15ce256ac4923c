/*
 * Lets the user set a new unlock pattern in two steps. The first press of the shared button clears
 * the drawn pattern and asks for a confirming redraw. The second press encodes patternCells, saves
 * the encoded pattern to default SharedPreferences and returns RESULT_OK. The info text and
 * pattern view are stored in static SimpleLockScreen fields, so code outside this activity can
 * reach them. An interstitial ad is loaded at creation and shown on confirm if one is set.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;

import app.lockscreen.ui.InterstitialLoadCallback;

import ads.AdRequest;

import com.syreza.cat.pattern.screen.lock.R;

import interstitial.InterstitialAd;

import java.util.ArrayList;

import patterns.PatternEncoder;

import support.PatternListener;

import util.AdRequestBuilder;

public class ChangePatternActivity extends BaseActivity {
    /**
     * Static, so the last saved encoded pattern stays readable from other classes after this
     * activity finishes.
     */
    public static String pattern;
    public Button continueButton;
    public InterstitialAd interstitialAd;
    /**
     * Cells of the drawn pattern; this is the value encoded and saved on the confirm press.
     */
    public ArrayList patternCells;
    public final PatternListener patternListener = new PatternListener(this);

    @SuppressLint("SetTextI18n")
    public void confirmButtonAction(View view) {
        // The button's label decides the step: matching the "conti" string means this is the first
        // press.
        if (getApplicationContext().getString(R.string.conti).contentEquals(this.continueButton.getText())) {
            SimpleLockScreen.patternView.clearPattern();
            SimpleLockScreen.infoText.setText(R.string.redraw_pattern_to_confirm_message);
            this.continueButton.setText(R.string.conf);
            // Disabled so the confirm step cannot be pressed until the button is enabled again.
            this.continueButton.setEnabled(false);
        } else {
            pattern = PatternEncoder.encode(this.patternCells);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            // Readers of the saved pattern must use the same "city" key; apply() writes in the
            // background.
            edit.putString("city", pattern);
            edit.apply();
            InterstitialAd interstitialAd = this.interstitialAd;
            // Without an ad set, the result is returned with no ad shown.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pattern_insert);
        // Loading starts at creation so an ad may be ready by the time the user confirms.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest(new AdRequestBuilder(11)), new InterstitialLoadCallback(this, 0));
        SimpleLockScreen.infoText = (TextView) findViewById(R.id.lock_text_info);
        SimpleLockScreen.patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        SimpleLockScreen.patternView.setTactileFeedbackEnabled(false);
        this.continueButton = (Button) findViewById(R.id.insert_pattern_continue);
        SimpleLockScreen.infoText.setText(R.string.draw_pattern_and_press_continue);
        // The views are stored in the static fields above before the listener is attached.
        SimpleLockScreen.patternView.setOnPatternListener(this.patternListener);
        Window window = getWindow();
        // The bar colour calls take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    public void cancelButtonAction(View view) {
        finish();
    }
}
