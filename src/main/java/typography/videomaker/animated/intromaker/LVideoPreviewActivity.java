/*
 * Plays a saved video muted and looping in a VideoView, with buttons to share it, delete it, or
 * leave the screen, and loads an interstitial and a native ad along the way. onCreate sets up the
 * ads first, then reads the "filePath" extra, wires the buttons and starts playback. The share
 * buttons go through shareToApp, which falls back to shareVideo's chooser when the target package
 * has no launch intent. Both helpers build the stream URI with getVideoUri. A loaded native ad is
 * bound by populateNativeAdView and shown only while showNativeAd is still true; a failed native
 * load clears that flag.
 */
package typography.videomaker.animated.intromaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.dialog.DeleteDialog;
import app.home.main.callbacks.dialogs.WaitDialog;
import app.ui.PreviewAdListener;
import app.ui.PreviewDeleteDialogListener;
import app.ui.PreviewDismissTask;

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

import java.io.File;

public class LVideoPreviewActivity extends AppCompatActivity {
    /**
     * The native ad currently on screen; the load callback destroys it before storing a newer one.
     */
    public UnifiedNativeAd nativeAd;
    public AdHelper adHelper;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so work posted by PreviewTask runs there.
     */
    public Handler handler = new Handler();
    /**
     * Stays null unless both ad checks in onCreate pass, so any caller must test for null before
     * showing it.
     */
    public InterstitialAd interstitialAd = null;
    public ImageView facebookButton,instagramButton,whatsappButton,moreButton,backButton,homeButton,deleteButton;
    public WaitDialog loadingDialog;
    /**
     * Replaced in onCreate by the "filePath" intent extra; the share helpers receive it as a file
     * path, not a URI.
     */
    public String filePath = "";
    public VideoView videoView;
    public boolean adxEnabled = false;
    /**
     * Cleared by the native ad failure listener; while false, a loaded ad is still populated but
     * never added to the container.
     */
    public boolean showNativeAd = true;

