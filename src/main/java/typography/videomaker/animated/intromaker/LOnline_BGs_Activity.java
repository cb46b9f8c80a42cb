/*
 * Shows a three-column grid of online background images read from a JSON list, and downloads a
 * chosen background while a progress dialog is shown. onCreate wires up the views and calls
 * fetchBgs. The Volley response from fetchBgs is parsed into bgList by BgListTask off the UI
 * thread, and its onPostExecute hands control to loadMore. loadMore copies pages of ten from
 * bgList into displayedList, which is the list the adapter shows. A scroll listener calls loadMore
 * again when the last item comes into view, and swipe-to-refresh or the retry view reset paging
 * and fetch again. The flags loading, noMoreData and firstLoad and the counters totalCount and
 * currentOffset are shared by all these paths and decide when another fetch or page may start.
 */
package typography.videomaker.animated.intromaker;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.crowdfire.cfalertdialog.CFAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;

import java.io.File;
import java.util.ArrayList;

import app.ui.BgAdapter;
import app.ui.OnlineBgDownloadCallback;
import app.ui.OnlineBgPauseListener;
import app.ui.OnlineBgProgressListener;
import app.ui.OnlineBgStartListener;
import app.ui.model.OnlineItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.Helpers;

public class LOnline_BGs_Activity extends AppCompatActivity {
    public BgAdapter adapter;
    public ProgressBar centerProgress;
    public ImageView backButton;
    public CFAlertDialog downloadDialog;
    public TextRoundCornerProgressBar downloadProgressBar;
    public RecyclerView recyclerView;
    public LCustomTextViewMainTitle noDataText;
    public MaterialRippleLayout refreshLayout;
    /**
     * Every parsed item waiting to be shown. loadMore reads it by index from currentOffset up to
     * totalCount, so totalCount must not exceed its size.
     */
    public ArrayList<OnlineItem> bgList = new ArrayList<>();
    public RelativeLayout noInternetLayout;
    public RelativeLayout loadMoreLayout;
    public ProgressBar loadMoreProgress;
    /**
     * Set once the last page has been copied or a fetch fails or comes back empty. While it is
     * true the scroll listener does not page.
     */
    public boolean noMoreData = false;
    public SharedPreferences prefs;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Number of items available for paging. onPostExecute sets it to the size of bgList, which can
     * be below the JSON array length because backgrounds already on the device are skipped.
     */
    public int totalCount = 0;
    /**
     * Index in bgList of the first item not yet copied into displayedList.
     */
    public int currentOffset = 0;
    /**
     * True from fetchBgs until BgListTask finishes, so the scroll listener does not page during a
     * fetch.
     */
    public boolean loading = false;
    /**
     * When true, the next fetchBgs shows the centred spinner and then clears this flag.
     */
    public boolean firstLoad = true;
    /**
     * Backing list of the adapter. Only loadMore adds to it.
     */
    public ArrayList<OnlineItem> displayedList = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static LOnline_BGs_Activity instance;
    /**
     * When set, onBackPressed reports RESULT_OK to the calling activity.
     */
    public boolean changed = false;

    /**
     * Parses the fetched JSON in the background and fills bgList, then decides on the UI thread
     * whether to show the grid or the empty message.
     */
    public class BgListTask extends AsyncTask<String, Integer, String> {
        public String json;

