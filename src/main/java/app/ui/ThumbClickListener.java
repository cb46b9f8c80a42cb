/*
 * On a tap, sends a full-size image path to the editing activity's static instance. The path is
 * made by removing "_thumb" from the thumbnail path, for example "bg1_thumb.jpg" becomes
 * "bg1.jpg"; every occurrence is removed.
 */
package app.ui;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class ThumbClickListener implements View.OnClickListener {

    public final GifListAdapter adapter;
    public final int position;

    public ThumbClickListener(GifListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        LEditCustomActivity.instance.setBackgroundImage(adapter.paths.get(position).replace("_thumb", ""));
    }
}
