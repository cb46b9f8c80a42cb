package app.ui;

import android.view.View;
import android.widget.Toast;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

public class GifDownloadClickListener implements View.OnClickListener {
    public final GifAdapter adapter;
    /**
     * Position is fixed when bound and indexes adapter.items again on each click.
     */
    public final int position;

    public GifDownloadClickListener(GifAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same action as GifDownloadIconClickListener: downloadable items start a download via the
        // static instance, others get a long toast.
        if (this.adapter.items.get(position).downloadable) {
            LOnline_Gifs_Activity.instance.downloadGif(this.adapter.items.get(position).name, this.adapter.items.get(position).thumbUrl, position);
        } else {
            Toast.makeText(adapter.activity, "This Data Already Downloaded!", Toast.LENGTH_LONG).show();
        }
    }
}
