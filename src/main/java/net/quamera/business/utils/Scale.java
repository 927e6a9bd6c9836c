/*
 * A Visibility transition that grows appearing views from scale 0 to 1 and shrinks disappearing
 * views from 1 to 0, animating scaleX and scaleY together around the bottom edge. Both
 * constructors defer to Visibility: one for inflation from XML attributes, the other for use from
 * code.
 */
package net.quamera.business.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

//Scale visibility transition with pivotY set to bottom view's border
public class Scale extends Visibility {

    public Scale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scale() {
        super();
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createScaleAnimator(view, 0, 1);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = createScaleAnimator(view, 1, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale goes back to 1 once the disappear animation ends, so a view shown again
                // later is not left at scale 0.
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        return animator;
    }

    public Animator createScaleAnimator(View view, float from, float to) {
        // Uses the measured height, so a view that has not been measured yet pivots at its top
        // edge.
        view.setPivotY(view.getMeasuredHeight());
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
    }
}
