/*
 * Applies a tapped effect. On click it takes the item at the captured position in the adapter's
 * list and passes it, with the flag true, to the editor's shared instance.
 */
package app.ui;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EffectClickListener implements View.OnClickListener {
    public final int position;

    public final EffectAdapter adapter;

    public EffectClickListener(EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LEditCustomActivity.instance.applyEffect(this.adapter.items.get(this.position), true);
    }
}
