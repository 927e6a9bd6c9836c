/*
 * Turns a long press followed by a rightward swipe into opening the debug panel activity. Every
 * touch goes to the gesture detector first, and its long-press callback records where the press
 * happened. Move events then compare horizontal travel from that point against fractions of the
 * screen width, and up or cancel clears the point.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DebugPanelTriggerer implements View.OnTouchListener {

    private static final String TAG = "DebugPanelTriggerer";

    private final Context mContext;
    private final GestureDetector mGestureDetector;
    /**
     * Null until a long press, and reset on trigger, abort, up or cancel, so each opening needs a
     * fresh long press.
     */
    private PointF mLastLongPressPoint;

    public DebugPanelTriggerer(final Context context) {
        mContext = context;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public void onLongPress(final MotionEvent motionEvent) {
                mLastLongPressPoint = new PointF(motionEvent.getX(), motionEvent.getY());
            }
        });
    }

    @Override public boolean onTouch(final View view, final MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (mLastLongPressPoint == null) {
                return false;
            }

            // Only horizontal travel counts, and a positive value means rightward. If the screen
            // width is 1080, the panel opens past 54 to the right and the gesture aborts past 108
            // to the left.
            float distance = motionEvent.getX() - mLastLongPressPoint.x;

            //abort if user swiped in some other direction
            if (distance < -UiUtils.getScreenWidth(mContext) / 10) {
                mLastLongPressPoint = null;
                return false;
            }

            //if user swiped in correct direction we can trigger opening of debug panel
            if (distance > UiUtils.getScreenWidth(mContext) / 20) {
                mLastLongPressPoint = null;
                // The context must be an Activity, or this cast throws ClassCastException.
                NavigationUtilsOld.RequestDebugPanelActivity.startActivity((Activity) mContext);
                //consume the touch, we don't want to propagate it to buttons/views below the "triggerer" layer
                return true;
            }

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastLongPressPoint = null;
        }

        // Returning true for down and other events keeps the rest of the gesture coming to this
        // listener instead of the views below.
        return true;
    }
}
