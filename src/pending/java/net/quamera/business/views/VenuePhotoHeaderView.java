/*
 * Vertical header with a cover image and a description line whose visibility callers switch. The
 * cover's height is fixed during construction at two thirds of the screen width. Click listeners
 * set on this header go to the cover image instead.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.BaseProximaFontTextView;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class VenuePhotoHeaderView extends LinearLayout {

	private ImageView mCoverView;
	private ProximaView mCoverDescriptionView;

	public VenuePhotoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);
	}

	public VenuePhotoHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	public VenuePhotoHeaderView(Context context) {
		super(context);

		init(null);
	}

	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);

		findViews();
		confViews(attrs);
	}

	private void findViews() {
		LayoutInflater.from(this.getContext()).inflate(R.layout.view_veneu_photo_cover_header, this, true);

		mCoverView = (ImageView)findViewById(R.id.businessPhotosCoverView);

		mCoverDescriptionView = (ProximaView)findViewById(R.id.coverPhotoDescription);

		// The title is looked up only to make it bold, and a missing title is skipped.
		BaseProximaFontTextView titleTextView = (BaseProximaFontTextView)findViewById(R.id.venuePhotoCoverTitle);
		if (titleTextView != null) {
			titleTextView.setTextStyle(Typeface.BOLD);
		}
	}

	private void confViews(AttributeSet attrs) {
		int screenWidth = UiUtils.getScreenWidth(getContext());

		// This uses integer maths, so a 1080 px screen width gives a height of 720 px. It runs in
		// the constructor, before the first layout pass, so the changed params take effect without
		// a requestLayout.
		mCoverView.getLayoutParams().height = screenWidth * 2 / 3; // 2:3
	}

	public ImageView getCoverView() {
		return mCoverView;
	}

	public void setCoverDescriptionVisible(boolean visible) {
		mCoverDescriptionView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		mCoverView.setOnClickListener(onClickListener);
	}
}
