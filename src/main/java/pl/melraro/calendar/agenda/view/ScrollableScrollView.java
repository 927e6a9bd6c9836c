/*
 * A NestedScrollView whose scrolling can be switched off, that can hold a vertical offset to apply
 * after layout, and that passes touch and scroll-change events on to optional listeners.
 * setScrollable gates both the intercept and the touch handler. setInitialScrollY together with
 * shouldForceScrollY decides whether onLayout applies the offset once or on every layout pass.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ScrollableScrollView extends NestedScrollView {

    public static interface OnTouchEventListener{
        boolean onTouchEvent(MotionEvent ev);
    }
    
    /**
     * Starts true in every constructor; when false, touches are neither intercepted nor turned
     * into scrolling.
     */
    private boolean mIsScrollable;
    /**
     * Boxed so that null can mean no pending offset to apply.
     */
    private Integer mInitialScrollY;
    /**
     * When true, the stored offset is kept and applied again after each layout instead of being
     * cleared after the first.
     */
    private boolean mForceScrollY;
    
    private OnTouchEventListener mOnTouchEventListener;
    
    private OnScrollChangedListener mOnScrollChangedListener;

    public ScrollableScrollView(Context context) {
        super(context);
        mIsScrollable = true;
        initView(null);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
        mIsScrollable = true;
        initView(attrs);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsScrollable = true;
        initView(attrs);
    }

    private void initView(AttributeSet attrs){        
    }

    public void setInitialScrollY(int initialScrollY){
        this.mInitialScrollY = initialScrollY;
    }

    public void shouldForceScrollY(boolean forceScrollY){
        this.mForceScrollY = forceScrollY;
    }

    public void setScrollable(boolean isScrollable){
        this.mIsScrollable = isScrollable;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The offset is applied after the base layout so scrollTo works against the freshly
        // laid-out child.
        super.onLayout(changed, l, t, r, b);
        if (mInitialScrollY != null) {
            scrollTo(0, mInitialScrollY);
            if (!mForceScrollY) {
                mInitialScrollY = null;
            }
        }
    }

    public boolean isScrollable() {
        return mIsScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrollable
        if(!mIsScrollable) {
            return false;
        } else {
            // Any exception from the base handler is swallowed and reported as not intercepted.
            try{
                return super.onInterceptTouchEvent(ev);
            }catch(Exception ex){
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees every event, even while scrolling is off, and its return value is
        // ignored.
        if(this.mOnTouchEventListener != null){
            this.mOnTouchEventListener.onTouchEvent(ev);
        }
        // Returning true while not scrollable consumes the event without scrolling, so it does not
        // reach the parent.
        if (!mIsScrollable) {
            return true;
        }else{
            try{
                return super.onTouchEvent(ev);
            }catch(Exception ex){
                return true;
            }
        }
    }

    /**
     * Child height minus own height, e.g. 1200 - 800 = 400. The result is negative if the child is
     * shorter, and -1 when there is no child.
     */
    public int getMaxScrollY() {
        if (getChildCount() > 0)
            return getChildAt(0).getHeight() - getHeight();
        else
            return -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnTouchEventListener(OnTouchEventListener listener){
        mOnTouchEventListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

}