    /**
     * Assigns every asset view in the inflated layout to the ad view, fills each from the ad, and
     * hides the view when its asset is null. setNativeAd is called only after all views are
     * assigned and filled.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);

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

        // The icon is read from the c_4 field of the h5 cast instead of a getter; a null c_4 hides
        // the icon view, otherwise its b_4 drawable is shown.
        if (((h5)nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(((h5) nativeAd).c_4.b_4);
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_video_preview);
        loadingDialog = new WaitDialog(this);
        loadingDialog.messageText.setText("Please Wait While Ads Loading");
        this.adHelper = new AdHelper();
        // The interstitial is built only when both ads in general and this ad type are enabled.
        // Its unit id comes from the "ADXINTERSTITIAL" key in the "app_version_code" preferences,
        // with the Adx_Full string resource as the default.
        if (this.adHelper.isAdEnabled(this) && adHelper.isAdxEnabled(this)) {
            adxEnabled = true;
            try {
                SharedPreferences appVersionCodePref = getSharedPreferences("app_version_code", MODE_PRIVATE);
                this.interstitialAd = new InterstitialAd(this);
                this.interstitialAd.setAdUnitId(appVersionCodePref.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                this.interstitialAd.loadAd(request);
                this.interstitialAd.setAdListener(new PreviewAdListener(this, true));
            } catch (Exception e) {
                // A load failure is only logged; the screen carries on without the interstitial.
                new DebugLog("Start Activity Adx Load Fail", e.getMessage());
            }
            new DebugLog("Start Activity OnCreate Adx", "List Activity");
        }
        String nativeAdUnitId = adHelper.getNativeId(this);

        // The native loader is built from the classes imported above rather than AdLoader.Builder.
        // The builder gets the load callback, then the failure listener, and only then is it
        // turned into an AdLoader.
        Preconditions.checkNotNull(this, "context cannot be null");
        dm2 clientApi = om2.j.b;
        gb adapterCreator = new gb();
        if (clientApi == null) {
            throw null;
        }

        dn2 adLoaderBuilder = (dn2) new jm2(clientApi, this, nativeAdUnitId, adapterCreator).b(this, false);
        try {
            // Each loaded ad first destroys the previous one, then a fresh nativead_dialog view is
            // inflated and populated. The container is emptied before the new view is added, so it
            // never holds more than one ad.
            adLoaderBuilder.t6(new s5(loadedAd -> {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = loadedAd;
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adContainer);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativead_dialog, null);
                populateNativeAdView(loadedAd, adView);
                if (showNativeAd) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    new DebugLog("MainActivity + Native", "Loaded");
                }
            }));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        try {
            // After a failure showNativeAd stays false for the rest of this activity, so no later
            // ad is attached.
            adLoaderBuilder.S0(new kl2(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    showNativeAd = false;
                }
            }));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If the build throws, adLoader stays null and the load request below is skipped.
            adLoader = new AdLoader(this, adLoaderBuilder.i5());
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        bp2 adRequestBuilder = new bp2();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        try {
            // The request is wrapped from the builder and sent only when the loader was built.
            if (adLoader != null) adLoader.loader.w1(rl2.a(adLoader.context, new cp2(adRequestBuilder)));
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to load ad.", e);
        }
        backButton=findViewById(R.id.ivback);
        homeButton=findViewById(R.id.iv_home);

        // The path used for playback and for every share and delete action.
        filePath = getIntent().getStringExtra("filePath");

        videoView = (VideoView) findViewById(R.id.vv_videoview);
        facebookButton=(ImageView)findViewById(R.id.ivbtn_facebook);
        instagramButton=(ImageView)findViewById(R.id.ivbtn_instagram);
        whatsappButton=(ImageView)findViewById(R.id.ivbtn_whatsapp);
        moreButton=(ImageView)findViewById(R.id.ivbtn_more);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires LSavedListActivity.instance to be set; the saved list is finished first
                // so that going back does not land on it.
                LSavedListActivity.instance.finish();
                onBackPressed();
            }
        });
        deleteButton=(ImageView)findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteDialog deleteDialog=new DeleteDialog(LVideoPreviewActivity.this);
                // The listener passed to the dialog receives this activity and handles what
                // happens after the user confirms.
                deleteDialog.listener = new PreviewDeleteDialogListener(LVideoPreviewActivity.this);
                deleteDialog.show();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button passes one fixed package name; when that app is not installed,
                // shareToApp opens the chooser instead.
                shareToApp(LVideoPreviewActivity.this, filePath, "com.facebook.katana");


            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToApp(LVideoPreviewActivity.this, filePath, "com.instagram.android");

            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToApp(LVideoPreviewActivity.this, filePath, "com.whatsapp");

            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo(LVideoPreviewActivity.this, filePath);


            }
        });

        try {
            // An empty path hides the player instead of starting it.
            if (!filePath.equals("")) {
                Uri video = Uri.parse(filePath);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
            } else {
                videoView.setVisibility(View.GONE);
            }

            // Runs each time the player is prepared: it mutes both channels, starts playback and
            // turns on looping, so the preview plays silently and repeats.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0f, 0f);
                    mp.start();
                    mp.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On Android 7.0 and above, getUriForFile needs the authority to match a provider declared in
     * the manifest, here the package name plus ".fileprovider". It throws IllegalArgumentException
     * when the file lies outside that provider's configured paths.
     */
    public static Uri getVideoUri(Activity activity, String filePath) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Content URI through the app's FileProvider on Android 7.0 and above
            return FileProvider.getUriForFile(activity.getApplicationContext(),activity.getApplicationContext().getPackageName() + ".fileprovider", new File(filePath));
        } else{
            // Plain file URI on older versions
            return  Uri.fromFile(new File(filePath));
        }
    }

    /** Sends the video at filePath through the system chooser; the share screen uses it too. */
    public static void shareVideo(Activity activity, String filePath) {
        // Any exception, including one from getVideoUri, is caught and logged, so a failed share
        // shows nothing to the user.
        try {
            Uri uri = getVideoUri(activity, filePath);

            //An intent for launching the file sharing dialog
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("video/*");
            // The read grant lets the receiving app open the content URI that the FileProvider
            // returns.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share Video using"));
        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }

    public static void shareToApp(Activity activity, String filePath, String packageName){
        // A non-null launch intent is used as the test that the target app is installed.
        if(activity.getPackageManager().getLaunchIntentForPackage(packageName) !=null) {

            Uri uri = getVideoUri(activity, filePath);

            //An intent sending the video straight to the given app
            Intent share = new Intent();
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setAction(Intent.ACTION_SEND);
            // Setting the package sends the intent straight to that app, without a chooser.
            share.setPackage(packageName);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("video/*");
            activity.startActivity(share);
        }
        else {
            shareVideo(activity, filePath);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs no work of its own in the background; it only schedules a PreviewDismissTask, which is
     * handed this task.
     */
    public class PreviewTask extends AsyncTask<Void, Void, Void> {
        public final LVideoPreviewActivity activity = LVideoPreviewActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            // The task is posted 2000 ms later to the activity's handler, so it runs on the main
            // thread and not on the background thread.
            handler.postDelayed(new PreviewDismissTask(this), 2000);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
