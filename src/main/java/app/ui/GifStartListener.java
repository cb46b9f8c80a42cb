/*
 * Start-or-resume callback for a GIF download. It holds the online GIFs screen but takes no action
 * when the download starts or resumes.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

public class GifStartListener implements OnStartOrResumeListener {
    public final LOnline_Gifs_Activity activity;

    public GifStartListener(LOnline_Gifs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
