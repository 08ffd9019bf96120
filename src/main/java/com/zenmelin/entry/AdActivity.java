/*
 * Base activity for the entry screen that sets up the main layout, starts a background pass that
 * drops history rows for missing files, and runs a banner ad and an interstitial ad. onCreate
 * installs the content, lets the subclass's setupContent run, attaches a layout listener to the
 * container, and may start an AdsChecker whose answer arrives in onAdsChecked and turns the banner
 * on. Picker results reach launch or onResult and go either to the subclass's showDialog or to
 * proceed. Back presses exit only on a second press within two seconds, with ExitResetTask
 * clearing the pending flag.
 */
package com.zenmelin.entry;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenmelin.generic.view.AdsCallback;
import com.zenmelin.generic.view.AdsChecker;
import com.zenmelin.generic.view.AnalyticsTracker;
import com.zenmelin.generic.view.CompletionListener;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.GlobalLayoutListener;
import com.zenmelin.generic.view.SizeListener;
import com.zenmelin.generic.view.ValueDatabase;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Analytics;
import com.zenmelin.picker.Callback;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Launchable;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.picker.Str;

public abstract class AdActivity extends Activity implements Launchable, Callback, AdsCallback, CompletionListener, SizeListener {
    protected String dataUrl;
    protected String screenName;
    /**
     * Set by the first back press and cleared by ExitResetTask 2000 ms later; a back press while
     * it is true exits.
     */
    boolean exitPending = false;
    protected boolean adsEnabled = false;

    /**
     * Becomes true only when onAdsChecked reports ads enabled, unless a subclass sets it;
     * loadBanner does nothing while it is false, and onCreate skips the AdsChecker when it is
     * already true.
     */
    protected boolean bannerRequested = false;

    /**
     * Read once by loadInterstitial near the end of onCreate, so it must be set before then, for
     * example in setupContent; while null no interstitial is created and interstitialAd stays
     * null.
     */
    protected String interstitialUnitId=null;
    /**
     * Gates tryShowAd and decides, in AdCloseListener, whether closing an ad leads to
     * onAdDismissed or to proceed.
     */
    protected boolean interstitialEnabled=false;

    private AdView bannerView;
    /**
     * Package-private so EntryScreen.showAd and AdCloseListener can show it and request the next
     * ad.
     */
    InterstitialAd interstitialAd;
    protected abstract void showDialog(PickerConfig config);

    protected abstract void setupContent();

    protected abstract void releaseResources();

    @Override
    public void onAdsChecked(boolean enabled) {
        // A false result leaves bannerRequested as it was, so the banner is not loaded from here.
        if (enabled) {
            bannerRequested = true;
            loadBanner();
        }
    }

    /**
     * Called from onAdsChecked and again at the end of onCreate; the layout must contain Id.adView
     * or the cast view is null.
     */
    private final void loadBanner() {
        if (bannerRequested) {
            bannerView =(AdView)findViewById(Id.adView);
            bannerView.setVisibility(View.VISIBLE);

            // Requests from the emulator and the listed device ids are marked as test devices, so
            // those devices get test ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("0ED2AA259D4CA1421F01D483A9E9767D")
                    .addTestDevice("EBF4A1A7FCAC60EBEB458AEF9A3205BF")
                    .addTestDevice("76C0EB33B9B1130196F07C16B9370984")
                    .addTestDevice("B635CBDF674104ED1584ED7CAA4DD16D")
                    .build();
            bannerView .loadAd(adRequest);
        }
    }


