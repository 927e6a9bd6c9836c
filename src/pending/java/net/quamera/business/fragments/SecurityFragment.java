/*
 * Lets the user pick a limit value, saves it to the business's locked settings on the server, and
 * returns the saved value to the caller. The starting limit comes from the fragment arguments
 * (default 5) and is held in mLimit, which the picker result, the save step and the result intent
 * all read or overwrite. Tapping the limit in SecurityView opens a value picker whose answer comes
 * back through onActivityResult under request code -1. Tapping the save button or the header's
 * right object sends a PUT request, and on success its listener closes the screen with result -1
 * and a "limit" extra.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.PutBusinessLockedSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.LimitHourly;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.SecurityView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class SecurityFragment extends BaseFragment {

    private TextHeaderView mHeader;

    private SecurityView mSecurityView;

    private View mSaveView;

    /**
     * Request code for the limit picker; onActivityResult matches on this same value to pick out
     * the picker's answer.
     */
    private static final int REQUEST_SECURITY_TRESHOLD = -1;

    private int mLimit;

    /**
     * Opens the shared value picker with the list SecurityView supplies, preselecting the current
     * mLimit.
     */
    private SecurityView.SecurityViewListener mSecurityViewListener = new SecurityView.SecurityViewListener() {
        @Override
        public void onLimitClicked(List<ValuePickerView.ValuePickerData> limitList) {
            onPickerRequested(REQUEST_SECURITY_TRESHOLD, getContextString(R.string.internal_notifications_security_treshold), limitList, mLimit, null);
        }
    };

    /**
     * The save button reuses the header's right-object handler, so both controls run the same save
     * path.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mOnHeaderListener.onRightObjClicked();
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            showProgressDialog();
            // The limit is taken from the view, not from mLimit, so whatever SecurityView
            // currently shows is what gets sent and later returned in the result intent.
            mLimit = mSecurityView.getSelectedLimit();

            PutBusinessLockedSettingsRequest saveRequest = QuameraApplication.getRetrofit().create(PutBusinessLockedSettingsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    saveRequest.put(QuameraApplication.getBusinessId(), new LimitHourly(mLimit)), onUpdateLockedSettingsResult);
        }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }
    };

    private RequestResultListener onUpdateLockedSettingsResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result is posted to the UI thread before dialogs, toasts and closing are
            // touched. A null response only hides the progress dialog and leaves the screen open.
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            Intent intent = new Intent();
                            intent.putExtra("limit", mLimit);
                            // -1 is the value of Activity.RESULT_OK; the caller reads the saved
                            // value from the "limit" extra.
                            getViewManager().onCloseWithResult(SecurityFragment.this, -1, intent);
                        }
                    }
                }
            });
        }
    };

    public static SecurityFragment newInstance(int limit) {
        SecurityFragment fragment = new SecurityFragment();
        fragment.setTargetFragment(null, 66);

        Bundle args = new Bundle();
        args.putInt("limit", limit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_SECURITY_TRESHOLD:
                // Only an OK result (-1) replaces mLimit; on any other result the view is still
                // reassigned, with the unchanged limit.
                if (resultCode == -1) {
                    mLimit = (Integer) data.getSerializableExtra("selected_object");
                }
                mSecurityView.assign(mLimit);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security, container, false);

        // initData must run before confViews, which passes mLimit to SecurityView.assign.
        // findViews must also come first, or the listeners would be set on null fields.
        initData();
        findViews(view);
        confViews();

        return view;
    }

    private void initData() {
        // Falls back to 5 when the fragment was created without a "limit" argument.
        mLimit = getArguments().getInt("limit", 5);
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.securityHeader);
        mSecurityView = (SecurityView) view.findViewById(R.id.securityView);
        mSaveView = view.findViewById(R.id.securitySaveButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderListener);
        mSecurityView.setSecurityViewListener(mSecurityViewListener);
        mSecurityView.assign(mLimit);
        mSaveView.setOnClickListener(mOnClickListener);
    }
}
