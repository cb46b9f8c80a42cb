/*
 * Start-or-resume callback for a background download. It holds the online backgrounds screen but
 * takes no action when the download starts or resumes.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

public class OnlineBgStartListener implements OnStartOrResumeListener {

    public final LOnline_BGs_Activity activity;

    public OnlineBgStartListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
