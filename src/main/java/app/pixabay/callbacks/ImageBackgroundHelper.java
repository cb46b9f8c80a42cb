/*
 * State and entry point for downloading a picked image as a background. downloadImage shows the
 * loading layout and prepares a file under the app's external files directory. It then starts a
 * PRDownloader request whose completion and error go to a fresh ImageDownloader, and afterwards
 * attaches a BackgroundDownloadCallback so those handlers can reach this helper. Fields such as
 * loadingLayout, displayActivity, snackbar, pager and loading are filled and read by other
 * classes. loadingLayout and context must be set before a download starts.
 */
package app.pixabay.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.ImagePager;
import app.image.download.DownloadProgressListener;
import app.image.download.DownloadStartListener;
import app.image.download.ImageDownloader;
import app.image.download.PauseDownloadListener;
import app.pixabay.picker.ImagePickerAdapter;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import typography.pixaapi.activities.DisplayActivity;

public class ImageBackgroundHelper {
    /**
     * Boxed flag read and cleared by the scroll listener before it loads the next page.
     */
    public Boolean loading = false;
    public DisplayActivity displayActivity;
    public RelativeLayout loadingLayout;
    public Snackbar snackbar;
    public ImagePickerAdapter adapter;
    public ImagePager pager;
    public RecyclerView recyclerView;
    public ArrayList<JSONObject> images;
    public Context context;

    public static void downloadImage(ImageBackgroundHelper helper, String url) {
        helper.loadingLayout.setVisibility(View.VISIBLE);
        // Files go to the temp/imgs subfolder.
        ImageDownloader downloader = new ImageDownloader(helper.context, url, "temp/imgs");
        Log.i("ImageDonloaderHelper", "init:  " + downloader.url);
        // Initialised on each call, before the request is built and started.
        PRDownloader.initialize(helper.context);
        // For example, <external files dir>/legend/temp/imgs/; mkdirs creates any missing parents
        // and returns false without error if the folder already exists.
        downloader.directory = downloader.context.getExternalFilesDir(null) + "/legend/" + downloader.subFolder + "/";
        new File(downloader.directory).mkdirs();
        // Names have one-second resolution, so two downloads started in the same second target the
        // same file.
        String fileName = downloader.fileName = 
				new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(downloader.url, 
				downloader.directory, fileName);
        DownloadRequest request = requestBuilder.build();
        request.setOnStartOrResumeListener(new DownloadStartListener(downloader));
        request.setOnPauseListener(new PauseDownloadListener(downloader));
        request.setOnProgressListener(new DownloadProgressListener(downloader));
        // The downloader itself receives completion and error; the start, pause and progress hooks
        // above only observe.
        request.start(downloader);

        Log.i("ImageBgFactory", "setImage: " + url);

        // Attached after start; ImageDownloader reads it only inside its callbacks and skips the
        // UI updates while it is null.
        downloader.listener = new BackgroundDownloadCallback(helper);
    }

    public ImageBackgroundHelper(Context context) {
        this.context = context;
    }
}
