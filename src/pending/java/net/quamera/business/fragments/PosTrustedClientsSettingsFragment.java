/*
 * Edits the point-of-sale waive amount for the current business. Creating the view binds the
 * controls and then fetches PosSettings asynchronously behind a progress dialog. The result
 * listener stores the settings in mPosSettings and shows the waive amount in a NumberChangeView.
 * Save writes the edited number back into that same object and sends it with a PUT. A successful
 * save shows a toast and closes the screen. mPosSettings is the state shared between the load and
 * the save.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.SetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.header.TextHeaderView;

public class PosTrustedClientsSettingsFragment extends BaseFragment {

	private TextHeaderView mHeader;
	private NumberChangeView mNumberChangeView;
	private View mSaveButton;

	private PosSettings mPosSettings;

	public static PosTrustedClientsSettingsFragment newInstance() {
		PosTrustedClientsSettingsFragment fragment = new PosTrustedClientsSettingsFragment();
		fragment.setArguments(new Bundle());

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View contentView = inflater.inflate(R.layout.fragment_pos_trusted_clients_settings, container, false);

		findViews(contentView);
		confViews();
		// The fetch starts after the views are bound, because its listener writes into
		// mNumberChangeView.
		requestPosSettings();

		return contentView;
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.header);
		mNumberChangeView = view.findViewById(R.id.numberChangeView);
		mSaveButton = view.findViewById(R.id.save);
	}

	private void confViews() {
		// Decimal formatting is turned off, which fits the int that the save handler stores.
		mNumberChangeView.setDecimalFormat(false);
		
		mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
				// The right header action shows an explanatory hint and changes no data.
				onHintDialogRequested(getContextString(R.string.pos_no_show_protection_trusted_client_hint_title),
						getContextString(R.string.pos_no_show_protection_trusted_client_hint));
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mPosSettings stays null until a fetch succeeds, so a tap before loading or after
				// a failed load does nothing.
				if (mPosSettings != null) {
					// The int cast drops any fractional part the view returns. For example, 12.7
					// would be stored as 12.
					mPosSettings.setWaiveAmount((int) mNumberChangeView.getNumber());
					savePosSettings();
				}
			}
		});
	}

	public void requestPosSettings() {
		showProgressDialog();

		GetPosSettingsRequest request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId()),
				mGetPosSettingsRequestResultListener);
	}

	private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The network callback touches views only inside runOnUiThread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					// A null response only hides the progress dialog. It leaves the screen
					// unchanged and shows no message.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// A successful response is assumed to be a PosSettingsResponse. Its
							// settings object becomes the model that save later modifies and
							// sends.
							PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
							mPosSettings = posSettingsResponse.getPos();
							mNumberChangeView.setNumber(mPosSettings.getWaiveAmount());
						}
					}
				}
			});
		}
	};

	private void savePosSettings() {
		showProgressDialog();

		SetPosSettingsRequest request = QuameraApplication.getRetrofit().create(SetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.put(QuameraApplication.getBusinessId(), mPosSettings),
				mSetPosSettingsRequestResultListener);
	}

	private RequestResultListener mSetPosSettingsRequestResultListener = new RequestResultListener() {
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
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							// The screen closes only on success. On an error it stays open after
							// the toast, so the user can save again.
							getViewManager().onClose();
						}
					}
				}
			});
		}
	};

}
