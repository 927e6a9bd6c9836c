/*
 * Lets the user edit one counted amount of a POS register and hands the new value back to the
 * caller without any network call. The index, payment type code, starting value, register and
 * label arrive in the arguments, and initData reads them before confViews uses them. Saving from
 * the header action or the save button closes the fragment with RESULT_OK and an Intent that
 * carries the index and payment type code unchanged plus the edited price.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosRegisterDetails;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosRegisterEditCountedFragment extends BaseFragment {

	private TwoTextHeaderView mHeader;
	private PriceInputView mPriceView;
	private View mSaveButton;
	private int mIndex;
	private String mPaymentTypeCode;
	private double mValue;
	private PosRegisterDetails mRegister;
	private String mLabel;

	/**
	 * Every value goes into the arguments Bundle so initData can restore it, with the register
	 * stored as a Serializable. Request code 213 is set while the target fragment is null.
	 */
	public static PosRegisterEditCountedFragment newInstance(int index, String paymentTypeCode, double value, PosRegisterDetails register, String label) {
		PosRegisterEditCountedFragment ret = new PosRegisterEditCountedFragment();

		ret.setTargetFragment(null, 213);

		Bundle args = new Bundle();
		args.putInt("index", index);
		args.putString("payment_type_code", paymentTypeCode);
		args.putDouble("value", value);
		args.putSerializable("register", register);
		args.putString("label", label);
		ret.setArguments(args);

		return ret;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View ret = inflater.inflate(R.layout.fragment_pos_register_edit_counted, container, false);

		initData();
		findViews(ret);
		confViews();

		return ret;
	}

	private void initData() {
		mIndex = getArguments().getInt("index");
		mPaymentTypeCode = getArguments().getString("payment_type_code");
		mValue = getArguments().getDouble("value");
		mRegister = (PosRegisterDetails) getArguments().getSerializable("register");
		mLabel = getArguments().getString("label");
	}

	private void findViews(View view) {
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
		mPriceView = (PriceInputView) view.findViewById(R.id.price);
		mSaveButton = view.findViewById(R.id.save);
	}

	private void confViews() {
		String smallText = LocalizationHelper.formatMediumDate(mRegister.getOpenedAtAsDate());
		if (mRegister.getOpenedBy() != null) {
			smallText += ", " + mRegister.getOpenedBy().getName();
		}
		mHeader.setSmallText(smallText);

		// The label argument is inserted into a localized format string. The result serves as the
		// header title, the price label and the hint.
		String label = String.format(getContextString(R.string.pos_cash_registers_register_edit_counted_label), mLabel);

		mHeader.setTitle(label);

		mPriceView.setLabel(label);
		mPriceView.setHint(label);
		// The price view starts at the value passed to newInstance.
		mPriceView.setPrice(mValue);

		mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
				saveCounted();
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCounted();
			}
		});

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPriceView.performClick();
			}
		}, 500);
	}

	/**
	 * index and payment_type_code are echoed back so the receiver can tell which entry the value
	 * belongs to. value is whatever getPrice returns, with no validation here.
	 */
	private void saveCounted() {
		Intent intent = new Intent();
		intent.putExtra("index", mIndex);
		intent.putExtra("payment_type_code", mPaymentTypeCode);
		intent.putExtra("value", mPriceView.getPrice());
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
	}

}
