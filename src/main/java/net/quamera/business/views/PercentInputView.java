/*
 * A percentage text field that shows a percent sign beside the input and rewrites the typed text
 * after each edit. confViews builds a number format from the default currency, always with "." as
 * decimal separator and without grouping. It then installs a watcher that shows the sign only
 * while there is text and treats commas as dots. The watcher caps the value at 100 and trims extra
 * separators, leading zeros and digits beyond the currency's fraction digits. getValue parses
 * whatever text the field holds, and the extra-image overrides move the sign's right margin to
 * make room for that image or to take its place.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class PercentInputView extends InputWithLabelView {

    private View percentView;
    private DecimalFormat mDecimalFormat;
    private Currency mCurrency;


    /**
     * Upper bound the watcher enforces: any parsed value above it replaces the whole text with
     * "100".
     */
    private final int MAX_NUMBER = 100;
    /**
     * Single decimal separator, used both in the format symbols and when typed commas are
     * normalised; only its first character goes into the symbols.
     */
    private final String SEPARATOR = ".";

    // *********************************************************************************************************************
    //! CONSTRUCTORS
    // *********************************************************************************************************************

    public PercentInputView(Context context) {
        super(context);
    }

    public PercentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // *********************************************************************************************************************
    //! OVERRIDDEN METHODS
    // *********************************************************************************************************************

    @Override
    protected void inflate() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_percent_input, this, true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        percentView = findViewById(R.id.percent);
    }

    @Override
    protected void confViews(AttributeSet attrs) {
        super.confViews(attrs);
        // The format keeps the currency's fraction-digit settings but, after the next steps, uses
        // "." as decimal separator and no grouping, so text it writes back never holds a comma
        // that the watcher would turn into a separator.
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
        mDecimalFormat = mCurrency.createDecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = mDecimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(SEPARATOR.charAt(0));
        mDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        mDecimalFormat.setGroupingUsed(false);
        addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the sign's space, so the field does not shift
                // when the first character is typed or the last one removed.
                if (editable.length() != 0) {
                    percentView.setVisibility(View.VISIBLE);
                } else {
                    percentView.setVisibility(View.INVISIBLE);
                }

                if (mEditText.getText() != null && !StringJavaUtils.isNullOrEmpty(mEditText.getText().toString())) {

                    // Works on a copy with commas turned into "."; the field itself keeps its
                    // commas unless a branch below rewrites it. Each setText below runs this
                    // watcher again on the new text.
                    String text = mEditText.getText().toString().replaceAll(",", SEPARATOR);
                    // Number of digits allowed after the separator, e.g. 2 for a currency with two
                    // fraction digits.
                    int mDecimalDigitsCount = mCurrency.createDecimalFormat().getMaximumFractionDigits();
                    int separatorPosition = text.indexOf(SEPARATOR);
                    // Despite its name this holds the decimal separator, which confViews fixed to
                    // ".".
                    String groupingSeparator = String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());

                    final Double value = DoubleUtils.getFromString(text);
                    // Example: "150" parses to 150, which is above 100, so the text becomes "100"
                    // and the cursor moves to its end.
                    if (value != null && value > MAX_NUMBER) {
                        mEditText.setText(String.valueOf(MAX_NUMBER));
                        mEditText.setSelection(mEditText.getText().length());
                    } else if ((SEPARATOR + "" + SEPARATOR).equals(text)) {
                        mEditText.setText(SEPARATOR);
                        mEditText.setSelection(mEditText.getText().length());
                    } else if (text.lastIndexOf(SEPARATOR) != separatorPosition) {
                        mEditText.setText(text.substring(0, text.length() - 1));
                        mEditText.setSelection(mEditText.getText().length());
                    } else if (Pattern.compile("^[0]\\d+").matcher(text).find()) {
                        mEditText.setText(mDecimalFormat.format(Double.valueOf(text.substring(1))));
                        mEditText.setSelection(mEditText.getText().length());
                    } else if (Pattern.compile(Pattern.quote(groupingSeparator) + "\\d{" + mDecimalDigitsCount + "}" + ".").matcher(text).find()) {
                        Double d = Double.valueOf(text.substring(0, separatorPosition + mDecimalDigitsCount + 1));
                        mEditText.setText(mDecimalFormat.format(d));
                        mEditText.setSelection(mEditText.getText().length());
                    }
                }
            }
        });
    }

    // *********************************************************************************************************************
    //! PUBLIC METHODS
    // *********************************************************************************************************************

    public Double getValue() {
        // Parses the field text as it stands, without the comma-to-dot step that the watcher
        // applies only to its own copy.
        return DoubleUtils.getFromString(mEditText.getText().toString());
    }

    @Override
    public void showExtraImage() {
        mExtraImage.setVisibility(View.VISIBLE);
        // With the extra image shown, the percent sign sits flush against the right edge of its
        // area.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) percentView.getLayoutParams();
        lp.rightMargin = 0;
    }

    @Override
    public void hideExtraImage() {
        mExtraImage.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) percentView.getLayoutParams();
        // noPadding comes from the base class and picks a 16dp or 32dp right margin for the sign
        // once the image is gone.
        if (noPadding) {
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
        } else {
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_32dp);
        }
    }

	@Override
	public void setElevation(final float elevation) {
		super.setElevation(elevation);
		// setElevation may run before findViews has set percentView, so the sign only follows the
		// view's elevation once it exists.
		if (percentView != null) {
			ViewCompat.setElevation(percentView, elevation);
		}
	}

}
