/*
 * Tells the business that promotion setup continues by email. As soon as its view is created it
 * posts either the bundle-accept request or the finish-profile request, chosen by the
 * forBoostBundle argument. The resend button repeats the same request, and a success toast appears
 * only for successful sends after the first. Both the OK button and back lead to bookings or to
 * the more screen, never to the previous fragment.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostEnableSendEmailBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.PostFinishBoostProfileRequest;
import net.quamera.business.lib.connection.request.business.PostMarketplaceBundleAcceptRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.utils.UiUtils;

import retrofit2.Call;

public class BoostEnableSendEmailFragment extends BaseFragment {

    private FragmentBoostEnableSendEmailBinding binding;
    private boolean forBoostBundle;
    /**
     * Set after the first successful send; only later successes show a toast, because the first
     * send happens automatically when the view opens.
     */
    private boolean sentFirstTime;

    // for Boost-only users forBoostBundle flag is false,
    // for Boost Bundle users forBoostBundle flag is true
    public static BoostEnableSendEmailFragment newInstance(boolean forBoostBundle) {
        BoostEnableSendEmailFragment fragment = new BoostEnableSendEmailFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initData.
        bundle.putSerializable("for_boost_bundle", forBoostBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_enable_send_email, container, false);
        init();
        // The email is sent every time the view is created, so recreating the view sends it again.
        requestSendEmail();
        return binding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        // The bundle flow, missing business details or a TRIAL_BLOCKED status lead to bookings;
        // every other case leads to the more screen. Returning false consumes the back press.
        if (forBoostBundle || (businessDetails == null
                || BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus()))) {
            getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null,
                    null, null, false, true, true);
        } else {
            getViewManager().onMoreRequested();
        }
        return false;
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        forBoostBundle = getArguments().getBoolean("for_boost_bundle", false);
    }

    private void confViews() {
        if (forBoostBundle) {
            binding.description.setText(R.string.boost_bundle_send_mail_instructions);
        } else {
            binding.description.setText(R.string.boost_send_mail_description);
        }

        // OK reuses the back logic, so both lead to the same destination.
        binding.ok.setOnClickListener(view -> onBackRequested());

        binding.resend.setOnClickListener(view -> requestSendEmail());
    }

    private void requestSendEmail() {
        showProgressDialog();

        // The flag picks the endpoint; both requests post only the business id and return
        // EmptyResponse.
        Call<EmptyResponse> request = forBoostBundle
                ? QuameraApplication.getRetrofit().create(PostMarketplaceBundleAcceptRequest.class)
                .post(QuameraApplication.getBusinessId())
                : QuameraApplication.getRetrofit().create(PostFinishBoostProfileRequest.class)
                .post(QuameraApplication.getBusinessId());

        QuameraApplication.getConnectionHandlerAsync().addRequest(request, new RequestResultListener() {
            @Override
            public void onRequestResultReady(BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // A null response only hides the dialog: no toast is shown and
                        // sentFirstTime is left unchanged.
                        if (response != null) {
                            if (response.hasException()) {
                                // A failed send leaves sentFirstTime unchanged, so if the
                                // automatic first send fails, the next successful resend shows no
                                // toast.
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                if (sentFirstTime) {
                                    UiUtils.showSuccessToast(
                                            getContextActivity(),
                                            getContextString(R.string.sent));
                                }
                                sentFirstTime = true;
                            }
                        }
                    }
                });
            }
        });
    }
}
