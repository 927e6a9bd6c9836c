/*
 * A numeric entry field that inflates a layout with a label, a bordered edit text, a unit or
 * currency symbol, a clear image, an error line and an additional-info row, and keeps typed values
 * within a mode-dependent cap and decimal format. init reads styled attributes and the app config
 * to pick the unit specs and the DecimalFormat, then wires the focus, text, editor-action and
 * window-inset listeners. The shared textWatcher corrects each edit and writes its corrections
 * through safeUpdateEditText, which detaches the watcher so a correction is not corrected again.
 * getPrice parses the current text, and setPrice and assign push values and error state in from
 * outside. enableDecimals and switchToCurrencyMode use decimalFormatSpecs, which init only creates
 * outside edit mode.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewDecimalInputBinding;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.DecimalFormatSpecs;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.mvvm.base.data.viewparams.DecimalInputViewParams;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.utils.KeyboardVisibilityListener;
import net.quamera.common.base.utils.QuameraHandler;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class DecimalInputView extends LinearLayout {

	/**
	 * Mode values come from styled attribute index 3: MASS selects the mass unit specs, PERCENTAGE
	 * and STAMPS switch to whole-number input with their own caps, and every other value keeps the
	 * currency specs and MAX_NUMBER.
	 */
	private static final int MODE_PRICE = 0;
	private static final int MODE_MASS = 1;
	private static final int MODE_PERCENTAGE = 2;
	private static final int MODE_STAMPS = 3;

	/**
	 * Default cap for price and mass; afterTextChanged reverts any edit whose parsed value exceeds
	 * maxNumber.
	 */
	private final double MAX_NUMBER = 999999.99;
	private final int MAX_NUMBER_PERCENT = 100;
	private final int MAX_NUMBER_STAMPS = 100;

	private ViewDecimalInputBinding binding;

	/**
	 * Placeholder written when setPrice gets null or the field is disabled without a value;
	 * gaining focus clears the text if it still equals this placeholder.
	 */
	private String mEmptyPriceSign = "";

	private DecimalFormat decimalFormat;
	private DecimalFormatSpecs decimalFormatSpecs;

	private EditTextInterface.OnEditTextInterfaceListener listener;

	/**
	 * Mirrors the edit text's focus so that edits only bring the clear image back while the field
	 * is focused.
	 */
	private boolean hasFocus;
	private boolean noPadding;
	private boolean skipHideErrorOnTextChange;
	/**
	 * Snapshot taken in beforeTextChanged, used to restore the text when an edit goes over the
	 * cap.
	 */
	private String numberBeforeChange;
	/**
	 * Delay in milliseconds for posting clear-image visibility changes; init raises it to 500 on
	 * devices whose manufacturer string matches its check.
	 */
	private int postDelay = 0;
	private int mode = MODE_PRICE;

	private double maxNumber = MAX_NUMBER;

	/**
	 * Latched true the first time the keyboard is reported visible, so the listener is never told
	 * "hidden" before the keyboard has appeared once.
	 */
	private boolean keyboardShown = false;

	private KeyboardVisibilityListener keyboardVisibilityListener;

	public DecimalInputView(Context context) {
		super(context);

		init(null);
	}

	public DecimalInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	public DecimalInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(attrs);
	}

	/**
	 * binding is inflated first because setLarge, setCurrencySymbolColor and the margin changes
	 * below all reach into it; attributes are read by index from the DecimalInputView styleable.
	 */
	private void init(AttributeSet attrs) {
		if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
			postDelay = 500;
		}

		// Inflate contents
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_decimal_input, this, true);

		// Attributes
		TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.DecimalInputView, 0, 0);

		// When set, the minimum fraction digits drop to 0, so whole values are formatted without
		// the fraction padding the specs would otherwise add.
		boolean emptyDecimalPartAllowed = attributes.getBoolean(6, false);

		if (attributes.hasValue(0)) binding.label.setText(attributes.getString(0));

		boolean large = attributes.getBoolean(2, false);
		if(large) setLarge();

		if (attributes.hasValue(1)) setCurrencySymbolColor(attributes.getInt(1, 0));

		// Zeroes the horizontal margins of the border, error line and clear image, and re-indents
		// the label, text and currency symbol to fixed offsets.
		noPadding = attributes.getBoolean(4, false);
		if (noPadding) {
			MarginLayoutParams labelBgParams = (MarginLayoutParams) binding.border.getLayoutParams();
			labelBgParams.leftMargin = 0;
			labelBgParams.rightMargin = 0;

			MarginLayoutParams labelParams = (MarginLayoutParams) binding.label.getLayoutParams();
			labelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);

			MarginLayoutParams contentParams = (MarginLayoutParams) binding.editText.getLayoutParams();
			contentParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);

			MarginLayoutParams currencyParams = (MarginLayoutParams) binding.currency.getLayoutParams();
			currencyParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);

			MarginLayoutParams errorExtraImage = (MarginLayoutParams) binding.extraImage.getLayoutParams();
			errorExtraImage.rightMargin = 0;

			MarginLayoutParams errorParams = (MarginLayoutParams) binding.error.getLayoutParams();
			errorParams.rightMargin = 0;
			errorParams.leftMargin = 0;
		}

		// The app config is not read in the layout editor, so there decimalFormatSpecs and
		// decimalFormat stay null and setPrice writes only the placeholder.
		if (!isInEditMode()) {
			Config config = QuameraApplication.getConfig();

			mode = attributes.getInt(3, MODE_PRICE);

			if (mode == MODE_MASS) {
				decimalFormatSpecs = config.getDefaultMassUnit();
			} else {
				decimalFormatSpecs = config.getDefaultCurrency();
			}

			// Grouping is turned off so formatted text holds only digits and the decimal
			// separator, matching what the key listeners accept and what the watcher parses.
			decimalFormat = decimalFormatSpecs.createDecimalFormat();
			decimalFormat.setGroupingUsed(false);

			if (emptyDecimalPartAllowed) {
				decimalFormat.setMinimumFractionDigits(0);
			}

			binding.currency.setText(decimalFormatSpecs.getSymbol());

			// Percent and stamps modes override the symbol set just above and cap input at 100
			// with no decimals.
			switch (mode) {
				case MODE_PERCENTAGE:
					switchToPercentMode();
					break;
				case MODE_STAMPS:
					switchToStampsMode();
					break;
			}
		}

		attributes.recycle();

		// A tap anywhere on the root opens the keyboard on the edit text.
		binding.root.setOnClickListener(v -> ViewUtils.showSoftKeyboard(getContext(), binding.editText));

		// Clearing the text triggers afterTextChanged, which posts hideExtraImage.
		binding.extraImage.setOnClickListener(v -> binding.editText.setText(""));

		// Besides recording focus, this toggles the selected state and elevation; the clear image
		// visibility is posted after postDelay instead of being set at once.
		binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
			DecimalInputView.this.hasFocus = hasFocus;
			setSelected(hasFocus);

			if (hasFocus) {
				setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));

				QuameraHandler.postDelayedActionOnNewHandler(postDelay, () -> {
					if (binding.editText.getText() != null && !StringJavaUtils.isNullOrEmpty(binding.editText.getText().toString())) {
						showExtraImage();
					} else {
						hideExtraImage();
					}
				});

				if (!skipHideErrorOnTextChange) hideError();

				// Clear the empty price sign when the field gets focus
				if (mEmptyPriceSign.equals(binding.editText.getText().toString())) binding.editText.setText("");
			} else {
				setElevation(0);

				QuameraHandler.postDelayedActionOnNewHandler(postDelay, this::hideExtraImage);
			}

			if (listener != null) listener.onFocusChanged(hasFocus);
		});

		binding.editText.addTextChangedListener(textWatcher);

		// DONE is consumed after the keyboard is hidden; other actions return false so default
		// handling goes on. The public setOnEditorActionListener replaces this handler.
		binding.editText.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				ViewUtils.hideSoftKeyboard(binding.editText);

				return true;
			}

			return false;
		});

		// Insets are returned unchanged, so this listener only observes keyboard visibility.
		ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
			boolean keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());

			if (keyboardVisible) {
				keyboardShown = true;
			}

			if (keyboardShown && keyboardVisibilityListener != null) {
				keyboardVisibilityListener.onKeyboardVisibilityChanged(keyboardVisible);
			}

			return insets;
		});
	}

	private void setCurrencySymbolColor(int color) {
		binding.currency.setTextColor(color);
	}

	private void showExtraImage() {
		binding.extraImage.setVisibility(VISIBLE);

		// Extra image takes the space on the right of the text
		MarginLayoutParams contentParams = (MarginLayoutParams) binding.editText.getLayoutParams();
		contentParams.rightMargin = 0;
	}

	private void hideExtraImage() {
		binding.extraImage.setVisibility(GONE);

		// Keep space on the right of the text while extra image is hidden
		MarginLayoutParams contentParams = (MarginLayoutParams) binding.editText.getLayoutParams();
		contentParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_32dp);
	}

	private void setLabelVisibility(int visibility) {
		binding.label.setVisibility(visibility);
	}

	/**
	 * Guards the case where setElevation runs before init has assigned binding, for example from
	 * the superclass constructor.
	 */
	@Override
	public void setElevation(float elevation) {
		if (binding == null) {
			return;
		}
		ViewCompat.setElevation(binding.border, elevation);
		ViewCompat.setElevation(binding.label, elevation);
		ViewCompat.setElevation(binding.currency, elevation);
		ViewCompat.setElevation(binding.currencyDivider, elevation);
		ViewCompat.setElevation(binding.editText, elevation);
		ViewCompat.setElevation(binding.error, elevation);
		ViewCompat.setElevation(binding.rightContentLayout, elevation);
	}

	/**
	 * When getPrice yields null, disabling shows the placeholder and enabling clears it. The clear
	 * image only returns if the field is focused and holds text.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		binding.root.setEnabled(enabled);
		binding.editText.setEnabled(enabled);
		binding.extraImage.setEnabled(enabled);

		if (getPrice() == null) {
			// If value is not yet provided - display empty price sign
			if (enabled) {
				binding.editText.setText("");
			} else {
				binding.editText.setText(mEmptyPriceSign);
			}
		}

		if (enabled) {
			if(hasFocus && binding.editText.getText() != null && !StringJavaUtils.isNullOrEmpty(binding.editText.getText().toString())) showExtraImage();

			ContextUtils.setBackgroundResource(binding.label, R.color.white);
		} else {
			hideExtraImage();

			ContextUtils.setBackgroundResource(binding.label, 0);
		}
	}

	/**
	 * Rebuilds the format from the specs, restoring the fraction digits that disableDecimals
	 * removed. Both '.' and ',' are accepted because afterTextChanged converts either one to the
	 * locale separator.
	 */
	public void enableDecimals() {
		decimalFormat = decimalFormatSpecs.createDecimalFormat();
		decimalFormat.setGroupingUsed(false);

		binding.editText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			}
		});
	}

	/**
	 * With maximum fraction digits at 0, format() rounds to whole numbers and the watcher's
	 * fraction-trimming length becomes 0. decimalFormat must already exist.
	 */
	public void disableDecimals() {
		decimalFormat.setMaximumFractionDigits(0);

		binding.editText.setKeyListener(new NumberKeyListener() {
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

	public void setLabel(String text) {
		binding.label.setText(text);
	}

	public void setLabel(int resId) {
		binding.label.setText(resId);
	}

	public void setLarge() {
		ContextUtils.setTextAppearance(binding.editText, getContext(), R.style.TextExtraExtraLargeBold);
		binding.editText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
		binding.currency.setTextSize(COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
		binding.additionalInfo.setTextSize(COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_med));

		binding.root.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_80dp);

		MarginLayoutParams currencyDividerParams = (MarginLayoutParams) binding.currencyDivider.getLayoutParams();
		currencyDividerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
	}

	/**
	 * For example, typing 150 here exceeds the cap of 100, so the watcher restores the previous
	 * text, such as 15.
	 */
	public void switchToPercentMode() {
		maxNumber = MAX_NUMBER_PERCENT;
		disableDecimals();

		binding.currency.setText("%");
	}

	public void switchToStampsMode() {
		maxNumber = MAX_NUMBER_STAMPS;
		disableDecimals();

		binding.currency.setText(getResources().getString(R.string.loyalty_stamps));
	}

	public void switchToCurrencyMode() {
		maxNumber = MAX_NUMBER;
		enableDecimals();

		binding.currency.setText(decimalFormatSpecs.getSymbol());
	}

	public void hideError() {
		binding.error.setText("");
		binding.error.setVisibility(INVISIBLE);
		binding.border.setBackgroundResource(R.drawable.border_rounded_6dp_selector);
	}

	public void showError(String text) {
		binding.error.setText(text);
		binding.error.setVisibility(VISIBLE);
		binding.border.setBackgroundResource(R.drawable.border_rounded_6dp_red);
	}

	public void showError(int resId) {
		binding.error.setText(resId);
		binding.error.setVisibility(VISIBLE);
		binding.border.setBackgroundResource(R.drawable.border_rounded_6dp_red);
	}

	public void addTextChangedListener(TextWatcher watcher) {
		binding.editText.addTextChangedListener(watcher);
	}

	public void removeTextChangedListener(TextWatcher watcher) {
		binding.editText.removeTextChangedListener(watcher);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		binding.editText.setOnEditorActionListener(listener);
	}

	public void setOnEditTextInterfaceListener(EditTextInterface.OnEditTextInterfaceListener listener) {
		this.listener = listener;
	}

	public void setPrice(Double price) {
		setPrice(price, false);
	}

	/**
	 * Detaching the watcher keeps the formatted value from being corrected again and from hiding
	 * the error; a null price or missing specs writes the placeholder.
	 */
	public void setPrice(Double price, boolean shouldClearTextWatcher) {
		if(shouldClearTextWatcher) binding.editText.removeTextChangedListener(textWatcher);

		if (price == null || decimalFormatSpecs == null) {
			binding.editText.setText(mEmptyPriceSign);
		} else {
			binding.editText.setText(decimalFormat.format(price));
		}

		if(shouldClearTextWatcher) binding.editText.addTextChangedListener(textWatcher);
	}

	/**
	 * Only non-null values that differ from the parsed current text are written, so a repeated
	 * 12.5 leaves the text and cursor as the user left them.
	 */
	public void setPriceIfNew(Double price) {
		if (price != null && !price.equals(getPrice())) {
			setPrice(price);
			setSelectionAtTheEnd();
		}
	}

	public void setText(String text) {
		binding.editText.setText(text);
	}

	public void setSelectionAtTheEnd() {
		binding.editText.setSelection(binding.editText.getText().length());
	}

	/**
	 * Parses the raw text, so the result reflects the locale separator the watcher has already
	 * applied.
	 */
	public Double getPrice() {
		return DoubleUtils.getFromString(binding.editText.getText().toString());
	}

	/**
	 * One-way switch: once set, neither focus nor edits hide the error, and no method resets it.
	 */
	public void skipHideErrorOnTextChange() {
		skipHideErrorOnTextChange = true;
	}

	/**
	 * Clears the inner edit text's focus rather than the container's, hiding the keyboard first.
	 */
	@Override
	public void clearFocus() {
		ViewUtils.hideSoftKeyboard(binding.editText);
		binding.editText.clearFocus();
	}

	public String getText() {
		return binding.editText.getText().toString();
	}

	public void setImeOptions(int imeOptions) {
		binding.editText.setImeOptions(imeOptions);
	}

	public void setFocus() {
		binding.editText.requestFocus();
		ViewUtils.showSoftKeyboard(getContext(), binding.editText);
	}

	public void showAdditionalInfo(String label, String info) {
		binding.additionalInfoDivider.setVisibility(VISIBLE);
		binding.additionalInfoLayout.setVisibility(VISIBLE);

		binding.additionalInfoLabel.setText(label);
		binding.additionalInfo.setText(info);
	}

	public void hideAdditionalInfo() {
		binding.additionalInfoDivider.setVisibility(GONE);
		binding.additionalInfoLayout.setVisibility(GONE);
	}

	public void clearText() {
		safeUpdateEditText("");
	}

	/**
	 * The watcher is detached during setText so this rewrite does not re-enter afterTextChanged;
	 * watchers added through addTextChangedListener still fire. The cursor then moves to the end.
	 */
	private void safeUpdateEditText(String text) {
		binding.editText.removeTextChangedListener(textWatcher);
		binding.editText.setText(text);
		binding.editText.addTextChangedListener(textWatcher);
		binding.editText.setSelection(binding.editText.getText().length());
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Stored for the over-cap revert in afterTextChanged.
			numberBeforeChange = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text skips all corrections and only posts hideExtraImage.
			if (binding.editText.getText() != null && !StringJavaUtils.isNullOrEmpty(binding.editText.getText().toString())) {
				String numberAfterChange = s.toString();
				String decimalSeparator = String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
				// Holds the allowed fraction digits, e.g. 2 for a two-decimal currency and 0 after
				// disableDecimals.
				int maxPriceLength = decimalFormat.getMaximumFractionDigits();
				// Parsed before separator conversion, so the cap check uses the text as typed.
				Double currentNumber = DoubleUtils.getFromString(numberAfterChange);

				boolean validSeparator = false;

				// Convert separator to one used in user's country
				if (numberAfterChange.contains(".") && !".".equals(decimalSeparator)) {
					numberAfterChange = numberAfterChange.replaceAll("\\.", decimalSeparator);
					validSeparator = true;
				} else if (numberAfterChange.contains(",") && !",".equals(decimalSeparator)) {
					numberAfterChange = numberAfterChange.replaceAll(",", decimalSeparator);
					validSeparator = true;
				}

				// First separator position after conversion, or -1 when there is none.
				int indexOfSeparator = numberAfterChange.indexOf(decimalSeparator);
				// The cap is maxNumber, which the mode switches set.
				double maxNumberAllowed = maxNumber;

				// The branches are exclusive and checked in order, so one edit gets at most one
				// correction: cap revert, then extra separators, then leading zero (e.g. "05"
				// becomes 5 formatted), then excess fraction digits, then a plain separator
				// conversion.
				if (currentNumber != null && currentNumber > maxNumberAllowed) {
					// Revert to last number
					safeUpdateEditText(numberBeforeChange);
				} else if (numberAfterChange.lastIndexOf(decimalSeparator) != indexOfSeparator) {
					// Remove more than one separator (allowing user to type and not correcting whole number)
					String before = numberAfterChange.substring(0, indexOfSeparator + 1);
					// With ',' as separator, "12,3,4" splits into before "12," and after "3,4",
					// and the later separators are dropped, leaving "34".
					String after = numberAfterChange.substring(indexOfSeparator + 1).replace(decimalSeparator, "");
					// Cuts the fraction to maxPriceLength, e.g. "345" becomes "34" when 2 are
					// allowed.
					after = after.substring(0, Math.min(after.length(), maxPriceLength));

					// Writes the joined text without formatting it, so the user can keep typing
					// from that point.
					safeUpdateEditText(before + after);
				} else if (Pattern.compile("^[0]\\d+").matcher(numberAfterChange).find()) {
					// Remove leading 0
					safeUpdateEditText(decimalFormat.format(DoubleUtils.getFromString(numberAfterChange.substring(1))));
				} else if (Pattern.compile(Pattern.quote(decimalSeparator) + "\\d{" + maxPriceLength + "}.").matcher(numberAfterChange).find()) {
					// Remove excess digits after decimal separator
					safeUpdateEditText(decimalFormat.format(DoubleUtils.getFromString(numberAfterChange.substring(0, indexOfSeparator + maxPriceLength + 1))));
				} else if (validSeparator) {
					// Apply the converted separator
					safeUpdateEditText(numberAfterChange);
				}

				// The clear image is only shown after edits while the field has focus.
				if (hasFocus) QuameraHandler.postDelayedActionOnNewHandler(postDelay, DecimalInputView.this::showExtraImage);
			} else {
				QuameraHandler.postDelayedActionOnNewHandler(postDelay, DecimalInputView.this::hideExtraImage);
			}

			// Hides any error on each edit, whether or not the text is empty, unless
			// skipHideErrorOnTextChange was called.
			if (!skipHideErrorOnTextChange) hideError();
		}
	};

	/**
	 * Called from the window-insets listener in init once the keyboard has been seen.
	 */
	public void setKeyboardVisibilityListener(KeyboardVisibilityListener keyboardVisibilityListener) {
		this.keyboardVisibilityListener = keyboardVisibilityListener;
	}

	/**
	 * Applies the price only when it is new, then shows the error text if one is given and
	 * otherwise clears the error.
	 */
	public void assign(DecimalInputViewParams params) {
		setPriceIfNew(params.getPrice());

		if (!StringJavaUtils.isNullOrEmpty(params.getErrorText())) {
			showError(params.getErrorText());
		} else {
			hideError();
		}
	}
}
