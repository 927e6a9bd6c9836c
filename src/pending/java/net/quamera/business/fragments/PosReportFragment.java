/*
 * Form that emails a POS commission statistics report. PosReportView holds the email, report type
 * and date scope. Picker choices come back through onActivityResult under codes 175 (type) and 176
 * (scope), and a cancelled picker clears the view's state. The send button and the header's right
 * action share one send path: it builds parameters from the view's date strings and email, posts
 * them asynchronously and reports the outcome with a toast. Both send controls follow the email
 * validity that the view reports.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.SendPosCommissionStatisticsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionStatisticsParams;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosReportView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class PosReportFragment extends BaseFragment {

    private TextHeaderView mHeaderView;
    private PosReportView mPosReportView;
    private View mSendButton;

    /**
     * Overridden methods of Android lifecycle
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pos_report, container, false);

        findViews(rootView);
        confViews();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 175 and 176 are the codes this fragment passes to onPickerRequested, so each case casts
        // the extra to the value type it requested; any other code is ignored.
        switch (requestCode) {
            case 175:
                if (resultCode == Activity.RESULT_OK) {
                    final PosReportView.ReportType selectedType = (PosReportView.ReportType) data.getSerializableExtra("selected_object");
                    mPosReportView.assignReportType(selectedType);
                } else {
                    mPosReportView.clearState();
                }
                break;
            case 176:
                if (resultCode == Activity.RESULT_OK) {
                    final Calendar selectedScope = (Calendar) data.getSerializableExtra("selected_object");
                    mPosReportView.assignScopeCalendar(selectedScope);
                } else {
                    mPosReportView.clearState();
                }
                break;
        }
    }

    /**
     * Custom methods
     */

    private void findViews(View rootView) {
        mHeaderView = rootView.findViewById(R.id.posReportHeader);
        mPosReportView = rootView.findViewById(R.id.posReportView);
        mSendButton = rootView.findViewById(R.id.posReportSendButton);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mSendButton.setOnClickListener(mOnClickListener);
        mPosReportView.setPosReportListener(mPosReportListener);

        // Prefills the email with the logged-in account's address, or with an empty string when no
        // account is logged in.
        if (QuameraApplication.getLoggedInAccount() != null) {
            mPosReportView.assign(QuameraApplication.getLoggedInAccount().getEmail());
        } else {
            mPosReportView.assign("");
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Delegates to the header's right action, so the button and the header send the report
            // the same way.
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            // Clears the view's state and shows the progress dialog before building the request
            // from the view's current dates and email.
            mPosReportView.clearState();
            showProgressDialog();

            final PosCommissionStatisticsParams.Builder builder = new PosCommissionStatisticsParams.Builder();
            builder.fromDate(mPosReportView.getFromDateString()).toDate(mPosReportView.getToDateString()).email(mPosReportView.getEmail());

            final SendPosCommissionStatisticsRequest request = QuameraApplication.getRetrofit().create(SendPosCommissionStatisticsRequest.class);
            // Posted asynchronously for the current business; the outcome arrives at
            // mSendCommissionStatisticsResultListener.
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), builder.build()), mSendCommissionStatisticsResultListener);
        }
    };

    private RequestResultListener mSendCommissionStatisticsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The callback may run off the main thread, so the dialog and toasts are handled on
            // the UI thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden on every outcome; a null response shows no toast at
                    // all.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_commission_report_mail_sent));
                        }
                    }
                }
            });
        }
    };

    private PosReportView.PosReportListener mPosReportListener = new PosReportView.PosReportListener() {
        @Override
        public void onEmailChanged(boolean isValid) {
            // The send button and the header's right object are kept in step with the view's email
            // validation.
            mSendButton.setEnabled(isValid);
            mHeaderView.setRightObjectEnabled(isValid);
        }

        @Override
        public void onReportTypeRequested(List<ValuePickerView.ValuePickerData> values, PosReportView.ReportType reportType) {
            // Code 175 marks this as the report-type picker in onActivityResult; the current type
            // is passed as the preselected value.
            onPickerRequested(175, getContextString(R.string.pos_report_type), values, reportType, null);
        }

        @Override
        public void onReportScopeRequested(List<ValuePickerView.ValuePickerData> values, Calendar fromData) {
            // Code 176 marks the scope picker; the current scope calendar is passed as the
            // preselected value.
            onPickerRequested(176, getContextString(R.string.pos_report_scope), values, fromData, null);
        }
    };
}
