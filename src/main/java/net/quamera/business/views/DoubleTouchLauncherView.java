/*
 * Counts touch gestures on this view in which a second finger comes down, and reports through a
 * registered callback once 20 such gestures have been seen. A touch listener attached in every
 * constructor reads each event: the second finger going down adds one to the count, and lifting
 * the last finger re-arms counting and checks the threshold. The count and the re-arm flag are
 * fields of the view shared across gestures. The count has no timeout, so gestures may be spread
 * over any length of time.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleTouchLauncherView extends View {

    /**
     * Gestures counted so far; it is reset only when the callback fires.
     */
    private int counter;
    /**
     * Set when a gesture has been counted and cleared when the last finger lifts, so each gesture
     * adds at most one to the count.
     */
    private boolean mAlreadyCounted;

    private OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Move events never change the count or the flag, so they are skipped.
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                // An action index of 1 means the pointer at index 1 went down. With one finger
                // already down, that is the second finger.
                if (!mAlreadyCounted && (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) && (event.getActionIndex() == 1)) {// if
                                                                                                                                        // second
                                                                                                                                        // finger
                                                                                                                                        // is
                                                                                                                                        // down
                                                                                                                                        // and
                                                                                                                                        // counting
                                                                                                                                        // was
                                                                                                                                        // not
                                                                                                                                        // done
                                                                                                                                        // already
                    mAlreadyCounted = true;
                    counter++;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {// if
                                                                              // lifting
                                                                              // fingers
                                                                              // then
                                                                              // enable
                                                                              // new
                                                                              // counts
                    mAlreadyCounted = false;
                    // The threshold is checked on the final lift, not when the finger goes down.
                    // After the 20th two-finger touch the count is 20, so lifting fires the
                    // callback; at 19, lifting does nothing.
                    if (counter >= 20) {
                        // With no listener set, the count is not reset and keeps growing. The
                        // first final lift after a listener is attached then fires at once.
                        if (mDoubleTouchLauncherListener != null) {
                            counter = 0;
                            mDoubleTouchLauncherListener.onCombinationInserted();
                        }
                    }
                }
            }

            // Every event is consumed so that the later pointer-down and up events of the same
            // gesture are delivered here.
            return true;
        }
    };

    public DoubleTouchLauncherView(Context context) {
        super(context);
        init();
    }

    public DoubleTouchLauncherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleTouchLauncherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so counting works however the view is created.
     */
    private void init() {
        setOnTouchListener(mOnTouchListener);
    }

    private DoubleTouchLauncherListener mDoubleTouchLauncherListener;

    /**
     * Passing null stops callbacks, but counts still build up.
     */
    public void setDoubleTouchLauncherListener(DoubleTouchLauncherListener mDoubleTouchLauncherListener) {
        this.mDoubleTouchLauncherListener = mDoubleTouchLauncherListener;
    }

    /**
     * Called from the touch listener each time the threshold is reached on a final lift.
     */
    public interface DoubleTouchLauncherListener {
        public void onCombinationInserted();
    }
}
