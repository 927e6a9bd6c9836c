/*
 * Shows one business customer's profile. When the view is created it fetches the customer's
 * details. If point-of-sale is enabled both in the app config and in the business details, it
 * chains a second request for the customer's latest transactions before filling
 * CustomerProfileView. Both request listeners switch to the UI thread, store the details response
 * in a shared field and only then reveal the header's edit button. User actions from the profile
 * view and the header go to the view manager, while results from child screens reload or patch the
 * stored response. A flag remembers whether the profile changed, so closing the screen reports OK
 * or cancelled to the caller.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomerDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WebViewUtils;
import net.quamera.business.views.CustomerProfileView;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.menus.MenuView;

/**
 * Screen fragment that owns the two network round trips and routes every profile action to the
 * view manager.
 */
public class CustomerProfileFragment extends BaseFragment {

    private TextHeaderView mTextHeaderView;
    private CustomerProfileView mCustomerProfileView;
    /**
     * Last successful details response; it stays null until the first load succeeds. It is read by
     * the transaction request, the edit button, files, custom forms and the physio history link.
     */
    private GetBusinessCustomerDetailsResponse mCustomerResponse;
    private ProximaView mPhysioCustomerHistoryView;
    /**
     * Set when an edit or merge comes back, so that closing the screen returns RESULT_OK instead
     * of RESULT_CANCELED.
     */
    private boolean mWasProfileUpdated;


