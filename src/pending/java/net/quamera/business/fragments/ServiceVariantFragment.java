/*
 * Edits one service variant in a form and returns it to the screen that opened it. On creation it
 * reads its arguments and wires the header, buttons and form listener. After a short delay it asks
 * the server for the minimal no-show protection fee, and the form is filled only when that answer
 * arrives. Saving reads the variant back from the form, checks any no-show protection against the
 * fetched minimum, and closes with the position and the variant. Deleting closes with the position
 * alone. Price type and duration pickers report back through onActivityResult.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosNoShowProtectionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.FormattedPrice;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ServiceVariantView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class ServiceVariantFragment extends BaseFragment {

	/**
	 * Request code for the price type picker; its result carries the chosen VariantType under
	 * "selected_object".
	 */
	private static final int REQUEST_PICKER_PRICE_TYPE = -1;

	private TwoTextHeaderView mHeader;
	private ServiceVariantView mServiceVariantView;
	private View mSaveButton;
	private View mDeleteButton;

	private String mServiceName;
	private Integer mPosition;
	private Variant mVariant;
	private boolean mDeletable;
	private boolean mDuringSetup;
	private FormattedPrice mMinimalNoShowProtectionFee;

	/**
	 * Packs every argument into the fragment's Bundle so initData can restore them; position and
	 * variant are stored as Serializable, so a null position comes back as null rather than zero.
	 */
	public static ServiceVariantFragment newInstance(String serviceName, Variant variant, Integer position, boolean deletable, boolean duringSetup) {
		ServiceVariantFragment fragment = new ServiceVariantFragment();
		fragment.setTargetFragment(null, 98);

		Bundle b = new Bundle();

		b.putString("service_name", serviceName);
		b.putSerializable("position", position);
		b.putSerializable("variant", variant);
		b.putBoolean("deletable", deletable);
		b.putBoolean("during_setup", duringSetup);

		fragment.setArguments(b);

		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves the form's value unchanged but still refreshes it through
		// updateViewState. The 173 case is the one whose result carries a duration under
		// "selected_duration".
		switch (requestCode) {
			case REQUEST_PICKER_PRICE_TYPE:
				if (resultCode == Activity.RESULT_OK) {
					mServiceVariantView.setPriceType((VariantType) data.getSerializableExtra("selected_object"));
				}
				else {
					mServiceVariantView.updateViewState();
				}
				break;
			case 173:
				if (resultCode == Activity.RESULT_OK) {
					mServiceVariantView.setDuration((Hour) data.getSerializableExtra("selected_duration"));
				}
				else {
					mServiceVariantView.updateViewState();
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_service_variant, container, false);

		initData();
		findViews(view);
		confViews();

		// The form stays empty until the fee request answers, because assign is called only from
		// the response listener; the request itself is sent 500 ms later from a Handler on this
		// thread.
		showProgressDialog();  // Hiding is in onRequestResultReady.
		new Handler().postDelayed(() -> requestPosNoShowProtection(), 500);

		return view;
	}

	private void initData() {
		Bundle b = getArguments();

		mServiceName = b.getString("service_name");
		mPosition = (Integer) b.getSerializable("position");
		mVariant = (Variant) b.getSerializable("variant");
		// Both flags default to false when they are absent from the arguments.
		mDeletable = b.getBoolean("deletable", false);
		mDuringSetup = b.getBoolean("during_setup", false);
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.serviceVariantHeaderView);
		mServiceVariantView = view.findViewById(R.id.serviceVariantView);
		mSaveButton = view.findViewById(R.id.serviceVariantSaveButton);
		mDeleteButton = view.findViewById(R.id.serviceVariantDeleteButton);
	}

	private void confViews() {
		// With no service name, the header's small text is hidden instead of showing an empty
		// string.
		if (StringUtils.isNullOrEmpty(mServiceName)) {
			mHeader.setSmallTextVisible(false);
		}
		else {
			mHeader.setSmallText(mServiceName);
		}
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mSaveButton.setOnClickListener(mOnClickListener);
		mDeleteButton.setOnClickListener(mOnClickListener);
		// The delete button is only ever made visible here; when mDeletable is false it keeps
		// whatever visibility the layout gives it.
		if (mDeletable) {
			UiUtils.setViewVisibility(mDeleteButton, View.VISIBLE);
		}

		mServiceVariantView.setServiceVariantListener(mServiceVariantListener);
	}

	private ServiceVariantView.ServiceVariantListener mServiceVariantListener = new ServiceVariantView.ServiceVariantListener() {
		@Override
		public void onHintClicked(boolean isPrepaymentEnabled) {

			// The no-prepayment wording replaces the normal hint only when prepayment is off; the
			// dialog title is the same in both cases.
			String normalHintMessage = getContextString(R.string.service_no_show_protection_hint);
			String noPrepaymentHintMessage = normalHintMessage;
			if (isPrepaymentEnabled == false) {
				noPrepaymentHintMessage = getContextString(R.string.service_no_show_protection_hint_no_prepayment);
			}

			onHintDialogRequested(getContextString(R.string.pos_no_show_protection), noPrepaymentHintMessage);
		}

		@Override
		public void onActionDoneClicked() {
			// The keyboard done action saves only while the header's right object is enabled,
			// whereas the save button calls saveVariant without that check.
			if (mHeader.isRightObjectEnabled())
				saveVariant();
		}

		@Override
		public void onDurationSelectionClicked(Hour duration) {
			onDurationRequested(duration, getContextString(R.string.service_duration));
		}

		@Override
		public void onPriceTypeSelectionClicked(List<ValuePickerView.ValuePickerData> items, VariantType selection) {
			onPickerRequested(REQUEST_PICKER_PRICE_TYPE, getContextString(R.string.service_price_type), items, selection, null);
		}
	};

	private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {

		// Taps on the header's right object are ignored; saving goes through the save button or
		// the done action.
		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

	};

	@Override
	protected boolean shouldShowIntercomOverlay() {
		return mDuringSetup;
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both buttons share this listener and are told apart by view id. Deleting closes with
			// result code 99 and an intent holding only the position, unlike saving, which uses
			// RESULT_OK and adds the variant.
			if (v.getId() == mSaveButton.getId()) {
				saveVariant();
			}
			else if (v.getId() == mDeleteButton.getId()) {
				Intent intent = new Intent();
				intent.putExtra("position", mPosition);
				getViewManager().onCloseWithResult(ServiceVariantFragment.this, 99, intent);
			}
		}
	};

	private void saveVariant() {
		// The variant is read back from the form through getVariant rather than taken from the
		// mVariant argument. Without no-show protection, the fee check is skipped.
		Variant variant = mServiceVariantView.getVariant();

		if (variant.getNoShowProtection() != null && !validateNoShowProtection(variant)) {
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("position", mPosition);
		intent.putExtra("variant", variant);
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
	}

	/**
	 * Returns false, after showing an error toast, when the protection total is below the fetched
	 * minimum fee; with no fee fetched it returns true. The total is either a percentage of the
	 * price, with the percentage truncated to a whole number first, or a fixed amount.
	 */
	private boolean validateNoShowProtection(Variant variant) {
		double noShowProtectionTotalAmount;
		if (variant.getNoShowProtection().getPercentage() != null) {
			noShowProtectionTotalAmount = variant.getNoShowProtection().getPercentage().intValue() * variant.getPrice() / 100;
		}
		else {
			noShowProtectionTotalAmount = variant.getNoShowProtection().getAmount();
		}

		// Example: a minimum of 5.0, a price of 40.0 and 10 percent give a total of 4.0, so the
		// check fails; 5.0 / 40.0 * 100 = 12.5 rounds up to 13, and the message suggests 13
		// percent. With a price of 3.0 the needed share is about 167 percent, which is over 100,
		// so the message without a percentage is used instead.
		if (mMinimalNoShowProtectionFee != null && mMinimalNoShowProtectionFee.getAmount() > noShowProtectionTotalAmount) {
			if (variant.getPrice() != null) {
				double exactPercentage = mMinimalNoShowProtectionFee.getAmount() / variant.getPrice() * 100;
				int roundedPercentageUp = (int) Math.ceil(exactPercentage);

				if (roundedPercentageUp <= 100) {
					UiUtils.showErrorToast(getContextActivity(), String.format(getContextString(R.string.pos_no_show_protection_service_error),
							mMinimalNoShowProtectionFee.getFormattedAmount(), roundedPercentageUp));
				}
				else {
					UiUtils.showErrorToast(getContextActivity(), String.format(getContextString(R.string.pos_no_show_protection_service_error_no_percent),
							mMinimalNoShowProtectionFee.getFormattedAmount()));
				}
			}
			else {
				UiUtils.showErrorToast(getContextActivity(), String.format(getContextString(R.string.pos_no_show_protection_service_error_no_percent),
						mMinimalNoShowProtectionFee.getFormattedAmount()));
			}

			return false;
		}
		else {
			return true;
		}
	}

	private RequestResultListener mPosNoShowProtectionRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse resultResponse) {
			// All view work is posted to the UI thread, whichever thread delivers the result.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (resultResponse != null) {
						// On an error the form is still shown, but with no minimum fee, and
						// mMinimalNoShowProtectionFee stays null, so saving skips the fee check. A
						// null response only hides the dialog and leaves the form unassigned.
						if (resultResponse.hasException()) {
							// Display form.
							mServiceVariantView.assign(mVariant, true, null);
						}
						else {
							PosNoShowProtectionResponse posNoShowProtectionResponse = (PosNoShowProtectionResponse) resultResponse;
							// The fee is kept for validateNoShowProtection. Its amount, or null
							// when the server sends no fee, is handed to the form.
							mMinimalNoShowProtectionFee = posNoShowProtectionResponse.getMinimalPayByAppPayment();
							Double minimalFeeAmount = mMinimalNoShowProtectionFee != null ? mMinimalNoShowProtectionFee.getAmount() : null;
							mServiceVariantView.assign(mVariant, true, minimalFeeAmount);
						}
					}
				}
			});
		}
	};

	private void requestPosNoShowProtection() {
		showProgressDialog();  // Hiding is in onRequestResultReady.

		// The request is built from the shared Retrofit instance for the current business id and
		// queued on the async connection handler, which reports to
		// mPosNoShowProtectionRequestResultListener.
		GetPosNoShowProtectionRequest request = QuameraApplication.getRetrofit().create(GetPosNoShowProtectionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mPosNoShowProtectionRequestResultListener);
	}

}
