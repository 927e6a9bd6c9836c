/*
 * Lets the user add or edit one internal notification, made of an email address and an optional
 * staffer, and hands the result back to the screen that opened it. onCreateView runs initData,
 * findViews and confViews in that order: the arguments are read into fields, the views are looked
 * up, and then the views are filled from those fields. The edit view reports whether its data is
 * valid, and that turns both save controls on or off. Choosing a staffer opens a picker whose
 * answer comes back through onActivityResult. Save closes with the edited values, and delete
 * closes with result code 1 and the values held in the fields.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InternalNotificationEditView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class InternalNotificationEditFragment extends BaseFragment {
    /**
     * Request code for the staffer picker; onActivityResult matches on it, and the picker is
     * opened with it from onStaffClicked.
     */
    private static final int REQUEST_PICKER_STAFF_ID = -1;

    // Fragment is used to add or edit an internal notification.

    private String mEmail;
    /**
     * Starts as the argument value. It is replaced by the picker's choice, or by the current
     * staffer's id when that staffer is the only one. The delete path returns this field, not the
     * edit view's selection.
     */
    private Integer mStaffId;
    private List<Resource> mStaffList;
    private TextHeaderView mHeader;
    private InternalNotificationEditView mInternalNotificationEditView;
    private ProximaView mSaveButton;
    private ProximaView mDeleteButton;

    /**
     * Callbacks from the edit view; the tablet save and cancel callbacks are left empty here.
     */
    private InternalNotificationEditView.InternalNotificationEditListener mInternalNotificationEditListener = new InternalNotificationEditView.InternalNotificationEditListener() {

        @Override
        public void onDataValidated(boolean isValid) {
            // The header's right action and the bottom button are switched together, so both save
            // paths agree on whether saving is allowed.
            mSaveButton.setEnabled(isValid);
            mHeader.setRightObjectEnabled(isValid);
        }

        @Override
        public void onStaffClicked(List<ValuePickerView.ValuePickerData> valuePickerDataList, Integer selectedStaffId) {
            // The edit view prepares the picker entries and the current selection; the choice
            // returns in onActivityResult under REQUEST_PICKER_STAFF_ID.
            onPickerRequested(REQUEST_PICKER_STAFF_ID, getContextString(R.string.internal_notifications_edit_staffer), valuePickerDataList, selectedStaffId, null);
        }

        @Override
        public void onTabletSaveClicked(String email, Integer staffId) {
            // not in use
        }

        @Override
        public void onTabletCancelClicked(String email, Integer staffId) {
            // not in use
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Save delegates to the header's right action so the acceptance check lives in one
            // place. The only other view using this listener is the delete button, which closes
            // with result code 1 and the email from the arguments plus the current mStaffId.
            if (v.getId() == mSaveButton.getId()) {
                mOnHeaderStatusListener.onRightObjClicked();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("email", mEmail);
                returnIntent.putExtra("staff_id", mStaffId);
                getViewManager().onCloseWithResult(InternalNotificationEditFragment.this, 1, returnIntent);
            }
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            // Closes without a result.
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            // Accepts when the email is non-empty and the staff id is either null or anything but
            // -1. For example, email "a" with a null staffer passes, while email "a" with staffer
            // -1 shows the error toast and stays open.
            if (!StringUtils.isNullOrEmpty(mInternalNotificationEditView.getEmail())
                    && (mInternalNotificationEditView.getSelectedStaffId() == null
                        || mInternalNotificationEditView.getSelectedStaffId().intValue() != -1)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("email", mInternalNotificationEditView.getEmail());
                returnIntent.putExtra("staff_id", mInternalNotificationEditView.getSelectedStaffId());
                // -1 is the value of Activity.RESULT_OK; the returned values come from the edit
                // view, not from the fields.
                getViewManager().onCloseWithResult(InternalNotificationEditFragment.this, -1, returnIntent);
            } else {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.internal_notifications_edit_wrong_data));
            }
        }
    };

    /**
     * staffList is cast to Serializable, so a list type that does not implement it throws
     * ClassCastException here.
     */
    public static InternalNotificationEditFragment newInstance(String email, Integer staffId, List<Resource> staffList) {
        InternalNotificationEditFragment fragment = new InternalNotificationEditFragment();
        // No target fragment is set; only the request code 141 is stored.
        fragment.setTargetFragment(null, 141);

        Bundle args = new Bundle();
        args.putString("email", email);
        args.putSerializable("staff_id", staffId);
        args.putSerializable("staff_list", (Serializable) staffList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICKER_STAFF_ID: {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, data is read without a null check, and the "selected_object"
                    // extra is cast to Integer.
                    mStaffId = (Integer) data.getSerializableExtra("selected_object");
                    mInternalNotificationEditView.assignSelectedStaffer(false, mStaffId, mStaffList);
                } else {
                    // Cancel or any other result code clears the staffer input.
                    mInternalNotificationEditView.unselectStaffInput();
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internal_notification_edit, container, false);

        // initData must run first because confViews reads mEmail and mStaffId, and findViews must
        // run before confViews, which uses the views.
        initData();
        findViews(view);
        confViews();

        return view;
    }

    private void initData() {
        mEmail = getArguments().getString("email");
        mStaffId = (Integer) getArguments().getSerializable("staff_id");
        mStaffList = (List<Resource>) getArguments().getSerializable("staff_list");
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.internalNotificationEditHeader);
        mInternalNotificationEditView = (InternalNotificationEditView) view.findViewById(R.id.internalNotificationEditView);
        mSaveButton = (ProximaView) view.findViewById(R.id.internalNotificationEditSaveView);
        mDeleteButton = (ProximaView) view.findViewById(R.id.internalNotificationEditDeleteView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        // A null or empty email means a new notification: delete is hidden and the "new" title is
        // shown.
        if (StringUtils.isNullOrEmpty(mEmail)) {
            mDeleteButton.setVisibility(View.GONE);
            mHeader.setTitle(R.string.internal_notifications_edit_title_new);
        } else {
            mDeleteButton.setVisibility(View.VISIBLE);
            mHeader.setTitle(R.string.notification);
        }
        mSaveButton.setOnClickListener(mOnClickListener);
        mDeleteButton.setOnClickListener(mOnClickListener);

        mInternalNotificationEditView.setInternalNotificationEditListener(mInternalNotificationEditListener);
        mInternalNotificationEditView.assignMail(mEmail);
        // With a single staffer, the current staffer's id replaces any staff id passed in the
        // arguments.
        if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne()) {
            mStaffId = QuameraApplication.getCurrentStaffer().getId();
        }
        // The first argument is true only for a new notification, which is the same test as the
        // title choice above.
        mInternalNotificationEditView.assignSelectedStaffer(StringUtils.isNullOrEmpty(mEmail), mStaffId, mStaffList);
    }
}
