/*
 * Shows a two-column grid of online GIF items read from a JSON list and reveals them ten at a time
 * as the user scrolls. loadGifList sends a Volley request, and GifListTask parses the reply on a
 * background thread into allItems, skipping entries whose thumbnail already exists on disk.
 * onPostExecute sets totalCount and calls loadNextPage, which copies the next slice into
 * displayedItems, the list the adapter shows. The flags loading and reachedEnd and the counters
 * pageOffset and totalCount are shared by these steps and decide when the scroll listener may ask
 * for more. downloadGif chains two downloads into the animated_path folder: a first file with a
 * percentage dialog, then startDownload for the item itself.
 */
package typography.videomaker.animated.intromaker;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import com.balysv.materialripple.MaterialRippleLayout;

import app.dialog.LoadingDialog;
import app.ui.GifAdapter;
import app.ui.GifDownloadCallback;
import app.ui.GifPauseListener;
import app.ui.GifProgressListener;
import app.ui.GifStartListener;
import app.ui.model.OnlineItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.Helpers;

public class LOnline_Gifs_Activity extends AppCompatActivity {


    public LCustomTextViewMainTitle txt_nodata;
    public ImageView ivback;
    public ProgressBar center_progressbar;
    /**
     * Number of usable items once parsing ends; onPostExecute resets it to allItems.size(), and
     * loadNextPage uses it to bound each page.
     */
    public int totalCount = 0;
    /**
     * Index in allItems of the next item to show; loadNextPage moves it forward by up to 10.
     */
    public int pageOffset = 0;
    /**
     * Set once every item has been shown or loading has failed; while true the scroll listener
     * stops asking for pages.
     */
    public boolean reachedEnd = false;
    /**
     * Set when a list request starts and cleared in GifListTask.onPostExecute; the scroll listener
     * ignores the bottom of the list while it is true.
     */
    public boolean loading = false;
    public ProgressBar load_more_progress;
    public TextView pr_text;

    /**
     * Makes loadGifList show the center spinner; it is reset to true by refresh and retry.
     */
    public boolean firstLoad = true;

    public RelativeLayout load_more_layout;
    /**
     * Full parsed list; displayedItems holds the part of it already shown.
     */
    public ArrayList<OnlineItem> allItems = new ArrayList();

    /**
     * Static reference to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static LOnline_Gifs_Activity instance = null;

    /**
     * When true, onBackPressed reports RESULT_OK to the caller.
     */
    public boolean resultOk = false;

    public GridLayoutManager gridLayoutManager;

    public GifAdapter adapter_list;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipe_refresh_layout;

    public SharedPreferences spDetail;

    /**
     * List handed to the adapter; loadNextPage appends to it in place, so the adapter sees the new
     * items after notifyDataSetChanged.
     */
    public ArrayList<OnlineItem> displayedItems = new ArrayList();

    public MaterialRippleLayout refresh_layout_click;

    public RelativeLayout noInternetLayout;

    /**
     * A new dialog is made on each downloadGif call; its progressText becomes pr_text for the
     * percent updates.
     */
    public LoadingDialog loadingDialog;

