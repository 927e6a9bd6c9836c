/*
 * Gives a view a press animation and a click throttle. While the view is enabled, a touch down
 * shrinks it to 98% and an up or cancel restores full size. The listener returns false, so the
 * view's own touch and click handling still run. canPerformClick is separate: callers ask it
 * before acting, and it allows a click only when minClickInterval milliseconds (300 by default)
 * have passed since the last allowed one.
 */
package net.quamera.business.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ActionButtonHelper {

    private final float SCALE_PRESS = 0.98f;
    private int minClickInterval = 300;
    /**
     * Starts at 0, so the first call to canPerformClick always passes.
     */
    private long lastClickTime;

    public ActionButtonHelper(View button) {
        setTouchListener(button);
    }

    public ActionButtonHelper(View button, int minClickInterval) {
        this.minClickInterval = minClickInterval;
        setTouchListener(button);
    }

    private void setTouchListener(View button) {
        button.setOnTouchListener((view, motionEvent) -> {
            if (button.isEnabled()) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        button.setScaleX(SCALE_PRESS);
                        button.setScaleY(SCALE_PRESS);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP: {
                        button.setScaleX(1);
                        button.setScaleY(1);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        button.setScaleX(1);
                        button.setScaleY(1);
                        break;
                    }
                }
            }

            // Returning false leaves the event unconsumed, so the view still gets its normal touch
            // handling, including click callbacks.
            return false;
        });
    }

    public boolean canPerformClick() {
        // A skipped click does not move lastClickTime. With 300 ms, clicks allowed at t=800 and
        // then tried at t=1000 and t=1150 are both skipped, and one at t=1100 or later passes.
        if (System.currentTimeMillis() - lastClickTime >= minClickInterval) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            Log.d("ActionButton", "skip click");
            return false;
        }
    }
}
