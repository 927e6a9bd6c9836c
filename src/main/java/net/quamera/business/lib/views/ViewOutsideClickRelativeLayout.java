/*
 * Layout that calls a listener when a touch-down falls outside its observed views and then
 * dispatches the event normally. Observed views, excluded views and the listener are registered
 * from outside. dispatchTouchEvent checks each ACTION_DOWN against the views' global visible
 * rectangles. Excluded views can also be removed again, and hidden views are skipped in both
 * lists.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewOutsideClickRelativeLayout extends RelativeLayout {

    private List<View> mObservedViews;
    private List<View> mExcludedViews;
    private ViewOutsideClickListener mViewOutsideClickListener;

    public ViewOutsideClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ViewOutsideClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewOutsideClickRelativeLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        mObservedViews = new ArrayList<View>();
        mExcludedViews = new ArrayList<View>();
    }

    public void addObservedView(View v) {
        mObservedViews.add(v);
    }

    public void addObservedViews(List<View> views) {
        mObservedViews.addAll(views);
    }

    public void addExcludedView(View v) {
        mExcludedViews.add(v);
    }

    public void addExcludedViews(List<View> views) {
        mExcludedViews.addAll(views);
    }

    /**
     * List.remove(Object) drops only the first occurrence, so a view added twice needs two calls.
     */
    public void removeExcludedView(View v) { mExcludedViews.remove(v); }

    public void setViewOutsideClickInterface(ViewOutsideClickListener ViewOutsideClickListener) {
        this.mViewOutsideClickListener = ViewOutsideClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if(action == MotionEvent.ACTION_DOWN) {
            // The first shown observed view whose rectangle lacks the raw touch point sets this
            // flag and stops the loop. A press must therefore be inside every shown observed view
            // to avoid the callback.
            boolean isClickOutsideObservedViews = false;
            for(View view : mObservedViews) {
                if(!view.isShown()) {
                    continue;
                }

                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    isClickOutsideObservedViews = true;
                    break;
                }
            }

            if(isClickOutsideObservedViews) {
                // This loop runs only when the press is outside. Landing inside a shown excluded
                // view clears the flag, so tapping such a view never fires the listener.
                for(View view : mExcludedViews) {
                    if(!view.isShown()) {
                        continue;
                    }

                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        isClickOutsideObservedViews = false;
                        break;
                    }
                }
            }

            if(isClickOutsideObservedViews) {
                if(mViewOutsideClickListener != null) {
                    mViewOutsideClickListener.onOutsideObservedViewsClicked();
                }
            }
        }

        // The event is always handed to super, so children still receive it after the callback.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This is also the type accepted by ViewOutsideClickLinearLayout's setter.
     */
    public interface ViewOutsideClickListener {
        public void onOutsideObservedViewsClicked();
    }
}
