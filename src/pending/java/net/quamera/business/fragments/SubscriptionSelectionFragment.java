/*
 * Lets the user pick a Google subscription plan and buy it, building on
 * SubscriptionServiceFragment for the billing service callbacks, product list, picker and
 * purchase. The payment source from the arguments decides the mode. For APPLE_ITUNES or OFFLINE
 * the plan picker and header action are hidden and the apply button opens support. Otherwise
 * getAvailableSubscriptions(false) runs and, when the service connects, the product list is
 * requested. The chosen plan sits in the inherited mSelectedGoogleSubscription, set from the
 * product list's default index or from a picker result, and is shown by updateViewState.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.data.business.GoogleSubscription;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.ContactUsView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class SubscriptionSelectionFragment extends SubscriptionServiceFragment {
    private TextHeaderView mHeader;
    private View mCurrentPlanContainer;
    private View mCurrentPlanLayout;
    private ProximaView mCurrentPlanView;
    private ProximaView mCurrentPlanPriceView;
    private ProximaView mApplyButton;
    private ClickableSpanTextView mTermsClickableSpanView;
    private ProximaView mOfflineTextView;
    private ContactUsView mContactUsView;

    /**
     * Null until onProductListReceived; taps on the plan row do nothing until then.
     */
    private List<ValuePickerView.ValuePickerData> mChoices;

    public static SubscriptionSelectionFragment newInstance(PaymentSource paymentSource) {
        SubscriptionSelectionFragment fragment = new SubscriptionSelectionFragment();
        // No target fragment, with request code 125; the same pair is re-set before each close.
        fragment.setTargetFragment(null, 125);

        Bundle args = new Bundle();
        args.putSerializable("payment_source", paymentSource);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 180 is the request code passed to onPickerRequested in mOnClickListener. The chosen plan
        // arrives under the "selected_object" extra.
        if (requestCode == 180 && resultCode == Activity.RESULT_OK) {
            mSelectedGoogleSubscription = (GoogleSubscription) data.getSerializableExtra("selected_object");

            updateViewState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_subscription_selection, container, false);

        initData();
        findViews(fragmentView);
        confViews();

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the views are already found. iTunes and offline both
        // hide the plan row and header action and relabel the button to contact us; iTunes
        // additionally shows the transfer notice.
        if (PaymentSource.APPLE_ITUNES.equals(mPaymentSource)) {
            mCurrentPlanContainer.setVisibility(View.GONE);
            mApplyButton.setText(R.string.contact_us_button);
            mHeader.setRightObjectVisibility(View.GONE);

            mOfflineTextView.setVisibility(View.VISIBLE);
            mOfflineTextView.setText(R.string.subscription_transfer);
        } else if (PaymentSource.OFFLINE.equals(mPaymentSource)) {
            mCurrentPlanContainer.setVisibility(View.GONE);
            mApplyButton.setText(R.string.contact_us_button);
            mHeader.setRightObjectVisibility(View.GONE);
        } else {
            getAvailableSubscriptions(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The key must match the one written in newInstance.
        mPaymentSource = (PaymentSource) getArguments().getSerializable("payment_source");
    }

    private void findViews(View fragmentView) {
        mHeader = (TextHeaderView) fragmentView.findViewById(R.id.subscriptionSelectionHeader);
        mCurrentPlanContainer = fragmentView.findViewById(R.id.subscriptionSelectionCurrentPlanContainer);
        mCurrentPlanLayout = fragmentView.findViewById(R.id.subscriptionSelectionCurrentPlanLayout);
        mCurrentPlanView = (ProximaView) fragmentView.findViewById(R.id.subscriptionSelectionCurrentPlan);
        mCurrentPlanPriceView = (ProximaView) fragmentView.findViewById(R.id.subscriptionSelectionCurrentPlanPrice);
        mApplyButton = (ProximaView) fragmentView.findViewById(R.id.subscriptionSelectionApplyButton);
        mTermsClickableSpanView = (ClickableSpanTextView) fragmentView.findViewById(R.id.subscriptionSelectionTermsOfUse);
        mOfflineTextView = (ProximaView) fragmentView.findViewById(R.id.subscriptionSelectionOfflineTextView);
        mContactUsView = (ContactUsView) fragmentView.findViewById(R.id.subscriptionSelectionContactUsView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);

        mCurrentPlanLayout.setOnClickListener(mOnClickListener);

        mApplyButton.setOnClickListener(mOnClickListener);

        mTermsClickableSpanView.setOnSpanClickedListener(mOnSpanClickedListener);

        mContactUsView.setActivity(getContextActivity());
        mContactUsView.setContactUsListener(new ContactUsView.ContactUsListener() {
            @Override
            public void onContactByPhoneRequested(String phoneNumber) {
                TelephoneUtils.contactByPhone(getContextActivity(), phoneNumber);
            }
        });
    }

    @Override
    public boolean onBackRequested() {
        mOnHeaderStatusListener.onLeftObjClicked();

        return false;
    }

    @Override
    protected void onServiceConnected() {
        getProductList();
    }

    @Override
    protected void onServiceDisconnected() {
        updateViewState();
    }

    @Override
    protected void onProductListReceived(List<ValuePickerView.ValuePickerData> productList, Integer selectedProductIndex) {
        // The list is kept for reopening the picker. A null index keeps any earlier selection.
        mChoices = productList;

        if (selectedProductIndex != null) {
            mSelectedGoogleSubscription = (GoogleSubscription) productList.get(selectedProductIndex).getValue();
        }

        updateViewState();

        hideProgressDialog();
    }

    @Override
    protected void onProductPurchased() {
        // Closes with RESULT_OK after the base class reports a completed purchase.
        setTargetFragment(null, 125);
        getViewManager().onCloseWithResult(SubscriptionSelectionFragment.this,
                Activity.RESULT_OK, null);
    }

    private void updateViewState() {
        // With no selection the plan and price texts are left as laid out.
        if (mSelectedGoogleSubscription != null) {
            mCurrentPlanView.setText(mSelectedGoogleSubscription.getName());

            mCurrentPlanPriceView.setText(mSelectedGoogleSubscription.getPrice());
        }
    }

    /**
     * Returns null, so no current subscription is handed to the base class.
     */
    @Override
    protected Subscription getCurrentSubscription() {
        return null;
    }

    // ----------------------------------------------------- listeners ----------------------------------------------------- //

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the plan row and the apply button are registered with this listener.
            switch (v.getId()) {
                case R.id.subscriptionSelectionCurrentPlanLayout:
                    if (mChoices != null) {
                        onPickerRequested(180, getContextString(R.string.subscription_select), mChoices,
                                mSelectedGoogleSubscription, getContextResources().getDimensionPixelSize(R.dimen.font_med));
                    }
                    break;
                case R.id.subscriptionSelectionApplyButton:
                    // For iTunes and offline sources the button opens support; otherwise it
                    // behaves like the header's right button and starts the purchase.
                    if (PaymentSource.APPLE_ITUNES.equals(mPaymentSource) || PaymentSource.OFFLINE.equals(mPaymentSource)) {
                        SupportHelper.openSupport(SubscriptionSelectionFragment.this.getContextActivity());
                    } else {
                        mOnHeaderStatusListener.onRightObjClicked();
                    }
                    break;
            }
        }
    };

    private ClickableSpanTextView.OnSpanClickedListener mOnSpanClickedListener = new ClickableSpanTextView.OnSpanClickedListener() {
        @Override
        public void onSpanClicked(View widget, String tag) {
            // Only the span tagged "terms" is handled, opening the terms and policy page; other
            // tags are ignored.
            if (tag.equals("terms")) {
                getViewManager().onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY);
            }
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            setTargetFragment(null, 125);
            getViewManager().onCloseWithResult(SubscriptionSelectionFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            // The purchase flow belongs to the base class; success comes back through
            // onProductPurchased.
            handleGoogleSubscriptionPurchasing();
        }
    };
}
