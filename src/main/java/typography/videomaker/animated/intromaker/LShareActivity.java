/*
 * Sets up the share screen in onCreate: a wait dialog, an optional interstitial, navigation and
 * share buttons, and the video player. The interstitial is built only when both AdHelper switches
 * are on. Its unit id comes from stored preferences, with a string resource as fallback, and
 * ShareAdListener reacts to its events. DelayedTask and ShareDismissTask hand control back to the
 * main thread through the shared handler.
 */
package typography.videomaker.animated.intromaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.home.main.callbacks.dialogs.WaitDialog;
import app.ui.ShareAdListener;
import app.ui.ShareDismissTask;


/**
 * Share screen opened after a render with the new video in the "filePath" extra: plays it muted
 * and looping and sends it the way the saved-video preview does. An interstitial shows once loaded.
 */
public class LShareActivity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it,
     * including from DelayedTask's background thread, runs on the main thread.
     */
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd = null;
    public WaitDialog loadingDialog;
    public String filePath = "";
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_share);
        loadingDialog = new WaitDialog(this);
        loadingDialog.messageText.setText("Please Wait While Ads Loading");
        AdHelper adHelper = new AdHelper();
        // Both the ad switch and the Adx switch must be on; otherwise interstitialAd stays null.
        if (adHelper.isAdEnabled(this) && adHelper.isAdxEnabled(this)) {
            try {
                SharedPreferences prefs = getSharedPreferences("app_version_code", MODE_PRIVATE);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(prefs.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new ShareAdListener(this, true));
            } catch (Exception e) {
                new DebugLog("Share Activity Adx Load Fail", e.getMessage());
            }
        }
        // This overwrites the empty default with the extra, so filePath becomes null when the
        // extra is absent.
        filePath = getIntent().getStringExtra("filePath");
        findViewById(R.id.ivback).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.iv_home).setOnClickListener(view -> {
            // CLEAR_TOP returns to an existing home screen in the task and closes what lies above
            // it, instead of stacking a new one.
            startActivity(new Intent(this, BMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        // Each of these buttons targets one app by package name through LVideoPreviewActivity's
        // helper; the last one uses the general share.
        findViewById(R.id.ivbtn_facebook).setOnClickListener(view -> LVideoPreviewActivity.shareToApp(this, filePath, "com.facebook.katana"));
        findViewById(R.id.ivbtn_instagram).setOnClickListener(view -> LVideoPreviewActivity.shareToApp(this, filePath, "com.instagram.android"));
        findViewById(R.id.ivbtn_whatsapp).setOnClickListener(view -> LVideoPreviewActivity.shareToApp(this, filePath, "com.whatsapp"));
        findViewById(R.id.ivbtn_more).setOnClickListener(view -> LVideoPreviewActivity.shareVideo(this, filePath));

        videoView = findViewById(R.id.vv_videoview);
        videoView.setVideoURI(Uri.parse(filePath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Muting and looping are set in onPrepared because the MediaPlayer only becomes
                // available once the video is prepared.
                mp.setVolume(0f, 0f);
                mp.setLooping(true);
                mp.start();
            }
        });
        videoView.start();
    }

    /** Shows the loaded interstitial 2 s later on the main thread (ShareDismissTask). */
    public class DelayedTask extends AsyncTask<Void, Void, Void> {
        /**
         * Exposes the outer activity so ShareDismissTask can reach it through the task.
         */
        public final LShareActivity activity = LShareActivity.this;

        @Override
        public Void doInBackground(Void... voids) {
            // Only the posting happens on the background thread; the two-second wait and the task
            // itself run on the handler's thread.
            handler.postDelayed(new ShareDismissTask(this), 2000);
            return null;
        }
    }
}
