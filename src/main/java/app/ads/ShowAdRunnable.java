/*
 * Runs on the UI thread through ShowAdTask and shows the shared interstitial in the task's
 * activity if one is loaded, silently ignoring any exception.
 */
package app.ads;

public class ShowAdRunnable  implements Runnable {
    public final ShowAdTask task;

    public ShowAdRunnable(ShowAdTask task) {
        this.task = task;
    }


    @Override
    public void run() {

        try {

            if (AdHelper.interstitialAd != null) {

                AdHelper.interstitialAd.show(task.activity);

            }
        } catch (Exception e) {

        }


    }
}
