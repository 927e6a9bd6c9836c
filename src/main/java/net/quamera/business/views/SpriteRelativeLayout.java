/*
 * A RelativeLayout whose background is one of twelve sprite drawables chosen by SpriteOrientation,
 * and which reports presses that start in a border band along its edges. Every constructor runs
 * init, which reads the sprite_offset dimension as the band width, sets the LEFT_TOP drawable as
 * the starting background and installs a touch listener. On ACTION_DOWN within mOffset of any
 * edge, that listener calls the registered OnSpriteLayoutListener. It never consumes the event.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;

public class SpriteRelativeLayout extends RelativeLayout {

    /**
     * Callback for a press whose first touch point falls inside the border band of width mOffset.
     */
    public interface OnSpriteLayoutListener {
        void onOutsideAreaClicked();
    }

    public enum SpriteOrientation {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT,
        RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
    }

    /**
     * Width in pixels of the band along each edge that counts as outside; set once in init from
     * sprite_offset.
     */
    private int mOffset;
    private OnSpriteLayoutListener mOnSpriteLayoutListener;

    public SpriteRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SpriteRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SpriteRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        mOffset = getResources().getDimensionPixelSize(R.dimen.sprite_offset);
        setBackgroundResource(R.drawable.sprite_left_top);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture is checked, so one gesture fires the callback
                // at most once.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();

                    // Example: with mOffset 20 and a 300 by 200 view, presses at (10, 100) or
                    // (150, 185) fire the callback, while (150, 100) does not. Points exactly at x
                    // 20 or x 280 count as inside because the tests are strict.
                    if (mOnSpriteLayoutListener != null && (
                            (x < mOffset || y < mOffset ||
                            x > (getWidth() - mOffset) ||
                            y > (getHeight() - mOffset)))) {
                        mOnSpriteLayoutListener.onOutsideAreaClicked();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and click handling still receive it.
                return false;
            }
        });
    }

    /**
     * Maps each of the twelve orientations to its drawable and replaces the background set in
     * init. A null argument throws NullPointerException at the switch.
     */
    public void setSpriteOrientation(SpriteOrientation spriteOrientation) {
        switch (spriteOrientation) {
            case LEFT_TOP:
                setBackgroundResource(R.drawable.sprite_left_top);
                break;
            case LEFT_CENTER:
                setBackgroundResource(R.drawable.sprite_left_center);
                break;
            case LEFT_BOTTOM:
                setBackgroundResource(R.drawable.sprite_left_bottom);
                break;
            case TOP_LEFT:
                setBackgroundResource(R.drawable.sprite_top_left);
                break;
            case TOP_CENTER:
                setBackgroundResource(R.drawable.sprite_top_center);
                break;
            case TOP_RIGHT:
                setBackgroundResource(R.drawable.sprite_top_right);
                break;
            case BOTTOM_LEFT:
                setBackgroundResource(R.drawable.sprite_bottom_left);
                break;
            case BOTTOM_CENTER:
                setBackgroundResource(R.drawable.sprite_bottom_center);
                break;
            case BOTTOM_RIGHT:
                setBackgroundResource(R.drawable.sprite_bottom_right);
                break;
            case RIGHT_TOP:
                setBackgroundResource(R.drawable.sprite_right_top);
                break;
            case RIGHT_CENTER:
                setBackgroundResource(R.drawable.sprite_right_center);
                break;
            case RIGHT_BOTTOM:
                setBackgroundResource(R.drawable.sprite_right_bottom);
                break;
        }
    }

    /**
     * Passing null stops the callbacks, since the touch check tests for null before each call.
     */
    public void setOnSpriteLayoutListener(OnSpriteLayoutListener onSpriteLayoutListener) {
        this.mOnSpriteLayoutListener = onSpriteLayoutListener;
    }

}
