/*
 * Shows a two-column picker for one opening-hours range, with a start time on the left and an end
 * time on the right. The two factory methods put all inputs into the fragment arguments, and
 * createDialogView builds the picker view before configure reads those arguments. The right column
 * is always rebuilt from the left column's current position, so an end time can only come after
 * the chosen start time. Save hands the chosen pair back to the dialog manager, together with the
 * unchanged day and index, and cancel closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;
import net.quamera.business.views.dialogs.TwoValuesPickerDialogView;

public class OpenHoursDialogFragment extends BaseBlurDialogFragment {

    /**
     * Minutes between picker entries when the caller sets no custom step; 5 gives 12 entries per
     * hour and 288 per day.
     */
    public static final int DEFAULT_TIME_DELTA = 5;

    /**
     * Read from the "time_delta" argument, where -1 means the argument is absent and
     * getFromHoursList should use DEFAULT_TIME_DELTA.
     */
    int mCustomTimeDelta;

    private Day mDay;

    private TwoValuesPickerDialogView mTwoValuesPickerDialogView;

    /**
     * Caller's index for this range, passed back untouched in the result so the caller can tell
     * which range was edited.
     */
    private int mHoursIndex;

    /**
     * Full list of start times, kept so that each change of the left column can derive a new end
     * list from it.
     */
    private List<ValuePickerView.ValuePickerData> mFromHoursList;

    public static OpenHoursDialogFragment newInstance(String title, int index, Hour from, Hour to, Day mDay) {

        OpenHoursDialogFragment fragment = new OpenHoursDialogFragment();
        // Request code 4 identifies this dialog's result, and the same code is used by both
        // factories.
        fragment.setTargetFragment(null, 4);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("index", index);
        arguments.putSerializable("hour_from", from);
        arguments.putSerializable("hour_to", to);
        arguments.putSerializable("days", mDay);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Same as newInstance but also stores "time_delta", the minute step for both columns; for
     * example, 15 gives 00:00, 00:15 … 23:45.
     */
    public static OpenHoursDialogFragment newInstanceWithCustomTimeDelta(String title, int index,
                                                                         Hour from, Hour to, Day mDay, int timeDelta) {

        OpenHoursDialogFragment fragment = new OpenHoursDialogFragment();
        fragment.setTargetFragment(null, 4);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("index", index);
        arguments.putSerializable("hour_from", from);
        arguments.putSerializable("hour_to", to);
        arguments.putSerializable("days", mDay);
        arguments.putInt("time_delta", timeDelta);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // initialize must run first because configure fills and selects lists on the view it
        // creates.
        initialize();
        configure();
        return mTwoValuesPickerDialogView;
    }

    private void initialize() {
        mTwoValuesPickerDialogView = new TwoValuesPickerDialogView(getContextActivity()) {

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(OpenHoursDialogFragment.this);
            }
        };
        mTwoValuesPickerDialogView.hideCloseTitleView();
        mTwoValuesPickerDialogView.setTitle(getArguments().getString("title"));
        mTwoValuesPickerDialogView.showMiddleSign("-");
        mTwoValuesPickerDialogView.setLeftBtnText(R.string.save);
        mTwoValuesPickerDialogView.setRightBtnText(R.string.cancel);
    }

    private void configure() {
        Hour from = (Hour) getArguments().getSerializable("hour_from");
        Hour to = (Hour) getArguments().getSerializable("hour_to");
        // If the plain factory was used, "time_delta" is missing and this yields -1, which selects
        // the default step.
        mCustomTimeDelta = getArguments().getInt("time_delta", -1);
        mDay = (Day) getArguments().getSerializable("days");
        mHoursIndex = getArguments().getInt("index", -1);

        mFromHoursList = getFromHoursList();
        int size;
        mTwoValuesPickerDialogView.setLeftListValues(mFromHoursList);
        // Preselects the entry equal to the incoming start time; if none matches, the left
        // position stays as the view sets it.
        if (mFromHoursList != null && from != null) {
            size = mFromHoursList.size();
            for (int i = 0; i < size; i++) {
                if (from.equals(mFromHoursList.get(i).getValue())) {
                    mTwoValuesPickerDialogView.selectLeftValue(i);
                    break;
                }
            }
        }
        // Built only after the left selection, because the end list starts just past the left
        // position.
        List<ValuePickerView.ValuePickerData> list =
                getToHoursList(mFromHoursList, mTwoValuesPickerDialogView.getLeftPosition());
        mTwoValuesPickerDialogView.setRightListValues(list);
        if (list != null && to != null) {
            size = list.size();
            for (int i = 0; i < size; i++) {
                if (to.equals(list.get(i).getValue())) {
                    mTwoValuesPickerDialogView.selectRightValue(i);
                    break;
                }
            }
        }
        mTwoValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
    }

    private TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener mTimePickerDialogListener =
            new TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener() {
                @Override
                public void onLeftValueChanged(int position) {
                    // The current end time is captured before the right list is replaced, so it
                    // can be restored if it still follows the new start time.
                    Hour dummy = (Hour) mTwoValuesPickerDialogView.getRightValue();
                    List<ValuePickerView.ValuePickerData> list =
                            getToHoursList(mFromHoursList, mTwoValuesPickerDialogView.getLeftPosition());
                    mTwoValuesPickerDialogView.setRightListValues(list);
                    if (list != null && dummy != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            if (dummy.equals(list.get(i).getValue())) {
                                mTwoValuesPickerDialogView.selectRightValue(i);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onRightValueChanged(int position) {
                    // do nothing
                }

                @Override
                public void onLeftButtonClicked() {
                    Intent data = new Intent();
                    data.putExtra("hour_from",
                            (Serializable) mTwoValuesPickerDialogView.getLeftValue());
                    data.putExtra("hour_to",
                            (Serializable) mTwoValuesPickerDialogView.getRightValue());
                    data.putExtra("days", mDay);
                    data.putExtra("index", mHoursIndex);
                    // -1 is the same value as Activity.RESULT_OK, and the extras reuse the
                    // argument keys so the caller can read them back.
                    getDialogManager().onDialogCloseWithResult(OpenHoursDialogFragment.this, -1, data);
                }

                @Override
                public void onRightButtonClicked() {
                    getDialogManager().onDialogClose(OpenHoursDialogFragment.this);
                }
            };

    private ValuePickerView.ValuePickerData getValuePickerData(Hour h) {
        return new ValuePickerView.ValuePickerData(
                LocalizationHelper.formatShortTime(h.getAsDate(), getContextActivity()), h);
    }

    private List<ValuePickerView.ValuePickerData> getFromHoursList() {
        List<ValuePickerView.ValuePickerData> list = new ArrayList<>();
        int timeDelta = mCustomTimeDelta == -1 ? DEFAULT_TIME_DELTA : mCustomTimeDelta;
        for (int i = 0; i < 24; i++) {
            // The minute loop restarts at 0 every hour, so a step that does not divide 60 (for
            // example, 7) gives 0, 7 … 56 and then jumps to the next hour.
            for (int j = 0; j < 60; j += timeDelta) {
                list.add(getValuePickerData(new Hour(i, j)));
            }
        }
        return list;
    }

    /**
     * Returns every start time after posFrom plus a final 23:59. With a 5-minute step and 09:00
     * (index 108) on the left, this gives 09:05 … 23:55 and then 23:59, which is 180 entries.
     */
    private List<ValuePickerView.ValuePickerData> getToHoursList(List<ValuePickerView.ValuePickerData> fromList,
                                                                 int posFrom) {
        List<ValuePickerView.ValuePickerData> list = new ArrayList<>();
        int size = fromList.size();
        for (int i = posFrom + 1; i < size; i++) {
            list.add(fromList.get(i));
        }
        // Appended so that the list is never empty and a range can run to the end of the day, even
        // when 23:55 is the start.
        list.add(getValuePickerData(new Hour(23, 59)));
        return list;
    }
}
