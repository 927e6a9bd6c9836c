/*
 * Shows an animated loading placeholder for a customer row. On construction it inflates its layout
 * into itself, looks up the photo view and the two line views, and starts the AnimationDrawable
 * set as each one's background. All three constructors go through the same init, so the animation
 * runs whether the view is created in code or from XML.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;

public class CustomerPlaceholderView extends LinearLayout {

	private View mPhotoIcon;
	private View mLine1View;
	private View mLine2View;

	public CustomerPlaceholderView(Context context) {
		super(context);
		init();
	}

	public CustomerPlaceholderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomerPlaceholderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Passing this with attachToRoot true makes the layout's views children of this
		// LinearLayout, which the findViewById calls in findViews rely on.
		LayoutInflater.from(getContext()).inflate(R.layout.view_customer_placeholder, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mPhotoIcon = findViewById(R.id.customerPlaceholderPhotoView);
		mLine1View = findViewById(R.id.customerPlaceholderLine1);
		mLine2View = findViewById(R.id.customerPlaceholderLine2);
	}

	private void confViews() {
		setAnimationForView(mPhotoIcon);
		setAnimationForView(mLine1View);
		setAnimationForView(mLine2View);
	}

	/**
	 * The view's background must be an AnimationDrawable, or the cast throws ClassCastException.
	 * The exit fade duration, read from an integer resource, sets how long the outgoing frame
	 * fades each time the animation switches frames.
	 */
	private void setAnimationForView(View view) {
		AnimationDrawable animation = (AnimationDrawable) view.getBackground();
		animation.setExitFadeDuration(getResources().getInteger(R.integer.content_loaders_animation_duration));
		animation.start();
	}
}
