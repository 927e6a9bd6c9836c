/*
 * Shows a progress wheel while a customer import request runs, then shows the result and an OK
 * button that opens bookings. newInstance puts the input params into the argument bundle, and
 * configure reads them back, sets up the views and queues the request. The result listener runs on
 * the UI thread and sets mImportFinished and mCustomersProcessedCount. Once mImportFinished is
 * set, shouldRepeatAnimation returns false and smoothChangeViews shows the count. mCanLeaveOnBack,
 * set here, decides what onBackRequested does.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.CreateCustomersResponse;
import net.quamera.business.lib.data.business.BasicCustomersInputParams;
import net.quamera.business.utils.UiUtils;

public class ImportCustomersConfirmFragment extends ProgressWheelFragment {

    /**
     * Read from the fragment arguments in initData, which configure calls before it calls isInvite
     * on it.
     */
    private BasicCustomersInputParams mBasicCustomersInputParams;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeWithSuccess();
        }
    };
    /**
     * Set only by a successful response, and it stops the repeating wheel animation.
     */
    private boolean mImportFinished;
    private boolean mInvite;
    /**
     * Stays null until a successful response arrives, then holds the invited or the imported count
     * depending on mInvite. smoothChangeViews unboxes it as the plural quantity.
     */
    private Integer mCustomersProcessedCount;

    public static ImportCustomersConfirmFragment newInstance(BasicCustomersInputParams basicCustomersInputParams){
        ImportCustomersConfirmFragment fragment = new ImportCustomersConfirmFragment();
        fragment.setTargetFragment(null, 221);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customers_input_params", basicCustomersInputParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackRequested() {
        // After a successful import, going back opens bookings and returns false. In every other
        // case the result is just mCanLeaveOnBack.
        if(mCustomersProcessedCount != null && mCanLeaveOnBack) {
            closeWithSuccess();
            return false;
        }
        return mCanLeaveOnBack;
    }

    @Override
    protected boolean shouldStartAnimation() {
        return true;
    }

    @Override
    protected boolean shouldRepeatAnimation() {
        return !mImportFinished;
    }

    @Override
    protected void onRepeatAnimationEnd(){
        // Back navigation is allowed once the repeating animation ends.
        mCanLeaveOnBack = true;
    }

    @Override
    protected Integer getInsideIconToShow() {
        return null;
    }

    @Override
    protected boolean shouldSmoothFadeOutProgressWheel() {
        return false;
    }

    private void initData(){
        QuameraApplication.setSweetSpotCustomersShown(true);
        mBasicCustomersInputParams = (BasicCustomersInputParams) getArguments().getSerializable("customers_input_params");
    }

    @Override
    protected void configure() {
        initData();
        // Converts 100 dp to pixels with the display density, so a density of 2.0 gives a height
        // of 200 px.
        mMainTextView.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, getContextResources().getDisplayMetrics()));
        mMainTextView.setText(R.string.customers_cards_import_hold_on);

        mMainButton.setVisibility(View.VISIBLE);
        mMainButton.setText(R.string.ok);
        mMainButton.setOnClickListener(mOnClickListener);

        // Read before the request is sent, so the listener and smoothChangeViews can choose
        // between the invited and imported counts.
        mInvite = mBasicCustomersInputParams.isInvite();

        CreateCustomersRequest createCustomersRequest = QuameraApplication.getRetrofit().create(CreateCustomersRequest.class);
        // Sends the params for the current business id through the async connection handler. The
        // response goes to mCustomersCreationRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(createCustomersRequest.post(QuameraApplication.getBusinessId(), mBasicCustomersInputParams), mCustomersCreationRequestResultListener);
    }

    @Override
    protected void smoothChangeViews() {
        mBottomLayout.setVisibility(View.VISIBLE);
        // In invite mode the count is both the plural quantity and the format argument, so 3 picks
        // the plural form for 3 and inserts it into the invited message.
        mMainTextView.setText(mInvite ?
                String.format(getContextString(R.string.customers_cards_import_invited),
                        getContextResources().getQuantityString(R.plurals.plural_clients_will_be_invited, mCustomersProcessedCount, mCustomersProcessedCount)) :
                getContextString(R.string.customers_cards_import_ready));
    }

    private void closeWithSuccess(){
        getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
    }

    private RequestResultListener mCustomersCreationRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The fragment's fields and the toast are updated inside runOnUiThread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response and an exception both allow back navigation but leave
                    // mImportFinished false, so the wheel keeps repeating.
                    if(response != null) {
                        if(response.hasException()) {
                            mCanLeaveOnBack = true;
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // Without an exception, the response is cast to
                            // CreateCustomersResponse to read its counts.
                            CreateCustomersResponse createCustomersResponse = (CreateCustomersResponse) response;
                            mImportFinished = true;
                            mCustomersProcessedCount = mInvite ? createCustomersResponse.getInvitedCount() : createCustomersResponse.getImportedCount();
                        }
                    } else {
                        mCanLeaveOnBack = true;
                    }
                }
            });
        }
    };
}
