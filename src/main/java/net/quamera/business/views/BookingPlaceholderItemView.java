/*
 * Builds an animated loading placeholder for a booking list item. init inflates the layout, finds
 * seven placeholder shapes, and starts the frame animation on each shape's background, so the
 * shimmer runs as soon as the view is created.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;

public class BookingPlaceholderItemView extends LinearLayout {

	private View mTileIcon;
	private View mPhotoIcon;
	private View mLine1View;
	private View mLine2View;
	private View mLine3View;
	private View mLine4View;
	private View mLine5View;
	
	public BookingPlaceholderItemView(Context context) {
		super(context);
		init();
	}

	public BookingPlaceholderItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BookingPlaceholderItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_booking_placeholder_item, this, true);

		// findViews must run before confViews, because confViews reads the fields that findViews
		// fills.
		findViews();
		confViews();
	}

	private void findViews() {
		
		mTileIcon = findViewById(R.id.bookingPlaceholderDateTileIcon);
		mPhotoIcon = findViewById(R.id.bookingPlaceholderPhotoView);
		mLine1View = findViewById(R.id.bookingPlaceholderLine1View);
		mLine2View = findViewById(R.id.bookingPlaceholderLine2View);
		mLine3View = findViewById(R.id.bookingPlaceholderLine3View);
		mLine4View = findViewById(R.id.bookingPlaceholderLine4View);
		mLine5View = findViewById(R.id.bookingPlaceholderLine5View);
		
	}
	
	private void confViews() {
		
		setAnimationForView(mTileIcon);
		setAnimationForView(mPhotoIcon);
		setAnimationForView(mLine1View);
		setAnimationForView(mLine2View);
		setAnimationForView(mLine3View);
		setAnimationForView(mLine4View);
		setAnimationForView(mLine5View);
		
	}
	
	/**
	 * Each view's background must be an AnimationDrawable. Any other type fails the cast, and a
	 * missing background fails when the cast result is used.
	 */
	private void setAnimationForView(View tileIcon) {
		
		AnimationDrawable anim = (AnimationDrawable)tileIcon.getBackground();
		// Sets the cross-fade time between frames from an integer resource, so all placeholder
		// shapes fade at the same pace.
		anim.setExitFadeDuration(getResources().getInteger(R.integer.content_loaders_animation_duration));
		anim.start();
	}
}
