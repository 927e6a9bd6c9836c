/*
 * Opens a POS register with a starting cash amount and an optional note, prefilling the amount
 * from a closed register's counted cash. If a closed register id is passed in, its details are
 * fetched directly. Otherwise the registers list is fetched, the first closed register is chosen
 * and its details are fetched next, so two requests can chain before the amount appears. With no
 * closed register the amount starts at 0.0. Saving posts the opening parameters and, on success,
 * closes the fragment with RESULT_OK and the new register's id.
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
import net.quamera.business.lib.connection.request.business.pos.GetPosRegisterDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.OpenRegisterRequest;
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse;
import net.quamera.business.lib.data.business.pos.PosBaseRegister;
import net.quamera.business.lib.data.business.pos.PosRegisterDetails;
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TextHeaderView;

public class PosRegisterOpenFragment extends BaseFragment {

	private TextHeaderView mHeader;
	private PriceInputView mPriceView;
	private InputWithLabelView mNoteView;
	private View mSaveButton;
	/**
	 * Null means no closed register is known yet. The field is filled from the arguments or by the
	 * registers listener, and it picks whose counted cash prefills the amount.
	 */
	private Integer mLastClosedRegisterId;

	// requests
	private RequestResultListener mPosRegistersRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (!response.hasException()) {
							List<PosBaseRegister> registers = ((PosRegistersResponse) response).getRegisters();

							// pick the first closed register to prefill the opening amount
							for (PosBaseRegister register : registers) {
								// The loop stops at the first register whose isOpen is false, so
								// list order decides which one is used. If every register is open,
								// the field stays null, because requestRegisters only runs when it
								// is null.
								if (!register.isOpen()) {
									mLastClosedRegisterId = register.getId();
									break;
								}
							}

							if (mLastClosedRegisterId != null) {
								// The progress dialog stays up here; the details listener hides
								// it.
								requestRegisterDetails(mLastClosedRegisterId);
							} else {
								// No closed register was found, so the amount starts at zero.
								mPriceView.setPrice(0.0);

								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										mPriceView.performClick();
									}
								}, 500);

								hideProgressDialog();
							}

						} else {
							// error

							hideProgressDialog();

							// An error response hides the dialog and shows a toast, and it leaves
							// the price unset.
							UiUtils.showToastFromException(getContextActivity(), response);
						}

					} else {
						// no connection
						hideProgressDialog();
					}
				}
			});
		}
	};

	// request result for register details request
	private RequestResultListener mRegisterDetailsRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Hidden before the null check, so every outcome of the details request ends
					// the progress dialog.
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							PosRegisterDetails register = ((PosRegisterDetailsResponse) response).getRegister();

							// The register's counted cash becomes the opening amount. For example,
							// a register closed with 150.0 counted prefills 150.0.
							double price = register.getCashSummary().getCounted();
							mPriceView.setPrice(price);

							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mPriceView.performClick();
								}
							}, 500);
						}
					}
				}
			});
		}
	};

	// request result for open register request
	private RequestResultListener mOpenRegisterRequestResultListener = new RequestResultListener() {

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
							// fragment close

							PosRegisterDetailsResponse posRegisterDetailsResponse = (PosRegisterDetailsResponse) response;

							// send registerId back with result
							Intent intent = new Intent();
							// The response is cast to PosRegisterDetailsResponse, and the opened
							// register's id goes back under opened_register_id.
							intent.putExtra("opened_register_id", posRegisterDetailsResponse.getRegister().getId());
							getViewManager().onCloseWithResult(PosRegisterOpenFragment.this, Activity.RESULT_OK, intent);
						}
					}
				}
			});
		}
	};

	/**
	 * lastClosedRegisterId may be null, which is why it is stored with putSerializable: putInt
	 * cannot hold null. Request code 211 is set while the target fragment is null.
	 */
	public static PosRegisterOpenFragment newInstance(Integer lastClosedRegisterId) {
		PosRegisterOpenFragment ret = new PosRegisterOpenFragment();

		ret.setTargetFragment(null, 211);

		Bundle args = new Bundle();
		args.putSerializable("last_closed_register_id", lastClosedRegisterId);
		ret.setArguments(args);

		return ret;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View ret = inflater.inflate(R.layout.fragment_pos_register_open, container, false);

		initData();
		findViews(ret);
		confViews();

		// A known id skips the list request and goes straight to the details.
		if (mLastClosedRegisterId != null) {
			requestRegisterDetails(mLastClosedRegisterId);
		} else {
			requestRegisters();
		}

		return ret;
	}

	private void initData() {
		mLastClosedRegisterId = (Integer) getArguments().getSerializable("last_closed_register_id");
	}

	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.header);
		mPriceView = (PriceInputView) view.findViewById(R.id.price);
		mNoteView = (InputWithLabelView) view.findViewById(R.id.note);
		mSaveButton = view.findViewById(R.id.save);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
				requestOpenRegister();
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestOpenRegister();
			}
		});
	}

	private void requestRegisters() {
		showProgressDialog();

		PosRegistersRequest request = QuameraApplication.getRetrofit().create(PosRegistersRequest.class);
		// Only this one call's result is scanned for a closed register; no further list requests
		// follow.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), 1, 20), mPosRegistersRequestResultListener);
	}

	private void requestRegisterDetails(int registerId) {
		showProgressDialog();

		GetPosRegisterDetailsRequest request = QuameraApplication.getRetrofit().create(GetPosRegisterDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), registerId), mRegisterDetailsRequestResultListener);
	}

	private void requestOpenRegister() {
		// The current price and the note go into the builder, with an empty note sent as null. No
		// amount validation happens before the request.
		PosRegisterOpeningParams.Builder builder = new PosRegisterOpeningParams.Builder(mPriceView.getPrice(), StringUtils.getNullIfEmpty(mNoteView.getText()));

		showProgressDialog();

		OpenRegisterRequest request = QuameraApplication.getRetrofit().create(OpenRegisterRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), builder.build()), mOpenRegisterRequestResultListener);
	}
}
