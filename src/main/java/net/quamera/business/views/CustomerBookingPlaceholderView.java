/*
 * Shows a loading placeholder: a date tile and three lines whose backgrounds run frame animations
 * as soon as the view is built. Every constructor leads into the same setup. That setup inflates
 * the layout, looks up the four child views and then starts their animations, in that order,
 * because the lookups need the inflated children.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;

public class CustomerBookingPlaceholderView extends LinearLayout {

    private View mDateTileIcon;
    private View mLine1View;
    private View mLine2View;
    private View mLine3View;

    public CustomerBookingPlaceholderView(Context context) {
        super(context);
        init();
    }

    public CustomerBookingPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerBookingPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Because attachToRoot is true, the layout's children become descendants of this view, so
        // findViewById in findViews can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_booking_placeholder, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mDateTileIcon = findViewById(R.id.customerBookingPlaceholderDateTileIcon);
        mLine1View = findViewById(R.id.customerBookingPlaceholderLine1);
        mLine2View = findViewById(R.id.customerBookingPlaceholderLine2);
        mLine3View = findViewById(R.id.customerBookingPlaceholderLine3);
    }

    private void confViews() {
        setAnimationForView(mDateTileIcon);
        setAnimationForView(mLine1View);
        setAnimationForView(mLine2View);
        setAnimationForView(mLine3View);
    }

    private void setAnimationForView(View view) {
        // Each view's background in the layout must be an AnimationDrawable, or this cast fails.
        // The fade duration comes from an integer resource.
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        animation.setExitFadeDuration(getResources().getInteger(R.integer.content_loaders_animation_duration));
        animation.start();
    }

}
