// Stand-in for ExpansionPanel's ExpansionLayout, which no registry here serves, under the member
// names the app calls: F is the expanded flag, F(animated) collapses, G(animated) expands, D holds
// the indicator listeners told of each change. Collapsed, its child is hidden; it starts collapsed.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    public final List<f_2> D = new ArrayList<>();
    public boolean F;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(F);
    }

    public void F(boolean animated) {
        show(false);
    }

    public void G(boolean animated) {
        show(true);
    }

    private void show(boolean expanded) {
        F = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        for (f_2 listener : D) {
            listener.a(this, expanded);
        }
    }

    /** Told when a layout expands or collapses. */
    public interface f_2 {
        void a(ExpansionLayout layout, boolean expanded);
    }
}
