/*
 * Lets the user send an SMS invitation to one phone number, which can be pre-filled from the
 * argument. The left button acts as a two-state control: before sending, it checks the input and
 * starts the request, and once mInviteSent is set, it closes the dialog with RESULT_OK.
 * requestInviteCustomer posts the request through the async connection handler. The listener then
 * moves back onto the UI thread to update the dialog from the response. The right button closes
 * without a result code.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.SmsInviteSendRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.SmsSendResponse;
import net.quamera.business.lib.data.business.SmsRecipients;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.dialogs.DialogView;

public class PosInviteCustomerDialogFragment extends BaseBlurDialogFragment {

	private DialogView mDialogView;
	private ProximaView mDescriptionTextView;
	private InputWithLabelView mPhoneEditText;
	private ProximaView mSuccessTextView;

	/**
	 * Set only after a response without an exception; from then on the left button closes the
	 * dialog instead of sending again.
	 */
	private boolean mInviteSent;

	private static final String EXTRA_CUSTOMER_PHONE_NUMBER = "customer_phone_number";

	public static PosInviteCustomerDialogFragment newInstance(String customerPhoneNumber) {
		PosInviteCustomerDialogFragment fragment = new PosInviteCustomerDialogFragment();
		fragment.setTargetFragment(null, 121);
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_CUSTOMER_PHONE_NUMBER, customerPhoneNumber);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected DialogView createDialogView() {
		mDialogView = new DialogView(getContextActivity()) {

			@Override
			protected void inflate() {
				inflate(R.layout.dialog_pos_invite_customer);
			}

			@Override
			protected void findViews() {
				mDescriptionTextView = (ProximaView) findViewById(R.id.posInviteCustomerDescriptionView);
				mPhoneEditText = (InputWithLabelView) findViewById(R.id.posInviteCustomerPhoneInput);
				mSuccessTextView = (ProximaView) findViewById(R.id.posInviteCustomerSentView);
			}

			@Override
			protected void onCloseClicked() {
			}

			@Override
			protected void onRightButtonClicked() {
				getDialogManager().onDialogClose(PosInviteCustomerDialogFragment.this);
			}

			@Override
			protected void onLeftButtonClicked() {
				// There are three cases: if already sent, close with RESULT_OK; if the input is
				// empty, show a toast and keep the dialog open; otherwise send the invite.
				if (mInviteSent) {
					getDialogManager().onDialogCloseWithResult(PosInviteCustomerDialogFragment.this, Activity.RESULT_OK, null);
				} else if (mPhoneEditText.getText().length() == 0) {
					UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_invite_customer_no_phone));
				} else {
					requestInviteCustomer();
				}
			}

			@Override
			protected Integer getCustomHorizontalMargins() {
				return 0;
			}
		};

		// This reads mPhoneEditText right after the DialogView is constructed, so it depends on
		// findViews having assigned it by then. The input is filled only when the argument is
		// neither null nor empty.
		if (!StringUtils.isNullOrEmpty(getArguments().getString(EXTRA_CUSTOMER_PHONE_NUMBER))) {
			mPhoneEditText.setText(getArguments().getString(EXTRA_CUSTOMER_PHONE_NUMBER));
		}
		mDialogView.setTitle(R.string.pos_invite_customer_title);
		mDescriptionTextView.setText(ContextUtils.fromHtml(getContextString(R.string.pos_invite_customer_description)));
		mDialogView.setLeftBtnText(R.string.pos_invite_customer_button_invite);
		mDialogView.setRightBtnText(R.string.pos_invite_customer_button_back);
		mDialogView.hideCloseTitleView();

		return mDialogView;
	}

	@Override
	protected int getPrefferedSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
	}

	private void requestInviteCustomer() {
		// The recipients object takes a list, so the single entered number is wrapped in a
		// one-element list.
		List<String> list = new ArrayList<>();
		list.add(mPhoneEditText.getText());
		SmsInviteSendRequest request = QuameraApplication.getRetrofit().create(SmsInviteSendRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
				new SmsRecipients(list)), mSmsSendRequestResultListener);
	}

	private RequestResultListener mSmsSendRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(BaseResponse result) {
			// Every view change from the listener callback is posted through runOnUiThread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mDialogView.setLeftButtonEnabled();
					// A null result, or one carrying an exception, restores the invite label so
					// the user can retry; the exception case also shows a toast built from the
					// result.
					if (result != null) {
						if (result.hasException()) {
							mDialogView.setLeftBtnText(R.string.pos_invite_customer_button_invite);
							UiUtils.showToastFromException(getContextActivity(), result);
						} else {
							SmsSendResponse response = (SmsSendResponse)result;
							// A too-short period shows a toast with the limit in days instead of
							// the success text. Both outcomes then switch the dialog to its
							// finished state: the right button is hidden, the left button is
							// relabelled back, the input is hidden and mInviteSent is set.
							if (response.isPeriodTooShort()) {
								UiUtils.showErrorToast(getContextActivity(), String.format(getContextString(
										R.string.sms_not_sent_limit), response.getSmsInvitationLimitDays()));
							} else {
								mSuccessTextView.setVisibility(View.VISIBLE);
							}
							mDialogView.hideRightButton();
							mDialogView.setLeftBtnText(R.string.pos_invite_customer_button_back);
							mPhoneEditText.setVisibility(View.GONE);
							mInviteSent = true;
						}
					} else {
						mDialogView.setLeftBtnText(R.string.pos_invite_customer_button_invite);
					}
				}
			});
		}
	};
}
