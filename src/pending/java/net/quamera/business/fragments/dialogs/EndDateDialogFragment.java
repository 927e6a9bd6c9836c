/*
 * Shows an end-date picker in a dialog and hands the chosen Calendar back to the dialog manager.
 * The factory stores the initial date, and findViews reads it and preselects it on the picker. OK
 * closes with result -1 and the picked date under the same key, while cancel and the close icon
 * close with no result.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.views.EndDatePicker;
import net.quamera.business.views.dialogs.DialogView;

/**
 * Dialog fragment for selection of an end date.
 */
public class EndDateDialogFragment extends BaseBlurDialogFragment {

    /**
     * End date picker.
     */
    private EndDatePicker mEndDatePicker;

    /**
     * Selected date.
     */
    private Calendar mDate;

    /**
     * Dialog view.
     */
    private DialogView mDialogView;

    /**
     * Method to obtain a new instance of this class.
     *
     * @return New instance of EndDateDialogFragment.
     */
    public static EndDateDialogFragment newInstance(final Calendar selectedDate) {
        EndDateDialogFragment dialog = new EndDateDialogFragment();
        // A fixed request code with no target fragment.
        dialog.setTargetFragment(null, 171);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_date", selectedDate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected DialogView createDialogView() {
        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                mEndDatePicker = (EndDatePicker) findViewById(R.id.endDatePicker);
                // The initial date is read from the arguments here, while the view is being
                // filled, so the picker is set before the dialog is returned.
                mDate = (Calendar) getArguments().getSerializable("selected_date");
                mEndDatePicker.setSelectedDate(mDate);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_end_date);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent intent = new Intent();
                // The result key matches the argument key, so the caller reads the date back the
                // way it passed it in.
                intent.putExtra("selected_date", mEndDatePicker.getSelectedDate());
                getDialogManager().onDialogCloseWithResult(EndDateDialogFragment.this, -1, intent);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(EndDateDialogFragment.this);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(EndDateDialogFragment.this);
            }
        };

        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.setRightBtnText(R.string.cancel);
        mDialogView.setTitle(R.string.booking_end_time);
        // The close icon is hidden, although onCloseClicked would still close without a result if
        // it were triggered.
        mDialogView.hideCloseTitleView();

        return mDialogView;
    }

}
