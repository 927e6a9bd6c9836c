/*
 * A loading placeholder: it inflates a fixed layout into itself and starts the frame animation on
 * six of its child views, so the row pulses while real notifications are still loading.
 * Construction alone starts the animation, so nothing else needs to be called.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;

public class NotificationsPlaceholderView extends LinearLayout {

    private View mDateTileIcon;
    private View mPhotoIcon;
    private View mLine1View;
    private View mLine2View;
    private View mLine3View;
    private View mLine4View;

    public NotificationsPlaceholderView(Context context) {
        super(context);
        init();
    }

    public NotificationsPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationsPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //region INITIALIZATION
    private void init() {
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which the findViewById calls in findViews depend on, so inflation must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_notifications_placeholder, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mDateTileIcon = findViewById(R.id.notificationsPlaceholderDateTileIcon);
        mPhotoIcon = findViewById(R.id.notificationsPlaceholderPhotoIcon);
        mLine1View = findViewById(R.id.notificationsPlaceholderLine1);
        mLine2View = findViewById(R.id.notificationsPlaceholderLine2);
        mLine3View = findViewById(R.id.notificationsPlaceholderLine3);
        mLine4View = findViewById(R.id.notificationsPlaceholderLine4);
    }

    private void confViews() {
        setAnimationForView(mDateTileIcon);
        setAnimationForView(mPhotoIcon);
        setAnimationForView(mLine1View);
        setAnimationForView(mLine2View);
        setAnimationForView(mLine3View);
        setAnimationForView(mLine4View);
    }

    private void setAnimationForView(View view) {
        // Each of the six views must have an AnimationDrawable as its background; any other
        // background type makes this cast throw ClassCastException, and a missing background
        // throws NullPointerException.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        // The exit fade length comes from a shared integer resource, in milliseconds, so every
        // placeholder frame fades over the same time.
        animationDrawable.setExitFadeDuration(getResources().getInteger(R.integer.content_loaders_animation_duration));
        animationDrawable.start();
    }
    //endregion

}
