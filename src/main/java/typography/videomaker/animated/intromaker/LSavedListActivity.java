/*
 * Lists saved videos in a two-column grid. loadSavedFiles fills videoPaths with every entry in the
 * folder stored under save_path. It runs first on a background thread through SavedFilesLoader,
 * and again when a request coded 101 returns RESULT_OK. A non-empty list hides the no-videos label
 * and calls loadBanner, and an empty list shows the label. When both the ad flag and the Adx flag
 * are on, onCreate also preloads an interstitial. bannerAdView is destroyed when loadBanner
 * replaces it and in onDestroy.
 */
package typography.videomaker.animated.intromaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.ui.SavedListDismissTask;
import app.ui.SavedListAdListener;
import app.ui.VideoListAdapter;
import app.home.main.callbacks.dialogs.WaitDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.InterstitialAd;

import common.util.text.helper.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class LSavedListActivity extends AppCompatActivity {
    public boolean adxEnabled = false;

    /**
     * Set to the most recently created instance in onCreate.
     */
    public static LSavedListActivity instance;
    public VideoListAdapter adapter;
    public WaitDialog adLoadingDialog;
    public AdHelper adHelper;
    public FrameLayout bannerContainer;
    public AdView bannerAdView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Created while the activity is being constructed on the main thread, so tasks posted to it
     * run on the main looper.
     */
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd = null;
    public LCustomTextViewMainTitle noVideosText;
    /**
     * loadSavedFiles replaces this with a new list each time it runs.
     */
    public ArrayList<String> videoPaths;
    public SharedPreferences preferences;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reacts only to request code 101 with RESULT_OK.
        if (requestCode != 101 || resultCode != RESULT_OK) {
            return;
        }
        // Unlike the first load, this rereads the folder on the main thread.
        loadSavedFiles();
        try {

            if (this.videoPaths.size() == 0) {
                this.noVideosText.setVisibility(View.VISIBLE);
            } else {
                this.noVideosText.setVisibility(View.GONE);
                loadBanner();
            }
            // adapter.paths still refers to the earlier list, because loadSavedFiles assigned a
            // new one, so clearing it leaves the new videoPaths intact. If the background load has
            // not created the adapter yet, the NullPointerException is caught and this refresh is
            // skipped.
            this.adapter.paths.clear();
            this.adapter.paths = this.videoPaths;
            this.adapter.notifyDataSetChanged();
        } catch (Exception unused) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_saved_list);
        this.adLoadingDialog = new WaitDialog(this);
        this.adLoadingDialog.messageText.setText("Please Wait While Ads Loading");
        this.adHelper = new AdHelper();
        // Runs before the list is known. The loader and the result handler call it again,
        // replacing this banner.
        loadBanner();
        if (this.adHelper.isAdEnabled(this) && this.adHelper.isAdxEnabled(this)) {
            this.adxEnabled = true;
            try {

                SharedPreferences adPreferences = getSharedPreferences("app_version_code", MODE_PRIVATE);
                this.interstitialAd = new InterstitialAd(this);
                // The ADXINTERSTITIAL preference takes precedence, and the Adx_Full string
                // resource is the default.
                this.interstitialAd.setAdUnitId(adPreferences.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest request = requestBuilder.build();
                this.interstitialAd.loadAd(request);
                this.interstitialAd.setAdListener(new SavedListAdListener(this, true));
            } catch (Exception e) {
                new DebugLog("Start Activity Adx Load Fail", e.getMessage());
            }
            new DebugLog("Start Activity OnCreate Adx", "List Activity");
        }
        instance = this;
        this.preferences = getSharedPreferences("app_version_code", MODE_PRIVATE);
        this.noVideosText = (LCustomTextViewMainTitle) findViewById(R.id.txt_no_vids);
        ImageView imageView = (ImageView) findViewById(R.id.ivback);
        this.backButton = imageView;
        imageView.setOnClickListener(view -> onBackPressed());

        this.recyclerView = (RecyclerView) findViewById(R.id.rv_vids);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Runs on the thread pool so the folder is read off the main thread. onPostExecute then
        // builds the adapter on the main thread.
        new SavedFilesLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

    public class SavedFilesLoader extends AsyncTask<Void, Void, Void> {
        public SavedFilesLoader() {
        }

        @Override
        public Void doInBackground(Void... params) {
            loadSavedFiles();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (videoPaths.size() == 0) {
                    noVideosText.setVisibility(View.VISIBLE);
                } else {
                    noVideosText.setVisibility(View.GONE);
                    loadBanner();
                }
                // The adapter is given videoPaths itself, so onActivityResult can swap in a new
                // list later.
                adapter = new VideoListAdapter(LSavedListActivity.this, videoPaths);
                recyclerView.setAdapter(adapter);
            } catch (Exception unused) {

            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void loadBanner() {
        // Does nothing when ads are disabled. Otherwise the previous banner is removed and
        // destroyed before a new BANNER-size AdView is added and loaded, so repeated calls leave
        // one banner in the container.
        if (adHelper.isAdEnabled(this)) {
            bannerContainer = (FrameLayout) findViewById(R.id.Admob_banner);
            String adUnitId = adHelper.getBannerId(this);
            try {
                AdView previousAd = this.bannerAdView;

                if (previousAd != null) {
                    this.bannerContainer.removeView(this.bannerAdView);
                    this.bannerAdView.destroy();
                }
                this.bannerAdView = new AdView(this);
                this.bannerAdView.setAdUnitId(adUnitId);
                this.bannerAdView.setAdSize(AdSize.BANNER);
                this.bannerContainer.addView(this.bannerAdView);
                BaseAdView bannerView = this.bannerAdView;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                bannerView.loadAd(requestBuilder.build());

            } catch (Exception e) {
                new DebugLog("Start Activity Banner Implementation", AppUtils.builder("Banner Failed").append(e.getMessage()).toString());
            }

        }
    }

    public void loadSavedFiles() {
        try {
            this.videoPaths = new ArrayList<>();
            // listFiles returns null when save_path is not a readable directory. requireNonNull
            // then throws, the catch swallows it, and videoPaths stays the empty list just
            // created, so the no-videos label is shown.
            for (File path : Objects.requireNonNull(new File(this.preferences.getString("save_path", "")).listFiles())) {
                this.videoPaths.add(path.getAbsolutePath());
            }
        } catch (Exception unused) {

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class DelayedTask extends AsyncTask<Void, Void, Void> {
        public final LSavedListActivity outer = LSavedListActivity.this;

        public DelayedTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // The post only schedules the task. Because handler uses the main looper,
            // SavedListDismissTask runs on the main thread 2000 ms later, and this background work
            // finishes right away.
            handler.postDelayed(new SavedListDismissTask(this), 2000L);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass teardown.
        if (this.bannerAdView != null) this.bannerAdView.destroy();
        super.onDestroy();

    }
}
