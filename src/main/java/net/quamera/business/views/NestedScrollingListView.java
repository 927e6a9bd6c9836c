/*
 * A ListView that acts as an AndroidX nested-scrolling child by forwarding each nested-scroll
 * call, typed and untyped, to one NestedScrollingChildHelper. The helper holds the shared state:
 * whether nested scrolling is on, and which ancestor is the current nested-scrolling parent for
 * each scroll type. Each constructor lets the ListView build itself, then creates the helper and
 * switches nested scrolling on. A scroll runs as start, then pre-scroll and scroll dispatches (and
 * fling dispatches), then stop, all resolved against the parent the helper recorded at start.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollingListView extends ListView
        implements NestedScrollingChild2 {

    /**
     * Created in initHelper after the superclass constructor returns; each override below
     * dereferences it.
     */
    private NestedScrollingChildHelper mNestedScrollingChildHelper;

    public NestedScrollingListView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public NestedScrollingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // Goes through the override below, so the flag is set on the helper, which starts with
        // nested scrolling disabled.
        setNestedScrollingEnabled(true);
    }

    // Nested Scroll implements
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The flag lives only in the helper; View's own nested-scrolling flag is not touched,
        // because super is not called.
        mNestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Returns whether the recorded parent consumed the fling; the helper answers false when
        // nested scrolling is off or no parent is recorded.
        return mNestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean startNestedScroll(int axes, @ViewCompat.NestedScrollType int type) {
        // The helper walks up the ancestors for a parent that accepts these axes and records it
        // under this type; later dispatches with the same type go to that parent.
        return mNestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(@ViewCompat.NestedScrollType int type) {
        mNestedScrollingChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(@ViewCompat.NestedScrollType int type) {
        return mNestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, @ViewCompat.NestedScrollType int type) {
        // The helper offers the leftover distance to the recorded parent and, when offsetInWindow
        // is non-null, fills it with how far this view moved on screen meanwhile.
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);

    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, @ViewCompat.NestedScrollType int type) {
        // On return, consumed holds the x and y distance the parent took before the list scrolls,
        // so the caller scrolls only what remains.
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    // Untyped View calls are routed to the helper as touch scrolls, so fling dispatch finds the parent.
    @Override
    public boolean startNestedScroll(int axes) {
        // Overriding these replaces View's own nested-scroll code, so framework calls that use the
        // untyped methods share the helper state with the typed ones.
        return mNestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Same contract as the typed pre-scroll: consumed receives the parent's share of dx and
        // dy.
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }
}