    /**
     * The customer id travels in the arguments under "customer_id" and is read back in
     * onViewCreated. The target fragment is cleared while the request code 49 is kept.
     */
    public static CustomerProfileFragment newInstance(int customerId) {
        CustomerProfileFragment sf = new CustomerProfileFragment();
        sf.setTargetFragment(null, 49);
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id", customerId);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 54: {
                if (resultCode == Activity.RESULT_OK) {
                    CustomerDetailed customer = (CustomerDetailed) data.getSerializableExtra("DATA_RESULT");
                    // Marked before reloading so that the close result is OK even if the reload
                    // fails.
                    mWasProfileUpdated = true;
                    requestCustomerDetails(customer.getCustomerMergedData().getId(), true);
                } else if (resultCode == 2) {
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
                } else if (resultCode == 1) {
                    Integer mergedCustomerId = (Integer) data.getSerializableExtra("merged_id");
                    mWasProfileUpdated = true;
                    if (mergedCustomerId != null) {
                        requestCustomerDetails(mergedCustomerId, true);
                    }
                }
                break;
            }
            case 62: {
                // Re-checks the customers menu entry when the screen started with request code 62
                // returns.
                getViewManager().setMenuItemChecked(MenuView.MenuItem.CUSTOMERS);
                break;
            }
            case 336: {
                // Replaces the attached files in the stored response in place; this requires the
                // details to have been loaded already.
                mCustomerResponse.updateFiles((ArrayList) data.getSerializableExtra("customer_files"));
                break;
            }
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_customer_profile, container, false);
        // findViews must run before confViews, because confViews uses the fields that findViews
        // assigns.
        findViews(vi);
        confViews();
        return vi;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load shows no progress dialog; later reloads from child results do show one.
        requestCustomerDetails(getArguments().getInt("customer_id"), false);
    }

    private void findViews(View vi) {
        mTextHeaderView = (TextHeaderView) vi.findViewById(R.id.customerProfileHeader);
        mCustomerProfileView = (CustomerProfileView) vi.findViewById(R.id.customerProfileView);
        mPhysioCustomerHistoryView = (ProximaView) vi.findViewById(R.id.physioHistory);
    }

    private void confViews() {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        // The physio history row is visible only when business details exist and physiotherapy is
        // enabled for the business.
        mPhysioCustomerHistoryView.setVisibility(businessDetails != null && businessDetails.isPhysiotherapyEnabled() ? View.VISIBLE
                : View.GONE);
        mTextHeaderView.setRightTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mCustomerProfileView.setCustomerProfileListener(mCustomerProfileListener);
        mPhysioCustomerHistoryView.setOnClickListener(mOnPhysioHistoryClicked);

        // edit button is shown once the customer has been loaded
        mTextHeaderView.hideRightButton();
    }

    @Override
    public boolean onBackRequested() {
        // Back takes the same close path as the header's left button, so the result still reflects
        // mWasProfileUpdated.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    /**
     * Request customer details after go through {@link CustomerProfileView#resetState()} method
     *
     * @param customerId      customer id
     * @param showProgressDialog if true then show progress dialog
     */
    private void requestCustomerDetails(int customerId, boolean showProgressDialog) {
        // Runs before every load, including reloads after an edit or merge.
        mCustomerProfileView.resetState();
        if (showProgressDialog) {
            showProgressDialog();
        }
        // The call is queued asynchronously, and the result arrives in
        // mCustomerDetailsRequestListener.
        GetBusinessCustomerDetailsRequest businessCustomersRequest = QuameraApplication.getRetrofit().create(GetBusinessCustomerDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                businessCustomersRequest.get(QuameraApplication.getBusinessId(), customerId), mCustomerDetailsRequestListener);
    }

    /**
     * Called only from the details listener, after mCustomerResponse has been set, because the
     * customer id is read from that response. The caller passes false, so a dialog opened by
     * requestCustomerDetails keeps showing until the transactions listener hides it.
     */
    private void requestPosTransactions(int offset, int limit, boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgressDialog();
        }
        GetPosTransactionsRequest businessCustomersRequest = QuameraApplication.getRetrofit().create(GetPosTransactionsRequest.class);
        // Filters by the merged customer id and the All transaction type and leaves the other
        // filters null; the only caller asks for offset 1 and limit 3.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                businessCustomersRequest.get(QuameraApplication.getBusinessId(), null, mCustomerResponse.getCustomer().getCustomerMergedData().getId(),
                        PosTransactionType.All, null, null, null, null, offset, limit), mTransactionsRequestResultListener);
    }

    private RequestResultListener mCustomerDetailsRequestListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so all view work is posted to the UI
            // thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response only hides the dialog: there is no toast, and the stored
                    // response is left unchanged.
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // Stored before the transaction request, which reads the customer id
                            // from it.
                            mCustomerResponse = (GetBusinessCustomerDetailsResponse) response;
                            // get transactions if pos is on
                            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
                            // Transactions are fetched only when both the app config and the
                            // business allow point-of-sale. Otherwise the profile is shown at
                            // once, with true as the second argument, and the dialog is hidden
                            // here.
                            if (QuameraApplication.getConfig().isPosEnabled() && businessDetails != null && businessDetails.isPosEnabled()) {
                                requestPosTransactions(1, 3, false);
                            } else {
                                mTextHeaderView.showRightButton();
                                mCustomerProfileView.assignCustomer(mCustomerResponse, true);
                                hideProgressDialog();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener mTransactionsRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden on every outcome, null response included.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            // On error the profile view is not filled and the edit button stays
                            // hidden, even though the details response is already stored.
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mTextHeaderView.showRightButton();
                            // In this path the customer is assigned with false, then the
                            // transactions are added on top.
                            mCustomerProfileView.assignCustomer(mCustomerResponse, false);
                            mCustomerProfileView.assignTransactions((PosTransactionsResponse) response);
                        }
                    }
                }
            });
        }
    };

    private CustomerProfileView.CustomerProfileListener mCustomerProfileListener = new CustomerProfileView.CustomerProfileListener() {
        // Timestamp of the last accepted receipt click. Because it starts at 0, the first click
        // always passes.
        private long mTimeSinceLastReceiptClick = 0L;

        @Override
        public void onNewAppointmentClicked(CustomerDetailed customer) {
            // A null customer is ignored rather than opening an empty booking.
            if (customer == null) {
                return;
            }
            CustomerMultiMode customerMulti = new CustomerMultiMode.Builder()
                    .customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD)
                    .id(customer.getCustomerMergedData().getId())
                    .build();
            // Opens a booking with only the customer preset; service, staff, resource and duration
            // are left null.
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(null, null, null, customerMulti, false, null, false);
        }

        @Override
        public void onMoreAppointmentsClicked(int page, String cursor) {
            getViewManager().onCustomerProfileMoreAppointmentsRequested(page, cursor);
        }

        @Override
        public void onMorePaymentsClicked(int page, String cursor) {
            getViewManager().onCustomerProfileMorePaymentsRequested(page, cursor);
        }

        @Override
        public void onContactWithCustomerByPhoneRequested(String phoneNumber) {
            TelephoneUtils.contactByPhone(getContextActivity(), phoneNumber);
        }

        @Override
        public void onContactWithCustomerByMailRequested(String email) {
            try {
                // Builds a mailto URI for the address and shows a chooser titled with the
                // send_email string.
                final String mail = email;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + mail));
                startActivity(Intent.createChooser(emailIntent,
                        getContextString(R.string.send_email)));
            } catch (Exception e) {
            }
        }

        @Override
        public void onContactWithCustomerBySmsRequested(String phoneNumber) {
            TelephoneUtils.contactBySms(getContextActivity(), phoneNumber);
        }

        @Override
        public void onShowTransactionReceiptClicked(PosTransaction posTransaction) {
            // Drops clicks within one second of the last accepted one. For example, clicks at
            // 5000, 5600 and 6100 ms open the receipt at 5000 and at 6100 (a gap of 1100) but not
            // at 5600.
            if (System.currentTimeMillis() - mTimeSinceLastReceiptClick > 1000) {
                mTimeSinceLastReceiptClick = System.currentTimeMillis();
                getViewManager().onPosTransactionReceiptWithTransactionRequested(posTransaction, false, false, false);
            }
        }

        @Override
        public void onBookingRedoClicked(Booking booking) {
            ServiceVariantMultiMode.Builder serviceVariantMode = new ServiceVariantMultiMode.Builder();
            // The variant id is used when present; otherwise the service name is used with
            // NO_VARIANT mode.
            if (booking.getService().getVariant() != null && booking.getService().getVariant().getId() != null) {
                serviceVariantMode.mode(ServiceVariantMode.VARIANT)
                        .id(booking.getService().getVariant().getId());
            } else {
                serviceVariantMode.mode(ServiceVariantMode.NO_VARIANT)
                        .serviceName(booking.getService().getName());
            }

            Integer staffId = null;
            Integer resourceId = null;
            // Resources are scanned in order, so the last staff member and the last non-staff
            // resource win. For example, [staff 7, room 3, staff 9] gives staffId 9 and resourceId
            // 3.
            if (booking.getResources() != null) {
                for (Resource resource : booking.getResources()) {
                    if (resource.getType() == ResourceType.STAFF_MEMBER) {
                        staffId = resource.getId();
                    } else {
                        resourceId = resource.getId();
                    }
                }
            }

            CustomerMultiMode.Builder customerMode = new CustomerMultiMode.Builder();
            customerMode.customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD)
                    .id(booking.getCustomer().getId());

            // The duration is the whole minutes between the booked start and end, cast to int. For
            // example, 10:00 to 10:45 passes 45.
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(serviceVariantMode.build(),
                    staffId, resourceId, customerMode.build(), false,
                    (int) DateUtils.minutesBetween(booking.getBookedFromAsDate(), booking.getBookedToAsDate()), false);
        }

        @Override
        public void onBookingDetailsClicked(MultiBooking booking) {
            // The appointment uid is narrowed to int for the booking screen.
            getViewManager().onBookingRequested(booking.getAppointmentUid().intValue(), false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }

        @Override
        public void onBookingReceiptClicked(int transactionId) {
            getViewManager().onPosTransactionReceiptWithTransactionIdRequested(transactionId);
        }

        @Override
        public void onBookingFromTransactionClicked(int bookingId) {
            getViewManager().onBookingRequested(bookingId, false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }

        @Override
        public void onMessageBlastRequested() {
            getViewManager().onMessageBlastRequested();
        }

        @Override
        public void onPhotoClickedToShowInSwipeDialog(int position, String photoId, String[] photoIdsToSwipe, int photosTotalCount) {
            onImageSwipeDialogRequested(position, photoId, photoIdsToSwipe, photosTotalCount);
        }

        @Override
        public void onPhysioTherapyFilesRequested(int customerId) {
            getViewManager().onPhysioPatientFileRequested(customerId);
        }

        @Override
        public void onCustomerFilesRequested() {
            // Does nothing until the details are loaded. A null file list is replaced by an empty
            // list, so the files screen always gets a list.
            if (mCustomerResponse != null && mCustomerResponse.getCustomer().getCustomerMergedData() != null) {
                ArrayList files = mCustomerResponse.getCustomer().getCustomerMergedData().getAttachedFiles() == null ? new ArrayList<>() : mCustomerResponse.getCustomer().getCustomerMergedData().getAttachedFiles();
                getViewManager().onCustomerFilesRequested(mCustomerResponse.getCustomer().getCustomerMergedData().getId(), files);
            }
        }

        @Override
        public void onCustomFormsClicked() {
            // Unlike the files action, this has no null check and relies on the details response
            // already being loaded.
            getViewManager().onCustomerCustomFormsRequested(mCustomerResponse.getCustomer().getCustomerMergedData().getId());
        }

    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            // Edit is ignored until a customer response exists, matching the button being hidden
            // before load.
            if (mCustomerResponse != null) {
                getViewManager().onBusinessCustomerForEditionRequested(mCustomerResponse.getCustomer());
            }
        }

        @Override
        public void onLeftObjClicked() {
            // Reports OK if an edit or merge happened during this screen's life, otherwise
            // cancelled.
            if (mWasProfileUpdated) {
                getViewManager().onCloseWithResult(CustomerProfileFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onCloseWithResult(CustomerProfileFragment.this, Activity.RESULT_CANCELED, null);
            }
        }
    };

    private View.OnClickListener mOnPhysioHistoryClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the therapy history in a web view only when the loaded response carries a
            // non-empty redirect address.
            if (mCustomerResponse != null && !StringUtils.isNullOrEmpty(mCustomerResponse.getTherapyHistoryRedirect())) {
                WebViewUtils.startWebView(mCustomerResponse.getTherapyHistoryRedirect(), getContextString(R.string.physio_history_of_therapy), getContextActivity(), getViewManager());

            }
        }
    };
}
