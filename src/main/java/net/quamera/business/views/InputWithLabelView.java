/*
 * A composite form field that stacks a label, an edit text, an optional trailing image, an error
 * or warning line and an optional character counter, all inflated from one layout into this
 * LinearLayout. Construction runs inflate, findViews and confViews in that order, and confViews
 * wires the focus and text listeners and applies XML attributes to the children found before it.
 * Focus changes and edits then drive label visibility, hint swapping, typeface, trailing-image
 * visibility and elevation, many of them deferred through postDelayedActionOnEditText. Callers
 * push state through setters or assign(params) and read back the trimmed text with getText.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.NumberKeyListener;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.mvvm.base.data.viewparams.InputWithLabelViewParams;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.StringUtils;

/**
 * mHasFocus mirrors the edit text's focus, and customExtraImage marks an image set from XML or
 * setExtraImage, which the focus and text logic then keeps visible. Without one, the trailing
 * image acts as a clear button that shows only while focused with text.
 */
public class InputWithLabelView extends LinearLayout {
	protected TextView mLabelView;
	protected CustomEditText mEditText;
	protected ImageView mExtraImage;
	private TextView mErrorView;
	private RelativeLayout mRoot;
	private View borderView;
	protected boolean mHasFocus, customExtraImage, noPadding;
	protected boolean mFocusable = true;
	private boolean showLabelIfDisabled;
	/**
	 * Delay in milliseconds for every action passed to postDelayedActionOnEditText; it is 0 unless
	 * init raises it.
	 */
	protected int postDelay = 0;
	private TextView counterView;
	protected EditTextInterface.OnEditTextInterfaceListener listener;
	/**
	 * Hint that is removed while the field has focus and put back when focus leaves an empty
	 * field; it is set by the label or hint attribute, setHint or setHintAndLabel.
	 */
	protected String hintToSetWhenNotFocused;
	private OnSpanClickedListener mOnSpanClickedListener;

	public InputWithLabelView(Context context) {
		super(context);
		init(null);
	}

	public InputWithLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public InputWithLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(final AttributeSet attrs) {
		//for Xiaomi
		if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
			// Every deferred label, hint, typeface and image update then waits 500 ms instead of
			// 0.
			postDelay = 500;
		}

