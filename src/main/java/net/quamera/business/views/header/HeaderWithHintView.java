/*
 * Builds a header with a title, a back image and a hint icon, set from XML attributes or setters,
 * with clicks on back and hint forwarded to an optional Listener. showHint and hideHint switch the
 * hint's visibility together with the title's right margin, so the title keeps a gap on the right
 * when the icon is gone. applyWindowInsetTop adds the top inset to the fixed base height read in
 * init.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewHeaderWithHintBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;

public class HeaderWithHintView extends LinearLayout {

	private HeaderWithHintView.Listener listener;

	private ViewHeaderWithHintBinding binding;

	/**
	 * Base minimum height read once in init; applyWindowInsetTop adds the inset to this unchanged
	 * value.
	 */
	private int minHeight;

	public interface Listener {
		void onBackClicked();

		void onHintClicked();
	}

	public HeaderWithHintView(final Context context) {
		super(context);
		init(null);
	}

	public HeaderWithHintView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public HeaderWithHintView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		minHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_header_with_hint, this, true);
		binding.root.setMinimumHeight(minHeight);
		binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));

		// Listeners check for null on each click, so clicks before setListener are ignored.
		binding.back.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onBackClicked();
			}
		});

		binding.hint.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onHintClicked();
			}
		});

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderWithHintView, 0, 0);

			if (a.hasValue(R.styleable.HeaderWithHintView_android_text)) {
				binding.title.setText(a.getString(R.styleable.HeaderWithHintView_android_text));
			}

			if (a.hasValue(R.styleable.HeaderWithHintView_android_background)) {
				ContextUtils.setBackgroundResource(binding.root, a.getResourceId(R.styleable.HeaderWithHintView_android_background, 0));
			}

			if (a.hasValue(3)) {
				binding.back.setImageResource(a.getResourceId(3, 0));
			}

			if (a.hasValue(2)) {
				// If the attribute is absent, neither showHint nor hideHint runs, and the hint
				// keeps the visibility and title margin given by the layout file.
				boolean show = a.getBoolean(2, false);

				if (show) {
					showHint();
				} else {
					hideHint();
				}
			}

			a.recycle();
		}
	}

	public void setText(String text) {
		binding.title.setText(text);
	}

	public void setText(@StringRes int textResId) {
		binding.title.setText(textResId);
	}

	public void setLeftImage(@DrawableRes int resId) {
		// Makes the button visible again in case hideLeftImage had made it GONE.
		binding.back.setVisibility(VISIBLE);
		binding.back.setImageResource(resId);
	}

	public void hideLeftImage() {
		binding.back.setVisibility(GONE);
	}

	public void showHint() {
		//hint icon is show, title can have full width
		binding.hint.setVisibility(VISIBLE);
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		layoutParams.rightMargin = 0;
	}

	public void hideHint() {
		//hint icon is gone, title need right margin to center in while header
		binding.hint.setVisibility(GONE);
		MarginLayoutParams layoutParams = (MarginLayoutParams) binding.title.getLayoutParams();
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
	}

	public void applyWindowInsetTop(int top) {
		// The top padding is replaced by the inset and the minimum height becomes base plus inset,
		// so repeated calls do not add up.
		binding.root.setPadding(binding.root.getPaddingLeft(), top, binding.root.getPaddingRight(), binding.root.getPaddingBottom());
		binding.root.setMinimumHeight(top + minHeight);
	}

	public void setListener(HeaderWithHintView.Listener listener) {
		this.listener = listener;
	}
}
