/*
 * Shows one customer's point-of-sale transactions as a list that grows as the user scrolls. It
 * follows the same flow as the appointments screen: the customer id and name travel in the
 * arguments, page 1 is requested with a progress dialog, and each response is appended to
 * mTransactions and given to the adapter. Paging is configured from the response's total count
 * while the list cannot add more elements; after that, scrolling requests later pages quietly.
 * Tapping a row opens its receipt, with repeat taps within a second ignored. A booking link opens
 * that booking.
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
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomerPaymentItemView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class CustomerProfileMorePaymentsFragment extends BaseFragment {
    // views
    private TwoTextHeaderView mHeader;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private PaymentsAdapter mPaymentsAdapter;

    // data
    private int mCustomerId;
    private String mCustomerName;
    /**
     * Holds all transaction pages loaded so far. The adapter also reads rows from it directly by
     * position.
     */
    private List<PosTransaction> mTransactions;


    // ~ LISTENERS ~
    // listener for getting transactions
    private RequestResultListener mTransactionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The view and dialog updates are only run inside runOnUiThread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden before the checks, so failed or null responses still
                    // dismiss it.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The listener is only paired with the transactions request, so the
                            // response is cast to its type.
                            PosTransactionsResponse postBookingsResponse = (PosTransactionsResponse) response;
                            if (postBookingsResponse != null) {
                                // Appends rather than replaces: with pages of 20, the list holds
                                // 60 after page 3.
                                mTransactions.addAll(postBookingsResponse.getPosTransactionList());
                                mPaymentsAdapter.setItems(mTransactions);

                                // After paging is set up, the view only learns the new size.
                                // Before that, this call sets up paging with the server's total
                                // count and adds the bottom loader.
                                if (mRecyclerView.canAddMoreElements()) {
                                    mRecyclerView.notifyItemsLoaded(mTransactions.size());
                                } else {
                                    mRecyclerView.configureOnScrollUpdates(true,
                                            3, postBookingsResponse.getCount(),
                                            mTransactions.size(), mCustomerProfileListener);

                                    mPaymentsAdapter.setAddingLoaderToBottom(getContextActivity(), postBookingsResponse.getCount());
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    // Listener used to send new request for more transaction items when a user scrolls to the bottom
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mCustomerProfileListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            // No progress dialog is shown for scroll-triggered pages.
            requestPosTransactions(page, false);
        }
    };


    // create new object
    public static CustomerProfileMorePaymentsFragment newInstance(int customerId, String customerName) {
        CustomerProfileMorePaymentsFragment fragment = new CustomerProfileMorePaymentsFragment();

        // set target fragment
        fragment.setTargetFragment(null, 168);

        // parameters
        Bundle args = new Bundle();
        // These keys must match those read in initData.
        args.putInt("customer_id", customerId);
        args.putString("customer_name", customerName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data is read before the views are configured, because the header needs the name. The
        // first request is sent only after the adapter is attached.
        View view = inflater.inflate(R.layout.fragment_customer_profile_more, container, false);

        // init data
        initData();

        // find views
        findViews(view);

        // configure views
        confViews();

        // request
        requestPosTransactions(1, true);

        return view;
    }

    // ~ INIT DATA ~
    private void initData() {
        // get parameters
        mCustomerId = getArguments().getInt("customer_id");
        mCustomerName = getArguments().getString("customer_name");
        // Must be created before any response is appended.
        mTransactions = new ArrayList<>();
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
        mHeader.setSmallText(R.string.customer_profile_payments);
        mHeader.setTitle(mCustomerName);

        // payments list
        mPaymentsAdapter = new PaymentsAdapter(null, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
        mRecyclerView.setAdapter(mPaymentsAdapter);
    }


    // ~ REQUESTS ~
    private void requestPosTransactions(int page, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        // create request and add it to queue
        GetPosTransactionsRequest request = QuameraApplication.getRetrofit().create(GetPosTransactionsRequest.class);
        // Filters by this customer and all transaction types, with the other filters left null.
        // Each page asks for 20 items.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), null, mCustomerId, PosTransactionType.All, null, null, null, null, page, 20), mTransactionsRequestResultListener);
    }

    // ~ LISTENERS ~
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closes this fragment with RESULT_OK and no result data.
            getViewManager().onCloseWithResult(CustomerProfileMorePaymentsFragment.this, Activity.RESULT_OK, null);
        }

        @Override
        public void onRightObjClicked() { }
    };


    // listener for payments list
    private net.quamera.business.views.CustomerPaymentItemView.CustomerPaymentItemListener mCustomerPaymentItemListener = new CustomerPaymentItemView.CustomerPaymentItemListener() {
        // Starts at 0, so the first tap always passes the threshold check.
        private long mTimeSinceLastClick = 0;
        private final static long CLICK_DELAY_THRESHOLD = 1000;

        @Override
        public void itemClicked(PosTransaction item, Integer selectedPosition, int itemPosition) {
            // Taps within 1000 ms of the last accepted one are ignored. Accepted at t, a tap at
            // t+600 is dropped and a tap at t+1200 opens again. Only accepted taps reset the
            // timer.
            if (System.currentTimeMillis() - mTimeSinceLastClick > CLICK_DELAY_THRESHOLD) {
                mTimeSinceLastClick = System.currentTimeMillis();

                getViewManager().onPosTransactionReceiptWithTransactionRequested(item, false, false, false);
            }
        }

        @Override
        public void showBookingClicked(int bookingId) {
            // Opens the linked booking, sliding in from the right.
            getViewManager().onBookingRequested(bookingId, false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }

        @Override
        public void showCustomerCardClicked(int customerId) {
        }
    };




    // ~ GENERAL CLASSES ~

    // classes for payments list
    private class PaymentsAdapter extends SimpleRecyclerAdapter<PosTransaction, CustomerPaymentItemView, CustomerPaymentItemView> {

        public PaymentsAdapter(View header, View footer) {
            super(header, footer);
        }

        @Override
        public CustomerPaymentItemView createItem() {
            // Every row created shares the one mCustomerPaymentItemListener, so the click timer
            // covers all rows.
            CustomerPaymentItemView itemView = new CustomerPaymentItemView(getContextActivity());
            itemView.setCustomerPaymentItemListener(mCustomerPaymentItemListener);
            return itemView;
        }

        @Override
        public void onBindItem(CustomerPaymentItemView itemView, int position, PosTransaction item) {
            // Reads the row from mTransactions by position, which is the same list last passed to
            // setItems.
            itemView.assign(mTransactions.get(position), position, true, false, false);
        }
    }
}
