/*
 * Shows the business's subscription invoices in a list whose header row holds an editable invoice
 * email. On view creation it seeds both email fields from the cached business details and requests
 * the invoices. Every request answers through a listener that re-enters the UI thread before
 * touching views or fields. Saving, or sending an invoice, first pushes an edited email through a
 * business-details update. When a send triggered that update, mSendAfterEmailUpdateInvoiceId
 * carries the invoice id across the asynchronous gap, so the update's success callback continues
 * straight into the send.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetSubscriptionInvoicesRequest;
import net.quamera.business.lib.connection.request.business.SendSubscriptionInvoiceRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.GetSubcscriptionInvoicesResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.SubscriptionInvoice;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.SubscriptionInvoicesHeaderView;
import net.quamera.business.views.SubscriptionInvoicesItemView;
import net.quamera.business.views.header.TextHeaderView;

public class SubscriptionInvoicesFragment extends BaseFragment {
    private TextHeaderView mHeader;
    private RecyclerView mRecyclerView;

    private InvoicesAdapter mInvoicesAdapter;

    /**
     * mInvoiceEmail is the last email confirmed by the server; mNewInvoiceEmail follows the header
     * edits. Both are reset to the server's value after a successful update.
     */
    private String mInvoiceEmail;
    private String mNewInvoiceEmail;

    /**
     * Invoice to send once the email update finishes. It is non-null only between a send click
     * that needed an update and the end of that chain, and every failure path clears it.
     */
    private Integer mSendAfterEmailUpdateInvoiceId;

    public static SubscriptionInvoicesFragment newInstance() {
        SubscriptionInvoicesFragment fragment = new SubscriptionInvoicesFragment();
        // No target fragment, with request code 250.
        fragment.setTargetFragment(null, 250);

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_subscription_invoices, container, false);

        // initData must run before confViews, because the adapter header reads mInvoiceEmail.
        // getInvoices comes last because its callback fills mInvoicesAdapter, which confViews
        // creates.
        initData();
        findViews(fragmentView);
        confViews();
        getInvoices();

        return fragmentView;
    }

    @Override
    public boolean onBackRequested() {
        // Back is handled like the header's left button, closing with RESULT_CANCELED.
        mOnHeaderStatusListener.onLeftObjClicked();

        return false;
    }

    private void initData() {
        // Both fields start equal, so wasEmailChanged stays false until the user edits, unless the
        // saved email is null or empty.
        mNewInvoiceEmail = mInvoiceEmail = QuameraApplication.getBusinessDetails(getContextActivity()).getInvoiceEmail();
    }

    private void findViews(View fragmentView) {
        mHeader = (TextHeaderView) fragmentView.findViewById(R.id.subscriptionInvoicesHeaderView);
        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.subscriptionInvoicesRecyclerView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // With a header and without a footer: the header row is the email editor built in
        // createHeaderView.
        mInvoicesAdapter = new InvoicesAdapter(getContextActivity(), true, false);
        mRecyclerView.setAdapter(mInvoicesAdapter);
    }

    private void getInvoices() {
        // The progress dialog shown here is hidden in onInvoicesRequestResult whatever the
        // outcome.
        showProgressDialog();

        GetSubscriptionInvoicesRequest request = QuameraApplication.getRetrofit()
                .create(GetSubscriptionInvoicesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()), onInvoicesRequestResult);
    }

    private boolean validateEmailAndUpdate() {
        if (mNewInvoiceEmail != null && Patterns.EMAIL_ADDRESS.matcher(mNewInvoiceEmail.trim()).matches()) {
            showProgressDialog();

            BusinessDetailsParams.Builder paramsBuilder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
            paramsBuilder.invoiceEmail(mNewInvoiceEmail.trim());
            UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false)
                    .create(UpdateBusinessDetailsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.put(QuameraApplication.getBusinessId(), paramsBuilder.build()), onBusinessDetailsUpdateRequestResult);

            return true;
        } else {
            mSendAfterEmailUpdateInvoiceId = null;
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.subscription_invoices_wrong_email));

            return false;
        }
    }

    private void sendInvoice(int invoiceId) {
        // The dialog is hidden in onSendInvoiceRequestResult.
        showProgressDialog();

        SendSubscriptionInvoiceRequest request = QuameraApplication.getRetrofit().create(SendSubscriptionInvoiceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), invoiceId), onSendInvoiceRequestResult);
    }

    private boolean wasEmailChanged() {
        return StringUtils.isNullOrEmpty(mInvoiceEmail) || StringUtils.isNullOrEmpty(mNewInvoiceEmail) || !mNewInvoiceEmail.equals(mInvoiceEmail);
    }

    /**
     * Handles the update result. On success it casts the response to GetBusinessDetailsResponse
     * and refreshes the cached details and current staffer. It then either chains into the pending
     * send or finishes with a saved toast.
     */
    private RequestResultListener onBusinessDetailsUpdateRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The connection handler may call back off the UI thread, so all view and field work
            // is posted to it.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            mSendAfterEmailUpdateInvoiceId = null;

                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
                            BusinessDetails businessDetails = getBusinessDetailsResponse.getBusinessDetails();
                            QuameraApplication.setBusinessDetails(businessDetails);
                            QuameraApplication.setCurrentStaffer(getBusinessDetailsResponse.getCurrentStaffer());

                            mInvoiceEmail = businessDetails.getInvoiceEmail();
                            mNewInvoiceEmail = businessDetails.getInvoiceEmail();

                            // The progress dialog stays up here; sendInvoice shows it again and
                            // its own listener hides it.
                            if (mSendAfterEmailUpdateInvoiceId != null) {
                                sendInvoice(mSendAfterEmailUpdateInvoiceId);
                            } else {
                                hideProgressDialog();

                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            }
                        }
                    } else {
                        // A null response ends the chain quietly, without a toast.
                        mSendAfterEmailUpdateInvoiceId = null;

                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Loads the invoice rows. A null response only hides the dialog and leaves the list unchanged.
     */
    private RequestResultListener onInvoicesRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetSubcscriptionInvoicesResponse invoicesResponse
                                    = (GetSubcscriptionInvoicesResponse) response;

                            // Replaces the adapter's rows with the fetched invoices.
                            mInvoicesAdapter.setItems(invoicesResponse.getInvoices());
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener onSendInvoiceRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    // A send always ends any pending chain, whether it succeeded or not.
                    mSendAfterEmailUpdateInvoiceId = null;

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.subscription_invoices_sent_success));
                        }
                    }
                }
            });
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(SubscriptionInvoicesFragment.this,
                    Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            // An unchanged email makes no request and just reports success.
            if (wasEmailChanged()) {
                validateEmailAndUpdate();
            } else {
                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
            }
        }
    };

    private SubscriptionInvoicesItemView.SubscriptionInvoicesItemListener mSubscriptionInvoicesItemListener = new SubscriptionInvoicesItemView.SubscriptionInvoicesItemListener() {
        @Override
        public void onSendClicked(int id) {
            if (wasEmailChanged()) {
                // The id is stored before validating, because a valid email leads to an
                // asynchronous update whose callback reads it. If validation fails nothing is
                // queued and the id ends up null.
                mSendAfterEmailUpdateInvoiceId = id;

                if (!validateEmailAndUpdate()) {
                    mSendAfterEmailUpdateInvoiceId = null;
                }
            } else {
                mSendAfterEmailUpdateInvoiceId = null;

                sendInvoice(id);
            }
        }
    };

    private SubscriptionInvoicesHeaderView.SubscriptionInvoicesHeaderListener mSubscriptionInvoicesHeaderListener = new SubscriptionInvoicesHeaderView.SubscriptionInvoicesHeaderListener() {
        @Override
        public void emailChanged(String email) {
            // Only records the edit; nothing reaches the server until the save or send buttons are
            // pressed.
            mNewInvoiceEmail = email;
        }
    };

    /**
     * Each row gets the shared send listener. The header is created with the saved email but
     * rebound with the edited one, so an unsaved edit survives the header being rebound.
     */
    private class InvoicesAdapter extends SimpleRecyclerAdapter<SubscriptionInvoice, SubscriptionInvoicesItemView, SubscriptionInvoicesItemView> {
        public InvoicesAdapter(Context context, boolean withHeader, boolean withFooter) {
            super(context, withHeader, withFooter);
        }

        @Override
        public SubscriptionInvoicesItemView createItem() {
            SubscriptionInvoicesItemView itemView = new SubscriptionInvoicesItemView(getContextActivity());
            itemView.setSubscriptionInvoicesItemListener(mSubscriptionInvoicesItemListener);

            return itemView;
        }

        @Override
        public void onBindItem(SubscriptionInvoicesItemView itemView, int i, SubscriptionInvoice invoice) {
            itemView.assign(invoice);
        }

        @Override
        public View createHeaderView() {
            SubscriptionInvoicesHeaderView headerView = new SubscriptionInvoicesHeaderView(getContextActivity());
            headerView.assign(mInvoiceEmail);
            headerView.setSubscriptionInvoicesHeaderListener(mSubscriptionInvoicesHeaderListener);

            return headerView;
        }

        /**
         * Uses mNewInvoiceEmail rather than mInvoiceEmail, so a rebind shows what the user typed.
         */
        @Override
        public void onBindHeaderView(View headerView) {
            ((SubscriptionInvoicesHeaderView) headerView).assign(mNewInvoiceEmail);
        }
    }
}
