/*
 * Shows the existing customer who matches a customer's input data and lets the user merge into
 * that record. On creation it posts the input params to a merge-info request. The reply fills
 * mCustomerToMerge with the existing customer, replaces mCustomerToDelete with the server's data
 * and fills the photo, name, phone and email views. The update button posts a merge of
 * mCustomerToDelete into the existing customer's id, and on success the screen closes with
 * RESULT_OK and a "merged_id" extra. The merge-by-phone flag only picks one of two description
 * texts.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessCustomerMergeInfoRequest;
import net.quamera.business.lib.connection.request.business.BusinessCustomerMergeRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessCustomerMergeInfoResponse;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;
import net.quamera.business.lib.data.business.CustomerMergedData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class CustomerMergeFragment extends BaseFragment {

    /**
     * Null until the info reply names an existing customer; the merge and open-profile buttons do
     * nothing while it is null.
     */
    private CustomerMergedData mCustomerToMerge;
    /**
     * Starts as the params from the arguments, is replaced by the server's data from the info
     * reply, and is the body of both requests.
     */
    private CustomerInputParams mCustomerToDelete;
    private boolean mMergeByPhone;

    private TextHeaderView mHeader;
    private ProximaView mMergeDescriptionView;
    private RoundImageView mPhotoView;
    private ProximaView mNameView;
    private ProximaView mPhoneView;
    private ProximaView mEmailView;
    private View mUpdateButton;
    private View mOpenButton;
    private View mBackButton;

    /**
     * Handles the info reply on the UI thread; the progress dialog is hidden on every outcome,
     * including null.
     */
    private RequestResultListener mCustomerMergeInfoResultListener = new RequestResultListener() {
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

                            CustomerDetailed customerToMerge = ((BusinessCustomerMergeInfoResponse)response).getExistingCustomer();
                            // With no existing customer, mCustomerToMerge keeps its earlier value,
                            // null on first load, so the views stay unfilled.
                            if (customerToMerge != null) {
                                mCustomerToMerge = customerToMerge.getCustomerMergedData();
                            }

                            // Replaced even when no existing customer came back, so a null here
                            // also blocks the merge.
                            mCustomerToDelete = ((BusinessCustomerMergeInfoResponse)response).getData();

                            if (mCustomerToMerge != null) {

                                // The default photo is used when the photo object is missing or
                                // its URL is null or empty.
                                if (mCustomerToMerge.getPhoto() != null && !StringUtils.isNullOrEmpty(mCustomerToMerge.getPhoto().getUrl())) {
                                    mPhotoView.setImage(mCustomerToMerge.getPhoto().getUrl());
                                } else {
                                    mPhotoView.setImageResource(R.drawable.photo_default);
                                }

                                mNameView.setText(mCustomerToMerge.getFullName());
                                mPhoneView.setText(mCustomerToMerge.getCellPhone());
                                mEmailView.setText(mCustomerToMerge.getEmail());

                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles the merge reply; the dialog is hidden on a null reply, on an error, or after the
     * success delay.
     */
    private RequestResultListener mCustomerMergeResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // On success the dialog stays up 300 ms before closing; the Handler is
                            // created inside runOnUiThread, so it posts to the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Intent result = new Intent();

                                    if (mCustomerToMerge != null) {
                                        // This repeats the guard in requestCustomerMerge, which
                                        // only runs with a non-null existing customer.
                                        result.putExtra("merged_id", mCustomerToMerge.getId());
                                    }

                                    getViewManager().onCloseWithResult(CustomerMergeFragment.this, Activity.RESULT_OK, result);
                                }
                            }, 300);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    public static CustomerMergeFragment newInstance(CustomerInputParams inputParams, boolean mergeByPhone) {
        final CustomerMergeFragment fragment = new CustomerMergeFragment();
        // Only a request code is set; no target fragment is attached.
        fragment.setTargetFragment(null, 185);
        Bundle args = new Bundle();

        args.putSerializable("customer_input_params", inputParams);
        args.putBoolean("merge_by_phone", mergeByPhone);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_customer_merge, container, false);

        // initData must run before requestCustomerMergeInfo, which sends mCustomerToDelete, and
        // findViews before confViews, which uses the found views.
        initData();
        findViews(v);
        confViews();

        requestCustomerMergeInfo();

        return v;
    }

    private void initData() {
        mCustomerToDelete = (CustomerInputParams)getArguments().getSerializable("customer_input_params");
        mMergeByPhone = getArguments().getBoolean("merge_by_phone");
    }

    private void findViews(View v) {
        mHeader = (TextHeaderView)v.findViewById(R.id.header);
        mMergeDescriptionView = (ProximaView)v.findViewById(R.id.mergeDescription);
        mPhotoView = (RoundImageView)v.findViewById(R.id.photo);
        mNameView = (ProximaView)v.findViewById(R.id.name);
        mPhoneView = (ProximaView)v.findViewById(R.id.phone);
        mEmailView = (ProximaView)v.findViewById(R.id.email);
        mUpdateButton = v.findViewById(R.id.updateButton);
        mOpenButton = v.findViewById(R.id.openButton);
        mBackButton = v.findViewById(R.id.backButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // The flag changes only this text; both requests are built the same way.
        if (mMergeByPhone) {
            mMergeDescriptionView.setText(R.string.customer_merge_description);
        } else {
            mMergeDescriptionView.setText(R.string.customer_merge_description_email);
        }

        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCustomerMerge();
            }
        });
        mOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerToMerge != null) {
                    getViewManager().onCustomerProfileRequested(mCustomerToMerge.getId(), true);
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onClose();
            }
        });
    }

    private void requestCustomerMergeInfo() {
        showProgressDialog();
        BusinessCustomerMergeInfoRequest request = QuameraApplication.getRetrofit().create(BusinessCustomerMergeInfoRequest.class);
        // Sends the business id and the customer params; the reply goes to
        // mCustomerMergeInfoResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
                mCustomerToDelete), mCustomerMergeInfoResultListener);
    }

    private void requestCustomerMerge() {
        // Both sides must be known, so a tap before the info reply, or after it found no customer,
        // does nothing and shows no dialog.
        if (mCustomerToMerge != null && mCustomerToDelete != null) {
            showProgressDialog();
            BusinessCustomerMergeRequest request = QuameraApplication.getRetrofit().create(BusinessCustomerMergeRequest.class);
            // The existing customer's id is the merge target, and mCustomerToDelete is the record
            // merged into it.
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mCustomerToMerge.getId(),
                    mCustomerToDelete), mCustomerMergeResultListener);
        }
    }


}
