package app.ui;

import android.view.View;
import android.widget.Toast;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

public class BgDownloadClickListener implements View.OnClickListener {
    public final BgAdapter adapter;
    /**
     * Position is fixed when bound and indexes adapter.items again on each click.
     */
    public final int position;

    public BgDownloadClickListener(BgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same action as BgDownloadIconClickListener: downloadable items start a download via the
        // static instance, others get a long toast.
        if (this.adapter.items.get(position).downloadable) {
            LOnline_BGs_Activity.instance.downloadWithDialog(this.adapter.items.get(position).name, this.adapter.items.get(position).thumbUrl, position);
        } else {
            Toast.makeText(adapter.activity, "This Data Already Downloaded!", Toast.LENGTH_LONG).show();
        }
    }
}
