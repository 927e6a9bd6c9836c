/*
 * Shows a screen for editing a notifications filter passed in through the fragment arguments, then
 * hands the edited filter back to the caller. newInstance stores the filter in a Bundle;
 * onCreateView reads it back, looks up the views, attaches listeners and sets the option selectors
 * to match it. As the user picks options, the selector listeners write creation type and archived
 * type straight into that one filter object. Apply copies the chosen statuses into it, while Apply
 * default swaps in the default filter. Both close the screen with RESULT_OK and an Intent holding
 * the filter under the same "notifications_filter" key.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.FilterByStatusView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.TextHeaderView;

/**
 * The fragment with filters view.
 */
public class NotificationsFilterFragment extends BaseFragment {

    private ProximaView mApplyButton;
    private ProximaView mApplyDefaultButton;

    private OptionSelectorView mCreationOptionsView;
    private OptionSelectorView mTypeOptionsView;
    private FilterByStatusView mFilterByStatusView;
    private TextHeaderView mHeader;
    /**
     * Shared by every listener below and changed in place by them; it is set in initData and
     * replaced only by the Apply default branch.
     */
    private NotificationsFilter mNotificationsFilter;

    /**
     * The fragment must be built here, because initData reads the filter from the arguments and
     * would fail if they were absent.
     */
    public static NotificationsFilterFragment newInstance(NotificationsFilter notificationsFilter) {
        NotificationsFilterFragment notificationsFilterFragment = new NotificationsFilterFragment();

        // Sets request code 133 with no target fragment.
        notificationsFilterFragment.setTargetFragment(null, 133);

        Bundle bundle = new Bundle();
        bundle.putSerializable("notifications_filter", notificationsFilter);
        notificationsFilterFragment.setArguments(bundle);

        return notificationsFilterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before confViews, which hands the filter to the status view and reads
        // it in updateViewState; findViews must run first so the view fields are set.
        View view = inflater.inflate(R.layout.fragment_notifications_filter, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        mNotificationsFilter = (NotificationsFilter) arguments.getSerializable("notifications_filter");
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.notificationsFilterHeader);
        mCreationOptionsView = (OptionSelectorView) view.findViewById(R.id.notificationsFilterCreationOptions);
        mTypeOptionsView = (OptionSelectorView) view.findViewById(R.id.notificationsFilterTypeOptions);
        mFilterByStatusView = (FilterByStatusView) view.findViewById(R.id.notificationsFilterStatus);
        mApplyButton = (ProximaView) view.findViewById(R.id.notificationsFilterApply);
        mApplyDefaultButton = (ProximaView) view.findViewById(R.id.notificationsFilterApplyDefault);

    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mCreationOptionsView.setOptionSelectorListener(mCreationOptionSelectorListener);
        mTypeOptionsView.setOptionSelectorListener(mTypeOptionSelectorListener);
        mApplyButton.setOnClickListener(mOnApllyClickListener);

        mApplyDefaultButton.setOnClickListener(mOnApllyClickListener);

        mFilterByStatusView.assignNotificationsFilter(mNotificationsFilter);
        mFilterByStatusView.setFilterByStatusListener(mFilterByStatusListener);

        updateViewState();
    }

    /**
     * Maps selector position to creation type: 0 is ALL, 1 is CUSTOMER, and any other position is
     * BUSINESS.
     */
    private OptionSelectorView.OptionSelectorListener mCreationOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int position) {
            if (position == 0) {
                mNotificationsFilter.setCreationType(NotificationsFilter.CreationType.ALL);
            } else if (position == 1) {
                mNotificationsFilter.setCreationType(NotificationsFilter.CreationType.CUSTOMER);
            } else {
                mNotificationsFilter.setCreationType(NotificationsFilter.CreationType.BUSINESS);
            }
        }
    };


    /**
     * Position 0 is ACTIVE and any other position is ARCHIVED.
     */
    private OptionSelectorView.OptionSelectorListener mTypeOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int position) {
            if (position == 0) {
                mNotificationsFilter.setArchivedType(NotificationsFilter.ArchivedType.ACTIVE);
            } else {
                mNotificationsFilter.setArchivedType(NotificationsFilter.ArchivedType.ARCHIVED);
            }
        }
    };

    /**
     * Uses the same position mapping as the two selector listeners, so the selectors open showing
     * the filter's current values. A creation type other than ALL or CUSTOMER, including null,
     * selects position 2, because equals is called on the constant.
     */
    private void updateViewState() {
        if (NotificationsFilter.CreationType.ALL.equals(mNotificationsFilter.getCreationType())) {
            mCreationOptionsView.selectOptionWithoutNotify(0);

        } else if (NotificationsFilter.CreationType.CUSTOMER.equals(mNotificationsFilter.getCreationType())) {
            mCreationOptionsView.selectOptionWithoutNotify(1);
        } else {
            mCreationOptionsView.selectOptionWithoutNotify(2);
        }

        if (NotificationsFilter.ArchivedType.ACTIVE.equals(mNotificationsFilter.getArchivedType())) {
            mTypeOptionsView.selectOptionWithoutNotify(0);
        } else {
            mTypeOptionsView.selectOptionWithoutNotify(1);
        }
    }

    /**
     * Both apply buttons share this listener, and the clicked view's id decides which branch runs.
     */
    private View.OnClickListener mOnApllyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Apply default discards all edits, including the selector choices already written
            // into the filter.
            if (v.getId() == mApplyDefaultButton.getId()) {
                mNotificationsFilter = NotificationsFilter.getDefault();
            } else {

                /** Copy the selected statuses into the filter */
                if (mFilterByStatusView.getSelectedStatuses() != null) {
                    mNotificationsFilter.getStatuses().clear();
                    mNotificationsFilter.getStatuses().addAll(mFilterByStatusView.getSelectedStatuses());
                }
            }

            Intent intent = new Intent();
            intent.putExtra("notifications_filter", mNotificationsFilter);
            getViewManager().onCloseWithResult(NotificationsFilterFragment.this, Activity.RESULT_OK, intent);
        }
    };


    /**
     * Enables or disables both the header's right object and the Apply button, based on whether
     * the status view reports any selected status.
     */
    public FilterByStatusView.FilterByStatusListener mFilterByStatusListener = new FilterByStatusView.FilterByStatusListener() {
        @Override
        public void noFilterSelected() {
            mHeader.setRightObjectEnabled(false);
            mApplyButton.setEnabled(false);
        }

        @Override
        public void filterSelected() {
            mHeader.setRightObjectEnabled(true);
            mApplyButton.setEnabled(true);
        }
    };


    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closes without a result, so any selector changes already made to the filter object
            // are not passed back here.
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
        }
    };
}
