// Stand-in for PRDownloader's DownloadRequest (see com/downloader/PRDownloader.java): a plain HTTP
// GET of the url into dirPath/fileName, with start, progress, completion and error reported on the
// main looper. A failed download leaves no file behind.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final DownloadRequestBuilder builder;
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /** Downloads are never paused here, so this listener is kept by the caller only. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(builder.dirPath, builder.fileName);
        PRDownloader.execute(() -> {
            if (startListener != null) {
                main.post(startListener::onStartOrResume);
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(builder.url).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() >= 400) {
                    main.post(() -> listener.onError(new Error(true)));
                    return;
                }
                long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (progressListener != null) {
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (IOException | RuntimeException e) {
                file.delete();
                main.post(() -> listener.onError(new Error(false)));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        // A fresh number per call, unlike PRDownloader, which derives the id from url, dirPath and
        // fileName, so repeated requests for one file share it.
        return ids.incrementAndGet();
    }
}
