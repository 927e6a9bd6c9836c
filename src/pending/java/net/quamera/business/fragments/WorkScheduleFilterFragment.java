/*
 * Lets the user switch the work schedule between staff members and resources, and returns the
 * choice as "is_for_staffer" when it closes. Picking an option closes at once with RESULT_OK. Back
 * also closes with RESULT_OK and the current flag. The header's left button closes with
 * RESULT_CANCELED and no intent.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.TextHeaderView;

public class WorkScheduleFilterFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private OptionSelectorView mResourceSelector;
    private boolean mIsForStaffer;

    public static WorkScheduleFilterFragment newInstance(boolean isForStaffer) {
        WorkScheduleFilterFragment fragment = new WorkScheduleFilterFragment();
        // The target fragment is null, with request code 289.
        fragment.setTargetFragment(null, 289);
        Bundle args = new Bundle();
        args.putBoolean("is_for_staffer", isForStaffer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_schedule_filter, container, false);
        initData();
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Back reports the flag unchanged, so the caller gets RESULT_OK even when nothing was
        // picked.
        Intent intent = new Intent();
        intent.putExtra("is_for_staffer", mIsForStaffer);
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
        return false;
    }

    private void initData() {
        mIsForStaffer = getArguments().getBoolean("is_for_staffer");
    }

    private void findViews(View v) {
        mHeader = (TextHeaderView) v.findViewById(R.id.header_component);
        mResourceSelector = (OptionSelectorView) v.findViewById(R.id.resourcesSelector);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mHeaderListener);
        // Option 0 is staff and 1 is resources. The listener is attached only after this call, so
        // setting the first selection cannot trigger mResourceSelectorListener and close the
        // screen.
        mResourceSelector.selectOptionWithNotify(mIsForStaffer ? 0 : 1);
        mResourceSelector.setOptionSelectorListener(mResourceSelectorListener);
    }

    private OptionSelectorView.OptionSelectorListener mResourceSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int selectedOption) {
            // Index 0 means staff members and any other index means resources; the new choice
            // closes the screen at once.
            mIsForStaffer = (selectedOption == 0);
            Intent intent = new Intent();
            intent.putExtra("is_for_staffer", mIsForStaffer);
            getViewManager().onCloseWithResult(WorkScheduleFilterFragment.this, Activity.RESULT_OK, intent);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mHeaderListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(WorkScheduleFilterFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {

        }
    };

}
