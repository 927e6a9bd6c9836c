/*
 * Lets the user pick two hour-and-minute spans, a duration and a start-after offset, on one
 * four-column picker. Columns one and three list hours 0 to 23, and columns two and four list
 * minutes in steps of 5. createDialogView fills the columns, preselects them from the Hour
 * arguments given to newInstance, and attaches a listener so that any column change copies all
 * four columns into mDuration and mStartAfter through updateHours. The left button returns both
 * Hours as Intent extras with result -1, and the right button closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.views.FourValuesPicker;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;

public class GapHoleDialogFragment extends BaseBlurDialogFragment {
    private DialogView mDialogView;

    private FourValuesPicker mFourValuesPicker;
    /**
     * Created once in createDialogView and then changed in place by updateHours; these same
     * objects are put into the result Intent.
     */
    private Hour mDuration;
    private Hour mStartAfter;

    /**
     * Each callback ignores the value it is given and re-reads all four columns, so both Hours
     * always match the whole picker and not just the column that moved.
     */
    private FourValuesPicker.OnFourValuesPickerDialogListener mOnFourValuesPickerDialogListener = new FourValuesPicker.OnFourValuesPickerDialogListener() {
        @Override
        public void onFirstValueChanged(int value) {
            updateHours();
        }

        @Override
        public void onSecondValueChanged(int value) {
            updateHours();
        }

        @Override
        public void onThirdValueChanged(int value) {
            updateHours();
        }

        @Override
        public void onFourthValueChanged(int value) {
            updateHours();
        }
    };

    /**
     * Both Hours are stored as Serializable and read back in createDialogView, where their getters
     * are called without a null check, so callers must pass non-null values.
     */
    public static GapHoleDialogFragment newInstance(Hour duration, Hour startAfter){
        GapHoleDialogFragment gapHoleDialogFragment = new GapHoleDialogFragment();
        // Sets no target fragment but stores 204 as the request code.
        gapHoleDialogFragment.setTargetFragment(null, 204);
        Bundle bundle = new Bundle();
        bundle.putSerializable("duration", duration);
        bundle.putSerializable("start_after", startAfter);
        gapHoleDialogFragment.setArguments(bundle);
        return gapHoleDialogFragment;
    }

    @Override
    protected DialogView createDialogView() {

        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void findViews() {
                mFourValuesPicker = (FourValuesPicker) findViewById(R.id.gapHoleFourValuesPicker);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_gap_hole);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent data = new Intent();
                // Refreshes before building the Intent, so the extras carry the current selection
                // even if no change callback has fired.
                updateHours();
                data.putExtra("duration", mDuration);
                data.putExtra("start_after", mStartAfter);
                // -1 is the value of Activity.RESULT_OK.
                getDialogManager().onDialogCloseWithResult(GapHoleDialogFragment.this, -1, data);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(GapHoleDialogFragment.this);
            }
        };

        // Must exist before the listener is attached and before the final updateHours call,
        // because updateHours writes into these objects.
        mDuration = new Hour(0);
        mStartAfter = new Hour(0);

        // The same list instance feeds both hour columns: 24 entries labelled "0h" to "23h" with
        // values 0 to 23, so an entry's index equals its hour.
        List<ValuePickerView.ValuePickerData> valuePickerDataListHours = new ArrayList<>();
        for (int i=0; i<24; i++) {
            valuePickerDataListHours.add(new ValuePickerView.ValuePickerData(Integer.toString(i) + "h", i));
        }
        mFourValuesPicker.setFirstListValues(valuePickerDataListHours);

        mFourValuesPicker.setThirdListValues(valuePickerDataListHours);

        // The list holds 12 entries, 0 to 55, and is shared by both minute columns.
        List<ValuePickerView.ValuePickerData> valuePickerDataListMinutes = new ArrayList<>();
        for (int i=0; i<60; i = i + 5) {
            valuePickerDataListMinutes.add(new ValuePickerView.ValuePickerData(Integer.toString(i) + "m", i));
        }
        mFourValuesPicker.setSecondListValues(valuePickerDataListMinutes);

        mFourValuesPicker.setFourthListValues(valuePickerDataListMinutes);

        // minute lists step by 5, so the selected index is minute / 5
        Hour duration = (Hour) getArguments().getSerializable("duration");
        mFourValuesPicker.selectFirstValue(duration.getHour());
        // A minute that is not a multiple of 5 drops to the entry below it: 37 / 5 = 7, which
        // selects "35m".
        mFourValuesPicker.selectSecondValue(duration.getMinute() / 5);
        Hour startAfter = (Hour) getArguments().getSerializable("start_after");
        mFourValuesPicker.selectThirdValue(startAfter.getHour());
        mFourValuesPicker.selectFourthValue(startAfter.getMinute() / 5);

        mFourValuesPicker.showFirstSeparator();
        mFourValuesPicker.showSecondSeparator();
        mFourValuesPicker.setSecondSeparatorText(getContextString(R.string.service_gap_options_gap_hole_dialog_after));
        mFourValuesPicker.showSecondSeparator();
        mFourValuesPicker.showSecondSeparator();

        mFourValuesPicker.setOnFourValuesPickerDialogListener(mOnFourValuesPickerDialogListener);

        mDialogView.setTitle(R.string.service_gap_options_processing_time_during);
        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.setRightBtnText(R.string.cancel);

        mDialogView.hideCloseTitleView();
        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.setRightBtnText(R.string.cancel);

        // Syncs both Hour fields with the preselected columns, so pressing OK without touching the
        // picker still returns what the columns show.
        updateHours();

        return mDialogView;
    }

    /**
     * Reads all four columns on every call, whichever one changed, and casts each value to
     * Integer.
     */
    private void updateHours() {
        mDuration.setHour((Integer) mFourValuesPicker.getFirstValue());
        mDuration.setMinute((Integer) mFourValuesPicker.getSecondValue());
        mStartAfter.setHour((Integer) mFourValuesPicker.getThirdValue());
        mStartAfter.setMinute((Integer) mFourValuesPicker.getFourthValue());
    }
}
