/*
 * Lists businesses page by page, filtered by a search box, and switches the app to the business
 * the user checks. requestStaffBusinesses fetches pages of 20 that match the current search text
 * and appends them to the shared businesses list, which feeds both the adapter and the scroll
 * paging. Each search increments searchGeneration, so responses to a request made before that
 * search are dropped. Checking the current business only closes the screen. Checking any other
 * business logs out with a business-selection type that carries its id and whether its status is
 * SETUP.
 */
package net.quamera.business.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.ActivitySelectBusinessBinding;
import net.quamera.business.lib.connection.request.business.BusinessesRequest;
import net.quamera.business.lib.connection.response.business.BusinessesResponse;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CustomRadioWithDescriptionView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public class SelectBusinessActivity extends BaseActivity {

	private ActivitySelectBusinessBinding binding;

	private BusinessAdapter businessAdapter;
	/**
	 * Businesses accumulated across pages. It stays null until the first successful response,
	 * which is how a failed first load is told apart from a failed later page.
	 */
	private ArrayList<Business> businesses;
	/**
	 * Incremented on each search. Every request captures the value at send time and ignores its
	 * response if the value has changed since.
	 */
	private int searchGeneration;

	/**
	 * Paging requests from scrolling load the next page without a progress dialog.
	 */
	private UpdateOnScrollRecyclerView.UpdateOnScrollListener onScrollListener = page -> {
		requestStaffBusinesses(page, false);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_business, null, false);
		setContentView(binding.getRoot());

		confViews();
		// Only this first load shows the progress dialog.
		requestStaffBusinesses(1, true);
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		businessAdapter = new BusinessAdapter();
		binding.recyclerView.setAdapter(businessAdapter);

		binding.search.setSearchListener(new SearchView.SearchListener() {
			@Override
			public void onSearch(String query, boolean forceSearch) {
				// Incremented before clearing, so any in-flight response for the previous query is
				// discarded instead of being appended to the new results.
				searchGeneration++;
				binding.recyclerView.resetState();
				if (businesses != null) {
					businesses.clear();
				}
				requestStaffBusinesses(1, false);
			}

			@Override
			public void onFocusChanged(boolean hasFocus) {
				// empty method
			}
		});
	}

	private void requestStaffBusinesses(int page, boolean showProgress) {
		if (showProgress) {
			showProgressDialog();
		}

		final int generation = searchGeneration;
		BusinessesRequest businessesRequest = QuameraApplication.getRetrofit().create(BusinessesRequest.class);
		// Page size is 20, and empty search text is sent as null.
		QuameraApplication.getConnectionHandlerAsync().addRequest(businessesRequest.get(page, 20,
				StringUtils.getNullIfEmpty(binding.search.getText())), response -> runOnUiThread(() -> {
			// The dialog is hidden before the generation check, so a stale response still closes a
			// dialog that was shown for it.
			hideProgressDialog();
			if (generation != searchGeneration) {
				return;
			}

			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(SelectBusinessActivity.this, response);
					// A failure closes the screen only when no page has loaded yet. A failed later
					// page just shows the toast.
					if (businesses == null) {
						onBackPressedAction();
					}
				} else {
					BusinessesResponse businessesResponse = (BusinessesResponse) response;
					if (businesses == null) {
						businesses = new ArrayList<>();
					}
					if (businessesResponse.getBusinesses() != null) {
						businesses.addAll(businessesResponse.getBusinesses());
					}

					// update businesses count in cache resolver if search is empty, otherwise it would include searched businesses
					if (StringUtils.isNullOrEmpty(binding.search.getText())) {
						getCacheResolver().commitInt("businesses_count", businessesResponse.getBusinessesCount());
					}

					businessAdapter.setItems(businesses, businessesResponse.getBusinessesCount());
					// If the recycler can already take more elements, it is only told the new
					// loaded count. Otherwise scroll updates are configured with 3, the total
					// count and the loaded size, and further pages then come through
					// onScrollListener.
					if (binding.recyclerView.canAddMoreElements()) {
						binding.recyclerView.notifyItemsLoaded(businesses.size());
					} else {
						binding.recyclerView.configureOnScrollUpdates(true, 3,
								businessesResponse.getBusinessesCount(), businesses.size(), onScrollListener);
					}
					businessAdapter.notifyDataSetChanged();
					// An empty result hides the list and shows the no-results view instead.
					VisibilityUtils.setVisibility(binding.recyclerView, businesses.size() > 0);
					VisibilityUtils.setVisibility(binding.noResults, businesses.size() == 0);
				}
			}
		}));
	}

	private class BusinessAdapter extends SimpleRecyclerAdapter<Business, CustomRadioWithDescriptionView> {

		private BusinessAdapter() {
			super(SelectBusinessActivity.this);
		}

		@Override
		public CustomRadioWithDescriptionView createItemView() {
			return new CustomRadioWithDescriptionView(SelectBusinessActivity.this);
		}

		@Override
		public void bindItemView(CustomRadioWithDescriptionView radio, Business business, int position) {
			radio.setText(business.getName());
			radio.setDescription(BusinessUtils.getAddressFormatted(business.getLocation(), true, false));

			// Set without notify and before the listener is attached, so binding the current state
			// does not trigger a switch or a logout.
			radio.setCheckedWithoutNotify(business.getId() == QuameraApplication.getBusinessId());
			radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {
					if (business.getId() == QuameraApplication.getBusinessId()) {
						SelectBusinessActivity.this.onBackPressedAction();
					} else {
						// Passes the id of the chosen business and whether its status equals
						// SETUP.
						LogoutUtils.logout(SelectBusinessActivity.this, new LogoutUtils.Type.BusinessSelection(business.getId(),
								BusinessStatus.SETUP.equals(business.getStatus())));
					}
				}
			});
		}
	}

}
