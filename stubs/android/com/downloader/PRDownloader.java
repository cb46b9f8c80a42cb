// Stand-in for PRDownloader (com.downloader), which no registry here serves: only the members the
// app calls. Downloads run on worker threads; listeners are called on the main looper.
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {
    private static ExecutorService executor;

    /** Sets up the worker threads once; later calls change nothing. */
    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    /** Runs one download on a worker thread (used by DownloadRequest.start). */
    public static void execute(Runnable download) {
        initialize(null);
        executor.execute(download);
    }
}
