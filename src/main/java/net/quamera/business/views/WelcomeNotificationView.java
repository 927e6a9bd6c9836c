/*
 * Inflates a welcome notification layout and puts a fixed drawable into its round photo view;
 * nothing can be changed after construction.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.RoundImageView;

public class WelcomeNotificationView extends RelativeLayout {

	private RoundImageView mPhotoView;

	public WelcomeNotificationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public WelcomeNotificationView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WelcomeNotificationView(final Context context) {
		super(context);
		initView();
	}

	/**
	 * Every constructor runs this, so the view gets the same layout and image whether it is built
	 * from XML or in code. Inflation has to come before findViews, or the photo lookup finds
	 * nothing.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_welcome_notification, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mPhotoView = findViewById(R.id.photo);
	}

	private void confViews() {
		mPhotoView.setImageResource(R.drawable.maggie_photo);
	}
}
