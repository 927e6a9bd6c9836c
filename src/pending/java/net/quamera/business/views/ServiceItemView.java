/*
 * Binds one service variant into an editable row: its duration, price type and price, plus a
 * no-show protection fee when point-of-sale pay-by-app is on. The row works in two modes. In
 * single-variant mode the price and fee inputs are editable, duration and type taps have their own
 * callbacks, and price edits are written straight into the bound Variant. In list mode the whole
 * row and every field in it report one onServiceVariantClicked. assign switches modes only when
 * the flag changes, then refreshes every field. Events go out through OnServiceItemClickListener
 * with the variant and position from the last assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class ServiceItemView extends LinearLayout {

    private PriceInputView mPriceInput;
    private InputWithLabelView mNoShowProtectionInput;
    private EditTextInterface mDurationInput;
    private EditTextInterface mTypeInput;
    private Variant mVariant;
    private int mPositionInList;
    private OnServiceItemClickListener mOnServiceItemClickListener;
    /**
     * Boxed so that null means no mode has been applied yet, which makes the first assign always
     * configure a mode.
     */
    private Boolean mForSingleVariant;

    private View mArrowView;
    private View mFirstDivider;
    private View mSecondDivider;
    private View mThirdDivider;
    private View mBottomDivider;
    private DecimalFormat mDecimalFormat;
    private Currency mCurrency;
    /**
     * Computed once in confView at construction, so later changes to config or business details do
     * not reach a row that already exists.
     */
    private boolean mIsPayByAppEnabled;

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnServiceItemClickListener != null) {
                mOnServiceItemClickListener.onServiceVariantClicked(mVariant, mPositionInList);
            }
        }
    };

    private OnClickListener mOnPriceClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mPriceInput.getEditText().requestFocus();
        }
    };

    private OnClickListener mOnDurationClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnServiceItemClickListener != null) {
                // Both text inputs drop focus first so neither stays in edit focus while the
                // listener handles the duration tap. The duration field is then marked selected.
                mPriceInput.clearFocus();
                mNoShowProtectionInput.clearFocus();
                mDurationInput.setSelected(true);
                mOnServiceItemClickListener.onDurationClicked(mVariant, mPositionInList);
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (mOnServiceItemClickListener != null) {
                // NEXT is consumed by returning true. DONE notifies the listener but returns
                // false, so the platform's default handling for DONE still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mOnServiceItemClickListener.onPriceNextClicked();
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mOnServiceItemClickListener.onPriceDoneClicked();
                }
            }
            return false;
        }
    };


    private OnClickListener mOnTypeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnServiceItemClickListener != null) {
                mPriceInput.clearFocus();
                mNoShowProtectionInput.clearFocus();
                mTypeInput.setSelected(true);
                mOnServiceItemClickListener.onPriceTypeClicked(mVariant, mPositionInList);
            }
        }
    };

    /**
     * Attached only in single-variant mode. It keeps the bound Variant's price in step with the
     * input, and forces null for FREE variants whatever the text says.
     */
    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (VariantType.FREE.equals(mVariant.getType())) {
                mVariant.setPrice(null);
            } else {
                mVariant.setPrice(mPriceInput.getPrice());
            }
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            // Shared by the price and no-show inputs. Gaining focus clears any duration or type
            // selection. If no item listener is set, even a gain of focus takes the else path and
            // hides the keyboard.
            if (hasFocus && mOnServiceItemClickListener != null) {
                mDurationInput.setSelected(false);
                mTypeInput.setSelected(false);
                mOnServiceItemClickListener.onInputsFocusGained();
                // Set cursor at the end of price
                mPriceInput.getEditText().
                        setSelection(mPriceInput.getEditText().getText().length());
                // Show keyboard
                ViewUtils.showSoftKeyboard(mPriceInput.getEditText().getContext(),
                        mPriceInput.getEditText());
            } else {
                ViewUtils.hideSoftKeyboard(mPriceInput.getEditText());
            }
        }
    };

    public ServiceItemView(Context context) {
        super(context);
        init();
    }

    public ServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The order matters: the number format must exist before any assign, and views must be
        // found before confView attaches listeners to them.
        initData();
        findViews();
        confView();
    }

    private void initData() {
        // The pattern keeps at most two decimals and drops trailing zeros, so 12.5 gives "12.5"
        // and 10.0 gives "10".
        mDecimalFormat = new DecimalFormat("#.##");
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_item, this, true);

        mDurationInput = findViewById(R.id.serviceItemDurationInput);
        mTypeInput = findViewById(R.id.serviceItemTypeInput);
        mPriceInput = findViewById(R.id.serviceItemPriceInput);
        mNoShowProtectionInput = findViewById(R.id.serviceItemNoShowProtectionInput);

        mFirstDivider = findViewById(R.id.serviceItemFirstDivider);
        mSecondDivider = findViewById(R.id.serviceItemSecondDivider);
        mThirdDivider = findViewById(R.id.serviceItemThirdDivider);
        mArrowView = findViewById(R.id.serviceItemArrowView);
        mBottomDivider = findViewById(R.id.serviceItemBottomDivider);
    }

    private void confView() {
        // Starts with list-mode click behaviour; assign replaces it once the mode is known.
        setOnClickListener(mOnClickListener);
        mPriceInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        mNoShowProtectionInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        Config config = QuameraApplication.getConfig();
        // Pay-by-app needs the config flag and both business flags. A null config disables it and
        // leaves mCurrency null. mCurrency is read only in assign's pay-by-app branch, which a
        // null config never reaches.
        mIsPayByAppEnabled = config != null
                && config.isPosPayByApp()
                && QuameraApplication.getBusinessDetails(getContext()).isPosEnabled()
                && QuameraApplication.getBusinessDetails(getContext()).isPosPayByAppEnabled();
        mCurrency = config != null ? config.getDefaultCurrency() : null;
        mPriceInput.setOnEditorActionListener(mOnEditorActionListener);
        // The keyboard action is NEXT when pay-by-app is on, so the editor listener sends
        // onPriceNextClicked. Otherwise it is DONE and the listener sends onPriceDoneClicked.
        if (mIsPayByAppEnabled) {
            mPriceInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            mPriceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // Unlike mTextWatcher, this watcher stays attached in both modes, so the listener hears
        // every change to the price text.
        mPriceInput.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mOnServiceItemClickListener != null) {
                    mOnServiceItemClickListener.onPriceChanged(mPriceInput.getPrice());
                }
            }
        });
    }

    public void assign(Variant variant, int positionInList, boolean forSingleVariant, boolean hideNoShowProtection, boolean isLastItem) {
        mVariant = variant;
        mPositionInList = positionInList;
        // Mode setup runs only when the flag differs from the previous call. This also keeps
        // mTextWatcher from being added twice when single mode is assigned repeatedly.
        if (mForSingleVariant == null || mForSingleVariant != forSingleVariant) {
            mForSingleVariant = forSingleVariant;
            if (mForSingleVariant) {
                mPriceInput.setFocusable(true);
                mNoShowProtectionInput.setFocusable(true);
                mFirstDivider.setVisibility(VISIBLE);
                mSecondDivider.setVisibility(VISIBLE);
                mThirdDivider.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);

                // In single mode the row itself is not clickable. Each field has its own handler,
                // and the no-show input is edited through focus rather than a click.
                setOnClickListener(null);
                mNoShowProtectionInput.setOnClickListener(null);

                mDurationInput.setOnClickListener(mOnDurationClickListener);
                mTypeInput.setOnClickListener(mOnTypeClickListener);
                mPriceInput.setOnClickListener(mOnPriceClickListener);
                mPriceInput.addTextChangedListener(mTextWatcher);
            } else {
                mPriceInput.setFocusable(false);
                mNoShowProtectionInput.setFocusable(false);
                mFirstDivider.setVisibility(GONE);
                mSecondDivider.setVisibility(GONE);
                mThirdDivider.setVisibility(GONE);
                mArrowView.setVisibility(VISIBLE);

                setOnClickListener(mOnClickListener);

                mDurationInput.setOnClickListener(mOnClickListener);
                mTypeInput.setOnClickListener(mOnClickListener);
                mPriceInput.setOnClickListener(mOnClickListener);
                mNoShowProtectionInput.setOnClickListener(mOnClickListener);
                mPriceInput.removeTextChangedListener(mTextWatcher);
            }
        }

        // The fee input shows only when pay-by-app is on and the caller does not hide it. Its
        // divider follows the mode, so in list mode the divider stays GONE.
        if (mIsPayByAppEnabled && !hideNoShowProtection) {
            UiUtils.setViewVisibility((View) mNoShowProtectionInput, View.VISIBLE);
            UiUtils.setViewVisibility(mThirdDivider, mForSingleVariant ? View.VISIBLE : View.GONE);
            if (mVariant.getNoShowProtection() != null) {
                // Any fee type other than CANCELLATION_FEE is labelled as a prepayment.
                if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mVariant.getNoShowProtection().getType())) {
                    mNoShowProtectionInput.setLabel(getContext().getString(R.string.cancellation_fee));
                } else {
                    mNoShowProtectionInput.setLabel(getContext().getString(R.string.pos_no_show_protection_prepayment));
                }
                // A percentage takes priority over an amount, so 12.5 shows as "12.5%" and 10.0 as
                // "10%". Only when there is no percentage is the amount formatted with the default
                // currency.
                if (mVariant.getNoShowProtection().getPercentage() != null) {
                    mNoShowProtectionInput.setText(mDecimalFormat.format(mVariant.getNoShowProtection().getPercentage()) + "%");
                } else {
                    mNoShowProtectionInput.setText(mCurrency.parseDouble(mVariant.getNoShowProtection().getAmount(), false));
                }
            } else {
                // A variant without protection shows "-" with the regular label.
                mNoShowProtectionInput.setText("-");
                mNoShowProtectionInput.setLabel(getContext().getString(R.string.regular));
            }
        } else {
            UiUtils.setViewVisibility((View) mNoShowProtectionInput, View.GONE);
            UiUtils.setViewVisibility(mThirdDivider, View.GONE);
        }

        mDurationInput.setText(TextUtils.translateVariantForDuration(getContext(), mVariant));
        // A null or empty translated duration falls back to "-".
        if (StringUtils.isNullOrEmpty(mDurationInput.getText())) {
            mDurationInput.setText("-");
        }
        mTypeInput.setText(StringUtils.capitalizeFirstLetter(TextUtils.translateEnum(getContext(), mVariant.getType())));

        if (mVariant != null) {
            // Price display depends on the type. FREE shows 0.0, while DONT_SHOW and VARIES show
            // no price, and none of these three is ever focusable. STARTS_AT and FIXED_PRICE are
            // focusable only in single mode, and they show 99.0 when the variant has no price.
            switch (mVariant.getType()) {
                case FREE:
                    mPriceInput.setFocusable(false);
                    mPriceInput.setPrice(0.0);
                    break;
                case DONT_SHOW:
                case VARIES:
                    mPriceInput.setFocusable(false);
                    mPriceInput.setPrice(null);
                    break;
                case STARTS_AT:
                case FIXED_PRICE:
                    if (mForSingleVariant) {
                        mPriceInput.setFocusable(true);
                    }
                    if (mVariant.getPrice() != null) {
                        mPriceInput.setPrice(mVariant.getPrice());
                    } else {
                        mPriceInput.setPrice(99.0);
                    }
                    break;
            }
        } else {
            mPriceInput.setFocusable(false);
            mPriceInput.setPrice(null);
        }
        // Clears any duration or type selection left by an earlier click, so a row that is bound
        // again starts unselected.
        mDurationInput.setSelected(false);
        mTypeInput.setSelected(false);

        // Only the last row in the list shows the bottom divider.
        mBottomDivider.setVisibility(isLastItem ? VISIBLE : GONE);
    }

    public Double getPrice() {
        // assign must have run first. This mirrors assign's display rules: types with no shown
        // price return null, and a priced type with an empty input returns 99.0, which matches
        // what the row displays.
        switch (mVariant.getType()) {
            case DONT_SHOW:
            case FREE:
            case VARIES:
                return null;
            case STARTS_AT:
            case FIXED_PRICE:
                if (mPriceInput.getPrice() == null) {
                    return 99.0;
                } else {
                    return mPriceInput.getPrice();
                }
        }
        return null;
    }

    public Double getPriceCurrent() {
        // Returns the input's raw value without the per-type defaults, so it can be null where
        // getPrice would return 99.0.
        return mPriceInput.getPrice();
    }

    public void setOnServiceItemClickListener(OnServiceItemClickListener mOnServiceItemClickListener) {
        this.mOnServiceItemClickListener = mOnServiceItemClickListener;
    }

    public interface OnServiceItemClickListener {
        void onServiceVariantClicked(Variant variant, int position);

        void onDurationClicked(Variant variant, int position);

        void onPriceTypeClicked(Variant variant, int position);

        void onInputsFocusGained();

        void onPriceChanged(Double price);

        void onPriceNextClicked();

        void onPriceDoneClicked();
    }
}
