/*
 * Lets the user pick a duration as hours plus five-minute steps on a two-column picker and returns
 * it as an Hour. The factory stores the starting duration and the title. createDialogView runs
 * initialize, which builds and styles the view, and then configure, which fills both columns,
 * preselects the stored duration and attaches the listener field. Save builds a new Hour from the
 * two selected values and closes with result -1; cancel and the close icon close without a result,
 * and onDetach removes the listener again.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;
import net.quamera.business.views.dialogs.TwoValuesPickerDialogView;

/**
 * Class holding dialog for selection of duration.
 */
public class DurationDialogFragment extends BaseBlurDialogFragment {

    /**
     * {@link net.quamera.business.views.dialogs.DialogView} used in dialog.
     */
    private TwoValuesPickerDialogView mTwoValuesPickerDialogView;


    /**
     * Method to obtain a new instance of this class.
     *
     * @param duration Duration to check.
     * @param title title of dialog.
     * @return New instance of DurationDialogFragment.
     */
    public static DurationDialogFragment newInstance(Hour duration, String title) {
        DurationDialogFragment dialog = new DurationDialogFragment();
        // A fixed request code with no target fragment.
        dialog.setTargetFragment(null, 173);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_duration", duration);
        bundle.putString("title", title);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference on detach; this expects createDialogView to have created
        // the view already.
        mTwoValuesPickerDialogView.setOnTwoValuesPickerDialogListener(null);
    }

    @Override
    protected DialogView createDialogView() {
        initialize();
        // configure must follow initialize, because it fills the view that initialize creates.
        configure();

        return mTwoValuesPickerDialogView;
    }

    /**
     * Method to prepare view.
     */
    private void initialize() {
        mTwoValuesPickerDialogView = new TwoValuesPickerDialogView(getContextActivity()) {
            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(DurationDialogFragment.this);
            }
        };
        mTwoValuesPickerDialogView.setTitle(getArguments().getString("title"));
        mTwoValuesPickerDialogView.setLeftBtnText(R.string.save);
        mTwoValuesPickerDialogView.setRightBtnText(R.string.cancel);
        mTwoValuesPickerDialogView.hideCloseTitleView();

        mTwoValuesPickerDialogView.showMiddleSign(":");
        mTwoValuesPickerDialogView.hideLeftValueTitle();
        mTwoValuesPickerDialogView.hideRightValueTitle();
        mTwoValuesPickerDialogView.centerView();
    }

    /**
     * Method to configure data in view.
     */
    private void configure() {
        // The duration is required here: a null value would fail at getHour below.
        final Hour duration = (Hour) getArguments().getSerializable("selected_duration");

        List<ValuePickerView.ValuePickerData<Integer>> left = new ArrayList<ValuePickerView.ValuePickerData<Integer>>();
        for (int h = 0; h < 24; ++h) {
            // The labels read "0h" to "23h", and each value equals its index, so selectLeftValue
            // can take the hour directly.
            left.add(new ValuePickerView.ValuePickerData<Integer>(Integer.toString(h) + "h", h));
        }
        mTwoValuesPickerDialogView.setLeftListValues(left);

        List<ValuePickerView.ValuePickerData<Integer>> right = new ArrayList<ValuePickerView.ValuePickerData<Integer>>();
        // Twelve entries, from 0 to 55 in steps of 5.
        for (int m = 0; m < 60; m += 5) {
            right.add(new ValuePickerView.ValuePickerData<Integer>(Integer.toString(m) + "m", m));
        }
        mTwoValuesPickerDialogView.setRightListValues(right);

        // Hours must be 0 to 23 to index an entry. Minutes are floored to the step below by
        // integer division; for example, 37 / 5 = 7 selects "35m".
        mTwoValuesPickerDialogView.selectLeftValue(duration.getHour());
        // Minutes are listed in 5 minute steps.
        mTwoValuesPickerDialogView.selectRightValue(duration.getMinute() / 5);

        mTwoValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
    }

    /**
     * Listener for time picker.
     */
    private TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener mTimePickerDialogListener = new TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener() {
        @Override
        public void onLeftButtonClicked() {
            // The casts rely on both lists holding Integer values, which is how configure builds
            // them.
            Intent intent = new Intent();
            intent.putExtra("selected_duration", new Hour((Integer) mTwoValuesPickerDialogView.getLeftValue(), (Integer) mTwoValuesPickerDialogView.getRightValue()));
            getDialogManager().onDialogCloseWithResult(DurationDialogFragment.this, -1, intent);
        }

        @Override
        public void onRightButtonClicked() {
            getDialogManager().onDialogClose(DurationDialogFragment.this);
        }

        // Value changes are ignored; only the save button reads the current selection.
        @Override
        public void onLeftValueChanged(final int value) {

        }

        @Override
        public void onRightValueChanged(final int value) {

        }
    };

}