    /**
     * Creates the ad bound to this activity, requests the first ad, then attaches AdCloseListener;
     * any exception is reported so onCreate continues.
     */
    private final void loadInterstitial() {
        try {
            if (interstitialUnitId != null) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(interstitialUnitId);
                requestInterstitialAd();
                interstitialAd.setAdListener(new AdCloseListener(this));
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Needs interstitialAd already created; AdCloseListener calls it after each close so a new ad
     * loads for the next show.
     */
    final void requestInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("0ED2AA259D4CA1421F01D483A9E9767D")
                .addTestDevice("EBF4A1A7FCAC60EBEB458AEF9A3205BF")
                .addTestDevice("76C0EB33B9B1130196F07C16B9370984")
                .addTestDevice("B635CBDF674104ED1584ED7CAA4DD16D")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // These static fields are read by other ViewHelper code, so they are set before proceed
        // runs.
        ViewHelper.baseWidth = width;
        ViewHelper.baseHeight = height;
        proceed();
    }

    protected abstract void proceed();
    @Override
    public void onComplete() {
        proceed();
    }

    @Override
    public void launch(PickerConfig config) {
        try {
            // A null config, a null list or an empty list all fall through to proceed; only at
            // least one selected path opens the dialog.
            if (config != null && config.selectedPaths != null && config.selectedPaths.size() > 0) {
                showDialog(config);
            } else {
                proceed();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onResult(PickerConfig config) {
        // Assumes a non-null config; camera mode is always cleared before the dialog is shown.
        config.cameraMode = false;
        showDialog(config);
    }

    protected abstract void onAdDismissed();

    public boolean tryShowAd(){
        // Sets the static EntryScreen.adPending to true in every case, and only the local copy is
        // cleared below, so the return value alone tells whether an ad was shown.
        boolean adPending = EntryScreen.adPending = true;

        if (!interstitialEnabled) {
            //does not want ads
            adPending = false;
        } else if (!ViewHelper.checkNetwork(true, Gravity.CENTER)) {
            //no internet
            adPending = false;
        } else if (interstitialAd == null || !interstitialAd.isLoaded()) {
            //interstitial not loaded
            adPending = false;
        } else {
            //monetization-AdMob
            interstitialAd.show();
        }
        // False when interstitials are off, the network check fails, or no ad is loaded; true only
        // after show was called.
        return adPending;
    }

    @Override
    public void onBackPressed() {
        // When closeOtherPages returns true the press is used up there; otherwise the double-press
        // rule applies. Example: press at 0 s shows the toast, press at 1.5 s exits, but a press
        // at 2.5 s only shows the toast again.
        if (!ViewHelper.closeOtherPages(Layout.layout_entry)) {
            // a second press within two seconds exits
            if (exitPending) super.onBackPressed();
            else {
                exitPending = true;
                try {
                    Toast.makeText(this, Str.press_again_to_exit, Toast.LENGTH_SHORT).show();
                    // The Handler is created on the thread handling the back press, so
                    // ExitResetTask runs there after 2000 ms.
                    new Handler().postDelayed(new ExitResetTask(this), 2000);
                } catch (Exception e) { }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before setActivityWithContainer and findViewById look up
        // Id.container.
        setContentView(Layout.main);
        ViewHelper.setActivityWithContainer(this, Id.container);
        CrashReporter.debugMode = false;
        // Runs before dataUrl, interstitialUnitId and screenName are read below, so the subclass
        // can set them here.
        setupContent();
        ViewGroup container = (ViewGroup) findViewById(Id.container);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, container));
        ViewHelper.updateVersionInfo();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Reset on every creation; EntryScreen checks the rating prompt while this equals 1.
        EntryScreen.openCount = 0;
        // Returns at once; the file checks run on a CleanupThread, and HistoryDatabase needs the
        // activity set a few lines above.
        HistoryDatabase.removeMissingFiles();
        if (!bannerRequested) {
            // The checker's result comes back through onAdsChecked.
            if (dataUrl!=null) new AdsChecker(dataUrl, this).execute();
        }
        loadInterstitial();
        if (screenName != null) {
            AnalyticsTracker.startTracking(this, Analytics.ga, screenName);
        }
        // Loads the banner only if bannerRequested is already true by now; otherwise it waits for
        // onAdsChecked.
        loadBanner();
    }

    @Override
    public void onDestroy() {
        // If any step in the try throws, the steps after it are skipped and the exception is
        // reported.
        super.onDestroy();
        try {
            if (bannerView != null) bannerView.destroy();
            HistoryDatabase.closeInstance();
            ValueDatabase.closeDatabase();
            releaseResources();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // bannerView stays null until loadBanner has run, hence the check here and in onResume.
        if (bannerView != null) bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) bannerView.resume();
    }
}
