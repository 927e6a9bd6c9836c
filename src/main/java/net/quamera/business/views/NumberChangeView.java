/*
 * A compound Android view for editing a bounded number, with a text field between decrease and
 * increase buttons. The buttons move the value by mStep, which is 1 in integer mode and 0.5 in
 * decimal mode; a value that is off that grid is first snapped to it. A long press repeats the
 * click every 50 ms until the finger lifts or a limit is reached. Typed text goes from the
 * TextWatcher and the focus listener into validateInputFieldValue, which clamps, drops redundant
 * zeros and rounds; any correction is written back with the watcher detached. mNumber is the
 * shared value, updateButtonsState dims and disables a button at each limit, and ChangeListener
 * hears value, focus and editor-action events.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewNumberChangeBinding;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.common.base.utils.QuameraHandler;

public class NumberChangeView extends RelativeLayout {

    public static final int DISABLED_ALPHA = 76;//alpha = 30% * 255
    public static final int ENABLED_ALPHA = 255;

    /**
     * Default upper bound, used at start and whenever setMaxNumber receives null.
     */
    private final double MAX_NUMBER = 999999;

    private double mNumber;
    private double mMaxNumber;
    private double mMinNumber;
    /**
     * True while a long press is repeating clicks; the touch listener clears it on release or
     * cancel, and updateButtonsState clears it at either limit, which stops NumberUpdater.
     */
    private boolean mIsLongChange = false;
    /**
     * A one-shot flag that validateInputFieldValue sets back to true after every pass, including a
     * failed parse.
     */
    private boolean mShouldRound = true;
    private double mStep;
    protected DecimalFormat mDecimalFormat;
    private Pattern mLeadingZerosPattern; // Matches leading zeros e.g. 00, 000, 0001
    private Pattern mLeadingZeroAndAnotherDigitPattern; // Matches leading zero and another digit e.g. 01, 011, 0123456
    /**
     * With '.' as separator and at most 2 fraction digits, the built pattern matches "1.234" but
     * not "1.23".
     */
    private Pattern mTrailingZerosPattern; // Matches more digits after decimal separator than the format allows
    /**
     * The currency format's own minimum fraction digits, saved because confIntegerFormat sets the
     * format's minimum to 0 and confDecimalFormat must restore it.
     */
    private int mMinimumDecimalDigits;

    private boolean mIsInDecimalMode;
    private String mInputViewLastValue = "";

    private ViewNumberChangeBinding binding;
    private ChangeListener mChangeListener;

    private boolean mShouldFocusOnButtonClick;

    private void initView(AttributeSet attrs) {
        // Inflation has to come first because confViews uses binding, and initData has to run
        // before confViews because confIntegerFormat changes mDecimalFormat.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_number_change, this, true);
        initData();
        confViews(attrs);
    }

    private void initData() {
        mMaxNumber = MAX_NUMBER;
        mDecimalFormat = QuameraApplication.getConfig().getDefaultCurrency().createDecimalFormat();
        mMinimumDecimalDigits = mDecimalFormat.getMinimumFractionDigits();
        // With grouping off, 1000 is formatted as "1000" rather than with a group separator, so
        // the patterns and the max-prefix check see only digits and the decimal separator.
        mDecimalFormat.setGroupingUsed(false);
        mLeadingZerosPattern = Pattern.compile("^[0]0+");
        mLeadingZeroAndAnotherDigitPattern = Pattern.compile("^[0]\\d+");
        mTrailingZerosPattern = Pattern.compile(Pattern.quote(String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator()))
                + "\\d{" + mDecimalFormat.getMaximumFractionDigits() + "}\\d+");
    }

    protected void confViews(AttributeSet attrs) {
        // The view starts in integer mode, with step 1 and no fraction digits.
        confIntegerFormat();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberChangeView, 0, 0);
        // Attributes are read by their index in the NumberChangeView styleable: 2 is the button
        // margin, 1 the IME options, 0 focusability and 3 whether the right extra label is shown.
        if (a.hasValue(2)) {
            setButtonsMargin(a.getDimensionPixelOffset(2, 0));
        }
        if (a.hasValue(1)) {
            binding.numberChangeText.setImeOptions(a.getInt(1, 0));
        }
        if (a.hasValue(0)) {
            binding.numberChangeText.setFocusable(a.getBoolean(0, true));
        }
        if (a.getBoolean(3, false)) {
            binding.numberChangeExtraRight.setVisibility(VISIBLE);
        }
        a.recycle();
        binding.numberChangeContainer.setOnClickListener(mOnPercentClickListener);

        // The tags let the single shared click listener tell the two directions apart.
        binding.numberChangeDecrease.setTag(ChangeNumberType.DECREASE);
        binding.numberChangeIncrease.setTag(ChangeNumberType.INCREASE);
        binding.numberChangeDecrease.setOnClickListener(mOnClickListener);
        binding.numberChangeIncrease.setOnClickListener(mOnClickListener);

        binding.numberChangeDecrease.setOnLongClickListener(mOnLongClickListener);
        binding.numberChangeIncrease.setOnLongClickListener(mOnLongClickListener);

        // The touch listener only ends a long change and returns false, so normal click handling
        // still runs.
        binding.numberChangeDecrease.setOnTouchListener(mOnTouchListener);
        binding.numberChangeIncrease.setOnTouchListener(mOnTouchListener);

        binding.numberChangeText.addTextChangedListener(mTextWatcher);
        binding.numberChangeText.setOnFocusChangeListener(mTextFocusListener);
        binding.numberChangeText.setOnEditorActionListener(mOnEditorActionListener);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The value is already at the maximum and the text parses to it: only refresh the
            // buttons, and rewrite the text just when it carries redundant leading zeros or too
            // many fraction digits.
            if (mNumber == mMaxNumber && DoubleUtils.areDoublesEqual(DoubleUtils.getFromString(editable.toString()), mNumber)) {
                updateButtonsState();
                if (mLeadingZerosPattern.matcher(editable.toString()).find() || mTrailingZerosPattern.matcher(editable.toString()).find()) {
                    safeUpdateNumberTextView(mNumber);
                }
            } else if (StringJavaUtils.isNullOrEmpty(editable.toString()) || !String.valueOf(mMaxNumber).startsWith(editable.toString())) {
                validateInputFieldValue(editable.toString());
            } else if (String.valueOf(mMaxNumber).equals(editable.toString())) {
                mNumber = mMaxNumber;
                updateButtonsState();
            } else if (!editable.toString().isEmpty()) {
                // The parsed prefix value is stored before validation, so the button states
                // reflect it right away.
                mNumber = DoubleUtils.getFromString(editable.toString());
                updateButtonsState();
                validateInputFieldValue(editable.toString());
            }
        }
    };

    private String getText() {
        return binding.numberChangeText.getText().toString().trim();
    }

    private OnFocusChangeListener mTextFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Losing focus validates whatever text was left in the field.
            if (!hasFocus) {
                validateInputFieldValue(getText());
            }
            if (mChangeListener != null) {
                // Placing the cursor at the end is posted so it runs after the current focus
                // event, and it happens only when a listener is set.
                binding.numberChangeText.post(() -> binding.numberChangeText.setSelection(getText().length()));
                mChangeListener.onFocusChanged(getId(), hasFocus);
            }
        }
    };

    public NumberChangeView(Context context) {
        super(context);
        initView(null);
    }

    public NumberChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NumberChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Normal logic of buttons
     */
    protected OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // This check matters because the long-press repeater calls performClick directly, and
            // that reaches this listener even on a disabled button.
            if (!view.isEnabled()) {
                return;
            }
            if (mShouldFocusOnButtonClick) {
                binding.numberChangeText.requestFocus();
                ViewUtils.showSoftKeyboard(getContext(), binding.numberChangeText);
            }
            if (ChangeNumberType.DECREASE.equals(view.getTag())) {
                if (mNumber > mMinNumber) {

                    double previousNumber = mNumber;
                    // If mNumber/mStep is whole, the value is on the grid and moves by one step;
                    // otherwise it is snapped first. For example, decreasing 1.3 with step 0.5:
                    // 2.6 rounds to 3, giving 1.5, which is not below 1.3, so one step is taken
                    // off to reach 1.0.
                    if (DoubleUtils.areDoublesEqual(mNumber / mStep, (double) (int) (mNumber / mStep))) {
                        mNumber -= mStep;
                    } else {
                        mNumber = ((int) Math.round(mNumber / mStep)) * mStep;
                        if (mNumber >= previousNumber) {
                            mNumber -= mStep;
                        }
                    }

                } else {
                    return;
                }
            } else {
                if (mNumber < mMaxNumber) {

                    double previousNumber = mNumber;
                    if (DoubleUtils.areDoublesEqual(mNumber / mStep, (double) (int) (mNumber / mStep))) {
                        mNumber += mStep;
                    } else {
                        // Increasing 1.3 with step 0.5 snaps to 1.5, which is already above 1.3,
                        // so no extra step is added; increasing 1.2 snaps to 1.0 and then adds
                        // 0.5, giving 1.5.
                        mNumber = ((int) Math.round(mNumber / mStep)) * mStep;
                        if (mNumber <= previousNumber) {
                            mNumber += mStep;
                        }
                    }

                } else {
                    return;
                }
            }
            // setNumber clamps the new value to the limits and refreshes the text and buttons
            // before the listener is told.
            setNumber(mNumber);
            if (mChangeListener != null) {
                mChangeListener.numberChanged(mNumber);
            }
        }
    };

    private OnClickListener mOnPercentClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping anywhere on the container moves focus to the input and opens the keyboard.
            binding.numberChangeText.requestFocus();

            ViewUtils.showSoftKeyboard(getContext(), binding.numberChangeText);
        }
    };

    protected OnLongClickListener mOnLongClickListener = new OnLongClickListener() {
        // Milliseconds between repeated clicks while the button is held.
        private static final int REPEAT_DELAY = 50;
        private View mClickedView;

        private QuameraHandler longChangeHandler = new QuameraHandler();

        @Override
        public boolean onLongClick(View v) {
            if (!v.isEnabled()) {
                return true;
            }
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Gives a 50 ms buzz when the long press starts, on devices that have a vibrator.
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(50L);
            }
            mClickedView = v;
            mIsLongChange = true;
            // The first repeat is posted at once; each run then schedules the next one for as long
            // as mIsLongChange stays true.
            longChangeHandler.post(new NumberUpdater());
            // Returning true consumes the long press, so no extra click fires on release.
            return true;
        }

        // Repeats the click while the button is held down
        class NumberUpdater implements Runnable {
            @Override
            public void run() {
                if (mIsLongChange) {
                    mClickedView.performClick();
                    longChangeHandler.postDelayedAction(REPEAT_DELAY, new NumberUpdater());
                }

            }
        }
    };

    protected OnTouchListener mOnTouchListener = (view, motionEvent) -> {
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && mIsLongChange) {
            mIsLongChange = false;
        }
        return false;
    };

    /**
     * Sets number limited to min and max values and shows it formatted in the input.
     *
     * @param number number to set
     */
    public void setNumber(double number) {
        // For example, with min 0 and max 10, setNumber(12) stores and shows 10, and setNumber(-3)
        // shows 0.
        mNumber = number;
        if (number < mMinNumber) {
            mNumber = mMinNumber;
        }
        if (number > mMaxNumber) {
            mNumber = mMaxNumber;
        }
        // This setText reaches mTextWatcher unless the caller has detached it, as
        // safeUpdateNumberTextView does.
        binding.numberChangeText.setText(mDecimalFormat.format(mNumber));
        mInputViewLastValue = getText();
        binding.numberChangeText.setSelection(getText().length());
        updateButtonsState();
    }

    /*
    While setting numeric value clear mShouldRound, so validateInputFieldValue(String fieldValue) will know it should not round this value
     */
    public void setNumberWithNoRound(double number) {
        mShouldRound = false;
        setNumber(number);
    }

    public void setPercentExtra() {
        // Shows a percent sign on the right and hides the left label.
        binding.numberChangeExtraLeft.setVisibility(GONE);
        binding.numberChangeExtraRight.setVisibility(VISIBLE);
        binding.numberChangeExtraRight.setText("%");
    }

    public void setCurrencyExtra(Currency currency) {
        // A null currency leaves both labels unchanged.
        if (currency == null) {
            return;
        } else if (currency.getPrecedes()) {
            binding.numberChangeExtraLeft.setVisibility(VISIBLE);
            binding.numberChangeExtraRight.setVisibility(GONE);
            String currencySign = currency.getSymbol();
            if (currency.getSpace()) {
                currencySign = currencySign + " ";
            }
            binding.numberChangeExtraLeft.setText(currencySign);
        } else {
            binding.numberChangeExtraLeft.setVisibility(GONE);
            binding.numberChangeExtraRight.setVisibility(VISIBLE);
            String currencySign = currency.getSymbol();
            if (currency.getSpace()) {
                currencySign = " " + currencySign;
            }
            binding.numberChangeExtraRight.setText(currencySign);
        }
    }

    public void setButtonsMargin(int offsetPX) {
        // The cast requires the text field to sit in a LinearLayout; only its left and right
        // margins change.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.numberChangeText.getLayoutParams();
        params.setMargins(offsetPX, params.topMargin, offsetPX, params.bottomMargin);
    }

    public double getNumber() {
        return mNumber;
    }

    public void setChangeListener(ChangeListener listener) {
        mChangeListener = listener;
    }

    public void setDecimalFormat(boolean isDecimalFormat) {
        if (isDecimalFormat) {
            confDecimalFormat();
        } else {
            confIntegerFormat();
        }
        // Reformats the current value in the new mode; in integer mode it has already been
        // truncated, so 2.5 becomes 2.
        setNumber(mNumber);
    }

    public void requestFocusOnInput() {
        ViewUtils.showSoftKeyboard(getContext(), binding.numberChangeText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        binding.numberChangeDecrease.setEnabled(enabled);
        binding.numberChangeText.setEnabled(enabled);
        // Disabling also makes the input unfocusable, and enabling makes it focusable again.
        binding.numberChangeText.setFocusable(enabled);
        binding.numberChangeIncrease.setEnabled(enabled);
    }

    public void setReadOnly() {
        // Calls super directly, so the overridden setEnabled is skipped and the buttons are hidden
        // instead of being disabled.
        super.setEnabled(false);

        binding.numberChangeDecrease.setVisibility(GONE);
        binding.numberChangeText.setEnabled(false);
        binding.numberChangeText.setFocusable(false);
        binding.numberChangeIncrease.setVisibility(GONE);
    }

    private void confIntegerFormat() {
        binding.numberChangeText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
        mNumber = (int) mNumber;
        mDecimalFormat.setMinimumFractionDigits(0);
        mStep = 1d;
        mIsInDecimalMode = false;
    }

    private void confDecimalFormat() {
        binding.numberChangeText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mDecimalFormat.setMinimumFractionDigits(mMinimumDecimalDigits);
        // Decimal mode moves in half steps, and validation rounds typed values to them.
        mStep = 0.5d;
        mIsInDecimalMode = true;
    }

    public void setMinNumber(double minNumber) {
        mMinNumber = minNumber;

        // The current text is run through the watcher again, so it is checked against the new
        // bound.
        mTextWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(getText()));
        updateButtonsState();
    }

    public void setMaxNumber(Double maxNumber) {
        // Passing null restores MAX_NUMBER.
        if (maxNumber != null) {
            mMaxNumber = maxNumber;
        } else {
            mMaxNumber = MAX_NUMBER;
        }

        mTextWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(getText()));
        updateButtonsState();
    }

    public void setShouldFocusOnButtonClick(boolean shouldFocusOnButtonClick) {
        mShouldFocusOnButtonClick = shouldFocusOnButtonClick;
    }

    public interface ChangeListener {

        void numberChanged(double newNumber);

        /**
         * The value returned here becomes the result of the editor action listener, so returning
         * true consumes the action.
         */
        boolean onEditorActionClicked(int actionId);

        void onFocusChanged(int viewId, boolean hasFocus);
    }

    protected enum ChangeNumberType {
        DECREASE, INCREASE
    }

    public void updateButtonsState() {
        // Comparison goes through DoubleUtils.areDoublesEqual instead of ==; reaching either limit
        // also stops a running long change.
        if (DoubleUtils.areDoublesEqual(mNumber, mMinNumber)) {
            binding.numberChangeDecrease.setImageAlpha(DISABLED_ALPHA);
            binding.numberChangeDecrease.setEnabled(false);
            mIsLongChange = false;
        } else {
            binding.numberChangeDecrease.setImageAlpha(ENABLED_ALPHA);
            binding.numberChangeDecrease.setEnabled(true);
        }

        if (DoubleUtils.areDoublesEqual(mNumber, mMaxNumber)) {
            binding.numberChangeIncrease.setImageAlpha(DISABLED_ALPHA);
            binding.numberChangeIncrease.setEnabled(false);
            mIsLongChange = false;
        } else {
            binding.numberChangeIncrease.setImageAlpha(ENABLED_ALPHA);
            binding.numberChangeIncrease.setEnabled(true);
        }
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Without a listener this returns false, so the action is not consumed.
            return mChangeListener != null && mChangeListener.onEditorActionClicked(i);
        }
    };

    private void validateInputFieldValue(String fieldValue) {
        try {

            // Empty text sets the minimum as the value but does not rewrite the field.
            if (fieldValue.isEmpty()) {
                mNumber = mMinNumber;
            } else if (mLeadingZerosPattern.matcher(fieldValue).find()
                    || mTrailingZerosPattern.matcher(fieldValue).find()) {
                safeUpdateNumberTextView(mNumber);
            } else {
                mNumber = DoubleUtils.getFromString(fieldValue);
                // A single leading zero is removed by writing the parsed value back, so "07"
                // becomes "7".
                if (mLeadingZeroAndAnotherDigitPattern.matcher(fieldValue).find()) {
                    safeUpdateNumberTextView(mNumber);
                } else if (mNumber >= mMaxNumber) {
                    safeUpdateNumberTextView(mMaxNumber);
                } else if (mNumber < mMinNumber) {
                    safeUpdateNumberTextView(mMinNumber);
                } else if (mIsInDecimalMode && mShouldRound
                        && !DoubleUtils.areDoublesEqual(mNumber / mStep, (double) ((int) (mNumber / mStep)))) {
                    double numberToSet = ((int) Math.round((mNumber / mStep))) * mStep;
                    if (numberToSet < mMaxNumber) {
                        safeUpdateNumberTextView(numberToSet);
                    } else {
                        safeUpdateNumberTextView(mMaxNumber);
                    }
                }
            }
            mShouldRound = true;
            if (mChangeListener != null) {
                // By this point setNumber may have replaced mNumber, so the listener receives the
                // corrected value.
                mChangeListener.numberChanged(mNumber);
            }
        } catch (Exception e) {
            mShouldRound = true;
        }
        updateButtonsState();
    }

    private void safeUpdateNumberTextView(double number) {
        // Detaching the watcher stops setNumber's setText from calling afterTextChanged, and so
        // validation, again for its own correction.
        binding.numberChangeText.removeTextChangedListener(mTextWatcher);

        setNumber(number);

        binding.numberChangeText.addTextChangedListener(mTextWatcher);
    }

    public void setMinimumWidthOfInput(int width) {
        binding.numberChangeContainer.setMinimumWidth(width);
    }

    public void setInputFocusable(boolean focusable) {
        binding.numberChangeText.setFocusable(focusable);
    }

    public void setValueChangeListener(AfterTextChangedWatcher listener) {
        // The added watcher sits beside the internal one and is not detached during corrections,
        // so it also sees text rewritten by the view.
        binding.numberChangeText.addTextChangedListener(listener);
    }

    public void confSmall() {
        binding.numberChangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
        setMinimumWidthOfInput(getResources().getDimensionPixelSize(R.dimen.width_60dp));

        // Changes the button layout params in place for a compact size, with no margin between
        // each button and the input.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.numberChangeDecrease.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.width_32dp);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.width_32dp);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        layoutParams.rightMargin = 0;

        layoutParams = (ViewGroup.MarginLayoutParams) binding.numberChangeIncrease.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.width_32dp);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.width_32dp);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);

        binding.numberChangeDecrease.setImageResource(R.drawable.minus_black);
        binding.numberChangeIncrease.setImageResource(R.drawable.plus_black_2);
    }

    public void setStep(int step) {
        // The step set here lasts only until setDecimalFormat, because both mode setups overwrite
        // mStep.
        this.mStep = step;
    }
}
