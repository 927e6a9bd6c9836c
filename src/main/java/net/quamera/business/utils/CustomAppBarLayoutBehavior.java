/*
 * An AppBarLayout behavior whose scrolling can be switched off. While shouldScroll is false, it
 * refuses nested scrolls from the scrolling content and ignores touches on the bar itself, so the
 * bar stays where it is. setScrollBehavior toggles this at run time.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private boolean shouldScroll = true;

    /**
     * The Context and AttributeSet constructor lets CoordinatorLayout create this behavior when it
     * is named in a layout attribute.
     */
    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {

        if (shouldScroll) {
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        } else {
            // Declining here keeps the bar out of this nested scroll, so the content scrolls
            // without moving the bar.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        if (shouldScroll)
            return super.onTouchEvent(parent, child, ev);
        else
            return false;
    }

    /**
     * Affects only scrolls and touches that start afterwards; a nested scroll already accepted
     * runs on.
     */
    public void setScrollBehavior(boolean enabled) {
        shouldScroll = enabled;
    }

    public boolean isShouldScroll() {
        return shouldScroll;
    }
}
