/*
 * Lets the user edit the business invoice address and save it to the server. The header's right
 * action and the save button both run one save handler, which compares the field with the cached
 * business details and sends an update request only when they differ. The asynchronous result is
 * posted to the UI thread, where a success replaces the app-wide business details and current
 * staffer. The back request and the header's left action close the fragment without saving.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class SubscriptionBillingInformationFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private ProximaEditText mInvoiceAddressInput;
    private View mSaveButton;

    /**
     * The save button has no logic of its own; it forwards to the header's right-click handler, so
     * both save entry points behave the same.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.subscriptionBillingInformationSaveButton) {
                mOnHeaderStatusListener.onRightObjClicked();
            }
        }
    };

    /**
     * The result may arrive off the main thread, so the handling is posted to the UI thread before
     * touching the dialog or toasts; every branch hides the progress dialog shown when saving
     * started.
     */
    private RequestResultListener onBusinessDetailsUpdateRequestResult = response -> getContextActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    // This cast relies on the update call answering with a
                    // GetBusinessDetailsResponse; any other response type would throw
                    // ClassCastException here.
                    GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;

                    // Replacing the cached details means a later comparison on save, or the
                    // prefill in confViews, sees the newly saved address.
                    QuameraApplication.setBusinessDetails(businessDetailsResponse.getBusinessDetails());
                    QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

                    hideProgressDialog();
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                }
            } else {
                hideProgressDialog();
            }
        }
    });

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closes with result code 0 and no data, so edits typed into the field are dropped.
            getViewManager().onCloseWithResult(SubscriptionBillingInformationFragment.this, 0, null);
        }

        @Override
        public void onRightObjClicked() {
            // The comparison uses the locally cached details, not a fresh server read; for
            // example, cached "Main St 1" and field "Main St 1" sends nothing and only shows the
            // saved toast.
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

            if (!mInvoiceAddressInput.getText().equals(businessDetails.getInvoiceAddress())) {
                showProgressDialog();

                // The builder starts with just the business id, and only changed fields are added,
                // so the PUT carries the invoice address alone.
                BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());

                if (!mInvoiceAddressInput.getText().equals(businessDetails.getInvoiceAddress())) {
                    builder.invoiceAddress(mInvoiceAddressInput.getText());
                }
                UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);
                // The request is queued asynchronously, so this method returns at once and the
                // outcome is handled by onBusinessDetailsUpdateRequestResult.
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), builder.build()),
                        onBusinessDetailsUpdateRequestResult);
            } else {
                // Nothing changed, so there is nothing to send
                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
            }
        }
    };

    public SubscriptionBillingInformationFragment() {
    }

    public static SubscriptionBillingInformationFragment newInstance() {
        SubscriptionBillingInformationFragment fragment = new SubscriptionBillingInformationFragment();
        fragment.setTargetFragment(null, 249);
        // Attaches an empty arguments bundle; the fragment reads all its data from the application
        // cache instead.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_billing_information, container, false);
        // findViews must run before confViews, because confViews dereferences the fields it
        // assigns.
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void findViews(View view) {
        mHeader = view.findViewById(R.id.subscriptionBillingInformationHeaderView);
        mInvoiceAddressInput = view.findViewById(R.id.subscriptionBillingInformationInvoiceAddressInput);
        mSaveButton = view.findViewById(R.id.subscriptionBillingInformationSaveButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mSaveButton.setOnClickListener(mOnClickListener);
        // The field is prefilled from the cached details each time the view is created, which is
        // the baseline the save handler compares against.
        mInvoiceAddressInput.setText(QuameraApplication.getBusinessDetails(getContextActivity()).getInvoiceAddress());
    }
}