        /**
         * Only the raw response body is kept. A null body is handled like a failed fetch.
         */
        public BgListTask(String json, String baseUrl) {
            this.json = json;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public String doInBackground(String... params) {
            try {
                if (this.json != null) {
                    JSONArray bgArray = new JSONObject(this.json).getJSONArray("bg_list");
                    LOnline_BGs_Activity.this.totalCount = bgArray.length();
                    // An empty list is treated as no data and stops paging.
                    if (bgArray.length() > 0) {
                        LOnline_BGs_Activity.this.noMoreData = false;
                        // Each entry's thumb_path and bg_path are relative and are joined to this
                        // prefix to form the thumbnail and full-image URLs.
                        String root_path = "http://assets.example/IntroMaker/";
                        for (int i = 0; i < bgArray.length(); i++) {
                            JSONObject obj = bgArray.getJSONObject(i);
                            String thumb = root_path + obj.getString("thumb_path");
                            String image = root_path + obj.getString("bg_path");
                            // An entry is skipped when its thumbnail already exists under the
                            // root_path folder from preferences, so only backgrounds not yet on
                            // the device are listed.
                            if (!new File(LOnline_BGs_Activity.this.prefs.getString("root_path", "") + "/" + obj.getString("thumb_path")).exists()) {
                                LOnline_BGs_Activity.this.bgList.add(new OnlineItem(thumb, image, true));
                            }
                        }
                    } else {
                        LOnline_BGs_Activity.this.noMoreData = true;
                    }
                } else {
                    // A null body ends paging. The no-internet view appears only when nothing from
                    // an earlier fetch is still listed.
                    LOnline_BGs_Activity.this.noMoreData = true;
                    if (LOnline_BGs_Activity.this.bgList.size() <= 0) {
                        // doInBackground runs off the main thread, so the view change is posted to
                        // the UI thread.
                        LOnline_BGs_Activity.this.runOnUiThread(LOnline_BGs_Activity.this::showNoInternet);
                    }
                }
            } catch (JSONException e) {
                // A malformed response leaves any entries parsed before the failing one in bgList.
                if (LOnline_BGs_Activity.this.bgList.size() <= 0) {
                    LOnline_BGs_Activity.this.runOnUiThread(LOnline_BGs_Activity.this::showNoInternet);
                }
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String url) {
            // Runs on the UI thread after parsing. Clearing loading here lets scroll paging run
            // again.
            LOnline_BGs_Activity.this.loading = false;
            LOnline_BGs_Activity.this.centerProgress.setVisibility(View.GONE);
            if (LOnline_BGs_Activity.this.bgList.size() == 0) {
                LOnline_BGs_Activity.this.totalCount = 0;
                LOnline_BGs_Activity.this.noDataText.setVisibility(View.VISIBLE);
                LOnline_BGs_Activity.this.recyclerView.setVisibility(View.GONE);
                return;
            }
            LOnline_BGs_Activity.this.noDataText.setVisibility(View.GONE);
            // Replaces the JSON array length stored during parsing with the number of items
            // actually kept. For example, 30 entries with 5 already downloaded give 25, and this
            // bounds the indices loadMore reads.
            LOnline_BGs_Activity.this.totalCount = LOnline_BGs_Activity.this.bgList.size();
            // Shows the first page straight away, without waiting for a scroll.
            LOnline_BGs_Activity.this.loadMore();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_online_bgs);
        // Holds the most recently created instance of this activity, until it is destroyed.
        instance = this;
        // This preferences file supplies root_path, only_bg_path and BASE_URL, which are read
        // below.
        this.prefs = getSharedPreferences("app_version_code", MODE_PRIVATE);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.backButton = (ImageView) findViewById(R.id.ivback);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOnline_BGs_Activity.this.onBackPressed();
            }
        });
        this.noMoreData = false;
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_bgs);
        this.noDataText = (LCustomTextViewMainTitle) findViewById(R.id.txt_nodata);
        this.centerProgress = (ProgressBar) findViewById(R.id.center_progressbar);
        this.noInternetLayout = (RelativeLayout) findViewById(R.id.NoInternetlayout);
        this.refreshLayout = (MaterialRippleLayout) findViewById(R.id.refresh_layout_click);
        this.loadMoreLayout = (RelativeLayout) findViewById(R.id.load_more_layout);
        this.loadMoreProgress = (ProgressBar) findViewById(R.id.load_more_progress);
        // Pull-to-refresh rebuilds the adapter and both lists, resets paging and fetches again,
        // unless the centred spinner is already showing.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LOnline_BGs_Activity.this.totalCount = 0;
                LOnline_BGs_Activity.this.currentOffset = 0;
                LOnline_BGs_Activity.this.setupRecyclerView();
                LOnline_BGs_Activity.this.firstLoad = true;
                LOnline_BGs_Activity.this.bgList = new ArrayList<>();
                LOnline_BGs_Activity.this.loading = true;
                // The swipe indicator is hidden at once. Progress is shown by the centred spinner
                // instead.
                LOnline_BGs_Activity.this.swipeRefresh.setRefreshing(false);
                // A visible centred spinner means a fetch is already under way, so no second
                // request is sent.
                if (LOnline_BGs_Activity.this.centerProgress.getVisibility() != View.VISIBLE) {
                    LOnline_BGs_Activity.this.fetchBgs();
                }
            }
        });
        // Retry action of the no-internet view. It does nothing without a connection, and it keeps
        // the current adapter and displayedList.
        this.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                if (Helpers.isNetworkConnected(LOnline_BGs_Activity.this.getApplicationContext())) {
                    LOnline_BGs_Activity.this.firstLoad = true;
                    LOnline_BGs_Activity.this.currentOffset = 0;
                    LOnline_BGs_Activity.this.bgList = new ArrayList<>();
                    if (LOnline_BGs_Activity.this.centerProgress.getVisibility() != View.VISIBLE) {
                        LOnline_BGs_Activity.this.fetchBgs();
                    }
                }
            }
        });
        // The adapter and layout manager must exist before fetching, because loadMore and the
        // scroll listener use them.
        setupRecyclerView();
        if (!this.noMoreData && !this.loading) {
            if (Helpers.isNetworkConnected(getApplicationContext())) {
                fetchBgs();
            } else {
                showNoInternet();
            }
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posting defers the check until after the current layout pass, so the layout
                // manager reports settled positions.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // With 10 items shown, totalItemCount is 10, so paging starts once index 9
                        // is the last visible position. firstVisible is -1 while nothing is laid
                        // out, which blocks paging.
                        int totalItemCount = LOnline_BGs_Activity.this.gridLayoutManager.getItemCount();
                        int lastVisible = LOnline_BGs_Activity.this.gridLayoutManager.findLastVisibleItemPosition();
                        int firstVisible = LOnline_BGs_Activity.this.gridLayoutManager.findFirstVisibleItemPosition();
                        // Load the next page once the end of the list is reached
                        if (totalItemCount - 1 <= lastVisible && firstVisible >= 0 && !LOnline_BGs_Activity.this.loading && !LOnline_BGs_Activity.this.noMoreData) {
                            LOnline_BGs_Activity.this.loadMore();
                        }
                    }
                });
            }
        });
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        if (this.changed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Glide's requests for this activity are released only when it is really finishing, and
        // any failure there is ignored.
        if (isFinishing()) {
            try {
                Glide.with(this).onDestroy();
            } catch (Exception e) {
            }
        }
        // The static handle is cleared only if no newer instance has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Replaces both lists and the adapter, so anything shown before is dropped. currentOffset and
     * totalCount are not touched here, which is why the swipe handler resets them itself.
     */
    public void setupRecyclerView() {
        this.bgList = new ArrayList<>();
        this.displayedList = new ArrayList<>();
        this.adapter = new BgAdapter(this, this.displayedList);
        this.recyclerView.setItemViewCacheSize(10);
        // Three equal columns. The span lookup gives every cell a single span.
        this.gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Posted so the scroll to the top happens after the new adapter has been laid out.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LOnline_BGs_Activity.this.recyclerView.scrollToPosition(0);
            }
        });
    }

    // Moves the next page of up to 10 items from bgList into the displayed list
    public void loadMore() {
        try {
            this.loadMoreLayout.setVisibility(View.VISIBLE);
            this.loadMoreProgress.setVisibility(View.VISIBLE);
            // Example with totalCount 25: the first call copies items 0 to 9 and sets
            // currentOffset to 10, and the second copies 10 to 19. The third finds 20 + 10 above
            // 25, so it copies 20 to 24 and sets noMoreData. With totalCount 7, the first branch
            // copies all seven at once and leaves currentOffset at 0.
            if (this.totalCount < 10) {
                for (int i = 0; i < this.totalCount; i++) {
                    this.displayedList.add(this.bgList.get(i));
                }
                this.noMoreData = true;
            } else if (this.currentOffset + 10 <= this.totalCount) {
                for (int i = this.currentOffset; i < this.currentOffset + 10; i++) {
                    this.displayedList.add(this.bgList.get(i));
                }
                this.currentOffset += 10;
            } else {
                for (int i = this.currentOffset; i < this.totalCount; i++) {
                    this.displayedList.add(this.bgList.get(i));
                }
                this.currentOffset = this.totalCount;
                this.noMoreData = true;
            }
            // The adapter is told about the new items only after one second, so the footer loader
            // stays visible meanwhile. The no-argument Handler uses the calling thread's looper,
            // which is the main thread for the callers here.
            new Handler().postDelayed(new Runnable() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void run() {
                    if (LOnline_BGs_Activity.this.displayedList.size() != 0) {
                        LOnline_BGs_Activity.this.adapter.notifyDataSetChanged();
                    }
                    LOnline_BGs_Activity.this.loadMoreLayout.setVisibility(View.GONE);
                    LOnline_BGs_Activity.this.loadMoreProgress.setVisibility(View.GONE);
                }
            }, 1000L);
        } catch (Exception unused) {
        }
    }

    @SuppressLint({"WrongConstant"})
    public String fetchBgs() {
        // Shows the grid and hides the no-internet view before the request is sent.
        this.recyclerView.setVisibility(View.VISIBLE);
        this.noInternetLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        if (this.firstLoad || this.noInternetLayout.getVisibility() == View.VISIBLE) {
            this.centerProgress.setVisibility(View.VISIBLE);
            this.firstLoad = false;
        }
        this.loading = true;
        String baseUrl = this.prefs.getString("BASE_URL", "");
        // The list comes from a fixed JSON URL. Volley delivers both callbacks on the main thread,
        // and parsing is handed to BgListTask.
        StringRequest stringRequest = new StringRequest("http://assets.example/IntroMaker/Json/BG.json", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                new BgListTask((String) response, baseUrl).execute(new String[0]);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner is hidden and paging stops. The no-internet view replaces
                // the grid only if nothing was loaded.
                LOnline_BGs_Activity.this.centerProgress.setVisibility(View.GONE);
                LOnline_BGs_Activity.this.noMoreData = true;
                if (LOnline_BGs_Activity.this.bgList.size() <= 0) {
                    LOnline_BGs_Activity.this.showNoInternet();
                }
            }
        });
        // A new request queue is created for every fetch.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
        return "";
    }

    @SuppressLint({"WrongConstant"})
    public void showNoInternet() {
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    // Downloads path with a progress dialog, then downloads filename once it completes
    public void downloadWithDialog(String path, final String filename, final int position) {
        // The target folder comes from preferences. mkdir creates only the last directory level,
        // so its parent must already exist.
        String DirPath = this.prefs.getString("only_bg_path", "");
        if (!new File(DirPath).exists()) {
            new File(DirPath).mkdir();
        }
        // The local name is the URL's last path segment, so a path ending in bg/12.jpg gives
        // 12.jpg. A string with no slash is used whole, since lastIndexOf returns -1. This matches
        // the name the download request writes, so the error handler can find the partial file.
        final String destName = DirPath + "/" + path.substring(path.lastIndexOf("/") + 1);
        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.ldailog_header, null, false);
        View footer = inflater.inflate(R.layout.ldailog_footer, null, false);
        this.downloadProgressBar = (TextRoundCornerProgressBar) footer.findViewById(R.id.progress);
        // The dialog is assembled from DialogParams by hand: a custom header, a footer holding the
        // progress bar and no layout ids. It is not cancelable, so it cannot be dismissed during
        // the download.
        CFAlertDialog.DialogParams builder = new CFAlertDialog.DialogParams(null);
        builder.context = this;
        builder.dialogStyle = CFAlertDialog.CFAlertStyle.ALERT;
        builder.headerView = header;
        builder.headerLayoutId = -1;
        builder.footerView = footer;
        builder.footerLayoutId = -1;
        builder.cancelable = false;
        // A theme of 0 selects the constructor without a theme argument.
        this.downloadDialog = builder.theme == 0 ? new CFAlertDialog(builder.context, null) : new CFAlertDialog(builder.context, builder.theme, null);
        this.downloadDialog.setOnDismissListener(builder.onDismissListener);
        this.downloadDialog.params = builder;
        this.downloadDialog.setCancelable(false);
        this.downloadDialog.setCanceledOnTouchOutside(false);
        this.downloadDialog.show();
        if (!new File(DirPath).exists()) {
            new File(DirPath).mkdir();
        }
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(path, DirPath, fileName);
        DownloadRequest request = requestBuilder.build();
        // Start and pause events need no handling here. Only progress and the final result are
        // used.
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });
        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onProgress(Progress progress) {
                // The percent is currentBytes * 100 / totalBytes in float, truncated to int. For
                // example, 512 and 2048 give 25. If totalBytes is 0, the float division gives infinity or NaN, which
                // the int cast turns into Integer.MAX_VALUE or 0.
                int percent = (int) ((int) progress.currentBytes * 100.0F / (int) progress.totalBytes);
                LOnline_BGs_Activity.this.downloadProgressBar.setProgress(percent);
                LOnline_BGs_Activity.this.downloadProgressBar.setSecondaryProgress(percent);
                LOnline_BGs_Activity.this.downloadProgressBar.setProgressText(percent + "%");
            }
        });
        // The two downloads run one after the other. Once path completes, downloadBg starts on
        // filename with the same position. This handler does not dismiss the dialog.
        request.start(new OnDownloadListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onDownloadComplete() {
                LOnline_BGs_Activity.this.downloadBg(filename, position);
            }

            @Override
            @SuppressLint({"WrongConstant"})
            public void onError(Error error) {
                // On error any partial file is removed and the dialog is closed, and downloadBg is
                // not started.
                try {
                    if (new File(destName).exists()) {
                        new File(destName).delete();
                    }
                } catch (Exception e) {
                }
                LOnline_BGs_Activity.this.downloadDialog.dismiss();
            }
        });
    }

    /**
     * Downloads filename into the only_bg_path folder under its last path segment, without a
     * dialog of its own. Start, pause, progress and completion go to separate listener classes
     * that receive this activity, and the completion listener also gets the saved path and the
     * item position.
     */
    public void downloadBg(final String filename, final int position) {
        String DirPath = this.prefs.getString("only_bg_path", "");
        if (!new File(DirPath).exists()) {
            new File(DirPath).mkdir();
        }
        // destName is where the request writes, because it uses the same folder and file name.
        final String destName = DirPath + "/" + filename.substring(filename.lastIndexOf("/") + 1);
        String fileName = filename.substring(filename.lastIndexOf("/") + 1);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(filename, DirPath, fileName);
        DownloadRequest request = requestBuilder.build();
        request.setOnStartOrResumeListener(new OnlineBgStartListener(this));
        request.setOnPauseListener(new OnlineBgPauseListener(this));
        request.setOnProgressListener(new OnlineBgProgressListener(this));
        request.start(new OnlineBgDownloadCallback(this, destName, position));
    }
}
