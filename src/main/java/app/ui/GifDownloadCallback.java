/*
 * Handles the end of one GIF download for the online GIFs screen. On success it sets resultOk,
 * marks the item at the captured position as no longer downloadable and refreshes the list. On
 * error it deletes any partial file. In both cases the loading dialog is dismissed.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

public class GifDownloadCallback implements OnDownloadListener {
    public final LOnline_Gifs_Activity activity;
    public final String filePath;
    public final int position;

    public GifDownloadCallback(LOnline_Gifs_Activity activity, String filePath, int position) {
        this.activity = activity;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDownloadComplete() {
        this.activity.resultOk = true;
        // The list and path updates run only if the file is actually on disk; resultOk is set
        // regardless.
        if ((new File(this.filePath)).exists()) {
            // The same index is used for displayedItems and allItems, so it must point at the same
            // GIF in both lists.
            this.activity.displayedItems.get(this.position).downloadable = false;
            this.activity.allItems.get(this.position).downloadable = false;
            this.activity.adapter_list.notifyDataSetChanged();
            // The newest path goes to the front of gifThumbs, the editor's GIF list.
            AppConstants.gifThumbs.add(0, this.filePath);
        }

        this.activity.loadingDialog.dismiss();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onError(Error error) {
        try {
            if ((new File(this.filePath)).exists()) {
                (new File(this.filePath)).delete();
            }
        } catch (Exception e) {
        }

        this.activity.loadingDialog.dismiss();
    }
}
