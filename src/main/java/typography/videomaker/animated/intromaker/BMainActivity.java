/*
 * Runs the main menu screen. onCreate wires the bottom buttons and requests one native ad for the
 * placeholder frame. Unless the ISADXINSPLASH preference is true, it also loads an interstitial
 * along one of two paths chosen by AdHelper. The adsReady flag set there decides what Start_App
 * and Video_App do: when it is true they open their screen at once; when it is false they record
 * pendingTarget and, if the interstitial has loaded, show waitDialog and run AdWaitTask.
 * bottom_more opens the policy panel in place of textButton, and onClick and onBackPressed close
 * it again.
 */
package typography.videomaker.animated.intromaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.l.a.a.g.a.bp2;
import c.l.a.a.g.a.cp2;
import c.l.a.a.g.a.dm2;
import c.l.a.a.g.a.dn2;
import c.l.a.a.g.a.gb;
import c.l.a.a.g.a.h5;
import c.l.a.a.g.a.jm2;
import c.l.a.a.g.a.kl2;
import c.l.a.a.g.a.om2;
import c.l.a.a.g.a.rl2;
import c.l.a.a.g.a.s5;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.ui.MainAdListener;
import app.ui.MainExitDialogListener;
import app.ui.MainDismissTask;
import app.ui.MainInterstitialListener;
import app.ui.MainInterstitialDismissTask;
import app.home.main.callbacks.dialogs.WaitDialog;
import app.dialog.ExitDialog;
import common.util.text.helper.AppUtils;

