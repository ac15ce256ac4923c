/*
 * onCreate wires the Next button and starts a consent update whose callbacks are
 * SplashLoadCallback and LogErrorHandler. initializeAds is a separate step that requests the
 * interstitial with an InterstitialLoadCallback holding this activity. interstitialAd and
 * nextButton are public fields that AdContentCallback writes and reads.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;

import ads.AdRequest;

import app.lockscreen.ui.ActionClickListener;
import app.lockscreen.ui.InterstitialLoadCallback;
import app.lockscreen.ui.LogErrorHandler;
import app.lockscreen.ui.SplashLoadCallback;

import base.BaseActivity;

import com.syreza.cat.pattern.screen.lock.R;

import consent.ConsentInformation;

import interstitial.InterstitialAd;

import util.AdRequestBuilder;

/**
 * Launcher. Asks for ad consent, loads an interstitial, and Next leads to the first permission
 * step that is still missing, or to the settings.
 */
public class Splash extends BaseActivity {
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;
    public Button nextButton;
    public ProgressBar loadingView;
    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The same PermissionPreference file from which NextScreenStarter reads second_Perm2.
        this.preferences = getSharedPreferences("PermissionPreference", 0);
        this.nextButton = findViewById(R.id.nextBtn);
        this.loadingView = findViewById(R.id.loadingView);
        this.nextButton.setOnClickListener(new ActionClickListener(3, this));
        this.consentInformation = new ConsentInformation();
        this.consentInformation.requestUpdate(this, new SplashLoadCallback(this)::handleLoadError, LogErrorHandler::logError);
    }

    public final void initializeAds() {
        // Nothing here stores the result; the outcome arrives at the InterstitialLoadCallback
        // built with this activity.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest(new AdRequestBuilder(11)), new InterstitialLoadCallback(this, 2));
    }
}
