/*
 * Opens the video preview screen for the saved file at the tapped position, passing its path as
 * the "filePath" extra. Using startActivityForResult with code 101 means the list activity
 * receives that code when the preview finishes.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import typography.videomaker.animated.intromaker.LVideoPreviewActivity;

public class VideoClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;

    public VideoClickListener(VideoListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, LVideoPreviewActivity.class);
        intent.putExtra("filePath", adapter.paths.get(position));
        adapter.activity.startActivityForResult(intent, 101);
    }
}
