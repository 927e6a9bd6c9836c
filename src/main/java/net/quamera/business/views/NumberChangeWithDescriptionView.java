/*
 * Combines a number editor with a title, a description and a two-option selector that switches the
 * number between a percentage and a currency amount. The selector has percentage as option 0 and
 * amount as option 1. Callers set it up in one of three ways: assign(Double, boolean) for
 * switchable mode, assignPercentageOnly for a fixed percentage, or assign(params). When the user
 * taps the selector, modeSelectorListener saves the current number for the mode being left,
 * reconfigures the editor and restores the value last seen in the new mode. Number edits go to
 * NumberChangeListener and user mode flips go to SelectorStateListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewNumberChangeWithDescriptionBinding;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.mvvm.base.data.viewparams.NumberChangeWithDescriptionViewParams;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.VisibilityUtils;

public class NumberChangeWithDescriptionView extends LinearLayout {

    // region Private fields

    private ViewNumberChangeWithDescriptionBinding binding;

    /**
     * Receives every numberChanged from the inner editor through mPriceChangeListener; while it is
     * null, changes are dropped.
     */
    private NumberChangeListener numberChangeListener;
    /**
     * Only told about user taps, because every mode change made in code goes through
     * selectOptionWithoutNotify.
     */
    private SelectorStateListener selectorStateListener;

    /**
     * Lower bound that confNumberChangeView applies only in percentage mode; replaced only by a
     * non-null minValue in assignPercentageOnly.
     */
    private double minNumber = 1;
    /**
     * Per-mode memory used by modeSelectorListener, so switching back to a mode restores what was
     * last entered in it.
     */
    private Double lastPercentageValue;
    private Double lastAmountValue;
    /**
     * Current mode; confNumberChangeView and updateLastPercentageAndAmount both branch on it.
     */
    private boolean isPercentageSelected;
    /**
     * Default currency from the application config, read once in init; it may be null, in which
     * case the amount option keeps its layout label.
     */
    private Currency currency;

    // endregion

    // region Constructors

    public NumberChangeWithDescriptionView(final Context context) {
        super(context);
        // The two-argument constructor is the one used for XML inflation; this one passes null, so
        // init skips attribute parsing.
        init(null);
    }

    public NumberChangeWithDescriptionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NumberChangeWithDescriptionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    // endregion

    // region Public methods

    public double getNumber() {
        return binding.numberChange.getNumber();
    }

    public void setNumber(double number) {
        // Goes through the editor's setNumber, while the assign methods use setNumberWithNoRound.
        binding.numberChange.setNumber(number);
    }

    public void setDecimalFormat(boolean decimalFormat) {
        binding.numberChange.setDecimalFormat(decimalFormat);
    }

    // assign view for percentage/amount switches

    public void assign(Double number, boolean isPercentageSelected) {
        // Sets the mode and configures the editor before writing the number, so the number lands
        // under the new mode's max, format and suffix. The inactive mode's slot starts at 50:
        // assign(20.0, true) leaves lastPercentageValue 20 and lastAmountValue 50.
        setIsSelectorVisible(true);
        this.isPercentageSelected = isPercentageSelected;
        confNumberChangeView();

        // keep track of percentage/amount values separately for the switching
        lastAmountValue = this.isPercentageSelected ? Double.valueOf(50d) : number;
        lastPercentageValue = this.isPercentageSelected ? number : Double.valueOf(50d);

        // A null number leaves the editor's current value in place, and the call below then stores
        // that value in the active slot.
        if (number != null) {
            binding.numberChange.setNumberWithNoRound(number);
        }

        // Reads the value back from the editor, so the active slot holds what the editor really
        // shows.
        updateLastPercentageAndAmount();
    }

    /**
     * The minValue is kept in minNumber, so it also applies to later percentage configurations.
     */
    public void assignPercentageOnly(Double number, Double minValue) {
        if (minValue != null) {
            minNumber = minValue;
        }
        confPercentageOnly();
        if (number != null) {
            binding.numberChange.setNumberWithNoRound(number);
        }
    }

    /**
     * Hides the selector and forces percentage mode, so the user cannot switch to amount.
     */
    public void confPercentageOnly() {
        setIsSelectorVisible(false);
        isPercentageSelected = true;
        confNumberChangeView();
    }

    /**
     * Percentage mode sets a max of 100, turns decimal format off, applies minNumber and shows a
     * percent suffix. Amount mode sets no max, turns decimal format on and shows the currency
     * suffix.
     */
    private void confNumberChangeView() {
        // Selects without notifying, so reconfiguring from inside modeSelectorListener does not
        // call that listener again.
        binding.modeSelector.selectOptionWithoutNotify(isPercentageSelected ? SELECTOR_INDEX_PERCENTAGE : SELECTOR_INDEX_AMOUNT);
        binding.numberChange.setMaxNumber(isPercentageSelected ? 100d : null);
        binding.numberChange.setDecimalFormat(!isPercentageSelected);
        if (isPercentageSelected) {
            binding.numberChange.setMinNumber(minNumber);
            binding.numberChange.setPercentExtra();
        } else {
            binding.numberChange.setCurrencyExtra(currency);
        }
    }

    public void setIsSelectorVisible(boolean visible) {
        binding.modeSelector.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run while isPercentageSelected still names the mode being left; otherwise the value
     * would be saved into the wrong slot.
     */
    private void updateLastPercentageAndAmount() {
        if (isPercentageSelected) {
            lastPercentageValue = binding.numberChange.getNumber();
        } else {
            lastAmountValue = binding.numberChange.getNumber();
        }
    }

    public void setTitle(int id) {
        binding.title.setText(id);
    }

    public void setDescription(int id) {
        binding.description.setText(id);
    }

    public void setDescription(String message) {
        binding.description.setText(message);
    }

    public void setSelectorStateListener(SelectorStateListener selectorStateListener) {
        this.selectorStateListener = selectorStateListener;
    }

    public void setStep(int value) {
        binding.numberChange.setStep(value);
    }

    public void setValueChangeListener(AfterTextChangedWatcher afterTextChangedWatcher) {
        binding.numberChange.setValueChangeListener(afterTextChangedWatcher);
    }

    // MVVM
    public void assign(NumberChangeWithDescriptionViewParams params) {
        // Unlike the other setup paths, this one does not apply minNumber or the currency suffix,
        // and it does not touch the remembered per-mode values.
        binding.title.setText(params.getTitle());
        binding.description.setText(params.getDescription());
        VisibilityUtils.setVisibility(binding.modeSelector, params.getSelectorVisibility());
        // Puts the selector on the option matching params.isPercentage(),
        // and does not notify listeners.
        isPercentageSelected = params.isPercentage();
        // Sets the selector to match params.isPercentage() without notifying any listener.
        binding.modeSelector.selectOptionWithoutNotify(isPercentageSelected ? SELECTOR_INDEX_PERCENTAGE : SELECTOR_INDEX_AMOUNT);
        binding.numberChange.setDecimalFormat(params.isDecimalFormat());
        if (params.isPercentage()) {
            binding.numberChange.setPercentExtra();
        }
        if (params.getNumber() != null) {
            binding.numberChange.setNumber(params.getNumber());
        }
        // A null max from params is passed through as-is, as confNumberChangeView does for amount
        // mode.
        binding.numberChange.setMaxNumber(params.getMaxNumber());
    }

    // endregion

    // region Private methods

    private void init(final AttributeSet attrs) {
        // Java runs field initializers right after super(), so both listener fields below are
        // already set when init uses them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_number_change_with_description, this, true);
        currency = QuameraApplication.getConfig().getDefaultCurrency();
        binding.numberChange.setChangeListener(mPriceChangeListener);
        binding.modeSelector.setOptionSelectorListener(modeSelectorListener);
        if (currency != null) {
            // Index 1 is the amount option, so it is labelled with the currency symbol.
            binding.modeSelector.setOptionLabel(1, currency.getSymbol());
        }
        if (attrs != null) {
            // Styleable indices used: 1 is the title, 2 the description, 3 whether the selector is
            // visible (default hidden), and 0 whether the input is focusable.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberChangeWithDescriptionView, 0, 0);
            if (a.hasValue(1)) {
                binding.title.setText(a.getText(1));
            }
            if (a.hasValue(2)) {
                binding.description.setText(a.getText(2));
            }
            if (a.hasValue(3)) {
                binding.modeSelector.setVisibility(a.getBoolean(3, false) ? View.VISIBLE : View.GONE);
            }
            if (a.hasValue(0)) {
                binding.numberChange.setInputFocusable(a.getBoolean(0, true));
            }
            // TypedArray instances are pooled and must be recycled once read.
            a.recycle();
        }
    }

    // call-backs for amount/percentage switching logic

    private final int SELECTOR_INDEX_AMOUNT = 1;
    /**
     * Percentage is the first selector option and amount the second; these values must match
     * OptionSelectorView positions.
     */
    private final int SELECTOR_INDEX_PERCENTAGE = 0;
    private final int DEFAULT_VALUE = 50;

    /**
     * Only numberChanged is forwarded. Focus changes are ignored, and editor actions return false.
     */
    private final NumberChangeView.ChangeListener mPriceChangeListener = new NumberChangeView.ChangeListener() {

        @Override
        public void onFocusChanged(final int key, final boolean isFocused) {
            // do nothing
        }

        @Override
        public boolean onEditorActionClicked(final int action) {
            return false;
        }

        @Override
        public void numberChanged(final double number) {
            if (numberChangeListener != null) {
                numberChangeListener.onNumberChanged(number);
            }
        }
    };

    /**
     * The order matters: save the old value, flip the mode, notify, reconfigure, then restore.
     * Example: in percentage mode at 30, a tap on amount stores 30 in lastPercentageValue and
     * loads lastAmountValue, which is 50 after assign(30.0, true).
     */
    private final OptionSelectorView.OptionSelectorListener modeSelectorListener = mode -> {
        updateLastPercentageAndAmount();
        isPercentageSelected = mode == SELECTOR_INDEX_PERCENTAGE;
        if (selectorStateListener != null) {
            selectorStateListener.onStateChanged(isPercentageSelected);
        }
        confNumberChangeView();
        if (isPercentageSelected) {
            binding.numberChange.setNumberWithNoRound(lastPercentageValue);
        } else {
            binding.numberChange.setNumberWithNoRound(lastAmountValue);
        }
    };

    // endregion

    // region Listeners

    public void setNumberChangeListener(NumberChangeListener numberChangeListener) {
        this.numberChangeListener = numberChangeListener;
    }

    /**
     * Called with the editor's value on each change, in either mode.
     */
    public interface NumberChangeListener {
        void onNumberChanged(double number);
    }

    /**
     * Gets true when the user picks percentage and false when the user picks amount.
     */
    public interface SelectorStateListener {
        void onStateChanged(boolean isPercentageSelected);
    }

    // endregion

}
