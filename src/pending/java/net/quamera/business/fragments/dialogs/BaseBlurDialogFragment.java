/*
 * Builds the dialog for fragments that show a blurred image behind their content. onCreateDialog
 * wraps the subclass's DialogView from createDialogView in a DismissOnOutsideClickDialog. It then
 * tries to use a blurred bitmap as that view's background, fades the view in and applies the
 * soft-input mode from getPrefferedSoftInputMode. Back presses and the dialog's dismiss hook both
 * go to the DialogManager captured in onAttach, so the parent fragment does the closing.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.utils.BlurUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.dialogs.DialogView;

public abstract class BaseBlurDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog) {

            @Override
            public void onBackPressed() {
                // When a subclass returns false from onBackRequested, the back press is swallowed
                // and the dialog stays open, because nothing else here closes it.
                if (BaseBlurDialogFragment.this.onBackRequested()) {
                    BaseBlurDialogFragment.this.getDialogManager().onDialogClose(BaseBlurDialogFragment.this);
                }
            }

            @Override
            public void dismissContainingDialogFragment() {
                // The fragment does not dismiss itself here; the manager decides how the dialog is
                // removed.
                BaseBlurDialogFragment.this.getDialogManager().onDialogClose(BaseBlurDialogFragment.this);
            }
        };

        DialogView dialogView = createDialogView();

        // try setting blurred background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Blurring runs only on API 23 and up. Below that, or when blurring or setting the
            // background throws, the view keeps the background it already had and the dialog is
            // still shown.
            try {
                Bitmap bmp = BlurUtils.blur(getContextActivity());
                ContextUtils.setBackground(dialogView, new BitmapDrawable(getContextResources(), bmp));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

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

    protected int getPrefferedSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }
}
