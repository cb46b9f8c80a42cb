/*
 * Handles the end of one background download for the online backgrounds screen. On success it sets
 * changed, marks the item not downloadable in both lists, refreshes the adapter and puts the file
 * path at the front of AppConstants.bgPaths. On error it deletes any partial file.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

/**
 * Handles the result of one background download. The position must be a valid index in both
 * displayedList and bgList.
 */
public class OnlineBgDownloadCallback implements OnDownloadListener {
    public final LOnline_BGs_Activity activity;
    public final String filePath;
    public final int position;

    public OnlineBgDownloadCallback(LOnline_BGs_Activity activity, String filePath, int position) {
        this.activity = activity;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDownloadComplete() {
        this.activity.changed = true;
        // If completion is reported but no file exists, the lists and bgPaths stay untouched,
        // though changed is still set.
        if ((new File(this.filePath)).exists()) {
            this.activity.displayedList.get(this.position).downloadable = false;
            this.activity.bgList.get(this.position).downloadable = false;
            this.activity.adapter.notifyDataSetChanged();
            AppConstants.bgPaths.add(0, this.filePath);
        }

        this.activity.downloadDialog.dismiss();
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

        // The dialog is dismissed whether or not the delete succeeded, because any exception from
        // it is swallowed.
        this.activity.downloadDialog.dismiss();
    }
}