    /**
     * Downloads zipPath into the animated_path folder while a dialog shows the percent. Only when
     * that finishes does it call startDownload for url and position. On failure it deletes the
     * partial file and dismisses the dialog, and startDownload is never reached.
     */
    public void downloadGif(final String zipPath, final String url, final int position) {
        String folder = this.spDetail.getString("animated_path", "");
        if (!new File(folder).exists()) {
            new File(folder).mkdir();
        }
        // Keeps the text after the last slash, so a path ending in "/b.zip" gives folder +
        // "/b.zip". That is the same name the request writes, so onError can find the partial
        // file. With no slash, lastIndexOf returns -1 and the whole string is used.
        final String targetPath = folder + "/" + zipPath.substring(zipPath.lastIndexOf("/") + 1);
        this.loadingDialog = new LoadingDialog(this);
        this.pr_text = this.loadingDialog.progressText;
        this.loadingDialog.show();
        if (!new File(folder).exists()) {
            new File(folder).mkdir();
        }
        final String fileName = zipPath.substring(zipPath.lastIndexOf("/") + 1);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(zipPath, folder, fileName);
        DownloadRequest downloadRequest = requestBuilder.build();
        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            @SuppressLint({"WrongConstant", "SetTextI18n"})
            public void onProgress(Progress downloadProgress) {
                // Whole percent of bytes received; for example, 512 of 2048 bytes gives 512 * 100
                // / 2048 = 25, shown as "25%".
                final int progress = (int) ((int) downloadProgress.currentBytes * 100.0F / (int) downloadProgress.totalBytes);
                LOnline_Gifs_Activity.this.pr_text.setText(progress + "%");
            }
        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onDownloadComplete() {
                // Second step of the chain, started only after the first file is complete.
                LOnline_Gifs_Activity.this.startDownload(url, position);
            }

            @Override
            @SuppressLint({"WrongConstant"})
            public void onError(Error downloadError) {
                // Errors while deleting are ignored so the dialog below is still dismissed.
                try {
                    if (new File(targetPath).exists()) {
                        new File(targetPath).delete();
                    }
                } catch (Exception e) {
                }
                LOnline_Gifs_Activity.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same folder and file-naming rule as downloadGif. Start, pause, progress and completion are
     * passed to the Gif listener classes with this activity, and the completion callback also gets
     * targetPath and position.
     */
    public void startDownload(final String url, final int position) {
        String folder = this.spDetail.getString("animated_path", "");
        if (!new File(folder).exists()) {
            new File(folder).mkdir();
        }
        final String targetPath = folder + "/" + url.substring(url.lastIndexOf("/") + 1);
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, folder, fileName);
        DownloadRequest downloadRequest = requestBuilder.build();
        downloadRequest.setOnStartOrResumeListener(new GifStartListener(this));
        downloadRequest.setOnPauseListener(new GifPauseListener(this));
        downloadRequest.setOnProgressListener(new GifProgressListener(this));
        downloadRequest.start(new GifDownloadCallback(this, targetPath, position));
    }

    @SuppressLint({"WrongConstant"})
    public String loadGifList() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.noInternetLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        if (this.firstLoad || this.noInternetLayout.getVisibility() == View.VISIBLE) {
            this.center_progressbar.setVisibility(View.VISIBLE);
            this.firstLoad = false;
        }
        // Stays true until GifListTask.onPostExecute runs.
        this.loading = true;
        final String baseUrl = this.spDetail.getString("BASE_URL", "");
        StringRequest request = new StringRequest("http://media-host.example/IntroMaker/Json/gifs.json", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Volley delivers the reply on the main thread, so JSON parsing is moved to a
                // background task.
                new GifListTask((String) response, baseUrl).execute(new String[0]);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure it marks the end so scrolling stops asking for pages. The no-internet
                // layout appears only if nothing was loaded, so a filled grid stays visible.
                LOnline_Gifs_Activity.this.center_progressbar.setVisibility(View.GONE);
                LOnline_Gifs_Activity.this.reachedEnd = true;
                if (LOnline_Gifs_Activity.this.allItems.size() <= 0) {
                    LOnline_Gifs_Activity.this.showNoInternet();
                }
            }
        });
        Volley.newRequestQueue(getApplicationContext()).add(request);
        return "";
    }

    /**
     * Replaces both lists with new empty ones and makes a new adapter bound to the new
     * displayedItems, so anything shown before disappears. Each cell takes one of the two spans,
     * and the list is scrolled to the top after layout.
     */
    public void setupRecyclerView() {

        this.allItems = new ArrayList();
        this.displayedItems = new ArrayList<>();
        adapter_list = new GifAdapter(LOnline_Gifs_Activity.this, this.displayedItems);
        recyclerView.setItemViewCacheSize(10);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int i) {
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(adapter_list);
        this.recyclerView.post(new Runnable() {
            public void run() {
                LOnline_Gifs_Activity.this.recyclerView.scrollToPosition(0);
            }
        });

    }

    /**
     * Copies one page of up to 10 items from allItems into displayedItems. With totalCount 25,
     * pageOffset goes 0, 10, 20; the third call copies items 20 to 24, sets the offset to 25 and
     * sets reachedEnd. With totalCount 7, all 7 are copied at once and reachedEnd is set. Any
     * exception is caught silently.
     */
    public void loadNextPage() {
        try {
            this.load_more_layout.setVisibility(View.VISIBLE);
            this.load_more_progress.setVisibility(View.VISIBLE);
            if (this.totalCount < 10) {
                for (int i = 0; i < this.totalCount; i++) {
                    this.displayedItems.add(this.allItems.get(i));
                }
                this.reachedEnd = true;
            } else if (this.pageOffset + 10 <= this.totalCount) {
                for (int i = this.pageOffset; i < this.pageOffset + 10; i++) {
                    this.displayedItems.add(this.allItems.get(i));
                }
                this.pageOffset += 10;
            } else {
                for (int i = this.pageOffset; i < this.totalCount; i++) {
                    this.displayedItems.add(this.allItems.get(i));
                }
                this.pageOffset = this.totalCount;
                this.reachedEnd = true;
            }
            // The adapter is told after a one-second delay, while the load-more footer stays
            // visible. The notify step is skipped when nothing is displayed.
            new Handler().postDelayed(new Runnable() {
                @SuppressLint({"WrongConstant"})
                public void run() {
                    if (LOnline_Gifs_Activity.this.displayedItems.size() != 0) {
                        LOnline_Gifs_Activity.this.adapter_list.notifyDataSetChanged();
                    }
                    LOnline_Gifs_Activity.this.load_more_layout.setVisibility(View.GONE);
                    LOnline_Gifs_Activity.this.load_more_progress.setVisibility(View.GONE);
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    @SuppressLint({"WrongConstant"})
    public void showNoInternet() {
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public void onBackPressed() {
        if (this.resultOk) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * The "app_version_code" preferences hold the animated_path, root_path and BASE_URL values
     * read in this class.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_online_gifs);
        instance = this;
        this.spDetail = getSharedPreferences("app_version_code", MODE_PRIVATE);
        this.swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.ivback = (ImageView) findViewById(R.id.ivback);
        this.ivback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LOnline_Gifs_Activity.this.onBackPressed();
            }
        });
        this.reachedEnd = false;
        this.recyclerView = (RecyclerView) findViewById(R.id.gv_fonts);
        this.txt_nodata = (LCustomTextViewMainTitle) findViewById(R.id.txt_nodata);
        this.center_progressbar = (ProgressBar) findViewById(R.id.center_progressbar);
        this.noInternetLayout = (RelativeLayout) findViewById(R.id.NoInternetlayout);
        this.refresh_layout_click = (MaterialRippleLayout) findViewById(R.id.refresh_layout_click);
        this.load_more_layout = (RelativeLayout) findViewById(R.id.load_more_layout);
        this.load_more_progress = (ProgressBar) findViewById(R.id.load_more_progress);
        // Pull-to-refresh resets the paging counters, rebuilds the lists and adapter, and reloads.
        // The new request is sent only if the center spinner is hidden, so a request already in
        // progress is not sent twice.
        this.swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LOnline_Gifs_Activity.this.totalCount = 0;
                LOnline_Gifs_Activity.this.pageOffset = 0;
                LOnline_Gifs_Activity.this.setupRecyclerView();
                LOnline_Gifs_Activity.this.firstLoad = true;
                LOnline_Gifs_Activity.this.allItems = new ArrayList();
                LOnline_Gifs_Activity.this.loading = true;
                // The swipe spinner is hidden at once; because firstLoad is true, loadGifList
                // shows the center spinner instead.
                LOnline_Gifs_Activity.this.swipe_refresh_layout.setRefreshing(false);
                if (LOnline_Gifs_Activity.this.center_progressbar.getVisibility() != View.VISIBLE) {
                    LOnline_Gifs_Activity.this.loadGifList();
                }
            }
        });
        // Retry button; it does nothing while there is no network connection.
        this.refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                if (Helpers.isNetworkConnected(LOnline_Gifs_Activity.this.getApplicationContext())) {
                    LOnline_Gifs_Activity.this.firstLoad = true;
                    LOnline_Gifs_Activity.this.pageOffset = 0;
                    LOnline_Gifs_Activity.this.allItems = new ArrayList();
                    if (LOnline_Gifs_Activity.this.center_progressbar.getVisibility() != View.VISIBLE) {
                        LOnline_Gifs_Activity.this.loadGifList();
                    }
                }
            }
        });
        setupRecyclerView();
        // During creation reachedEnd was just set to false and loading is still false, so this
        // check passes. Network state alone then chooses between loading and the no-internet
        // layout.
        if (!this.reachedEnd && !this.loading) {
            if (Helpers.isNetworkConnected(getApplicationContext())) {
                loadGifList();
            } else {
                showNoInternet();
            }
        }


        // Runs the check after layout by posting it. A page is loaded once the last visible
        // position reaches the last index; for example, with 10 items, position 9 visible triggers
        // it. The first-visible check fails with -1 when nothing is laid out, and the loading and
        // reachedEnd flags must both be false.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.post(new Runnable() {
                    public void run() {
                        int itemCount = LOnline_Gifs_Activity.this.gridLayoutManager.getItemCount();
                        int lastVisible = LOnline_Gifs_Activity.this.gridLayoutManager.findLastVisibleItemPosition();
                        itemCount = itemCount - 1;
                        if (itemCount <= lastVisible) {
                            if (LOnline_Gifs_Activity.this.gridLayoutManager.findFirstVisibleItemPosition() >= 0) {
                                if (!LOnline_Gifs_Activity.this.loading) {
                                    if (!LOnline_Gifs_Activity.this.reachedEnd) {
                                        LOnline_Gifs_Activity.this.loadNextPage();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Glide is cleaned up only when the activity is really finishing. instance is cleared only if
     * it still points here, so a newer activity's reference is kept.
     */
    public void onDestroy() {
        if (isFinishing()) {
            try {
                Glide.with(this).onDestroy();
            } catch (Exception e) {
            }
        }
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Parses the list reply off the main thread, then starts paging on the main thread; the
     * constructor keeps only jsonData.
     */
    public class GifListTask extends AsyncTask {
        public String jsonData;

        public GifListTask(String jsonData, String baseUrl) {
            this.jsonData = jsonData;
        }

        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint({"WrongConstant"})
        public Object doInBackground(Object[] params) {
            try {
                if (this.jsonData != null) {
                    JSONArray array = new JSONObject(this.jsonData).getJSONArray("gif_list");
                    LOnline_Gifs_Activity.this.totalCount = array.length();
                    if (array.length() > 0) {
                        LOnline_Gifs_Activity.this.reachedEnd = false;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String thumbUrl = "http://media-host.example/IntroMaker/" + item.getString("thumb_path");
                            String imageUrl = "http://media-host.example/IntroMaker/" + item.getString("bg_path");
                            if (!new File(spDetail.getString("root_path", "") + "/" + item.getString("thumb_path")).exists()) {
                                allItems.add(new OnlineItem(thumbUrl, imageUrl, true));
                            }
                        }
                    } else {
                        // An empty array means there is nothing to page through.
                        LOnline_Gifs_Activity.this.reachedEnd = true;
                    }
                } else {
                    // With no reply text, nothing can be parsed; the no-internet layout appears
                    // only if no items exist yet.
                    LOnline_Gifs_Activity.this.reachedEnd = true;
                    if (LOnline_Gifs_Activity.this.allItems.size() <= 0) {
                        showNoInternetOnMainThread();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key ends parsing; items added before the error are
                // kept.
                if (LOnline_Gifs_Activity.this.allItems.size() <= 0) {
                    showNoInternetOnMainThread();
                }
            }
            return null;
        }

        // Views may only be changed on the main thread, not from the background worker.
        private void showNoInternetOnMainThread() {
            LOnline_Gifs_Activity.this.runOnUiThread(new Runnable() {
                public void run() {
                    LOnline_Gifs_Activity.this.showNoInternet();
                }
            });
        }

        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Object result) {
            LOnline_Gifs_Activity.this.loading = false;
            LOnline_Gifs_Activity.this.center_progressbar.setVisibility(View.GONE);
            if (LOnline_Gifs_Activity.this.allItems.size() == 0) {
                LOnline_Gifs_Activity.this.totalCount = 0;
                LOnline_Gifs_Activity.this.txt_nodata.setVisibility(View.VISIBLE);
                LOnline_Gifs_Activity.this.recyclerView.setVisibility(View.GONE);
                return;
            }
            LOnline_Gifs_Activity.this.txt_nodata.setVisibility(View.GONE);
            // Recounted from allItems because doInBackground may have skipped entries.
            LOnline_Gifs_Activity.this.totalCount = LOnline_Gifs_Activity.this.allItems.size();
            // Shows the first page.
            LOnline_Gifs_Activity.this.loadNextPage();
        }
    }
}
