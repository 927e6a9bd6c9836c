/*
 * Shows a date picker in a dialog and returns the chosen Calendar to the dialog manager. A factory
 * stores the title, the initial date and one bound in the arguments. createDialogView reads them
 * through initData, builds the view, then configures the picker with whichever bounds are present.
 * Save closes with result -1 and puts the date in an Intent under the same key it was passed in
 * with, while cancel closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.dialogs.DialogView;

public class DateSelectionDialogFragment extends BaseBlurDialogFragment {

    /**
     * Title given to dialog.
     */
    private String mTitle;

    /**
     * Selected day of dialog.
     */
    private Calendar mDate;

    /**
     * Max date selection (until this date selection will work).
     */
    private Calendar mMaxDate;

    /**
     * Min date selection (from this date selection will work).
     */
    private Calendar  mMinDate;

    /**
     * Dialog view.
     */
    private DialogView mDialogView;

    /**
     * Date picker view.
     */
    private DatePicker mDatePicker;

    /**
     * Method to obtain a new instance of this class.
     *
     * @param title Title to set.
     * @param selectedDate Selected day.
     * @return New instance of DateSelectionDialogFragment.
     */
    public static DateSelectionDialogFragment newInstance(String title, Calendar selectedDate, Calendar maxDate) {
        DateSelectionDialogFragment dialog = new DateSelectionDialogFragment();
        // A fixed request code with no target fragment; both factories use the same one.
        dialog.setTargetFragment(null, 32);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("selected_calendar", selectedDate);
        // Only the maximum bound is stored, so initData leaves mMinDate null and createDialogView
        // takes the assign branch.
        bundle.putSerializable("max_calendar", maxDate);
        dialog.setArguments(bundle);

        return dialog;
    }

    public static DateSelectionDialogFragment newInstanceWithMinimalValue(String title, Calendar selectedDate, Calendar minDate) {
        DateSelectionDialogFragment dialog = new DateSelectionDialogFragment();
        dialog.setTargetFragment(null, 32);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("selected_calendar", selectedDate);
        // Only the minimum bound is stored, so createDialogView takes the assignWithMinimalDate
        // branch.
        bundle.putSerializable("min_calendar", minDate);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Method that will initialize dialog fragment data.
     */
    private void initData() {
        mTitle = getArguments().getString("title");
        mDate = (Calendar) getArguments().getSerializable("selected_calendar");
        mMaxDate = (Calendar) getArguments().getSerializable("max_calendar");
        mMinDate = (Calendar) getArguments().getSerializable("min_calendar");
    }

    @Override
    protected DialogView createDialogView() {

        // The arguments must be read before the picker is configured below, because the bound
        // checks use these fields.
        initData();

        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                mDatePicker = (DatePicker) findViewById(R.id.datePicker);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_date_selection);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent intent = new Intent();
                // The result key matches the argument key used for the initial date, so callers
                // read the date back the way they passed it in.
                intent.putExtra("selected_calendar", mDatePicker.getSelectedDate());
                getDialogManager().onDialogCloseWithResult(DateSelectionDialogFragment.this, -1, intent);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(DateSelectionDialogFragment.this);
            }

            @Override
            protected void onCloseClicked() {
                // The close icon acts like cancel, although it is hidden when the dialog is set up
                // below.
                onRightButtonClicked();
            }
        };

        // mDatePicker is read here right after the view is built, so findViews must already have
        // assigned it. The shown factories each set only one bound; when the minimum is absent,
        // assign receives mMaxDate, which may itself be null.
        if (mMinDate != null && mMaxDate != null) {
            mDatePicker.assignWithMinimalAndMaximalDate(mDate, mMinDate, mMaxDate);
        }
        else if (mMinDate != null) {
            mDatePicker.assignWithMinimalDate(mDate, mMinDate);
        }
        else {
            mDatePicker.assign(mDate, mMaxDate);
        }
        mDialogView.setLeftBtnText(R.string.save);
        mDialogView.setRightBtnText(R.string.cancel);
        mDialogView.setTitle(mTitle);
        mDialogView.hideCloseTitleView();

        return mDialogView;
    }
}
