/*
 * Variant of InputWithLabelView that adds a leading image: it swaps in its own layout through
 * inflate, finds the extra image view in findViews, and in confViews reads an image attribute and
 * moves the left inset onto the image when noPadding is set.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import net.quamera.business.R;

public class InputWithLabelAndImageView extends InputWithLabelView {

	private ImageView imageView;

	public InputWithLabelAndImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InputWithLabelAndImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputWithLabelAndImageView(Context context) {
		super(context);
	}

	@Override
	protected void inflate() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_input_with_label_and_image, this, true);
	}

	@Override
	protected void findViews() {
		// Runs the base lookup first and then adds the image view, which only this layout
		// contains.
		super.findViews();
		imageView = findViewById(R.id.image);
	}

	@Override
	protected void confViews(AttributeSet attrs) {
		super.confViews(attrs);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelAndImageView, 0, 0);
			// When an image is given, the extra image is set to the x_black drawable, hidden, and
			// customExtraImage is cleared.
			if (a.hasValue(3)) {
				imageView.setImageResource(a.getResourceId(3, 0));
				setExtraImage(R.drawable.x_black);
				hideExtraImage();
				customExtraImage = false;
			}
			a.recycle();
		}
		// With noPadding, the 12dp left inset moves to the image and the text field's own left
		// margin drops to 0.
		if (noPadding) {
			((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).leftMargin =
					getResources().getDimensionPixelSize(R.dimen.offset_12dp);
			((ViewGroup.MarginLayoutParams) mEditText.getLayoutParams()).leftMargin = 0;
		}
	}

	public void setImageResource(@DrawableRes int resId) {
		imageView.setImageResource(resId);
	}

	@Override
	public void setElevation(float elevation) {
		super.setElevation(elevation);
		// imageView is null until findViews runs, so elevation set before then applies only to
		// this view.
		if (imageView != null) {
			ViewCompat.setElevation(imageView, elevation);
		}
	}
}
