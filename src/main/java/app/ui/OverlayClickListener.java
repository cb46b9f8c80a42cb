/*
 * Applies a tapped overlay. On click it passes the item at the captured position in the adapter's
 * list to the editor's shared instance with the flag false, where EffectClickListener passes true.
 */
package app.ui;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class OverlayClickListener implements View.OnClickListener {
    public final OverlayEffectAdapter adapter;
    public final int position;

    public OverlayClickListener(OverlayEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LEditCustomActivity.instance.applyEffect(this.adapter.items.get(this.position), false);
    }
}
