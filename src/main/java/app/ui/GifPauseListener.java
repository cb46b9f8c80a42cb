/*
 * Pause callback for a GIF download. It keeps a reference to the online GIFs screen but does
 * nothing when the download pauses.
 */
package app.ui;

import com.downloader.OnPauseListener;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

public class GifPauseListener implements OnPauseListener {
    public final LOnline_Gifs_Activity activity;

    public GifPauseListener(LOnline_Gifs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }
}
