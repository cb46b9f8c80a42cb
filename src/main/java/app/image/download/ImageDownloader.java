/*
 * Completion and error handler for one image download started by
 * ImageBackgroundHelper.downloadImage, which fills directory and fileName before starting and sets
 * listener afterwards. On success it hides the helper's loading layout, stores the file path as
 * the edit activity's background and shows it in that activity's main image. On error it clears
 * the selected flag, hides the loading layout and shows a toast. Both handlers reach the UI only
 * through a BackgroundDownloadCallback in listener; while listener is null they only log.
 */
package app.image.download;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.pixabay.callbacks.BackgroundDownloadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import typography.pixaapi.activities.DisplayActivity;
import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class ImageDownloader implements OnDownloadListener {
    public Context context;
    /**
     * Ends with a slash, so appending fileName gives the full path.
     */
    public String directory;
    /**
     * Set to a timestamp-named .jpg before the request is built.
     */
    public String fileName;
    public String url;
    public String subFolder;
    /**
     * Must be a BackgroundDownloadCallback when non-null; both handlers cast it to reach the
     * helper's views.
     */
    public DownloadCallback listener; 

    public ImageDownloader(Context context, String url, String subFolder) {
        this.context = context;
        this.url = url;
        this.subFolder = subFolder;
    }

    @Override
    public void onDownloadComplete() {
        Log.i("ImageDonloaderHelper", "onDownloadComplete: image has been stored in the internal storage");
        // For example, directory .../legend/temp/imgs/ plus a 14-digit timestamp and .jpg.
        String path = directory + fileName;
        if (this.listener != null) {
 
			((BackgroundDownloadCallback) this.listener).helper.loadingLayout.setVisibility(View.GONE);
			// The background goes to the static edit activity instance, not to context, so that
			// instance must exist when the download finishes.
			LEditCustomActivity activity = LEditCustomActivity.instance;
			activity.bgPath = path;
			// The file at this path can change with each download, so no cache is used.
			Glide.with(activity.mainImageView).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(activity.mainImageView);
			// Marks that a picked image is now applied; onError resets it to false.
			DisplayActivity.imageSelected = true;  
		} 
    }

    @Override
    public void onError(Error error) {
		if (this.listener != null) {
			BackgroundDownloadCallback downloadCallback = (BackgroundDownloadCallback) this.listener;
			DisplayActivity.imageSelected = false;
			downloadCallback.helper.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(downloadCallback.helper.context, 
				"Something went wrong , Please try again", Toast.LENGTH_LONG). 
				show();
			downloadCallback.helper.loadingLayout.setVisibility(View.GONE);
		}
        Log.i("ImageDonloaderHelper", "onError: " + error.isServerError());
    }
    
    public interface DownloadCallback {
    }
}
