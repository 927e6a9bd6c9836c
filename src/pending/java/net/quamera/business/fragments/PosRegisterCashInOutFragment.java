/*
 * Records a cash deposit or withdrawal on a POS register. The user enters an amount and an
 * optional note, picks cash-in or cash-out with two toggles that exclude each other, and saves
 * through either the header's right action or the save button. onCreateView reads the register
 * from the arguments, binds the views and then configures them. confViews needs mRegister and
 * every view field set first. Saving queues a signed amount string on the async connection
 * handler, and the result listener hides the progress dialog and closes the fragment with
 * RESULT_OK on success or shows a toast on error.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.PosRegisterCashInOutRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosRegisterCashInOutParams;
import net.quamera.business.lib.data.business.pos.PosRegisterDetails;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.CheckableImageButtonView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosRegisterCashInOutFragment extends BaseFragment {

	private TwoTextHeaderView mHeader;
	private PriceInputView mPriceView;
	private CheckableImageButtonView mCashInButton;
	private CheckableImageButtonView mCashOutButton;
	private InputWithLabelView mNoteView;
	private View mSaveButton;
	private PosRegisterDetails mRegister;
	private ViewOutsideClickRelativeLayout mRoot;

	/**
	 * Checking one toggle unchecks the other with setCheckedWithoutNotify, so that change does not
	 * call this listener again. The other button is cleared whatever isChecked is, and a request
	 * made with neither checked takes the cash-out branch in requestCashInOutOperation.
	 */
	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView view, boolean isChecked) {
			switch (view.getId()) {
				case R.id.cashInButton: {
					mCashOutButton.setCheckedWithoutNotify(false);
					break;
				}
				case R.id.cashOutButton: {
					mCashInButton.setCheckedWithoutNotify(false);
					break;
				}
			}
		}
	};

	// request result for cash in/out request
	private RequestResultListener mRegisterCashInOutRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The work is posted with runOnUiThread, so hiding the dialog and closing the fragment
			// happen on the UI thread whichever thread delivers the result.
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					// A null response gets no toast and leaves the screen open; only the progress
					// dialog is hidden.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// fragment close
							getViewManager().onCloseWithResult(PosRegisterCashInOutFragment.this, Activity.RESULT_OK, null);
						}
					}
				}
			});
		}
	};

	/**
	 * The register is stored as a Serializable so initData can read it back. Request code 214 is
	 * set while the target fragment is null.
	 */
	public static PosRegisterCashInOutFragment newInstance(PosRegisterDetails register) {
		PosRegisterCashInOutFragment ret = new PosRegisterCashInOutFragment();

		ret.setTargetFragment(null, 214);

		Bundle args = new Bundle();
		args.putSerializable("register", register);
		ret.setArguments(args);

		return ret;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View ret = inflater.inflate(R.layout.fragment_pos_register_cash_in_out, container, false);

		// initData must run before confViews because the header text reads mRegister. findViews
		// must also come first because confViews uses every view field.
		initData();
		findViews(ret);
		confViews();

		return ret;
	}

	private void initData() {
		mRegister = (PosRegisterDetails) getArguments().getSerializable("register");
	}

	private void findViews(View view) {
		mRoot = (ViewOutsideClickRelativeLayout) view.findViewById(R.id.root);
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
		mPriceView = (PriceInputView) view.findViewById(R.id.price);
		mCashInButton = (CheckableImageButtonView) view.findViewById(R.id.cashInButton);
		mCashOutButton = (CheckableImageButtonView) view.findViewById(R.id.cashOutButton);
		mNoteView = (InputWithLabelView) view.findViewById(R.id.note);
		mSaveButton = view.findViewById(R.id.save);
	}

	private void confViews() {
		// Runs once before the text watcher is attached, so the save button and header action
		// start in a state that matches the price view's initial amount.
		validateAmount();

		// Cash-in is the default. It is checked before the listener is attached, so this initial
		// state does not trigger the listener.
		mCashInButton.setChecked(true);
		mCashInButton.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		mCashOutButton.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);

		// The header subtitle is the opening date in medium format, followed by ", " and the
		// opener's name when one is present.
		String smallText = LocalizationHelper.formatMediumDate(mRegister.getOpenedAtAsDate());
		if (mRegister.getOpenedBy() != null) {
			smallText += ", " + mRegister.getOpenedBy().getName();
		}
		mHeader.setSmallText(smallText);

		mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
				requestCashInOutOperation(mRegister.getId());
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCashInOutOperation(mRegister.getId());
			}
		});

		// Half a second after setup, performClick runs on the price view, which triggers whatever
		// click behaviour PriceInputView defines.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPriceView.performClick();
			}
		}, 500);

		// Registers both inputs with the root layout. Its outside-click callback below hides the
		// soft keyboard and clears focus from both edit texts.
		mRoot.addObservedView(mPriceView);
		mRoot.addObservedView(mNoteView);
		mRoot.addExcludedView(mPriceView);
		mRoot.addExcludedView(mNoteView);
		mRoot.setViewOutsideClickInterface(new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
			@Override
			public void onOutsideObservedViewsClicked() {
				ViewUtils.hideSoftKeyboard(getContextActivity());
				mPriceView.getEditText().clearFocus();
				mNoteView.getEditText().clearFocus();
			}
		});

		// Revalidates after every edit, so the save controls follow the typed amount.
		mPriceView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				validateAmount();
			}
		});
	}

	private void validateAmount() {
		// A price is valid when it is non-null and non-zero, so a negative value passes. Both
		// controls that trigger saving are enabled or disabled together.
		final boolean isValid = mPriceView.getPrice() != null && mPriceView.getPrice() != 0;
		mSaveButton.setEnabled(isValid);
		mHeader.setRightObjectEnabled(isValid);
	}

	private void requestCashInOutOperation(int registerId) {
		// The dialog shown here is hidden by mRegisterCashInOutRequestResultListener on every
		// response.
		showProgressDialog();

		PosRegisterCashInOutParams.Builder builder = new PosRegisterCashInOutParams.Builder();
		// An empty note is sent as null.
		builder.note(StringUtils.getNullIfEmpty(mNoteView.getText()));
		// The amount travels as a string. Cash-in sends the price as is, for example "12.5".
		// Cash-out prefixes "-", so a price of 12.5 becomes "-12.5".
		if (mCashInButton.isChecked()) {
			builder.amount(String.valueOf(mPriceView.getPrice()));
		} else {
			builder.amount(String.valueOf("-" + mPriceView.getPrice()));
		}

		// A Retrofit proxy is created on each call and queued with the business id and register
		// id. Its response arrives at mRegisterCashInOutRequestResultListener.
		PosRegisterCashInOutRequest request = QuameraApplication.getRetrofit().create(PosRegisterCashInOutRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), registerId, builder.build()), mRegisterCashInOutRequestResultListener);
	}

}
