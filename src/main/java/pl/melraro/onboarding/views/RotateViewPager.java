/*
 * A ViewPager that, while scrolling, tilts the two visible pages about their bottom centres and
 * cross-fades them. Pages take part only after setObjectForPosition registers them by position in
 * a map read on each scroll callback. Each page must implement RotateViewPagerInterface to supply
 * the view to rotate and a fade hook. Touches are ignored while the pager is disabled.
 */
package pl.melraro.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Rotated ViewPager Implementation.<br/>
 * You must implements {@link RotateViewPagerInterface}.<br/>
 */
public class RotateViewPager extends ViewPager {

    /**
     * Largest tilt in degrees: the incoming page starts at this angle, and the outgoing page ends
     * at its negative.
     */
    private static final float ROTATE_MAX = 30f;

    private HashMap<Integer, Object> mPageObjt = new LinkedHashMap<Integer, Object>();

    public RotateViewPager(Context context) {
        this(context, null);
    }

    public RotateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning clipping off lets rotated pages draw past the pager's bounds.
        setClipChildren(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    private void animateRotate(View outgoingView, View incomingView, float offset) {
        if (outgoingView != null) {
            // As the offset goes from 0 to 1, the outgoing angle runs 0 to -30 and the incoming
            // angle 30 to 0; at 0.5 they are -15 and 15. The translation h - h·cos(angle) lowers a
            // tilted page, so h = 1000 at 15° gives about 34 px.
            float rotate = ROTATE_MAX * offset * -1;
            double y = getMeasuredHeight() - getMeasuredHeight() * Math.cos(rotate * Math.PI / 180);
            ViewCompat.setPivotX(outgoingView, outgoingView.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(outgoingView, outgoingView.getMeasuredHeight());
            ViewCompat.setTranslationY(outgoingView, (float) y);
            ViewCompat.setRotation(outgoingView, rotate);
        }

        if (incomingView != null) {
            float rotate = (ROTATE_MAX * offset - ROTATE_MAX) * -1;
            double y = getMeasuredHeight() - getMeasuredHeight() * Math.cos(rotate * Math.PI / 180);
            ViewCompat.setPivotX(incomingView, incomingView.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(incomingView, incomingView.getMeasuredHeight());
            ViewCompat.setTranslationY(incomingView, (float) y);
            ViewCompat.setRotation(incomingView, rotate);
        }
    }

    protected void animateFade(RotateViewPagerInterface leftInterface, RotateViewPagerInterface rightInterface, float offset) {
        if (leftInterface != null) {
            leftInterface.animateFade(1 - offset);
        }

        if (rightInterface != null) {
            rightInterface.animateFade(offset);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        float animOffset = isSmall(offset) ? 0f : offset;

        // position is the left of the two pages on screen. Both pages must be registered, or
        // neither is animated on this frame.
        RotateViewPagerInterface leftPager = (RotateViewPagerInterface) mPageObjt.get(position);
        RotateViewPagerInterface rightPager = (RotateViewPagerInterface) mPageObjt.get(position + 1);
        if (leftPager != null && rightPager != null) {
            animateFade(leftPager, rightPager, animOffset);
            animateRotate(leftPager.rotateView(), rightPager.rotateView(), animOffset);
        }

        // Calling super afterwards keeps ViewPager's own scrolling and listener dispatch.
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private boolean isSmall(float value) {
        return Math.abs(value) < 0.0001;
    }

    public void setObjectForPosition(Object obj, int position) {
        // Only interface implementers are stored, so the casts in onPageScrolled hold; registering
        // the same position again replaces the entry.
        if (obj instanceof RotateViewPagerInterface) {
            mPageObjt.put(position, obj);
        } else {
            throw new RuntimeException("Object not implemented RotateViewPagerInterface");
        }

    }

    public Object getObjectForPosition(int position) {
        return mPageObjt.get(position);
    }

    public interface RotateViewPagerInterface {
        View rotateView();

        void animateFade(float alpha);
    }
}
