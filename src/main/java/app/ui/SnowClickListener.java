/*
 * On a tap, hands the snow texture's asset path to the editing activity through its static
 * instance, prefixing the "snow/" folder just as the adapter does when loading the image.
 */
package app.ui;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class SnowClickListener implements View.OnClickListener {

    public final SnowListAdapter adapter;
    public final int position;

    public SnowClickListener(SnowListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LEditCustomActivity.instance.setSnowTexture("snow/" + adapter.paths.get(position));
    }
}
