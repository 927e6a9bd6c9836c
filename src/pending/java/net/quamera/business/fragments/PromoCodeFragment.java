/*
 * Lets the user enter a referral code for the business and save it. The header's left action
 * closes the screen and the right action saves. While the stored registration code is empty, the
 * input is editable and save is enabled only while the input has text. Once a code is stored, the
 * input shows it read-only and save is disabled. Saving sends a business-details update with just
 * this code, and a successful reply replaces the app-wide business details and staffer, then
 * refreshes the view state.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class PromoCodeFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private EditTextInterface mInput;
    private View mHint;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            updateBusinessDetails();
        }
    };

    /**
     * Keeps the save button in step with the input, enabling it only for non-empty text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            mHeader.setRightObjectEnabled(!StringUtils.isNullOrEmpty(mInput.getText()));
        }
    };

    /**
     * Opens the hint dialog with the referral code explanation.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onHintDialogRequested(getContextString(R.string.referral_code_hint));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_promo_code, container, false);
        findViews(rootView);
        confViews();

        return rootView;
    }

    private void findViews(View rootView) {
        mHeader = (TextHeaderView) rootView.findViewById(R.id.promoCodeHeader);
        mInput = (EditTextInterface) rootView.findViewById(R.id.promoCodeInput);
        mHint = rootView.findViewById(R.id.promoCodeHint);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mHint.setOnClickListener(mOnClickListener);
        updateViewState();

        // Skipped when the input already has text, for example the locked code that
        // updateViewState has just filled in.
        if (StringUtils.isNullOrEmpty(mInput.getText())) {
            // Automatically opens keyboard
            mInput.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInput.getEditText().performClick();
                }
            }, 500);
        }
    }

    /**
     * Runs at setup and after each successful save, each time reading the stored business details
     * again.
     */
    private void updateViewState() {
        // If registration code is empty, input is enabled and save button follows the input
        if (StringUtils.isNullOrEmpty(QuameraApplication.getBusinessDetails(getContextActivity()).getRegistrationCode())) {
            mHeader.setRightObjectEnabled(!StringUtils.isNullOrEmpty(mInput.getText()));
            mInput.addTextChangedListener(mTextWatcher);
            mInput.setEnabled(true);
        } else {
            // If registration code exists, input and button are disabled
            mInput.removeTextChangedListener(mTextWatcher);
            mHeader.setRightObjectEnabled(false);
            mInput.setEnabled(false);
            // The watcher was removed first, so this setText cannot fire afterTextChanged and
            // re-enable save.
            mInput.setText(QuameraApplication.getBusinessDetails(getContextActivity()).getRegistrationCode());
            mInput.clearFocus();
        }
    }

    private void updateBusinessDetails() {
        // The dialog is hidden in the result listener, whatever the outcome.
        showProgressDialog();

        BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
        // Only the registration code is set on the builder, alongside the business id.
        builder.registrationCode(mInput.getText());

        UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);
        // Queued asynchronously; the result arrives in mUpdateBusinessDetailsResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(
                QuameraApplication.getBusinessId(),
                builder.build()
        ), mUpdateBusinessDetailsResultListener);
    }

    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Moves to the UI thread before touching views or the dialog.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    // A null response only hides the dialog; nothing else changes.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // A reply without an exception is treated as a business-details
                            // response carrying both the details and the current staffer.
                            GetBusinessDetailsResponse profileResponse = (GetBusinessDetailsResponse) response;
                            QuameraApplication.setBusinessDetails(profileResponse.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(profileResponse.getCurrentStaffer());
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            // Re-reads the details just stored; if they carry a registration code,
                            // the input locks.
                            updateViewState();
                        }
                    }
                }
            });
        }
    };

}
