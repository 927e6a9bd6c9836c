/*
 * Compound view showing an icon, a title and a description, filled from XML attributes at
 * inflation time. Attributes that are absent leave whatever the inflated layout defines, and the
 * two margin setters adjust the inner tile layout one side at a time.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewIconWithTitleAndDescriptionBinding;

public class IconWithTitleAndDescriptionView extends FrameLayout {

	private ViewIconWithTitleAndDescriptionBinding binding;

	public IconWithTitleAndDescriptionView(Context context) {
		super(context);
		init(null);
	}

	public IconWithTitleAndDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public IconWithTitleAndDescriptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.view_icon_with_title_and_description, this, true);
		// Construction from code passes null, so no attributes are read.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IconWithTitleAndDescriptionView, 0, 0);
			// Index 0 is read as a drawable resource id for the icon; indices 1 and 2 are read as
			// strings for the title and description.
			if (a.hasValue(0)) {
				binding.icon.setImageResource(a.getResourceId(0, 0));
			}
			if (a.hasValue(1)) {
				binding.title.setText(a.getString(1));
			}
			if (a.hasValue(2)) {
				binding.description.setText(a.getString(2));
			}
			// The TypedArray must be recycled once read, since it is returned to a shared pool.
			a.recycle();
		}
	}

	/**
	 * Changes only the top margin, keeping the other three; the existing layout params are edited
	 * in place.
	 */
	public void setTopLayoutMargin(int topMargin) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tileLayout.getLayoutParams();
		lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
	}

	/**
	 * Changes only the bottom margin, keeping the other three as they are.
	 */
	public void setBottomLayoutMargin(int bottomMargin) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tileLayout.getLayoutParams();
		lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin);
	}
}
