/*
 * Handles a tap on a background cell's download icon by reading the item at the position captured
 * when the cell was bound.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

public class BgDownloadIconClickListener implements View.OnClickListener {
    public final BgAdapter adapter;
    /**
     * Bind-time position; onClick uses it as an index into adapter.items, so it has to be in range
     * when the tap happens.
     */
    public final int position;

    public BgDownloadIconClickListener(BgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Downloadable items go to the static activity instance, which must be set; others show a
        // long toast.
        if (this.adapter.items.get(position).downloadable) {
            LOnline_BGs_Activity.instance.downloadWithDialog(this.adapter.items.get(position).name, this.adapter.items.get(position).thumbUrl, position);
        } else {
            Toast.makeText(adapter.activity, "This Data Already Downloaded!", Toast.LENGTH_LONG).show();
        }
    }
}
