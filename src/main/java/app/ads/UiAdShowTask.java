/*
 * Does the same job as ShowAdTask but with an inline runnable. When run, it switches to the
 * activity's UI thread and shows AdHelper.interstitialAd there if one is loaded, swallowing any
 * exception. The AdHelper argument is not stored.
 */
package app.ads;

import android.app.Activity;

public class UiAdShowTask implements Runnable {
    public final Activity activity;

    public UiAdShowTask(AdHelper adHelper, Activity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The field is null before any load finishes and after a failed load.
                    if (AdHelper.interstitialAd != null) {

                        AdHelper.interstitialAd.show(activity);
                    }
                } catch (Exception e) {

                }


            }
        });
    }
}
