/*
 * Shows a dialog with no title and one left button labelled with the restart string. Pressing that
 * button closes the dialog with result -1 and no data. The layout's close view also closes it, but
 * without a result. onBackRequested is overridden to return false.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class GoToProductionDialogFragment extends BaseBlurDialogFragment {

    private View mCloseView;

    public static GoToProductionDialogFragment newInstance() {
        GoToProductionDialogFragment goToProductionDialog = new GoToProductionDialogFragment();
        // Stores 325 as the request code and passes an empty arguments bundle.
        goToProductionDialog.setTargetFragment(null, 325);
        Bundle args = new Bundle();
        goToProductionDialog.setArguments(args);
        return goToProductionDialog;
    }

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void findViews() {
                // The click listener is attached here in findViews, because the onCloseClicked
                // hook below is left empty.
                mCloseView = (View) findViewById(R.id.close);
                mCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialogManager().onDialogClose(GoToProductionDialogFragment.this);
                    }
                });
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_go_to_production);
            }

            @Override
            protected void onLeftButtonClicked() {
                getDialogManager().onDialogCloseWithResult(GoToProductionDialogFragment.this, -1, null);
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
            }
        };

        dialogView.hideTitle();
        dialogView.setLeftBtnText(R.string.go_to_production_restart);
        dialogView.hideRightButton();

        return dialogView;
    }

    /**
     * Returns false for every back request; what that value means is decided by the base class.
     */
    @Override
    protected boolean onBackRequested() {
        return false;
    }
}
