/*
 * Lets the user create, rename or delete one point-of-sale product category. A null category id
 * puts the screen in add mode, and any other id puts it in save mode with a delete button. The
 * save button, the header's right action and the keyboard's done key all lead to
 * onRightObjClicked, which sends a create or an update request. Delete first opens a confirmation
 * dialog, and the delete request is only sent from onActivityResult. Both result listeners hide
 * the progress dialog on the UI thread and close the screen with RESULT_OK on success.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.CreatePosProductCategoryRequest;
import net.quamera.business.lib.connection.request.business.pos.DeletePosProductCategoryRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosProductCategoryRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductCategoryResponse;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class PosProductCategoryFragment extends BaseFragment {
	/**
	 * A null productCategoryId means a new category. The boxed Integer is stored as a Serializable
	 * so initData can read a null id back. The target is null and only request code 102 is
	 * recorded.
	 */
	public static PosProductCategoryFragment newInstance(Integer productCategoryId, String productCategoryName) {
		PosProductCategoryFragment fragment = new PosProductCategoryFragment();
		fragment.setTargetFragment(null, 102);
		Bundle bundle = new Bundle();
		bundle.putSerializable("category_id", productCategoryId);
		bundle.putString("category_name", productCategoryName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 63: result of the delete confirmation dialog
		if(requestCode == 63 && resultCode == Activity.RESULT_OK && mId != null) {
			// The mId check means no delete request goes out in add mode. The progress dialog
			// shown here is hidden by mProductCategoryDeleteResultListener.
			showProgressDialog();
			DeletePosProductCategoryRequest posProductCategoryRequest = QuameraApplication
					.getRetrofit().create(DeletePosProductCategoryRequest.class);
			Call<BaseResponse> call = posProductCategoryRequest.delete(QuameraApplication.getBusinessId(), mId);
			QuameraApplication.getConnectionHandlerAsync().addRequest(call, mProductCategoryDeleteResultListener);
		}
	}

	private TextHeaderView mHeaderView;
	private EditTextInterface mNameInput;
	private ProximaView mSaveButton;
	private View mDeleteButton;
	private String mName;
	/**
	 * A null value selects create over update, hides the delete button and switches the labels to
	 * "add".
	 */
	private Integer mId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_pos_product_category, container, false);
		// initData must run before confViews, because confViews branches on mId and shows mName.
		initData();
		findViews(view);
		confViews();
		return view;
	}

	private void initData() {
		mId = (Integer) getArguments().getSerializable("category_id");
		mName = getArguments().getString("category_name");
	}

	private void findViews(View view) {
		mHeaderView = view.findViewById(R.id.posProductCategoryHeader);
		mNameInput = view.findViewById(R.id.posProductCategoryNameInput);
		mSaveButton = view.findViewById(R.id.posProductCategorySaveButton);
		mDeleteButton = view.findViewById(R.id.posProductCategoryDeleteButton);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mSaveButton.setOnClickListener(mOnButtonsClickListener);
		mDeleteButton.setOnClickListener(mOnButtonsClickListener);
		mNameInput.addTextChangedListener(mTextWatcher);
		mNameInput.setOnEditorActionListener(mOnEditorActionListener);
		mNameInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
		if(mId == null) {
			mSaveButton.setText(R.string.add);
			mHeaderView.setRightText(R.string.add);
			mDeleteButton.setVisibility(View.GONE);
			mHeaderView.setTitle(R.string.pos_product_category_title_new);
			// In add mode, a click is performed on the name field 500 ms after setup, posted
			// through the field's own view.
			mNameInput.getEditText().postDelayed(new Runnable() {
				@Override
				public void run() {
					mNameInput.getEditText().performClick();
				}
			}, 500);
		} else {
			mSaveButton.setText(R.string.save);
			mHeaderView.setRightText(R.string.save);
			mDeleteButton.setVisibility(View.VISIBLE);
			mNameInput.setText(mName);
			mHeaderView.setTitle(mName);
		}
		// Sets the starting enabled state to match the field. In edit mode with the name "Drinks"
		// both save controls start enabled; in add mode the field is empty, so both start
		// disabled.
		validateData();
	}

	private void validateData() {
		// The save button and the header's right action are kept in step, so both are disabled
		// together while the name is null or empty.
		mSaveButton.setEnabled(!StringUtils.isNullOrEmpty(mNameInput.getText()));
		mHeaderView.setRightObjectEnabled(!StringUtils.isNullOrEmpty(mNameInput.getText()));
	}
	
	private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
		@Override
		public void onFocusChanged(boolean hasFocus) {
			if(!hasFocus) {
				ViewUtils.hideSoftKeyboard(mNameInput.getEditText());
			}
		}
	};

	private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				// The done key only fires save when the button is enabled, so an empty name is
				// never submitted this way. Returning false lets the default editor action
				// handling run as well.
				if(mSaveButton.isEnabled()) {
					mSaveButton.performClick();
				}
			}
			return false;
		}
	};
	
	private View.OnClickListener mOnButtonsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.posProductCategorySaveButton:
					// Delegates to the header handler so that both save paths share one validation
					// check and one request path.
					mOnHeaderStatusListener.onRightObjClicked();
					break;
				case R.id.posProductCategoryDeleteButton:
					// Only asks for confirmation here; nothing is deleted until onActivityResult
					// sees RESULT_OK with a non-null mId.
					onConfirmDialogRequested(false, getContextString(R.string.service_delete_this_category), null, getContextString(R.string.cancel), getContextString(R.string.delete), true);
					break;
			}
		}
	};

	private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			validateData();
		}
	};

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
			// This second check also covers clicks while the controls are enabled. An empty name
			// shows a toast and sends no request.
			if(StringUtils.getNullIfEmpty(mNameInput.getText()) == null) {
				UiUtils.showToast(getContextActivity(), R.string.pos_product_category_name_not_empty);
			} else {
				showProgressDialog();
				Call<PosProductCategoryResponse> call;
				// Create sends the name alone in a POST. Update sets the id both in the body built
				// by the Builder and in the PUT path.
				if(mId == null) {
					PosProductCategory category = new PosProductCategory.Builder(mNameInput.getText()).build();
					CreatePosProductCategoryRequest posProductCategoryRequest = QuameraApplication
							.getRetrofit().create(CreatePosProductCategoryRequest.class);
					call = posProductCategoryRequest.post(QuameraApplication.getBusinessId(), category);
				} else {
					PosProductCategory category = new PosProductCategory.Builder(mNameInput.getText()).id(mId).build();
					UpdatePosProductCategoryRequest posProductCategoryRequest = QuameraApplication
							.getRetrofit().create(UpdatePosProductCategoryRequest.class);
					call = posProductCategoryRequest.put(QuameraApplication.getBusinessId(), mId, category);
				}
				// The create or update response, whichever was sent, arrives in
				// mProductCategoryResultListener.
				QuameraApplication.getConnectionHandlerAsync().addRequest(call, mProductCategoryResultListener);
			}
		}
	};

	private RequestResultListener mProductCategoryResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The response is handled on the UI thread because it hides the dialog, shows toasts
			// and closes the fragment.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					// On a null response only the progress dialog is hidden, and the screen stays
					// open with the typed name.
					if(response != null) {
						if(response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// The cast relies on the create and update calls both being typed as
							// PosProductCategoryResponse.
							PosProductCategoryResponse posProductCategoryResponse = (PosProductCategoryResponse) response;
							Intent intent = new Intent();
							// The server's id and name are returned, not the local fields. After a
							// create, this hands the caller the id the server assigned.
							intent.putExtra("category_id", posProductCategoryResponse.getProductCategory().getId());
							intent.putExtra("category_name", posProductCategoryResponse.getProductCategory().getName());
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							getViewManager().onCloseWithResult(PosProductCategoryFragment.this, Activity.RESULT_OK, intent);
						}
					}
				}
			});
		}
	};

	private RequestResultListener mProductCategoryDeleteResultListener = new RequestResultListener() {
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
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
							// A delete returns RESULT_OK with no intent data, so the caller cannot
							// tell it from a save by extras alone.
							getViewManager().onCloseWithResult(PosProductCategoryFragment.this, Activity.RESULT_OK, null);
						}
					}
				}
			});
		}
	};
}
