/*
 * Shows a help dialog with a fixed title, the staff attendance help layout and no buttons; only
 * the close control dismisses it, through the dialog manager.
 */
package net.quamera.business.fragments.dialogs;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class StaffAttendanceHelpDialogFragment extends BaseBlurDialogFragment {

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_staff_attendance_help);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(StaffAttendanceHelpDialogFragment.this);
            }

            // The buttons are hidden, so these handlers and findViews have nothing to do.
            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void findViews() {

            }
        };

        dialogView.setTitle(R.string.staff_attendance_help_dialog_title);
        dialogView.hideButtons();

        return dialogView;
    }

}
