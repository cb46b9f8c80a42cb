/*
 * Lets a Handler post a show request: when run, it hands a ShowAdRunnable to this activity's UI
 * thread. The AdHelper argument is not kept.
 */
package app.ads;

import android.app.Activity;

public class ShowAdTask implements Runnable {
    public final Activity activity;
    public ShowAdTask(AdHelper adHelper, Activity activity) {

        this.activity = activity;
    }
    /**
     * Perform the Ad Display
     */
    @Override
    public void run() {

        activity.runOnUiThread(new ShowAdRunnable(this));
    }

}
