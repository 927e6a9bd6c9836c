/*
 * Lets the user adjust a product quantity and add an optional note, and returns only the change
 * relative to the starting quantity. newInstance stores the starting quantity, initData reads it
 * back with 0 as the default, and a NumberChangeView starts at that value. Every number change
 * passes through updateQuantity, which keeps mDifferenceQuantity and the signed label in step.
 * Save returns the difference and the notes as extras with RESULT_OK. If the difference is zero,
 * the dialog instead closes as if cancelled.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.dialogs.DialogView;

public class PosProductQuantityChangeDialogFragment extends BaseBlurDialogFragment {

    private NumberChangeView mNumberChangeView;
    private ProximaView mChangeTextView;
    private EditTextInterface mNotesInput;
    private int mInitialQuantity;
    private int mDifferenceQuantity;
    private DialogView mDialogView;

    public static PosProductQuantityChangeDialogFragment newInstance(Integer quantity) {
        PosProductQuantityChangeDialogFragment fragment = new PosProductQuantityChangeDialogFragment();
        fragment.setTargetFragment(null, 105);
        Bundle bundle = new Bundle();
        // A null quantity leaves the key out, so initData falls back to 0.
        if(quantity != null) {
            bundle.putInt("quantity", quantity);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initData() {
        mInitialQuantity = getArguments().getInt("quantity", 0);
    }

    @Override
    protected DialogView createDialogView() {
        // This must run first because setNumber is given mInitialQuantity right after the view is
        // built.
        initData();
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_pos_product_quantity_change);
            }

            @Override
            protected void findViews() {
                mNumberChangeView = (NumberChangeView) findViewById(R.id.posProductQuantityNumberChangeView);
                mChangeTextView = (ProximaView) findViewById(R.id.posProductQuantityChangeTextView);
                mNotesInput = (EditTextInterface) findViewById(R.id.posProductQuantityChangeNotesInput);
            }

            @Override
            protected void onCloseClicked() {
                // The close control behaves exactly like the cancel button and closes without a
                // result code.
                onRightButtonClicked();
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PosProductQuantityChangeDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {
                // No net change is treated as a cancel, so callers receive RESULT_OK only with a
                // non-zero quantity_difference.
                if(mDifferenceQuantity == 0) {
                    onRightButtonClicked();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("quantity_difference", mDifferenceQuantity);
                    intent.putExtra("change_notes", mNotesInput.getText());
                    getDialogManager().onDialogCloseWithResult(PosProductQuantityChangeDialogFragment.this, Activity.RESULT_OK, intent);
                }
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                return 0;
            }
        };

        // The listener is attached before setNumber, and updateQuantity is also called directly
        // below. That way the label and the difference are set even if setting the number does not
        // fire the listener.
        mNumberChangeView.setChangeListener(mChangeListener);
        mNumberChangeView.setNumber(mInitialQuantity);
        mDialogView.hideCloseTitleView();
        mDialogView.setRightBtnText(R.string.oops_no);
        mDialogView.setLeftBtnText(R.string.save);
        mDialogView.setTitle(R.string.pos_product_quantity_change_title);

        updateQuantity(mNumberChangeView.getNumber());
        return mDialogView;
    }

    private NumberChangeView.ChangeListener mChangeListener = new NumberChangeView.ChangeListener() {
        @Override
        public void numberChanged(double number) {
            updateQuantity(number);
        }

        @Override
        public void onFocusChanged(int viewId, boolean hasFocus) {
        }

        @Override
        public boolean onEditorActionClicked(int viewId) {
            return false;
        }
    };

    private void updateQuantity(double currentNumber) {
        // The double is truncated to int before subtracting. For example, with a start of 3, a
        // current value of 5 gives 2 and a current value of 1 gives -2.
        mDifferenceQuantity = (int)currentNumber - mInitialQuantity;
        if(mDifferenceQuantity == 0) {
            mChangeTextView.setText("");
        } else {
            // Positive values get an explicit plus sign while negatives already carry their minus.
            // The plural word is chosen from the signed difference, so a difference of 2 yields
            // "+2 " followed by the plural form for 2.
            String positiveNumber = mDifferenceQuantity > 0 ? "+" + mDifferenceQuantity : mDifferenceQuantity + "";
            String text = positiveNumber + " " + getContextResources().getQuantityString(R.plurals.plural_items, mDifferenceQuantity);
            mChangeTextView.setText(text);
        }
    }

    @Override
    protected int getPrefferedSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }
}
