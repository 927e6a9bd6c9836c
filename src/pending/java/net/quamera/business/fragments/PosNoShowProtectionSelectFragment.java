/*
 * Entry screen of the no-show protection flow, where the user picks a cancellation fee or a
 * prepayment. Each option asks the view manager for step 1 with the matching fee type. The
 * business setting for POS prepayment decides whether the prepayment option appears and which
 * title is shown. When a later screen closes with result 101, this screen also closes with 101, so
 * the whole flow unwinds back to its caller.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.views.ProximaView;

public class PosNoShowProtectionSelectFragment extends BaseFragment {

	private View mBackView;
	private ProximaView mTitleView;
	private View mCancellationFeeView;
	private View mPrepaymentView;

	public static PosNoShowProtectionSelectFragment newInstance() {
		PosNoShowProtectionSelectFragment f = new PosNoShowProtectionSelectFragment();
		Bundle args = new Bundle();
		// No arguments are needed, so the bundle stays empty.
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked; requestCode is ignored. Any result other than 101 leaves
		// this screen open so the user can pick again.
		super.onActivityResult(requestCode, resultCode, data);

		// 101: no-show protection was set, pass the result on
		if (resultCode == 101) {
			getViewManager().onCloseWithResult(this, 101, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_pos_no_show_protection_select, container, false);

		// findViews must run before confViews, which attaches listeners to the bound views.
		findViews(v);
		confViews();

		return v;
	}

	private void findViews(View v) {
		mBackView = (View) v.findViewById(R.id.back);
		mTitleView = (ProximaView) v.findViewById(R.id.title);
		mCancellationFeeView = v.findViewById(R.id.cancellationFeeLayout);
		mPrepaymentView = v.findViewById(R.id.prepaymentLayout);
	}

	private void confViews() {
		mBackView.setOnClickListener(view -> {
			getViewManager().onClose();
		});
		// Both option views have click listeners even when the prepayment option is hidden below.
		mCancellationFeeView.setOnClickListener(this::onCancellationFeeViewClicked);
		mPrepaymentView.setOnClickListener(this::onPrepaymentViewClicked);

		// With prepayment disabled, only the cancellation fee can be picked, so the title narrows
		// to that option.
		if (QuameraApplication.getBusinessDetails(getContextActivity()).isPosPrepaymentEnabled()) {
			mPrepaymentView.setVisibility(View.VISIBLE);
			mTitleView.setText(R.string.pos_no_show_protection);
		} else {
			mPrepaymentView.setVisibility(View.GONE);
			mTitleView.setText(R.string.cancellation_fee);
		}
	}

	private void onCancellationFeeViewClicked(View view) {
		getViewManager().onPosNoShowProtectionStep1Requested(PosNoShowProtectionFeeType.CANCELLATION_FEE);
	}

	private void onPrepaymentViewClicked(View view) {
		getViewManager().onPosNoShowProtectionStep1Requested(PosNoShowProtectionFeeType.PREPAYMENT);
	}
}
