/*
 * Shows the stock change history of one product and can email that history as a report. No request
 * is sent when the view is created. Entries are only fetched when PosProductStockChangesView calls
 * requestStockChanges with an offset, a limit and a progress flag. The fragment then hands back
 * the entries along with the total count. Sending the report posts the entered email for the same
 * product. Both listeners hide the progress dialog on the UI thread and show a toast for an error.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosProductStockChangesRequest;
import net.quamera.business.lib.connection.request.business.pos.SendPosProductChangeLogRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductStockChangeResponse;
import net.quamera.business.lib.data.business.EmailParam;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosProductStockChangesView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class PosProductStockChangesFragment extends BaseFragment {
	/**
	 * The product id is stored as a primitive int, so it is always present; request code 104 is
	 * recorded with no target fragment.
	 */
	public static PosProductStockChangesFragment newInstance(int productId) {
		PosProductStockChangesFragment fragment = new PosProductStockChangesFragment();
		fragment.setTargetFragment(null, 104);
		Bundle bundle = new Bundle();
		bundle.putInt("product_id", productId);
		fragment.setArguments(bundle);
		return fragment;
	}

	private TextHeaderView mHeader;
	private PosProductStockChangesView mPosProductStockChangesView;
	private int mProductId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_pos_product_stock_changes, container, false);
		initData();
		findViews(view);
		confViews();
		return view;
	}

	private void initData() {
		// mProductId is used by both requests, so it must be read before the view can ask for
		// data.
		mProductId = getArguments().getInt("product_id");
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.posProductStockChangesHeaderView);
		mPosProductStockChangesView = view.findViewById(R.id.posProductStockChangesView);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mPosProductStockChangesView.setStockChangesListener(mStockChangesListener);
	}

	/**
	 * Progress is optional per call, but the result listener always hides the dialog, so a silent
	 * load also dismisses any dialog already showing.
	 */
	private void getStockChanges(int offset, int limit, boolean isProgress) {
		if(isProgress) {
			showProgressDialog();
		}
		GetPosProductStockChangesRequest posProductStockChangesRequest = QuameraApplication
				.getRetrofit().create(GetPosProductStockChangesRequest.class);
		// The offset and limit come straight from the view. For example, offset 20 and limit 20
		// ask for entries 21 to 40.
		Call<PosProductStockChangeResponse> call = posProductStockChangesRequest.get(QuameraApplication.getBusinessId(), mProductId, offset, limit);
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, mStockChangesRequestResultListener);
	}

	private void requestStockChangesMail(String email) {
		showProgressDialog();
		SendPosProductChangeLogRequest sendPosProductChangeLogRequest = QuameraApplication
				.getRetrofit().create(SendPosProductChangeLogRequest.class);
		// The address is wrapped in an EmailParam body. The request targets the same product id
		// used for the history.
		Call<BaseResponse> call = sendPosProductChangeLogRequest.post(QuameraApplication.getBusinessId(), mProductId, new EmailParam(email));
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, mSendPosProductChangeLogResultListener);
	}

	private PosProductStockChangesView.StockChangesListener mStockChangesListener = new PosProductStockChangesView.StockChangesListener() {
		@Override
		public void requestStockChanges(int offset, int limit, boolean isProgress) {
			getStockChanges(offset, limit, isProgress);
		}

		@Override
		public void onSendReportClicked(String email) {
			requestStockChangesMail(email);
		}
	};

	private RequestResultListener mStockChangesRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if(response != null) {
						if(response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							PosProductStockChangeResponse stockChangeResponse = ((PosProductStockChangeResponse) response);
							// The total count is passed with each batch so the view can judge
							// whether more entries remain to request.
							mPosProductStockChangesView.assign(stockChangeResponse.getStockChanges(), stockChangeResponse.getCount());
						}
					}
				}
			});
		}
	};

	private RequestResultListener mSendPosProductChangeLogResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if(response != null) {
						if(response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// Success only shows a toast, and the screen stays open.
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_product_send_mail_success));
						}
					}
				}
			});
		}
	};

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			// Closes without a result, because this screen only displays data and returns nothing
			// to its caller.
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {

		}
	};
}
