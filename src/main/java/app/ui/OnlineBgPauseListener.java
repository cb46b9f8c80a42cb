/*
 * Pause callback for a background download. It keeps a reference to the online backgrounds screen
 * but does nothing when the download pauses.
 */
package app.ui;

import com.downloader.OnPauseListener;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

public class OnlineBgPauseListener implements OnPauseListener {
    public final LOnline_BGs_Activity activity;

    public OnlineBgPauseListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }
}
