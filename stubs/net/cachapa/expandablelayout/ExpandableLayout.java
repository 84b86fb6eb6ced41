/*
 * Stand-in written for this project. Replaces the expandable-layout library's view.
 * A FrameLayout that starts collapsed: collapsed hides its children (GONE),
 * expanded shows them, at once (no animation). The listener hears each change.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private boolean expanded;
    private Interpolator interpolator;
    private OnExpansionUpdateListener listener;

    /**
     * Attributes are ignored, unlike the library, which reads el_expanded; here each layout starts
     * collapsed.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * animate is ignored and children switch visibility at once, while the library animates its
     * height.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.onExpansionUpdate(expanded ? 1f : 0f, expanded ? 1 : 0);
        }
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }
}