public class BMainActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView moreButton;
    public ImageView policyButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView textButton;
    public LinearLayout policyLayout;
    public AdHelper adHelper;
    public WaitDialog waitDialog;
    public UnifiedNativeAd nativeAd;
    /**
     * Built as the activity is constructed, so it posts to that thread's looper; both AsyncTask
     * classes below schedule their work through it from pool threads.
     */
    public Handler handler = new Handler();
    /**
     * Loaded only on the isOnCreateEnabled path; Start_App and Video_App never read it, they check
     * interstitial instead.
     */
    public InterstitialAd primaryInterstitial = null;
    /**
     * Loaded only when isOnCreateEnabled is false; while it is null or not loaded, Start_App and
     * Video_App open their screen without waiting for an ad.
     */
    public InterstitialAd interstitial = null;
    /**
     * Set in onCreate: true on the isOnCreateEnabled path, false on the other; it stays false when
     * ISADXINSPLASH is true, because that whole block is skipped.
     */
    public boolean adsReady = false;
    /**
     * 1 when Start_App runs with adsReady false, 2 for Video_App; it is set before the
     * interstitial check, so it changes even when no ad is shown.
     */
    public int pendingTarget = 0;
    /**
     * Starts true; a native load failure clears it, and nothing in this class sets it back, so
     * from then on loaded native ads are not shown.
     */
    public boolean nativeAdLoaded = true;

    /**
     * Binds each asset view of adView by id, then fills the headline and shows or hides each
     * optional asset by whether the ad supplies it; setNativeAd comes last, once every asset view
     * is assigned and filled.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        AnimationUtils.loadAnimation(this, R.anim.zoomin);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A null body hides its view, so an ad without body text leaves no empty row.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The icon is read through h5, so an ad of another UnifiedNativeAd type makes this cast throw
        // ClassCastException.
        h5 adImpl = (h5) nativeAd;
        if (adImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }

    /**
     * The first press closes an open policy panel, restores textButton and consumes the press;
     * only with the panel hidden does it show ExitDialog, with a MainExitDialogListener bound to
     * this activity.
     */
    @Override
    public void onBackPressed() {
        if (this.policyLayout.getVisibility() == View.VISIBLE) {
            this.policyLayout.setVisibility(View.GONE);
            this.textButton.setVisibility(View.VISIBLE);
            return;
        }
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.listener = new MainExitDialogListener(this);
        exitDialog.show();
    }

    /**
     * Order matters here: the layout must be set before findViewById, and the native loader gets
     * both listeners before it is built into an AdLoader. The load request is sent only if that
     * build succeeded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_main);
        this.policyLayout = findViewById(R.id.policy_layout);
        this.policyLayout.setVisibility(View.GONE);
        this.moreButton = (ImageView) findViewById(R.id.bottom_more);
        this.moreButton.setOnClickListener(this);
        this.rateButton = (ImageView) findViewById(R.id.bottom_rate);
        this.policyButton = (ImageView) findViewById(R.id.bottom_policy);
        this.shareButton = (ImageView) findViewById(R.id.bottom_Share);
        this.textButton = (ImageView) findViewById(R.id.bottom_text);
        this.textButton.setVisibility(View.VISIBLE);
        this.rateButton.setOnClickListener(this);
        this.policyButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.waitDialog = new WaitDialog(this);
        this.waitDialog.messageText.setText("Please Wait While Ads Loading");
        this.adHelper = new AdHelper();
        String nativeId = this.adHelper.getNativeId(this);
        Preconditions.checkNotNull(this, "context cannot be null");
        dm2 clientFactory = om2.j.b;
        dn2 loaderBuilder = (dn2) new jm2(clientFactory, this, nativeId, new gb()).b(this, false);
        // Runs for each loaded native ad: it destroys the previous ad before replacing the field,
        // inflates a fresh nativead_dialog view, fills it and clears the placeholder. The new view
        // is added only while nativeAdLoaded is true, so after any failure the placeholder is left
        // empty on the next load.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = loadedAd -> {
            UnifiedNativeAd previousAd = this.nativeAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
            this.nativeAd = loadedAd;
            FrameLayout placeholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativead_dialog, null);
            populateNativeAdView(loadedAd, adView);
            placeholder.removeAllViews();
            if (this.nativeAdLoaded) {
                new DebugLog("MainActivity + Native", "Loaded");
                placeholder.addView(adView);
            }
        };
        // Each configuration call can throw RemoteException and is caught on its own, so a failure
        // in one does not stop the later steps.
        try {
            loaderBuilder.t6(new s5(nativeAdListener));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Any error code clears the flag; a view already in the placeholder stays until
                // the next loaded-ad callback empties it.
                BMainActivity.this.nativeAdLoaded = false;
            }
        };
        try {
            loaderBuilder.S0(new kl2(adListener));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, loaderBuilder.i5());
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            // A null loader makes the guarded load call below skip the request instead of
            // throwing.
            adLoader = null;
        }
        bp2 requestBuilder = new bp2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        try {
            if (adLoader != null) adLoader.loader.w1(rl2.a(adLoader.context, new cp2(requestBuilder)));
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to load ad.", e);
        }
        // Interstitial setup is skipped when the ISADXINSPLASH flag is set
        if (!getSharedPreferences("app_version_code", MODE_PRIVATE).getBoolean("ISADXINSPLASH", false)) {
            // isOnCreateEnabled picks the path: true sets adsReady and loads primaryInterstitial
            // with MainAdListener; false clears adsReady and loads interstitial with
            // MainInterstitialListener, for the click handlers to use.
            if (this.adHelper.isOnCreateEnabled(this)) {
                this.adsReady = true;
                if (this.adHelper.isAdEnabled(this)) {
                    // The copy is taken just after adsReady was set, so it is always true here,
                    // and later changes to the field do not reach MainAdListener.
                    boolean adsReadyLocal = this.adsReady;
                    try {
                        SharedPreferences prefs = getSharedPreferences("app_version_code", MODE_PRIVATE);
                        this.primaryInterstitial = new InterstitialAd(this);
                        // The ad unit id comes from the ADXINTERSTITIAL preference and falls back
                        // to the Adx_Full string resource when that key is absent.
                        this.primaryInterstitial.setAdUnitId(prefs.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();
                        this.primaryInterstitial.loadAd(adRequest);
                        this.primaryInterstitial.setAdListener(new MainAdListener(this, adsReadyLocal));
                    } catch (Exception e) {
                        new DebugLog("Main Activity Adx Load Fail", e.getMessage());
                    }
                    new DebugLog("Main Activity OnCreate Adx", "Main Activity");
                }
            } else {
                this.adsReady = false;
                if (this.adHelper.isAdEnabled(this)) {
                    try {
                        SharedPreferences prefs = getSharedPreferences("app_version_code", MODE_PRIVATE);
                        this.interstitial = new InterstitialAd(this);
                        this.interstitial.setAdUnitId(prefs.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();
                        this.interstitial.loadAd(adRequest);
                        this.interstitial.setAdListener(new MainInterstitialListener(this));
                    } catch (Exception e) {
                        new DebugLog("Main Activity Adx Load Fail", e.getMessage());
                    }
                    new DebugLog("OnClick ADX", "Main Activity");
                }
            }
        }
    }


    /**
     * With adsReady true the startup screen opens at once. Otherwise pendingTarget becomes 1; with
     * no loaded interstitial the screen still opens immediately. With a loaded one, the wait
     * dialog is shown, AdWaitTask runs, and this method starts no activity itself.
     */
    public void Start_App(View view) {
        if (this.adsReady) {
            startActivity(new Intent(this, LStartupActivity.class));
        } else {
            this.pendingTarget = 1;
            try {
                if (this.interstitial == null || !this.interstitial.isLoaded()) {
                    startActivity(new Intent(this, LStartupActivity.class));
                } else {
                    if (this.waitDialog != null) {
                        this.waitDialog.show();
                    }
                    new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } catch (Exception e) {
                new DebugLog("Main Activity Onclick Fail", e.getMessage());
            }
        }
    }

    /**
     * Same flow as Start_App, with LSavedListActivity as the target and pendingTarget set to 2.
     */
    public void Video_App(View view) {
        if (this.adsReady) {
            startActivity(new Intent(this, LSavedListActivity.class));
        } else {
            this.pendingTarget = 2;
            try {
                if (this.interstitial == null || !this.interstitial.isLoaded()) {
                    startActivity(new Intent(this, LSavedListActivity.class));
                } else {
                    if (this.waitDialog != null) {
                        this.waitDialog.show();
                    }
                    new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } catch (Exception e) {
                new DebugLog("Main Activity Onclick Fail", e.getMessage());
            }
        }
    }

    /**
     * Every handled id except bottom_more falls through to the end, which hides the policy panel
     * and shows textButton again. bottom_more returns early only when it has just opened the
     * panel, so a second press closes it. Unknown ids return without touching the panel.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bottom_Share :
                // Sends plain text with the app name as subject and a store link built from the
                // package name; any exception is swallowed and the panel is still closed.
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    sharingIntent.putExtra("android.intent.extra.TEXT",
                            "\nNow create a Coolest text animation for story or status using this application\n\nhttps://play.google.com/store/apps/details?id="
                            + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.bottom_more :
                if (this.policyLayout.getVisibility() == View.GONE) {
                    this.policyLayout.setVisibility(View.VISIBLE);
                    this.textButton.setVisibility(View.GONE);
                    return;
                }
                break;
            case R.id.bottom_policy :
                intent = new Intent(this, LPrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.bottom_rate :
                // Tries the market: scheme first; when no activity handles it,
                // ActivityNotFoundException switches to the web store URL for the same package.
                Uri uri = Uri.parse(AppUtils.builder("market://details?id=").append(getPackageName()).toString());
                intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(AppUtils.builder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString()));
                    startActivity(intent);
                    break;
                }
            default:
                return;
        }
        this.policyLayout.setVisibility(View.GONE);
        this.textButton.setVisibility(View.VISIBLE);
    }

    /**
     * doInBackground only posts MainInterstitialDismissTask. The Handler was built on the thread that created the
     * activity, so MainInterstitialDismissTask runs there after 2000 ms, not on the pool thread.
     */
    public class AdWaitTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Exposes the enclosing activity as a public field of the task instance that is handed to
         * MainInterstitialDismissTask.
         */
        public final BMainActivity activity = BMainActivity.this;

        public AdWaitTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            BMainActivity.this.handler.postDelayed(new MainInterstitialDismissTask(this), 2000);
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Same shape as AdWaitTask, but it posts MainDismissTask after 2000 ms through the activity's
     * handler; doInBackground returns at once, so the pool thread only schedules the work.
     */
    public class AdWaitRetryTask extends AsyncTask<Void, Integer, Void> {
        public final BMainActivity activity = BMainActivity.this;

        public AdWaitRetryTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            BMainActivity.this.handler.postDelayed(new MainDismissTask(this), 2000);
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
