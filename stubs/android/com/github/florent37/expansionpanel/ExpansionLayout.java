// Stand-in for ExpansionPanel's ExpansionLayout, which no registry here serves: collapsed, its
// child is hidden; it starts collapsed. listeners are told of each change.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    public final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse(boolean animated) {
        show(false);
    }

    public void expand(boolean animated) {
        show(true);
    }

    private void show(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        for (Listener listener : listeners) {
            listener.onExpansionChanged(this, expanded);
        }
    }

    /** Told when a layout expands or collapses. */
    public interface Listener {
        void onExpansionChanged(ExpansionLayout layout, boolean expanded);
    }
}
