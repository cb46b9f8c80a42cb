package app.ui;

import android.annotation.SuppressLint;

import c.i.a_2;
import c.i.b_2;

import java.io.File;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

/**
 * Handles the result of one background download. The position must be a valid index in both
 * displayedItems and allItems.
 */
public class OnlineBgDownloadCallback implements b_2 {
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
    public void a() {
        // This is set even when no file is found afterwards.
        this.activity.resultOk = true;
        if ((new File(this.filePath)).exists()) {
            this.activity.displayedItems.get(this.position).downloaded = false;
            this.activity.allItems.get(this.position).downloaded = false;
            this.activity.adapter.notifyDataSetChanged();
            // The newest path goes to the front of bgPaths.
            AppConstants.bgPaths.add(0, this.filePath);
        }

        this.activity.progressDialog.dismiss();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void b(a_2 error) {
        // Any partial file is removed, and errors while deleting are ignored.
        try {
            if ((new File(this.filePath)).exists()) {
                (new File(this.filePath)).delete();
            }
        } catch (Exception e) {
        }

        // Both outcomes dismiss the progress dialog.
        this.activity.progressDialog.dismiss();
    }
}
