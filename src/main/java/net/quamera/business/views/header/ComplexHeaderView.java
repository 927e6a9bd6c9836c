/*
 * Builds a header with a title, a back image and an optional right image, configured from XML
 * attributes or setters, with clicks forwarded to an optional Listener. setSmall switches between
 * two size modes by changing title size, color and gravity, the base minimum height, image padding
 * and top margins. It then calls confLayout, which uses small and hasRightImage to choose the
 * right image's visibility and the title's right margin. applyWindowInsetTop adds the top inset to
 * whatever base height setSmall last set.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewComplexHeaderBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;

public class ComplexHeaderView extends LinearLayout {

	private Listener listener;

	/**
	 * Whether a right image is assigned; confLayout reads it together with small to decide
	 * visibility and title margin.
	 */
	private boolean hasRightImage;
	/**
	 * Drawable of the back button, also copied into the invisible right image in small mode so
	 * both sides match.
	 */
	private int leftImageResId = R.drawable.arrow_left_black;
	private boolean small;
	/**
	 * Set when XML supplies a title color, so setSmall keeps that color instead of applying its
	 * own gray or black.
	 */
	private boolean customTitleColor;

	private ViewComplexHeaderBinding binding;

	/**
	 * Current base minimum height; setSmall switches it between the two size values, and
	 * applyWindowInsetTop adds the inset to it.
	 */
	private int minHeight;

	public interface Listener {
		void onBackClicked();

		void onRightImageClicked();
	}

	public ComplexHeaderView(final Context context) {
		super(context);
		init(null);
	}

	public ComplexHeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ComplexHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		minHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);

		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_complex_header, this, true);
		binding.root.setMinimumHeight(minHeight);
		binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ComplexHeaderView, 0, 0);

			if (a.hasValue(R.styleable.ComplexHeaderView_android_text)) {
				binding.title.setText(a.getString(R.styleable.ComplexHeaderView_android_text));
			}

			// The color is read before the size flag below, so customTitleColor is already set
			// when setSmall runs.
			if (a.hasValue(R.styleable.ComplexHeaderView_android_textColor)) {
				binding.title.setTextColor(a.getColor(R.styleable.ComplexHeaderView_android_textColor, 0));
				customTitleColor = true;
			}

			if (a.hasValue(6)) {
				setSmall(a.getBoolean(6, false));
			}

			if (a.hasValue(R.styleable.ComplexHeaderView_android_singleLine)) {
				setSingleLine(a.getBoolean(R.styleable.ComplexHeaderView_android_singleLine, true));
			}

			if (a.hasValue(R.styleable.ComplexHeaderView_android_background)) {
				ContextUtils.setBackgroundResource(binding.root, a.getResourceId(R.styleable.ComplexHeaderView_android_background, 0));
			}

			if (a.hasValue(4)) {
				setLeftImage(a.getResourceId(4, 0));
			}

			// Images are applied after the size mode, so the confLayout call inside setRightImage
			// sees the final small flag.
			if (a.hasValue(5)) {
				setRightImage(a.getResourceId(5, 0));
			}

			a.recycle();
		}

		binding.back.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onBackClicked();
			}
		});

		binding.rightImage.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onRightImageClicked();
			}
		});
	}

	public void setSmall(boolean small) {
		this.small = small;

		MarginLayoutParams titleLayoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		MarginLayoutParams backLayoutParams = (MarginLayoutParams) binding.back.getLayoutParams();
		MarginLayoutParams rightImageLayoutParams = (MarginLayoutParams) binding.rightImage.getLayoutParams();
		if (small) {
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
			if (!customTitleColor) {
				binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
			}
			binding.title.setGravity(Gravity.CENTER_HORIZONTAL);

			minHeight = getResources().getDimensionPixelSize(R.dimen.height_48dp);
			// Resetting the root's minimum height drops any inset added earlier by
			// applyWindowInsetTop, so that call must come after a size change.
			binding.root.setMinimumHeight(minHeight);
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp));
			binding.rightImage.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp));

			// The small title is pushed down by the 12dp and 2dp offsets together, while the back
			// and right images lose their top margins.
			titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp) + getResources().getDimensionPixelSize(R.dimen.offset_2dp);
			backLayoutParams.topMargin = 0;
			rightImageLayoutParams.topMargin = 0;
		} else {
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
			if (!customTitleColor) {
				binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
			}
			binding.title.setGravity(Gravity.LEFT);

			minHeight = getResources().getDimensionPixelSize(R.dimen.header_view_height);
			binding.root.setMinimumHeight(minHeight);
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));
			binding.rightImage.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));

			titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
			backLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
			rightImageLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
		}

		// The size mode decides which branch confLayout takes, so visibility and the title margin
		// are recomputed here.
		confLayout();
	}

	public void setSingleLine(boolean isSingleLine) {
		binding.title.setSingleLine(isSingleLine);

		if (isSingleLine) {
			binding.title.setLineSpacing(0f, 1.3f);
		} else {
			binding.title.setLineSpacing(0f, 1f);
		}
	}

	public void setText(String text) {
		binding.title.setText(text);
	}

	public void setText(@StringRes int textResId) {
		binding.title.setText(textResId);
	}

	public void setLeftImage(@DrawableRes int resId) {
		binding.back.setImageResource(resId);
		// Only stored here; the hidden right-image placeholder picks up this drawable the next
		// time confLayout runs.
		leftImageResId = resId;
	}

	public void setRightImage(@DrawableRes int resId) {
		binding.rightImage.setImageResource(resId);
		hasRightImage = true;
		confLayout();
	}

	public void hideRightImage() {
		hasRightImage = false;
		confLayout();
	}

	/**
	 * The boxed overload treats null as hiding the right image and leaves its drawable untouched;
	 * an int argument resolves to the primitive overload instead.
	 */
	public void setRightImage(Integer resId) {
		if (resId != null) {
			binding.rightImage.setImageResource(resId);
		}
		hasRightImage = resId != null;
		confLayout();
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resId) {
		// The background goes on the inflated root, whose padding holds the top inset, so it also
		// fills the inset area.
		binding.root.setBackgroundResource(resId);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * This method configures layout, it centers header title depending on right image
	 */
	private void confLayout() {
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		if (small) {
			layoutParams.rightMargin = 0;

			if (hasRightImage) {
				binding.rightImage.setVisibility(VISIBLE);
			} else {
				// INVISIBLE keeps the slot's space, and the back drawable with the same padding
				// makes it as wide as the back button, so the centered title sits between equal
				// sides.
				binding.rightImage.setVisibility(INVISIBLE);
				binding.rightImage.setImageResource(leftImageResId);
			}
		} else {
			if (hasRightImage) {
				layoutParams.rightMargin = 0;
				binding.rightImage.setVisibility(VISIBLE);
			} else {
				// In large mode, a missing right image makes the slot GONE and the title takes a
				// 16dp right margin instead.
				layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
				binding.rightImage.setVisibility(GONE);
			}
		}
	}

	/**
	 * The top inset is added to the current size's base; repeated calls don't stack because the
	 * base is not changed.
	 */
	public void applyWindowInsetTop(int top) {
		binding.root.setPadding(binding.root.getPaddingLeft(), top, binding.root.getPaddingRight(), binding.root.getPaddingBottom());
		binding.root.setMinimumHeight(top + minHeight);
	}
}
