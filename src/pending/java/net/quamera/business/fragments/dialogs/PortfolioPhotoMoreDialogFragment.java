/*
 * Shows a popup anchored to a rectangle with two action rows. newInstance stores the rectangle in
 * the arguments, and getRect reads it back when the base dialog is created. configure wires both
 * rows to one listener, which closes the dialog with result 1 or 2.
 */
package net.quamera.business.fragments.dialogs;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;

public class PortfolioPhotoMoreDialogFragment extends PopupDialogFragment {

    public static PortfolioPhotoMoreDialogFragment newInstance(Rect rect) {
        PortfolioPhotoMoreDialogFragment fragment = new PortfolioPhotoMoreDialogFragment();
        // Uses request code 268 with no target fragment; the rectangle goes under "rect", the key
        // getRect reads.
        fragment.setTargetFragment(null, 268);

        Bundle args = new Bundle();
        args.putParcelable("rect", rect);
        fragment.setArguments(args);

        return fragment;
    }

    private View mEditLayout;
    private View mDeleteLayout;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches by view id; a click from any other view does nothing.
            if (v.getId() == mEditLayout.getId()) {
                getDialogManager().onDialogCloseWithResult(PortfolioPhotoMoreDialogFragment.this, 1, null);
            } else if (v.getId() == mDeleteLayout.getId()) {
                getDialogManager().onDialogCloseWithResult(PortfolioPhotoMoreDialogFragment.this, 2, null);
            }
        }
    };

    @Override
    protected int getHorizontalMargin() {
        // A narrower side inset than the base default.
        return getContextResources().getDimensionPixelOffset(R.dimen.offset_default);
    }

    @Override
    protected Rect getRect() {
        return getArguments().getParcelable("rect");
    }

    @Override
    protected void configure(View root) {
        mEditLayout = root.findViewById(R.id.editLayout);
        mDeleteLayout = root.findViewById(R.id.deleteLayout);

        mEditLayout.setOnClickListener(mOnClickListener);
        mDeleteLayout.setOnClickListener(mOnClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_portfolio_photo_more;
    }
}
