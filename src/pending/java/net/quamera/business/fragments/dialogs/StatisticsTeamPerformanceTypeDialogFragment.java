/*
 * Shows a picker of team performance types in a blurred dialog and hands the chosen type back
 * through the dialog manager. newInstance stores the starting type and the list of
 * StatisticsTeamPerformance entries in the arguments. createDialogView builds the DialogView,
 * fills the picker from that list, preselects the matching entry and attaches a change listener.
 * Both the first setup and each later picker change call updateTopStafferView, which scans the
 * list for the entry whose type equals the picker's current value. OK returns the current value
 * under "selected_type", while cancel and the close control dismiss the dialog without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;
import net.quamera.business.views.StatisticsItemView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;

public class StatisticsTeamPerformanceTypeDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;

    private ValuePickerView mPicker;
    private StatisticsItemView mTopStafferView;

    /**
     * Filled from the arguments in createDialogView and read again on every picker change, so it
     * must be set before updateTopStafferView first runs.
     */
    private List<StatisticsTeamPerformance> mTeamPerformanceList;

    public static StatisticsTeamPerformanceTypeDialogFragment newInstance
            (String selectedType, List<StatisticsTeamPerformance> teamPerformanceList) {

        StatisticsTeamPerformanceTypeDialogFragment fragment =
                new StatisticsTeamPerformanceTypeDialogFragment();
        fragment.setTargetFragment(null, 206);
        Bundle args = new Bundle();
        args.putString("selected_type", selectedType);
        // The cast needs the caller's list to be a Serializable implementation such as ArrayList,
        // and createDialogView reads it back under the same key.
        args.putSerializable("team_performance", (Serializable) teamPerformanceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void findViews() {
                mPicker = findViewById(R.id.teamPerformanceTypeDialogPicker);
                mTopStafferView = findViewById(R.id.teamPerformanceTypeItemView);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_statistics_team_performance_type);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent intent = new Intent();
                // The cast assumes the picker's current value is one of the type strings that were
                // passed as values when the picker was filled.
                intent.putExtra("selected_type", (String)mPicker.getCurrentValue());
                getDialogManager().onDialogCloseWithResult(StatisticsTeamPerformanceTypeDialogFragment.this, Activity.RESULT_OK, intent);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(StatisticsTeamPerformanceTypeDialogFragment.this);
            }

            @Override
            protected void onCloseClicked() {
                // The close control behaves exactly like the cancel button.
                onRightButtonClicked();
            }
        };

        // mPicker is assigned only inside findViews, so this line needs the DialogView constructor
        // to have run findViews already.
        mPicker.setPickerWidthMatchParent();

        String selectedType = getArguments().getString("selected_type");
        mTeamPerformanceList = (List<StatisticsTeamPerformance>) getArguments()
                .getSerializable("team_performance");

        List<ValuePickerView.ValuePickerData> dataList = new ArrayList<>();
        // This stays 0 when no entry's type matches selectedType, so the first entry is
        // preselected. The loop never stops early, so with duplicate types the last match wins:
        // types [a, b, a] with selectedType a give index 2.
        int selectedIdx = 0;
        for (int i = 0; i < mTeamPerformanceList.size(); i++) {
            // The label is what the picker shows, and the type is the value that getCurrentValue
            // later returns and that updateTopStafferView compares against.
            dataList.add(new ValuePickerView.ValuePickerData(mTeamPerformanceList.get(i).getLabel(), mTeamPerformanceList.get(i).getType()));
            if (mTeamPerformanceList.get(i).getType().equals(selectedType)) {
                selectedIdx = i;
            }
        }

        mPicker.setPickableValues(dataList, selectedIdx);

        // This is called explicitly because the listener is attached only on the next line, so the
        // preselection made above never reaches it.
        updateTopStafferView();
        mPicker.setOnValueChangeListener(mOnValueChangeListener);

        mDialogView.setTitle(R.string.statistics_staff_performance);
        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.setRightBtnText(R.string.cancel);
        mDialogView.hideCloseTitleView();

        return mDialogView;
    }

    /**
     * The passed int is ignored, and updateTopStafferView rereads the picker's current value
     * instead.
     */
    private ValuePickerView.OnValueChangeListener mOnValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int value) {
            updateTopStafferView();
        }
    };

    private void updateTopStafferView() {
        for (StatisticsTeamPerformance performance : mTeamPerformanceList) {
            if (performance.getType().equals(mPicker.getCurrentValue())) {
                if (performance.getData() != null) {
                    performance.getData().isEmpty();
                }
                // the top staffer view is hidden whenever the selected type is found
                mTopStafferView.setVisibility(View.GONE);
            }
        }
    }

}
