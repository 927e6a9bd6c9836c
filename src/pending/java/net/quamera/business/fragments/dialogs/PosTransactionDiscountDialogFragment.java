/*
 * Shows an editor for a whole-number discount capped at 100, starting from the "discount"
 * argument, and reports a new value to the dialog manager only when it differs from the starting
 * one. newInstance packs the value into the arguments, and createDialogView reads it back through
 * initData before building the view and configuring the number view. Saving an unchanged value
 * takes the same path as the dismiss button and closes with no result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.dialogs.DialogView;

public class PosTransactionDiscountDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    private NumberChangeView mNumberChangeView;
    private int mInitialDiscount;

    public static PosTransactionDiscountDialogFragment newInstance(int discount) {
        PosTransactionDiscountDialogFragment dialog = new PosTransactionDiscountDialogFragment();
        // Only a request code is set; no target fragment is attached.
        dialog.setTargetFragment(null, 216);
        Bundle args = new Bundle();
        args.putInt("discount", discount);
        dialog.setArguments(args);
        return dialog;
    }

    private void initData() {
        // Falls back to 0 when the argument is absent.
        mInitialDiscount = getArguments().getInt("discount", 0);
    }

    @Override
    protected DialogView createDialogView() {
        initData();

        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_pos_transaction_discount);
            }

            @Override
            protected void findViews() {
                mNumberChangeView = (NumberChangeView) findViewById(R.id.posTransactionDiscountNumberChangeView);
            }

            @Override
            protected void onCloseClicked() {

            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PosTransactionDiscountDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {
                // The number is truncated to int before the comparison. With an initial 10, a
                // value of 10.0 or 10.9 counts as unchanged and closes with no result, while 15.0
                // returns RESULT_OK with discount 15.
                if (mInitialDiscount == (int) mNumberChangeView.getNumber()) {
                    onRightButtonClicked();
                } else {
                    Intent result = new Intent();
                    result.putExtra("discount", (int) mNumberChangeView.getNumber());
                    getDialogManager().onDialogCloseWithResult(PosTransactionDiscountDialogFragment.this, Activity.RESULT_OK, result);
                }
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                return 0;
            }
        };

        // These calls run after the DialogView constructor returns and use mNumberChangeView, so
        // they depend on findViews having already run during construction.
        mNumberChangeView.setMaxNumber(100.0);
        mNumberChangeView.setNumber(mInitialDiscount);
        // The right button is the dismiss action and the left is save, matching the two handlers
        // above.
        mDialogView.setRightBtnText(R.string.oops_no);
        mDialogView.setLeftBtnText(R.string.save);
        mDialogView.setTitle(R.string.pos_transaction_change_discount);
        mDialogView.hideCloseTitleView();

        return mDialogView;
    }
}
