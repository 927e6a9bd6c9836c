/*
 * Builds a header with a title, a back image and an optional text button on the right, set from
 * XML attributes or setters, with clicks forwarded to an optional Listener. setSmall switches the
 * title's size and gravity, the base height, the back padding and the top margins, and records
 * isSmall. applyWindowInsetTop uses isSmall to pick which of the two precomputed base heights gets
 * the inset. Showing or hiding the right button, or making the back image GONE, also resets the
 * title's side margin so it keeps a gap from an edge with no control.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewHeaderWithRightButtonBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;

public class HeaderWithRightButtonView extends LinearLayout {

	private Listener listener;
	private ViewHeaderWithRightButtonBinding binding;
	/**
	 * Both base heights are read once in init; isSmall records which one applyWindowInsetTop adds
	 * the inset to.
	 */
	private int smallHeaderMinHeight;
	private int normalHeaderMinHeight;
	private boolean isSmall = false;

	public interface Listener {
		void onBackClicked();

		void onRightButtonClicked();
	}

	public HeaderWithRightButtonView(final Context context) {
		super(context);
		init(null);
	}

	public HeaderWithRightButtonView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public HeaderWithRightButtonView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		this.smallHeaderMinHeight = getResources().getDimensionPixelOffset(R.dimen.height_44dp);
		this.normalHeaderMinHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_header_with_right_button, this, true);
		// Starts in the normal size; the XML flag read below may switch it to small.
		binding.root.setMinimumHeight(normalHeaderMinHeight);
		binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));

		binding.back.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onBackClicked();
			}
		});

		binding.button.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onRightButtonClicked();
			}
		});

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderWithRightButtonView, 0, 0);

			if (a.hasValue(R.styleable.HeaderWithRightButtonView_android_text)) {
				binding.title.setText(a.getString(R.styleable.HeaderWithRightButtonView_android_text));
			}

			if (a.hasValue(6)) {
				// The dimension is read in pixels and applied with COMPLEX_UNIT_PX so it is not
				// scaled a second time.
				int textSizr = a.getDimensionPixelSize(6, 0);
				binding.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizr);
			}

			if (a.hasValue(R.styleable.HeaderWithRightButtonView_android_textColor)) {
				// setTextColor colors both the title and the right button.
				setTextColor(a.getColor(R.styleable.HeaderWithRightButtonView_android_textColor, 0));
			}

			if (a.hasValue(7)) {
				setSmall(a.getBoolean(7, false));
			}

			if (a.hasValue(R.styleable.HeaderWithRightButtonView_android_singleLine)) {
				setSingleLine(a.getBoolean(R.styleable.HeaderWithRightButtonView_android_singleLine, true));
			}

			if (a.hasValue(R.styleable.HeaderWithRightButtonView_android_background)) {
				ContextUtils.setBackgroundResource(binding.root, a.getResourceId(R.styleable.HeaderWithRightButtonView_android_background, 0));
			}

			if (a.hasValue(4)) {
				setLeftImage(a.getResourceId(4, 0));
			}

			if (a.hasValue(5)) {
				// Showing the button also clears the title's right margin.
				showRightButton(a.getString(5));
			}

			a.recycle();
		}
	}

	public void setSmall(boolean small) {
		MarginLayoutParams titleLayoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		MarginLayoutParams backLayoutParams = (MarginLayoutParams) binding.back.getLayoutParams();
		MarginLayoutParams buttonLayoutParams = (MarginLayoutParams) binding.button.getLayoutParams();
		if (small) {
			isSmall = true;
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
			binding.title.setGravity(Gravity.CENTER_HORIZONTAL);

			// Sets the root height without any inset, so applyWindowInsetTop must be called again
			// after a size change to keep the inset.
			binding.root.setMinimumHeight(smallHeaderMinHeight);
			// Only the back button's padding changes with size; the right button keeps its padding
			// and gets only a new top margin.
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_12dp));

			titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
			backLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_2dp);
			buttonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
		} else {
			isSmall = false;
			binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
			binding.title.setGravity(Gravity.LEFT);

			binding.root.setMinimumHeight(normalHeaderMinHeight);
			binding.back.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));

			titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
			backLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
			buttonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
		}
	}

	public void setAllCaps(boolean allCaps) {
		binding.title.setAllCaps(allCaps);
	}

	public void setText(String text) {
		binding.title.setText(text);
	}

	public void setText(@StringRes int textResId) {
		binding.title.setText(textResId);
	}

	public void setTextColor(@ColorInt int color) {
		binding.title.setTextColor(color);
		binding.button.setTextColor(color);
	}

	public void setLeftImage(@DrawableRes int resId) {
		binding.back.setImageResource(resId);
		binding.back.setVisibility(VISIBLE);
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		// A visible back button takes the left slot, so the title needs no left margin;
		// setLeftImageGone gives it 16dp instead.
		layoutParams.leftMargin = 0;
	}

	public void showLeftImage() {
		binding.back.setVisibility(VISIBLE);
	}

	public void hideLeftImage() {
		// INVISIBLE keeps the button's space, unlike setLeftImageGone, so the title keeps its
		// position.
		binding.back.setVisibility(INVISIBLE);
	}

	/**
	 * Hide back button and center header title
	 */
	public void setLeftImageGone() {
		binding.back.setVisibility(GONE);

		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.offset_16dp);
	}

	public void setRightButtonTextAndVisibility(String text) {
		// Null or empty text hides the button and leaves its old text in place; for example "Save"
		// sets the text and shows the button.
		if (StringJavaUtils.isNullOrEmpty(text)) {
			hideRightButton();
		} else {
			showRightButton(text);
		}
	}

	public void setRightButtonVisibility(boolean isVisible) {
		if (isVisible) {
			showRightButton();
		} else {
			hideRightButton();
		}
	}

	public void showRightButton(String text) {
		binding.button.setText(text);
		showRightButton();
	}

	public void showRightButton(@StringRes int textResId) {
		binding.button.setText(textResId);
		showRightButton();
	}

	public void hideRightButton() {
		binding.button.setVisibility(GONE);
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		// With the button GONE, the title takes a 16dp right margin so it does not touch the right
		// edge.
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
	}

	public void showRightButton() {
		binding.button.setVisibility(VISIBLE);
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		layoutParams.rightMargin = 0;
	}

	public void setSingleLine(boolean isSingleLine) {
		binding.title.setSingleLine(isSingleLine);

		if (isSingleLine) {
			// Line spacing matters only across lines, so the 1.3 multiplier is used only when the
			// title may wrap.
			binding.title.setLineSpacing(0f, 1f);
		} else {
			binding.title.setLineSpacing(0f, 1.3f);
		}
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resId) {
		// The background goes on the inflated root, whose padding holds the top inset, so it also
		// fills the inset area.
		binding.root.setBackgroundResource(resId);
	}

	public void applyWindowInsetTop(int top) {
		binding.root.setPadding(binding.root.getPaddingLeft(), top, binding.root.getPaddingRight(), binding.root.getPaddingBottom());
		// For example, in small mode with an 88px base and a 63px inset, the minimum height
		// becomes 151px.
		binding.root.setMinimumHeight(top + (isSmall ? smallHeaderMinHeight : normalHeaderMinHeight));
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