		// Order matters: findViews needs the inflated children, and confViews dereferences the
		// fields that findViews fills.
		inflate();
		findViews();
		confViews(attrs);
	}

	protected void inflate() {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// Attaches the layout's children directly to this view; a subclass that overrides this
		// must still supply every id looked up in findViews.
		inflater.inflate(R.layout.view_input_with_label, this, true);
	}


	/**
	 * A missing id leaves a null field that confViews dereferences during construction.
	 */
	protected void findViews() {
		mRoot = findViewById(R.id.root);
		borderView = findViewById(R.id.border);
		mLabelView = findViewById(R.id.label);
		mEditText = findViewById(R.id.editText);
		mExtraImage = findViewById(R.id.extraImage);
		mErrorView = findViewById(R.id.error);
	}

	protected void confViews(final AttributeSet attrs) {
		// Calls the base version, so only the container and, on the next line, the edit text get
		// the focusing listener, while the trailing image keeps the clear action set further down.
		super.setOnClickListener(onClickListener);
		mEditText.setOnClickListener(onClickListener);
		// On gaining focus the children are raised, the keyboard is shown, the hint is dropped and
		// any error is cleared; on losing focus they are flattened and the hint comes back if the
		// field is empty.
		mEditText.setOnFocusChangeListener((v, hasFocus) -> {
			mHasFocus = hasFocus;
			setSelected(hasFocus);
			mEditText.setSelected(hasFocus);
			if (hasFocus) {
				setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));
				final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mEditText, 0);
				if (!StringJavaUtils.isNullOrEmpty(hintToSetWhenNotFocused)) {
					postDelayedActionOnEditText(() -> mEditText.setHint(null));
				}
				// Example: focusing an empty field with no custom image hides the clear button;
				// focusing a field holding "abc" shows it.
				postDelayedActionOnEditText(() -> {
					if (mEditText.getText() == null || StringJavaUtils.isNullOrEmpty(mEditText.getText().toString())) {
						if (customExtraImage) {
							showExtraImage();
						} else {
							hideExtraImage();
						}
					} else {
						showExtraImage();
					}
				});
				hideError();
			} else {
				setElevation(0);

				// The hint is restored only when nothing was typed, so it never overlaps real
				// text.
				if (!StringJavaUtils.isNullOrEmpty(hintToSetWhenNotFocused) && mEditText.getText().length() == 0) {
					postDelayedActionOnEditText(() -> mEditText.setHint(hintToSetWhenNotFocused));
				}
				postDelayedActionOnEditText(() -> {
					if (customExtraImage) {
						showExtraImage();
					} else {
						hideExtraImage();
					}
				});
			}
			// Example: an enabled, focusable, empty field that loses focus hides the label,
			// leaving the hint in its place; the same field holding text keeps the label.
			if ((isEnabled() || showLabelIfDisabled) && (hasFocus || !mFocusable || mEditText.getText().length() != 0)) {
				setLabelVisibility(View.VISIBLE);
			} else {
				setLabelVisibility(View.GONE);
			}
			if (listener != null) {
				listener.onFocusChanged(hasFocus);
			}
		});

		// Non-empty text is drawn semi-bold when enabled and regular when disabled, and empty text
		// is regular. While focused, the clear button follows whether there is text, and each edit
		// clears the error and refreshes the counter.
		mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(final Editable s) {
				//zeby nigdy nie baz tekstu wygladal jak placeholder
				if (s.length() != 0) {
					if (isEnabled()) {
						InputWithLabelView.this.postDelayedActionOnEditText(() -> FontUtils.setTypefaceSemiBold(mEditText));
					} else {
						InputWithLabelView.this.postDelayedActionOnEditText(() -> FontUtils.setTypefaceRegular(mEditText));
					}
					InputWithLabelView.this.postDelayedActionOnEditText(() -> {
						mEditText.setHint(null);
						if (mHasFocus && !customExtraImage) {
							showExtraImage();
						}
					});
				} else {
					InputWithLabelView.this.postDelayedActionOnEditText(() -> {
						// A non-focusable field never gets the focus-loss branch, so its hint is
						// restored here once the text becomes empty.
						if (!mFocusable) {
							mEditText.setHint(hintToSetWhenNotFocused);
						}
						FontUtils.setTypefaceRegular(mEditText);
						if (mHasFocus && !customExtraImage) {
							hideExtraImage();
						}
					});
				}
				hideError();
				assignCounterIfNeeded();
			}
		});
		// Default trailing-image action clears the field; setOnClickListener and
		// setOnExtraImageClickListener replace it.
		mExtraImage.setOnClickListener(v -> mEditText.setText(""));
		if (attrs != null) {
			final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelView, 0, 0);
			if (a.hasValue(R.styleable.InputWithLabelView_label)) {
				// The label attribute serves as both the hint and the label text.
				hintToSetWhenNotFocused = a.getString(R.styleable.InputWithLabelView_label);
				mEditText.setHint(a.getString(R.styleable.InputWithLabelView_label));
				mLabelView.setText(a.getString(R.styleable.InputWithLabelView_label));
			}

			if (a.hasValue(R.styleable.InputWithLabelView_android_textColor)) {
				mEditText.setTextColor(a.getColorStateList(R.styleable.InputWithLabelView_android_textColor));
			}

			// Read after the label attribute, so when both are given this value becomes the hint
			// and the stored blur hint, while the label keeps its own text.
			if (a.hasValue(R.styleable.InputWithLabelView_hint)) {
				hintToSetWhenNotFocused = a.getString(R.styleable.InputWithLabelView_hint);
				mEditText.setHint(a.getString(R.styleable.InputWithLabelView_hint));
			}

			if (a.hasValue(R.styleable.InputWithLabelView_android_inputType)) {
				final int inputType = a.getInt(R.styleable.InputWithLabelView_android_inputType, 0);
				setInputType(inputType);
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_focusable)) {
				mFocusable = a.getBoolean(R.styleable.InputWithLabelView_android_focusable, true);
				mEditText.setFocusable(mFocusable);
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_minLines)) {
				mEditText.setMinLines(a.getInt(R.styleable.InputWithLabelView_android_minLines, 1));
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_gravity)) {
				mEditText.setGravity(a.getInt(R.styleable.InputWithLabelView_android_gravity, 16));
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_drawableStart)) {
				mLabelView.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(R.styleable.InputWithLabelView_android_drawableStart, 0), 0, 0, 0);
				mLabelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_6dp));
			}

			if (a.hasValue(R.styleable.InputWithLabelView_android_imeOptions)) {
				mEditText.setImeOptions(a.getInt(R.styleable.InputWithLabelView_android_imeOptions, 0));
			}
			if (a.hasValue(R.styleable.InputWithLabelView_maxLength)) {
				// setMaxLength replaces any LengthFilter already present instead of adding a
				// second one.
				setMaxLength(a.getInt(R.styleable.InputWithLabelView_maxLength, 1));
			}
			if (a.hasValue(R.styleable.InputWithLabelView_maxHeight)) {
				final int maxHeight = a.getDimensionPixelSize(R.styleable.InputWithLabelView_maxHeight, 0);
				mRoot.setMinimumHeight(maxHeight);
			}
			// The image stays visible whatever the text or focus state.
			if (a.hasValue(R.styleable.InputWithLabelView_extraImage)) {
				mExtraImage.setImageDrawable(a.getDrawable(R.styleable.InputWithLabelView_extraImage));
				customExtraImage = true;
				showExtraImage();
			}
			if (a.hasValue(R.styleable.InputWithLabelView_singleLine) && a.getBoolean(R.styleable.InputWithLabelView_singleLine, false)) {
				mEditText.setSingleLine();
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_enabled)) {
				// showLabelIfDisabled is read only below, so at this point it is still false, and
				// disabling from XML hides the label.
				setEnabled(a.getBoolean(R.styleable.InputWithLabelView_android_enabled, true));
			}
			if (a.hasValue(R.styleable.InputWithLabelView_showLabelIfDisabled)) {
				showLabelIfDisabled = a.getBoolean(R.styleable.InputWithLabelView_showLabelIfDisabled, false);
			}
			if (a.hasValue(R.styleable.InputWithLabelView_android_background)) {
				ContextUtils.setBackgroundResource(mRoot, a.getResourceId(R.styleable.InputWithLabelView_android_background, 0));
			}
			final boolean showCounter = a.getBoolean(R.styleable.InputWithLabelView_counter, false);
			// The counter is built in code, placed under the edit text against the right edge and
			// pulled up by a negative top margin, then filled at once.
			if (showCounter) {
				counterView = new AppCompatTextView(new ContextThemeWrapper(getContext(), R.style.TextSmall));
				counterView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.offset_8dp), 0);
				final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.BELOW, R.id.editText);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.setMargins(0,
						getResources().getDimensionPixelSize(R.dimen.offset_6dp_neg),
						getResources().getDimensionPixelSize(R.dimen.offset_16dp),
						0);
				mRoot.addView(counterView, lp);
				assignCounterIfNeeded();
			}

			noPadding = a.getBoolean(R.styleable.InputWithLabelView_noPadding, false);
			// Margins are edited in place on the existing layout params during construction, so
			// the first layout pass picks them up; hideExtraImage also reads this flag.
			if (noPadding) {
				MarginLayoutParams params = (MarginLayoutParams) borderView.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;

				params = (MarginLayoutParams) mLabelView.getLayoutParams();
				params.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
				params.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);

				params = (MarginLayoutParams) mEditText.getLayoutParams();
				params.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);

				params = (MarginLayoutParams) mExtraImage.getLayoutParams();
				params.rightMargin = 0;

				params = (MarginLayoutParams) mErrorView.getLayoutParams();
				params.rightMargin = 0;
				params.leftMargin = 0;

				if (counterView != null) {
					params = (MarginLayoutParams) counterView.getLayoutParams();
					params.rightMargin = 0;
				}
			}

			// Recycled only after every attribute has been read.
			a.recycle();
		}
	}

	/**
	 * Ignored while disabled; otherwise it focuses the edit text and opens the keyboard, which
	 * also fires the focus listener.
	 */
	private final OnClickListener onClickListener = v -> {
		if (!isEnabled()) return;
		mEditText.requestFocus();
		final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, 0);
	};

	/**
	 * The visible image fills the right side, so the edit text's right margin drops to zero.
	 */
	public void showExtraImage() {
		mExtraImage.setVisibility(View.VISIBLE);
		final MarginLayoutParams lp = (MarginLayoutParams) mEditText.getLayoutParams();
		lp.rightMargin = 0;
	}

	/**
	 * Reserves the image's space as margin instead: 16 dp with noPadding, 32 dp otherwise.
	 */
	public void hideExtraImage() {
		mExtraImage.setVisibility(GONE);
		final MarginLayoutParams lp = (MarginLayoutParams) mEditText.getLayoutParams();
		if (noPadding) {
			lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		} else {
			lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_32dp);
		}
	}

	/**
	 * Does not call super; the children are raised instead, and only while focused. A call from
	 * the base constructor, before findViews, is ignored.
	 */
	@Override
	public void setElevation(final float elevation) {
		if (borderView == null) {
			return;
		}
		ViewCompat.setElevation(borderView, elevation);
		ViewCompat.setElevation(mLabelView, elevation);
		ViewCompat.setElevation(mEditText, elevation);
		ViewCompat.setElevation(mExtraImage, elevation);
		ViewCompat.setElevation(mErrorView, elevation);
	}

	public void hideError() {
		// INVISIBLE keeps the error row's space, so the layout does not jump. The border returns
		// to its selector drawable. Focus gain and every edit call this, so both errors and
		// warnings vanish as soon as the user interacts.
		mErrorView.setText("");
		mErrorView.setVisibility(INVISIBLE);
		borderView.setBackgroundResource(R.drawable.border_rounded_6dp_selector);
	}

	public void showError(String message) {
		mErrorView.setText(message);
		assignError();
	}

	/**
	 * Each message is followed by one space, so ["A", "B"] becomes "A B "; an empty list still
	 * applies the error styling with empty text.
	 */
	public void showError(ArrayList<String> errors) {
		StringBuilder builder = new StringBuilder();
		for (String error : errors) {
			builder.append(error).append(" ");
		}
		showError(builder.toString());
	}

	public void showError(int stringId) {
		mErrorView.setText(stringId);
		assignError();
	}

	/**
	 * Also true while a warning is shown, because warnings use the same view.
	 */
	public boolean isErrorVisible() {
		return mErrorView.getVisibility() == VISIBLE;
	}

	private void setLabelVisibility(int visibility) {
		mLabelView.setVisibility(visibility);
	}

	/**
	 * The label background is the half-and-half drawable when disabled with the label kept, white
	 * when enabled, and none otherwise. The counter is hidden while the error is shown.
	 */
	private void assignError() {
		if (!isEnabled() && showLabelIfDisabled) {
			ContextUtils.setBackgroundResource(mLabelView, R.drawable.bakground_half_white_half_white_dark);
		} else if (isEnabled()) {
			ContextUtils.setBackgroundResource(mLabelView, R.color.white);
		} else {
			ContextUtils.setBackgroundResource(mLabelView, 0);
		}
		mErrorView.setVisibility(VISIBLE);

		if (counterView != null) {
			counterView.setVisibility(INVISIBLE);
		}
		ContextUtils.setBackgroundResource(mErrorView, R.drawable.rectangle_red_with_bottom_6dp_corners_background);
		borderView.setBackgroundResource(R.drawable.border_rounded_6dp_red);
	}

	public void showWarning(String warning) {
		mErrorView.setText(warning);
		assignWarning();
	}

	public void showWarning(int warningRes) {
		mErrorView.setText(warningRes);
		assignWarning();
	}

	/**
	 * Unlike assignError, this leaves the label background and the counter as they are.
	 */
	private void assignWarning() {
		mErrorView.setVisibility(View.VISIBLE);
		ContextUtils.setBackgroundResource(mErrorView, R.drawable.rectangle_yellow_with_bottom_6dp_corners_background);
		borderView.setBackgroundResource(R.drawable.border_rounded_6dp_yellow);
	}

	/**
	 * Only the first filter is inspected. If it is a LengthFilter, the counter shows length and
	 * maximum in the slash format and turns red at the limit; for example, with a maximum of 10, 9
	 * characters stay gray and 10 turn red. setMaxLength puts its filter last, so when other
	 * filters come before it, only the plain length is shown.
	 */
	private void assignCounterIfNeeded() {
		if (counterView != null) {
			counterView.setVisibility(VISIBLE);
			final int length = mEditText.getText() == null ? 0 : mEditText.getText().length();
			final int colorGray = ContextCompat.getColor(getContext(), R.color.gray);
			if (mEditText.getFilters() != null && mEditText.getFilters().length > 0
					&& mEditText.getFilters()[0] instanceof InputFilter.LengthFilter) {
				final int maxLength = ((InputFilter.LengthFilter) mEditText.getFilters()[0]).getMax();
				counterView.setText(StringUtils.format2Values(String.valueOf(length),
						String.valueOf(maxLength),
						StringUtils.Format2Values.SLASH_WITH_SPACES));
				counterView.setTextColor(length >= maxLength ? ContextCompat.getColor(getContext(),
						R.color.red_status) : colorGray);
			} else {
				counterView.setText(String.valueOf(length));
				counterView.setTextColor(colorGray);
			}
		}
	}

	public String getText() {
		// Trimmed, so "  ab " is returned as "ab"; hint and assign comparisons use this trimmed
		// value.
		return mEditText.getText().toString().trim();
	}

	public void setText(@StringRes final int resId) {
		mEditText.setText(resId);
		// The resource variant reveals the label without checking the loaded text.
		if (isEnabled() || showLabelIfDisabled) {
			setLabelVisibility(View.VISIBLE);
		}
		if (!isEnabled()) {
			// Disabled fields keep the regular typeface for new text.
			mEditText.post(() -> FontUtils.setTypefaceRegular(mEditText));
		}
	}

	public void setText(final String text) {
		mEditText.setText(text);
		// The label is only ever revealed here, never hidden, and only for non-empty text.
		if (!StringJavaUtils.isNullOrEmpty(text) && (isEnabled() || showLabelIfDisabled)) {
			setLabelVisibility(View.VISIBLE);
		}
		if (!isEnabled()) {
			mEditText.post(() -> FontUtils.setTypefaceRegular(mEditText));
		}
	}

	public void setText(final CharSequence text) {
		mEditText.setText(text);
		// Same rules as the String variant; setSpannableText uses this overload to keep its spans.
		if (text.length() > 0 && (isEnabled() || showLabelIfDisabled)) {
			setLabelVisibility(View.VISIBLE);
		}
		if (!isEnabled()) {
			mEditText.post(() -> FontUtils.setTypefaceRegular(mEditText));
		}
	}

	public void setHint(final String hint) {
		// Stored for restoring on blur, but shown now only if the trimmed text is empty; for
		// example, a field holding "  " gets the hint.
		hintToSetWhenNotFocused = hint;
		if (StringJavaUtils.isNullOrEmpty(getText())) {
			mEditText.setHint(hint);
		}
	}

	public void setHintAndLabel(final String hint) {
		// Like setHint, but also replaces the label text.
		hintToSetWhenNotFocused = hint;
		mLabelView.setText(hint);
		if (StringJavaUtils.isNullOrEmpty(getText())) {
			mEditText.setHint(hint);
		}
	}

	public void setLabel(@StringRes final int resId) {
		mLabelView.setText(resId);
	}

	public void setLabel(final String text) {
		mLabelView.setText(text);
	}

	public void setLabel(Spannable text) {
		mLabelView.setText(text);
	}

	public void setInputType(final int inputType) {
		mEditText.setInputType(inputType);
		// Multi-line input gets 1.5× line spacing; the spacing is not reset when a later type
		// lacks the flag.
		if ((inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
			mEditText.setLineSpacing(0, 1.5f);
		}
	}

	public void setOnEditorActionListener(final TextView.OnEditorActionListener l) {
		mEditText.setOnEditorActionListener(l);
	}

	public void setFocus() {
		mEditText.requestFocus();
		ViewUtils.showSoftKeyboard(getContext(), mEditText);
	}

	@Override
	public void clearFocus() {
		// Only the edit text is cleared; the container's own focus is left alone.
		mEditText.clearFocus();
	}

	@Override
	public void setOnClickListener(final OnClickListener l) {
		// Replaces the focusing listener on the container and the edit text and the clear action
		// on the trailing image, so all three run the caller's listener.
		super.setOnClickListener(l);

		mEditText.setOnClickListener(l);
		mExtraImage.setOnClickListener(l);
	}

	public void setOnExtraImageClickListener(final OnClickListener l) {
		mExtraImage.setOnClickListener(l);
	}

	public void setExtraImage(final int resId) {
		mExtraImage.setImageResource(resId);
		// Marking the image custom keeps the focus and text logic from ever hiding it.
		customExtraImage = true;
		showExtraImage();
	}

	public void setBiggerExtraImage(final int resId) {
		mExtraImage.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_2dp), 0, getResources().getDimensionPixelSize(R.dimen.offset_16dp), 0);
		mExtraImage.setImageResource(resId);
		customExtraImage = true;
		// Visibility is set directly rather than through showExtraImage, so the edit text's right
		// margin is left as it was.
		mExtraImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void setFocusable(final boolean focusable) {
		super.setFocusable(focusable);
		mEditText.setFocusable(focusable);
		mEditText.setFocusableInTouchMode(focusable);
		mEditText.setCursorVisible(focusable);
		// mFocusable feeds the label rule and the hint restore for empty non-focusable fields.
		mFocusable = focusable;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		mRoot.setEnabled(enabled);
		// Edit-text focusability follows enabled, but mFocusable is not updated here.
		mEditText.setFocusable(enabled);
		mExtraImage.setEnabled(enabled);
		if (!enabled && !showLabelIfDisabled) {
			setLabelVisibility(View.GONE);
		}
		if (enabled) {
			ContextUtils.setBackgroundResource(mLabelView, R.color.white);
		} else {
			ContextUtils.setBackgroundResource(mLabelView, 0);
		}
	}

	public void addTextChangedListener(final TextWatcher textWatcher) {
		mEditText.addTextChangedListener(textWatcher);
	}

	public void removeTextChangedListener(final TextWatcher textWatcher) {
		mEditText.removeTextChangedListener(textWatcher);
	}

	public void showLabel() {
		setLabelVisibility(View.VISIBLE);
	}

	public void hideLabel() {
		setLabelVisibility(View.GONE);
	}

	public void setMaxLength(final int maxLength) {
		// Rebuilds the filter array without any LengthFilter and appends the new one; for example,
		// [A, Length(5), B] with 8 becomes [A, B, Length(8)]. The counter refreshes only on the
		// next edit.
		if (mEditText.getFilters() != null) {
			int amount = 0;
			for (int i = 0; i < mEditText.getFilters().length; i++) {
				if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
					amount++;
				}
			}
			final InputFilter[] filters = new InputFilter[amount + 1];
			int j = 0;
			for (int i = 0; i < mEditText.getFilters().length; i++) {
				if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
					filters[j] = mEditText.getFilters()[i];
					j++;
				}
			}
			filters[j] = new InputFilter.LengthFilter(maxLength);

			mEditText.setFilters(filters);
		}
	}

	@Override
	public void setGravity(final int gravity) {
		// The base constructor may call this from its gravity attribute before findViews runs,
		// when mEditText is still null.
		if (mEditText != null) {
			mEditText.setGravity(gravity);
		}
	}

	public void setMinLines(final int minLines) {
		mEditText.setMinLines(minLines);
	}

	public void setImeOptions(final int imeOptions) {
		mEditText.setImeOptions(imeOptions);
	}

	public void setSelection(final int start) {
		mEditText.setSelection(start);
	}

	public void setSingleLine(final boolean singleLine) {
		mEditText.setSingleLine(singleLine);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public void setMultilineLabel(final CharSequence label) {
		mLabelView.setSingleLine(false);
		mLabelView.setText(label);
	}

	public void setNumbersOnly() {
		// Replaces the key listener so only the ten digits are accepted, with no sign or decimal
		// separator.
		mEditText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		});
	}

	/**
	 * Set new text only when not the same as current value
	 */
	public void setTextIfNew(String text) {
		// A null text is ignored, and an unchanged text is not reset, so the cursor and the
		// watchers are left alone; a new text puts the cursor at its end.
		if (text != null) {
			final Editable editable = mEditText.getText();
			if (editable == null || !text.equals(editable.toString())) {
				setText(text);
				setSelection(text.length());
			}
		}
	}

	public void setOnEditTextInterfaceListener(final EditTextInterface.OnEditTextInterfaceListener listener) {
		this.listener = listener;
	}

	public void setSpannableText(final String stringResponse) {
		// The HTML is parsed, then its plain text is copied. Only URL spans are carried over, each
		// rewrapped as a clickable span with the same range and flags that passes its URL to
		// mOnSpanClickedListener; other formatting is dropped. LinkMovementMethod makes the spans
		// react to taps.
		final Spanned spanned = ContextUtils.fromHtml(stringResponse);
		mEditText.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString ss = new SpannableString(spanned.toString());
		int length = spanned.length();
		for (final Object object : spanned.getSpans(0, length, Object.class)) {
			final int linkStart = spanned.getSpanStart(object);
			final int linkEnd = spanned.getSpanEnd(object);
			final int flags = spanned.getSpanFlags(object);
			if (object instanceof URLSpan) {
				ss.setSpan(new ClickableSpan() {
					@Override
					public void onClick(final View widget) {
						if (mOnSpanClickedListener != null) {
							mOnSpanClickedListener.onSpanClicked(InputWithLabelView.this, ((URLSpan) object).getURL());
						}
					}
				}, linkStart, linkEnd, flags);
			}
		}
		setText(ss);
	}

	public void setOnSpanClickedListener(final OnSpanClickedListener listener) {
		this.mOnSpanClickedListener = listener;
	}

	protected void postDelayedActionOnEditText(Runnable action) {
		// Every deferred label, hint, typeface and image change goes through here with the
		// postDelay delay.
		QuameraHandler.postDelayedActionOnNewHandler(postDelay, action);
	}

	/**
	 * Receives this view and the URL of a link tapped in text set by setSpannableText.
	 */
	public interface OnSpanClickedListener {

		public void onSpanClicked(final View view, final String url);

	}

	public void assign(InputWithLabelViewParams params) {
		// A hidden field also closes the keyboard if it holds focus. A visible field takes new
		// text only when it differs after trimming, so an echo of what the user typed does not
		// move the cursor. A non-empty error is shown, but an empty one never clears an error
		// already visible; for example, a field holding "ab " and params text "ab" compare equal
		// and nothing changes.
		setVisibility(params.isVisible() ? View.VISIBLE : View.GONE);

		if (!params.isVisible()) {
			if (hasFocus()) {
				ViewUtils.hideSoftKeyboard(this);
			}
		} else {
			if (!getText().equals(StringJavaUtils.getNotNull(params.getText()).trim())) {
				setText(params.getText());
				setSelection(params.getText() != null ? params.getText().length() : 0);
			}

			String error = params.getErrorText() != null ? params.getErrorText() : "";
			if (!StringJavaUtils.isNullOrEmpty(error)) {
				showError(error);
			}
		}
	}

}
