/*
 * Shows the categories passed in as arguments as a radio-style list, lets the user choose one as
 * the business's primary category, and sends that choice to the server. onCreateView inflates the
 * binding, reads the arguments into mSelectedCategories and mPrimaryCategoryId, then wires the
 * header, list adapter and continue button. The adapter and the continue button share
 * mPrimaryCategoryId: checking a row overwrites it, and the button sends whatever it holds. On
 * success the returned business details and staffer are stored in QuameraApplication, the
 * category's internal name is saved to app preferences, and the view manager moves on to services.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentSelectBusinessPrimaryCategoryBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CheckableImageButtonView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public class SelectBusinessPrimaryCategoryFragment extends BaseFragment {

	private ArrayList<Category> mSelectedCategories;
	private int mPrimaryCategoryId;
	private FragmentSelectBusinessPrimaryCategoryBinding mBinding;

	private PrimaryCategoryAdapter mPrimaryCategoryAdapter;

	/**
	 * The argument keys written here are the ones initData reads back, so both places must change
	 * together.
	 */
	public static SelectBusinessPrimaryCategoryFragment newInstance(ArrayList<Category> selectedCategories, int selectedPrimaryCategoryId) {
		SelectBusinessPrimaryCategoryFragment fragment = new SelectBusinessPrimaryCategoryFragment();
		Bundle args = new Bundle();
		args.putSerializable("selected_categories", selectedCategories);
		args.putInt("primary_category_id", selectedPrimaryCategoryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_business_primary_category, container, false);
		initData();
		confViews();
		return mBinding.getRoot();
	}

	private void initData() {
		// Unchecked cast of the serialized list; getArguments() must be non-null, so the fragment
		// has to be created through newInstance.
		mSelectedCategories = (ArrayList<Category>) getArguments().getSerializable("selected_categories");
		// getInt yields 0 when the key is absent.
		mPrimaryCategoryId = getArguments().getInt("primary_category_id");
	}

	private void confViews() {
		mBinding.header.setStep(3);
		mBinding.header.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
			@Override
			public void onBackClicked() {
				getViewManager().onClose();
			}
		});
		mPrimaryCategoryAdapter = new PrimaryCategoryAdapter();
		mBinding.listView.setAdapter(mPrimaryCategoryAdapter);

		mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestPrimaryCategoryUpdate();
			}
		});
	}

	/**
	 * Adapter over mSelectedCategories; a null list gives zero rows, and the row position doubles
	 * as the item id.
	 */
	private class PrimaryCategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (mSelectedCategories == null) ? 0 : mSelectedCategories.size();
		}

		@Override
		public Category getItem(int position) {
			return mSelectedCategories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CheckableImageButtonView view;
			// Recycled views keep the previous row's state, so every property below is set again
			// on each bind.
			if (convertView == null) {
				view = new CheckableImageButtonView(getContextActivity());
			} else {
				view = (CheckableImageButtonView) convertView;
			}
			// set view properties
			view.setImageResource(R.drawable.radio_selector);
			view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			view.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large),
					getContextResources().getDimensionPixelSize(R.dimen.offset_medium),
					getContextResources().getDimensionPixelSize(R.dimen.offset_large),
					getContextResources().getDimensionPixelSize(R.dimen.offset_medium));
			view.setMinimumHeight(getContextResources().getDimensionPixelSize(R.dimen.view_height_normal));
			view.setText(getItem(position).getName());
			ContextUtils.setBackgroundResource(view, R.drawable.bottom_line_background_with_left_margin);
			// set checked state and disable if necessary (primary category)
			boolean currentPrimary = getItem(position).getId().equals(mPrimaryCategoryId);
			// The current primary row is disabled so it cannot be unchecked, keeping one row
			// selected at all times.
			view.setCheckableEnabled(!currentPrimary);
			view.setCheckedWithoutNotify(currentPrimary);
			view.setOnCheckableImageButtonChangeListener(new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

				@Override
				public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
					// Checking another row stores its id, and the refresh rebinds all rows; e.g.
					// primary 5, user checks id 7, so row 7 becomes checked and disabled while row
					// 5 becomes unchecked and enabled.
					if (isChecked) {
						mPrimaryCategoryId = getItem(position).getId();
					}
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * Only the primary category id is set on the params; the progress dialog shown here is hidden
	 * by mUpdateBusinessDetailsResultListener whatever the outcome.
	 */
	private void requestPrimaryCategoryUpdate() {
		BusinessDetailsParams.Builder businessDetailsParams = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
		businessDetailsParams.primaryCategoryId(mPrimaryCategoryId);
		showProgressDialog();
		UpdateBusinessDetailsRequest updateBusinessDetailsRequest = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
				updateBusinessDetailsRequest.put(
						QuameraApplication.getBusinessId(),
						businessDetailsParams.build()
				),
				mUpdateBusinessDetailsResultListener
		);
	}

	/**
	 * The result is posted to the UI thread before touching dialogs or views; a null response only
	 * hides the dialog, showing no message and not navigating.
	 */
	private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							// The success response is cast to GetBusinessDetailsResponse, so any
							// other response type would throw ClassCastException here.
							GetBusinessDetailsResponse updateBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
							BusinessDetails businessDetails = updateBusinessDetailsResponse.getBusinessDetails();
							QuameraApplication.setBusinessDetails(businessDetails);
							QuameraApplication.setCurrentStaffer(updateBusinessDetailsResponse.getCurrentStaffer());
							// Uses the primary id returned by the server, not the local
							// mPrimaryCategoryId.
							setPrimaryCategoryNameInProperties(businessDetails.getPrimaryCategoryId());
							FirebaseUtils.reportOnBoardingMainCategoryChosen();
							getViewManager().onServicesRequested(true);
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}

			});
		}

	};

	/**
	 * The stored name is cleared first, so when no category matches (or the id is null) the
	 * preference ends up empty instead of keeping an older value. The loop stops at the first
	 * match; e.g. ids [3, 8] with categoryId 8 store the second category's internal name, and
	 * categories with a null id are skipped.
	 */
	private void setPrimaryCategoryNameInProperties(Integer categoryId) {
		QuameraApplication.getAppPreferences().setPrimaryCategoryInternalName("");
		for (Category category : mSelectedCategories) {
			if (category.getId() != null && category.getId().equals(categoryId)) {
				QuameraApplication.getAppPreferences().setPrimaryCategoryInternalName(category.getInternalName());
				return;
			}
		}
	}

}
