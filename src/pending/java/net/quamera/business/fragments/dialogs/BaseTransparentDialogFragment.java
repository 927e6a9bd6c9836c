/*
 * Builds a DismissOnOutsideClickDialog around the subclass's DialogView with a transparent
 * background colour, a fade-in and the soft-input mode from getPrefferedSoftInputMode. Back
 * presses (when onBackRequested allows them) and the dialog's dismiss hook are both passed to the
 * DialogManager as onDialogClose, so the parent fragment does the closing.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.views.dialogs.DialogView;

public abstract class BaseTransparentDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog) {

            @Override
            public void onBackPressed() {
                // When onBackRequested returns false the back press is ignored and the dialog
                // stays open.
                if (BaseTransparentDialogFragment.this.onBackRequested()) {
                    BaseTransparentDialogFragment.this.getDialogManager().onDialogClose(BaseTransparentDialogFragment.this);
                }
            }

            @Override
            public void dismissContainingDialogFragment() {
                BaseTransparentDialogFragment.this.getDialogManager().onDialogClose(BaseTransparentDialogFragment.this);
            }
        };

        DialogView dialogView = createDialogView();

        // Replaces any background the view got in createDialogView.
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));

        // Clearing first drops any animation already set on the view, so fade_in starts from its
        // first frame.
        dialogView.clearAnimation();
        dialogView.startAnimation(AnimationUtils.loadAnimation(getContextActivity(), R.anim.fade_in));
        dialog.setContentView(dialogView);

        dialog.getWindow().setSoftInputMode(getPrefferedSoftInputMode());
        return dialog;
    }

    protected abstract DialogView createDialogView();

    protected boolean onBackRequested() {
        return true;
    }

    /**
     * By default the window is resized when the soft keyboard opens; subclasses override this to
     * request another mode.
     */
    protected int getPrefferedSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }
}
