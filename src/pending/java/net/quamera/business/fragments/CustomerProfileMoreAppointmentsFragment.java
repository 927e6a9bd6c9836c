/*
 * Shows one customer's bookings as a list that grows page by page. newInstance stores the customer
 * id and name as arguments. onCreateView reads them, sets up the header and list, and requests
 * page 1 with a progress dialog. Each response is appended to mMultiBookings and given to the
 * adapter. When the list cannot yet add more elements, the response turns on scroll-driven paging,
 * and later pages are asked for by mCustomerProfileListener without a dialog. The header's left
 * object closes the screen with RESULT_OK. Item listeners open a booking, a receipt, or a new
 * booking filled in from an old one.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomersBookingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersBookingsResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomerBookingItemView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class CustomerProfileMoreAppointmentsFragment extends BaseFragment {
    // views
    private TwoTextHeaderView mHeader;
    /**
     * Calls mCustomerProfileListener for further pages only after configureOnScrollUpdates has run
     * on it.
     */
    private UpdateOnScrollRecyclerView mRecyclerView;
    private AppointmentsAdapter mAppointmentsAdapter;

    // data
    private int mCustomerId;
    private String mCustomerName;
    /**
     * Holds every page received so far, in arrival order. It is created empty in initData, and
     * after each append the whole list is passed to the adapter.
     */
    private List<MultiBooking> mMultiBookings;


    // ~ LISTENERS ~
    // listener for getting bookings
    private RequestResultListener mBookingsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The views and the progress dialog are only touched inside runOnUiThread, so the
            // result is handled there.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden before any check, so error and null responses also
                    // dismiss it. For scroll requests no dialog was shown, and hiding it anyway
                    // does no harm here.
                    hideProgressDialog();
                    // A null response is dropped silently and the list stays as it was.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // This listener is only passed with the bookings request, so the
                            // response is cast to that request's type.
                            GetBusinessCustomersBookingsResponse postBookingsResponse = (GetBusinessCustomersBookingsResponse) response;
                            if (postBookingsResponse != null) {
                                // Pages are appended, not replaced: with pages of 20, the list
                                // holds 40 items after page 2 arrives.
                                mMultiBookings.addAll(postBookingsResponse.getCustomerBookings());
                                mAppointmentsAdapter.setItems(mMultiBookings);

                                // Once paging is configured, the view only needs the new total
                                // size. Until then, this branch sets paging up with the server's
                                // total count.
                                if (mRecyclerView.canAddMoreElements()) {
                                    mRecyclerView.notifyItemsLoaded(mMultiBookings.size());
                                } else {
                                    // The total count and the loaded size let the view tell
                                    // whether more pages remain before it calls the listener.
                                    mRecyclerView.configureOnScrollUpdates(true,
                                            3, postBookingsResponse.getCount(),
                                            mMultiBookings.size(), mCustomerProfileListener);

                                    // Adds the bottom loader, sized against the same total count
                                    // used for paging.
                                    mAppointmentsAdapter.setAddingLoaderToBottom(getContextActivity(), postBookingsResponse.getCount());
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    // Listener used to send new request for more booking items when a user scrolls to the bottom
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mCustomerProfileListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            // The view supplies the page number. No progress dialog is shown, so scrolling is not
            // blocked.
            requestCustomerBookings(page, false);
        }
    };


    // create new object
    public static CustomerProfileMoreAppointmentsFragment newInstance(int customerId, String customerName) {
        CustomerProfileMoreAppointmentsFragment fragment = new CustomerProfileMoreAppointmentsFragment();

        // set target fragment
        fragment.setTargetFragment(null, 167);

        // parameters
        Bundle args = new Bundle();
        // These keys must match the ones read in initData.
        args.putInt("customer_id", customerId);
        args.putString("customer_name", customerName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs before confViews because the header title uses mCustomerName. findViews
        // must also come first. The request is sent last, so the adapter exists before any
        // response uses it.
        View view = inflater.inflate(R.layout.fragment_customer_profile_more, container, false);

        // init data
        initData();

        // find views
        findViews(view);

        // configure views
        confViews();

        // request
        requestCustomerBookings(1, true);

        return view;
    }

    // ~ INIT DATA ~
    private void initData() {
        // get parameters
        mCustomerId = getArguments().getInt("customer_id");
        mCustomerName = getArguments().getString("customer_name");
        // The list must exist before the first response arrives, or addAll would fail.
        mMultiBookings = new ArrayList<>();
    }


    // ~ FIND VIEWS ~
    private void findViews(View view) {
        mHeader = (TwoTextHeaderView) view.findViewById(R.id.customerProfileMoreHeader);
        mRecyclerView = (UpdateOnScrollRecyclerView) view.findViewById(R.id.customerProfileMoreRecyclerView);
    }


    // ~ CONFIGURE VIEWS ~
    private void confViews() {
        // header
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mHeader.setSmallText(R.string.customer_profile_appointments);
        mHeader.setTitle(mCustomerName);

        // appointments list
        mAppointmentsAdapter = new AppointmentsAdapter(null, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
        mRecyclerView.setAdapter(mAppointmentsAdapter);
    }


    // ~ REQUESTS ~
    private void requestCustomerBookings(int page, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        // create request and add it to queue
        GetBusinessCustomersBookingsRequest request = QuameraApplication.getRetrofit().create(GetBusinessCustomersBookingsRequest.class);
        // Asks for 20 bookings per page for this business and customer. The result goes to
        // mBookingsRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mCustomerId, page, 20), mBookingsRequestResultListener);
    }


    // ~ LISTENERS ~
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closes this fragment with RESULT_OK and no data.
            getViewManager().onCloseWithResult(CustomerProfileMoreAppointmentsFragment.this, Activity.RESULT_OK, null);
        }

        @Override
        public void onRightObjClicked() { }
    };


    // listeners for appointments list
    private CustomerBookingItemView.CustomerBookingItemListener mCustomerBookingItemListener = new CustomerBookingItemView.CustomerBookingItemListener() {

        @Override
        public void itemClicked(MultiBooking multiBooking) {
            // Opens the booking by its appointment uid and slides it in from the right.
            getViewManager().onBookingRequested(multiBooking.getAppointmentUid(), false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }

        @Override
        public void transactionStatusClicked(int transactionStatus) {
            // Passes the clicked value straight to the receipt screen that looks up a transaction
            // by id.
            getViewManager().onPosTransactionReceiptWithTransactionIdRequested(transactionStatus);
        }

        @Override
        public void redoClicked(Booking booking) {
            // Rebuilds the service for a repeat booking. A variant with an id is referenced by
            // that id; any other case falls back to the service name with NO_VARIANT.
            final ServiceVariantMultiMode.Builder serviceBuilder = new ServiceVariantMultiMode.Builder();
            if (booking.getService().getVariant() != null && booking.getService().getVariant().getId() != null) {
                serviceBuilder.mode(ServiceVariantMode.VARIANT);
                serviceBuilder.id(booking.getService().getVariant().getId());
            } else {
                serviceBuilder.mode(ServiceVariantMode.NO_VARIANT);
                serviceBuilder.serviceName(booking.getService().getName());
            }

            // Both stay null when the booking has no resources.
            Integer staffMemberId = null;
            Integer resourceMultimodeId = null;
            if (booking.getResources() != null) {
                // If several resources share a type, the last one wins. For example, [staff 5,
                // room 9, staff 7] gives staff 7 and resource 9. Every type other than
                // STAFF_MEMBER counts as the other resource.
                for (Resource resource : booking.getResources()) {
                    if (resource.getType() == ResourceType.STAFF_MEMBER) {
                        staffMemberId = resource.getId();
                    } else {
                        resourceMultimodeId = resource.getId();
                    }
                }
            }

            // The customer is referenced as a customer card by id.
            final CustomerMultiMode.Builder customerMultiModeBuilder = new CustomerMultiMode.Builder();
            customerMultiModeBuilder.customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD);
            customerMultiModeBuilder.id(booking.getCustomer().getId());

            // Duration is the minutes between the booked start and end, cast to int. For example,
            // 10:00 to 11:30 gives 90.
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(serviceBuilder.build(), staffMemberId, resourceMultimodeId, customerMultiModeBuilder.build(), false, (int)DateUtils.minutesBetween(booking.getBookedFromAsDate(), booking.getBookedToAsDate()), false);
        }
    };


    // ~ GENERAL CLASSES ~

    // classes for appointments list
    private class AppointmentsAdapter extends SimpleRecyclerAdapter<MultiBooking, CustomerBookingItemView, CustomerBookingItemView> {

        public AppointmentsAdapter(View header, View footer) {
            super(header, footer);
        }

        @Override
        public CustomerBookingItemView createItem() {
            // Every item view created shares the single mCustomerBookingItemListener.
            CustomerBookingItemView itemView = new CustomerBookingItemView(getContextActivity());
            itemView.setCustomerAppointmentItemListener(mCustomerBookingItemListener);
            return itemView;
        }

        @Override
        public void onBindItem(CustomerBookingItemView itemView, int position, MultiBooking item) {
            itemView.assign(item, false);
        }
    }
}
