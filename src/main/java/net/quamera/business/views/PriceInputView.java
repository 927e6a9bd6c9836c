/*
 * Price entry field built on InputWithLabelView that keeps typed text a valid amount in the app's
 * default currency and shows that currency's symbol on its proper side. confViews wires three
 * things onto the inherited edit text. A focus listener swaps label, hint, font weight and size. A
 * text watcher rewrites the input and shows the symbol. A key listener limits the characters the
 * keyboard sends. setPrice and getPrice move between Double and text through the shared
 * DecimalFormat, which disableDecimals narrows to whole numbers.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class PriceInputView extends InputWithLabelView {

	/**
	 * The cap equals 99,999,999; any larger typed value is replaced by it.
	 */
	private final double MAX_NUMBER = 9.9999999E07;
	private ProximaView mLeftCurrencyView;
	private ProximaView mRightCurrencyView;
	/**
	 * Set by setLargeInput; makes the field switch between regular and xxlarge text depending on
	 * whether it holds text.
	 */
	private boolean mLargeInput;
	private Currency mCurrency;
	private DecimalFormat mDecimalFormat;
	/**
	 * Written into the field when setPrice receives null: "-" by default, empty after
	 * setNoDashInEmptyPriced.
	 */
	private String mEmptyPriceSign;

	public PriceInputView(Context context) {
		super(context);
	}

	public PriceInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PriceInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inflate() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_price_input, this, true);
		mLeftCurrencyView = (ProximaView) findViewById(R.id.leftCurrencyView);
		mRightCurrencyView = (ProximaView) findViewById(R.id.rightCurrencyView);
	}

	@Override
	protected void confViews(AttributeSet attrs) {
		super.confViews(attrs);

		// A default currency is required here, since createDecimalFormat is called on it at once.
		Config config = QuameraApplication.getConfig();
		mEmptyPriceSign = "-";
		mCurrency = config.getDefaultCurrency();
		mDecimalFormat = mCurrency.createDecimalFormat();
		// Without grouping, formatted text holds only digits and a decimal separator, which is
		// what the key listener lets the user type.
		mDecimalFormat.setGroupingUsed(false);

		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(android.view.View v, boolean hasFocus) {
				setSelected(hasFocus);
				mEditText.setSelected(hasFocus);

				// On gaining focus the keyboard opens, the floating label shows and the hint is
				// cleared.
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(mEditText, 0);

					mLabelView.setVisibility(VISIBLE);
					mEditText.setHint(null);

					// Font and size changes are posted so they run after the focus change has been
					// handled.
					mEditText.post(new Runnable() {
						@Override
						public void run() {
							FontUtils.setTypefaceBold(mEditText);

							if (mLargeInput && mEditText.getText().length() > 0)
								mEditText.setTextSize(getResources().getDimension(R.dimen.font_xxlarge));
						}
					});

					hideError();
				} else {
					// On losing focus an empty field gets its hint back and hides the label; a
					// filled one keeps the label.
					if (mEditText.getText().length() == 0) {
						mLabelView.setVisibility(GONE);
						mEditText.setHint(hintToSetWhenNotFocused);
					} else {
						mLabelView.setVisibility(VISIBLE);
						mEditText.setHint(null);
					}

					mEditText.post(new Runnable() {
						@Override
						public void run() {
							FontUtils.setTypefaceRegular(mEditText);

							if (mLargeInput && mEditText.getText().length() == 0)
								mEditText.setTextSize(getResources().getDimension(R.dimen.font_reg));
						}
					});
				}

				if (listener != null)
					listener.onFocusChanged(hasFocus);

			}
		});

		mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text hides both currency symbols and drops a large input back to regular
				// size.
				if (StringUtils.isNullOrEmpty(mEditText.getText())) {
					mLeftCurrencyView.setVisibility(GONE);
					mRightCurrencyView.setVisibility(GONE);
					if (mLargeInput) {
						mEditText.setTextSize(getResources().getDimension(R.dimen.font_reg));
					}
				} else {
					if (mLargeInput) {
						mEditText.setTextSize(getResources().getDimension(R.dimen.font_xxlarge));
					}

					String text = s.toString();

					// Correction if user pressed "." instead of proper currency decimal separator sign
					if (!mCurrency.getDecimalSeparator().equals(".") && text.contains(".")) {
						// setText runs this watcher again with the corrected text, so the return
						// skips the remaining checks on the stale text.
						mEditText.setText(text.replace(".", mCurrency.getDecimalSeparator()));
						mEditText.setSelection(mEditText.getText().length());
						return;
					}

					// Check if have more than one currency decimal separator
					int numberOfCurrencyDecimalSeparators = 0;
					// Only the first character of the currency separator is counted.
					for (int i = 0; i < text.length(); i++)
						if (text.charAt(i) == mCurrency.getDecimalSeparator().charAt(0))
							numberOfCurrencyDecimalSeparators++;

					// With two separators the first one is removed, so "1,2,3" with separator ","
					// becomes "12,3".
					if (numberOfCurrencyDecimalSeparators > 1) {
						mEditText.setText(text.replaceFirst(Pattern.quote(mCurrency.getDecimalSeparator()), ""));
						mEditText.setSelection(mEditText.getText().length());
						return;
					}

					// The decimal count comes from a fresh currency format, not mDecimalFormat, so
					// disableDecimals does not change it.
					int numberDescimalDigits = mCurrency.createDecimalFormat().getMaximumFractionDigits();
					int separatorPosition = text.indexOf(mCurrency.getDecimalSeparator());

					// The separator used in the truncation pattern is taken from mDecimalFormat's
					// symbols.
					String decimalSeparator = String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());

					Double value = DoubleUtils.getFromString(text);

					// Only a minus sign: do not show the currency
					if (!"-".equals(mEditText.getText().toString())) {
						// The symbol is shown on the left when the currency precedes the amount,
						// else on the right.
						mLeftCurrencyView.setText(mCurrency.getSymbol());
						mRightCurrencyView.setText(mCurrency.getSymbol());
						mLeftCurrencyView.setVisibility(mCurrency.getPrecedes() ? VISIBLE : GONE);
						mRightCurrencyView.setVisibility(mCurrency.getPrecedes() ? GONE : VISIBLE);
					}

					// 1'st case: Typed value which is above MAX_NUMBER
					if (value != null && value > MAX_NUMBER) {
						// The cap is written through safeUpdateEditText so this watcher does not
						// run again on its own output.
						safeUpdateEditText(mDecimalFormat.format(MAX_NUMBER));
						mEditText.setSelection(mEditText.getText().length());
					}
					// 2'nd case: Remove zero if starts with zero
					else if (Pattern.compile("^[0]\\d+").matcher(text).find()) {
						// "05" becomes "5"; "0,5" does not match because a digit must directly
						// follow the zero.
						safeUpdateEditText(mDecimalFormat.format(DoubleUtils.getFromString(text.substring(1))));
						mEditText.setSelection(mEditText.getText().length());
					}
					// 3'rd case: truncating number of digits after the decimal separator as per currency number of decimals
					else if (Pattern.compile(Pattern.quote(decimalSeparator) + "\\d{" + numberDescimalDigits + "}.").matcher(text).find()) {
						safeUpdateEditText(mDecimalFormat.format(DoubleUtils.getFromString(text.substring(0, separatorPosition + numberDescimalDigits + 1))));
						mEditText.setSelection(mEditText.getText().length());
					}
				}
			}

			// Detaches this watcher while writing the text so the rewrite triggers no further
			// pass, then reattaches it.
			private void safeUpdateEditText(String toSet) {
				mEditText.removeTextChangedListener(this);
				mEditText.setText(toSet);
				mEditText.addTextChangedListener(this);
			}
		});

		mEditText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				// Twelve slots hold ten digits, '.', and the currency separator's first character.
				// '.' is accepted so the watcher can turn it into the currency separator. With no
				// separator the last slot stays the char default.
				char[] chars = new char[12];
				int i = 0;
				chars[i++] = '0';
				chars[i++] = '1';
				chars[i++] = '2';
				chars[i++] = '3';
				chars[i++] = '4';
				chars[i++] = '5';
				chars[i++] = '6';
				chars[i++] = '7';
				chars[i++] = '8';
				chars[i++] = '9';
				chars[i++] = '.';
				if (mCurrency != null) {
					String decimalSeparator = mCurrency.getDecimalSeparator();
					if (decimalSeparator != null && decimalSeparator.length() > 0)
						chars[i++] = mCurrency.getDecimalSeparator().charAt(0);
				}

				return chars;
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			}
		});
	}

	/**
	 * Formatting now drops fractions and the keyboard sends digits only; the watcher's truncation
	 * count still uses the currency's decimals.
	 */
	public void disableDecimals()
	{
		mDecimalFormat.setMaximumFractionDigits(0);

		mEditText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				char[] chars = new char[10];
				int i = 0;
				chars[i++] = '0';
				chars[i++] = '1';
				chars[i++] = '2';
				chars[i++] = '3';
				chars[i++] = '4';
				chars[i++] = '5';
				chars[i++] = '6';
				chars[i++] = '7';
				chars[i++] = '8';
				chars[i++] = '9';

				return chars;
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		});
	}

	public void setNoDashInEmptyPriced()
	{
		mEmptyPriceSign = "";
	}

	public void setDashInEmptyPriced()
	{
		mEmptyPriceSign = "-";
	}

	/**
	 * A null price or missing currency writes mEmptyPriceSign and hides both symbols. An empty
	 * sign also brings back the hint and hides the label.
	 */
	public void setPrice(Double price) {
		if (price != null && mCurrency != null) {
			// setText runs the text watcher, which shows the currency symbol and applies the same
			// rewrites as typed input.
			mEditText.setText(mDecimalFormat.format(price));
			// The cursor is moved to the end in a posted task, after the new text has been
			// applied.
			mEditText.post(new Runnable() {
				@Override
				public void run() {
					mEditText.setSelection(mEditText.getText().length());
				}
			});
			mLabelView.setVisibility(VISIBLE);
			mEditText.setHint(null);
		} else {
			mEditText.setText(mEmptyPriceSign);
			mLeftCurrencyView.setVisibility(GONE);
			mRightCurrencyView.setVisibility(GONE);
			if (StringUtils.isNullOrEmpty(mEmptyPriceSign)) {
				mEditText.setHint(hintToSetWhenNotFocused);
				mLabelView.setVisibility(GONE);
			} else {
				mLabelView.setVisibility(VISIBLE);
				mEditText.setHint(null);
			}
		}
	}

	/**
	 * Parsing is left to DoubleUtils.getFromString, the same parser the watcher uses.
	 */
	public Double getPrice() {
		return DoubleUtils.getFromString(mEditText.getText().toString());
	}

	/**
	 * Symbol sizes change at once; the edit text's size follows on the next text or focus change.
	 */
	public void setLargeInput() {
		mLargeInput = true;

		Resources resources = getResources();
		mLeftCurrencyView.setTextSize(resources.getDimension(R.dimen.font_xxlarge));
		mRightCurrencyView.setTextSize(resources.getDimension(R.dimen.font_xxlarge));
	}
}
