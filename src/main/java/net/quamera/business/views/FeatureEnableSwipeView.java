/*
 * Renders one feature page: inflates a layout whose single image-with-texts view receives the
 * image, title and description from assign, along with spacing chosen by dialogStyle.
 * setBottomPadding lets a caller override the bottom padding afterwards, though a later assign
 * sets it again.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewFeatureEnableSwipeBinding;

public class FeatureEnableSwipeView extends LinearLayout {

	private ViewFeatureEnableSwipeBinding binding;

	public FeatureEnableSwipeView(Context context) {
		super(context);
		init();
	}

	public FeatureEnableSwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeatureEnableSwipeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.view_feature_enable_swipe, this, true);
	}

	/**
	 * Dialog style uses 64dp between image and text and 56dp bottom padding; otherwise 24dp and
	 * 80dp. Padding on the other three sides is reset to 0 in both cases.
	 */
	public void assign(int imageOrGif,
					   @NonNull String title,
					   @NonNull String description,
					   boolean dialogStyle) {
		binding.imageWithTwoTextsView.setImageResource(imageOrGif);
		binding.imageWithTwoTextsView.setText(title);
		binding.imageWithTwoTextsView.setDescription(description);
		if (dialogStyle) {
			binding.imageWithTwoTextsView.setDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_64dp));
			binding.imageWithTwoTextsView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.offset_56dp));
		} else {
			binding.imageWithTwoTextsView.setDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp));
			binding.imageWithTwoTextsView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.offset_80dp));
		}
	}

	/**
	 * Also zeroes left, top and right padding, matching what assign sets.
	 */
	public void setBottomPadding(int bottomPadding) {
		binding.imageWithTwoTextsView.setPadding(0, 0, 0, bottomPadding);
	}
}
