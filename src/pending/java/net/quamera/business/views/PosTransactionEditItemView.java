/*
 * Shows one transaction row in edit mode: the row summary, then quantity, price and discount
 * inputs and an apply button. assign loads a row and configures each input. Apply sends the
 * current values to the TransactionEditItemListener along with the position and row type saved by
 * assign. It fires from the button or from the keyboard Done action in any of the three inputs.
 * Quantity and discount edits also report onItemChanged as they happen, while the summary row's
 * change and remove buttons close or remove the edit. Some views exist only on non-mobile layouts,
 * and every use of them is guarded by the same isMobile check.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionRowType;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class PosTransactionEditItemView extends LinearLayout {

    /**
     * Its change and remove buttons route through mOnTransactionItemChangeListener.
     */
    private PosTransactionItemView mPosTransactionItemView;

    private NumberChangeView mQuantityView;
    private PriceInputView mPriceView;
    private NumberChangeView mDiscountView;
    private View mApplyButton;

    private View mQuantityLayout;
    private View mPriceLayout;
    private View mDiscountLayout;
    private View mTopDivider;

    private ProximaView mQuantityHeader;
    private ProximaView mDiscountHeader;

    /**
     * Non-mobile label that asks for a price when the row's price is incomplete.
     */
    private ProximaView mPriceFixedView;

    /**
     * Found only on non-mobile layouts and null on mobile, so any access must sit behind
     * UiUtils.isMobile.
     */
    private View mBlankView;
    private View mPriceInputLayout;

    /**
     * Type and position saved by assign and echoed back in listener calls. A null row leaves the
     * type from the previous assign in place.
     */
    private PosTransactionRowType mPosTransactionRowType;
    private TransactionEditItemListener mTransactionEditItemListener;
    private int mPosition;

    public PosTransactionEditItemView(Context context) {
        super(context);
        init();
    }

    public PosTransactionEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTransactionEditItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The listener fields below are initialized before this runs, because field initializers
     * execute right after the super constructor.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_edit_item, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mPosTransactionItemView = findViewById(R.id.posTransactionItemView);

        mQuantityView = findViewById(R.id.posTransactionEditItemQuantityView);
        mPriceView = findViewById(R.id.posTransactionEditItemPriceInput);
        mDiscountView = findViewById(R.id.posTransactionEditItemDiscountView);

        mApplyButton = findViewById(R.id.posTransactionEditItemApply);

        mQuantityLayout = findViewById(R.id.posTransactionEditItemQuantityLayout);
        mPriceLayout = findViewById(R.id.posTransactionEditItemPriceLayout);
        mDiscountLayout = findViewById(R.id.posTransactionEditItemDiscountLayout);

        mPriceFixedView = findViewById(R.id.posTransactionEditItemFixed);

        mTopDivider = findViewById(R.id.posTransactionEditItemTopDivider);

        mQuantityHeader = findViewById(R.id.posTransactionEditItemQuantityHeader);
        mDiscountHeader = findViewById(R.id.posTransactionEditItemDiscountHeader);

        if (!UiUtils.isMobile(getContext())) {
            mBlankView = findViewById(R.id.posTransactionEditItemBlankView);
            mPriceInputLayout = findViewById(R.id.posTransactionEditItemPriceInputLayout);
        }
    }

    /**
     * One click listener serves the apply button and the three input layouts; it tells them apart
     * by view id.
     */
    private void confViews() {
        mPosTransactionItemView.setOnTransactionItemChange(mOnTransactionItemChangeListener);

        mApplyButton.setOnClickListener(mOnClickListener);

        mQuantityLayout.setOnClickListener(mOnClickListener);
        mPriceLayout.setOnClickListener(mOnClickListener);
        mDiscountLayout.setOnClickListener(mOnClickListener);

        mPriceView.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        mPriceView.setOnEditorActionListener(mOnEditorActionListener);

        // Quantity and discount share one change listener, which tells them apart by view id only
        // for header highlighting.
        mQuantityView.setChangeListener(mChangeListener);

        mDiscountView.setChangeListener(mChangeListener);

        mQuantityView.setShouldFocusOnButtonClick(true);
        mDiscountView.setShouldFocusOnButtonClick(true);
    }

    /**
     * numberChanged reports only the row position, not which input changed or its new value.
     */
    private NumberChangeView.ChangeListener mChangeListener = new NumberChangeView.ChangeListener() {
        @Override
        public void numberChanged(double number) {
            if (mTransactionEditItemListener != null) {
                mTransactionEditItemListener.onItemChanged(mPosition);
            }
        }

        @Override
        public boolean onEditorActionClicked(int actionId) {
            // Done on the keyboard acts like tapping Apply; other actions return false so default
            // handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mOnClickListener.onClick(mApplyButton);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onFocusChanged(int viewId, boolean hasFocus) {
            if (viewId == mQuantityView.getId()) {
                mQuantityHeader.setSelected(hasFocus);
            } else if (viewId == mDiscountView.getId()) {
                mDiscountHeader.setSelected(hasFocus);
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mOnClickListener.onClick(mApplyButton);
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * With a null row only the position, divider and discount visibility change; the inputs keep
     * their previous contents.
     */
    public void assign(PosTransactionRow row, int position, boolean discountVisible) {
        mPosition = position;

        // No divider above the first row.
        mTopDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        if (row != null) {
            mPosTransactionRowType = row.getTransactionRowType();

            mPosTransactionItemView.assignTransactionRow(row, position, !PosTransactionRowType.TRAVEL_FEE.equals(row.getTransactionRowType()), null, false, true);

            // Quantity is a whole number from 1 to 999; discount is a whole percentage capped at
            // 100, with its lower bound left to NumberChangeView.
            mQuantityView.setNumber(row.getQuantity());
            mQuantityView.setDecimalFormat(false);
            mQuantityView.setMinNumber(1);
            mQuantityView.setMaxNumber(999);

            mDiscountView.setNumber(row.getDiscountRate());
            mDiscountView.setMaxNumber(100);
            mDiscountView.setDecimalFormat(false);

            // A missing item price hides the input with INVISIBLE, which keeps its space in the
            // layout.
            if (row.getItemPrice() != null) {
                mPriceView.setVisibility(View.VISIBLE);
                mPriceView.setPrice(row.getItemPrice());
            } else {
                mPriceView.setVisibility(View.INVISIBLE);
            }
            // Enabled state and alpha are reset on each call, so a service or travel-fee row
            // assigned earlier does not leave quantity disabled for the next row.
            mPriceLayout.setEnabled(true);
            mPriceView.setEnabled(true);
            mPriceLayout.setAlpha(1f);
            mPriceFixedView.setVisibility(View.GONE);

            mQuantityLayout.setEnabled(true);
            mQuantityView.setEnabled(true);
            mQuantityLayout.setAlpha(1f);

            if (!UiUtils.isMobile(getContext())) {
                mBlankView.setVisibility(View.GONE);
            }

            // Service and travel-fee rows cannot change quantity. Only mobile dims the layout;
            // elsewhere alpha stays at 1.
            if (PosTransactionRowType.SERVICE.equals(row.getTransactionRowType())
                    || PosTransactionRowType.TRAVEL_FEE.equals(row.getTransactionRowType())) {
                mQuantityLayout.setEnabled(false);
                mQuantityView.setEnabled(false);
                if (UiUtils.isMobile(getContext())) {
                    mQuantityLayout.setAlpha(.3f);
                }
            }

            // Off mobile, an incomplete price shows the blank view and a yellow set-price label;
            // on mobile nothing changes here.
            if (row.isIncompletePrice()) {
                if (!UiUtils.isMobile(getContext())) {
                    mBlankView.setVisibility(View.VISIBLE);
                    mPriceFixedView.setVisibility(View.VISIBLE);
                    mPriceFixedView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_yellow));
                    mPriceFixedView.setText(R.string.pos_transaction_set_price);
                }
            } else {
                if (!UiUtils.isMobile(getContext())) {
                    mBlankView.setVisibility(View.GONE);
                }
            }
        }

        // Discount visibility comes from the caller, not the row, and is applied even when row is
        // null.
        mDiscountLayout.setVisibility(discountVisible ? View.VISIBLE : View.GONE);
    }

    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            // On mobile, gaining focus empties a null or zero price and then moves the cursor to
            // the end. The cursor move is posted so it runs after the current focus event is
            // handled. Off mobile, the surrounding layout is highlighted instead.
            if (UiUtils.isMobile(getContext())) {
                if (hasFocus) {
                    Double price = mPriceView.getPrice();
                    if (price == null || price == 0) {
                        mPriceView.setText("");
                    }
                    mPriceView.post(new Runnable() {
                        @Override
                        public void run() {
                            mPriceView.getEditText().setSelection(mPriceView.getEditText().getText().length());
                        }
                    });
                }
            } else {
                mPriceInputLayout.setSelected(hasFocus);
            }
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id; any other view does nothing.
            switch (v.getId()) {
                case R.id.posTransactionEditItemApply: {
                    if (mTransactionEditItemListener != null) {
                        // Quantity and discount are cast to int, dropping any fraction, so 2.7
                        // becomes 2. Price stays a Double and may be null.
                        mTransactionEditItemListener.onItemEditApplyClicked(mPosition, mPosTransactionRowType, (int) mQuantityView.getNumber(), mPriceView.getPrice(), (int) mDiscountView.getNumber());
                    }
                    break;
                }
                case R.id.posTransactionEditItemQuantityLayout: {
                    mQuantityView.requestFocusOnInput();
                    break;
                }
                case R.id.posTransactionEditItemPriceLayout: {
                    ViewUtils.showSoftKeyboard(getContext(), mPriceView.getEditText());
                    break;
                }
                case R.id.posTransactionEditItemDiscountLayout: {
                    mDiscountView.requestFocusOnInput();
                    break;
                }
            }
        }
    };

    /**
     * Change closes the editor without passing a position. Remove passes the summary row's
     * position with the type saved by assign.
     */
    private PosTransactionItemView.OnTransactionItemChangeListener mOnTransactionItemChangeListener = new PosTransactionItemView.OnTransactionItemChangeListener() {
        @Override
        public void onItemChangeClicked(int position) {
            if (mTransactionEditItemListener != null) {
                mTransactionEditItemListener.onItemEditClose();
            }
        }

        @Override
        public void onItemRemoveClicked(int position) {
            if (mTransactionEditItemListener != null) {
                mTransactionEditItemListener.onItemEditRemoveClicked(position, mPosTransactionRowType);
            }
        }

        @Override
        public void onItemTouched() {

        }
    };

    public void setTransactionEditItemListener(TransactionEditItemListener listener) {
        mTransactionEditItemListener = listener;
    }

    /**
     * Waits 500 ms, then shows the keyboard on the price input. If the price input is disabled, it
     * focuses quantity instead.
     */
    public void focusView() {
        if (mPriceView.isEnabled()) {
            mPriceView.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showSoftKeyboard(getContext(), mPriceView.getEditText());
                }
            }, 500);
        } else {
            mQuantityView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mQuantityView.requestFocusOnInput();
                }
            }, 500);
        }
    }

    /**
     * Every call from this view is skipped while no listener is set.
     */
    public interface TransactionEditItemListener {

        void onItemEditApplyClicked(int position, PosTransactionRowType type, int quantity, Double price, int discount);
        void onItemEditClose();
        void onItemChanged(int position);
        void onItemEditRemoveClicked(int position, PosTransactionRowType type);

    }

}
