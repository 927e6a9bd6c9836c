/*
 * Lists the businesses available to the current staff user 20 per page, with a search box that
 * narrows the list, and lets the user switch business. Pages load on demand: the scroll listener
 * calls requestStaffBusinesses, which appends each reply to the shared businesses list. Each
 * search bumps searchGeneration, clears the list and restarts from page 1, so replies to earlier
 * queries are dropped. Picking the current business closes the screen, and picking another goes
 * through LogoutUtils with that business's id and whether it is in setup status.
 */
package net.quamera.business.activities.personalsettings;

import android.os.Bundle;
import android.view.View;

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
import net.quamera.business.lib.utils.StringJavaUtils;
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

	/**
	 * Stays null until the first successful reply; the error path uses null to mean nothing has
	 * loaded yet.
	 */
	private ArrayList<Business> businesses;

	private BusinessAdapter businessAdapter;

	/**
	 * Each request captures this value, and a reply whose captured value no longer matches is
	 * ignored.
	 */
	private int searchGeneration;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_business, null, false);
		View view = binding.getRoot();
		setContentView(view);

		confViews();
		// Only this initial load passes true, so it alone shows the progress dialog.
		requestStaffBusinesses(1, true);
	}

//	=================================================================================================================
//	UI
//	=================================================================================================================

	private void confViews() {

		binding.header.setListener(() -> onBackPressedAction());

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		businessAdapter = new BusinessAdapter();
		binding.recyclerView.setAdapter(businessAdapter);

		binding.search.setSearchListener(new SearchView.SearchListener() {
			@Override public void onSearch(String query, boolean isSubmit) {
				// Bumped before the list is cleared, so in-flight pages for the old query are
				// discarded rather than appended to the new results.
				searchGeneration++;
				binding.recyclerView.resetState();
				if (businesses != null) businesses.clear();
				requestStaffBusinesses(1, false);
			}

			@Override public void onFocusChanged(boolean focus) {
			}
		});
	}


//	=================================================================================================================
//	CLASSES
//	=================================================================================================================

	private class BusinessAdapter extends SimpleRecyclerAdapter<Business, CustomRadioWithDescriptionView> {

		private BusinessAdapter() {
			super(SelectBusinessActivity.this);
		}

		@Override public CustomRadioWithDescriptionView createItemView() {
			return new CustomRadioWithDescriptionView(SelectBusinessActivity.this);
		}

		@Override public void bindItemView(final CustomRadioWithDescriptionView view, final Business business, int position) {
			view.setText(business.getName());
			view.setDescription(BusinessUtils.getAddressFormatted(business.getLocation(), true, false));
			// Checks the row of the business currently in use.
			view.setCheckedWithoutNotify(business.getId() == QuameraApplication.getBusinessId());
			view.setOnCheckedChangeListener((v, isChecked) -> {
				if (isChecked) {
					if (business.getId() == QuameraApplication.getBusinessId()) {
						onBackPressedAction();
					} else {
						// The second argument is true only when the status equals SETUP; calling
						// equals on the constant also handles a null status.
						LogoutUtils.logout(SelectBusinessActivity.this, new LogoutUtils.Type.BusinessSelection(business.getId(), BusinessStatus.SETUP.equals(business.getStatus())));
					}
				}
			});
		}

	}

//	=================================================================================================================
//	ACTIONS
//	=================================================================================================================

	private void requestStaffBusinesses(int page, boolean firstTime) {
		if (firstTime) {
			showProgressDialog();
		}
		// Captured now and compared when the reply arrives, because a search may start in between.
		final int generation = searchGeneration;
		BusinessesRequest request = QuameraApplication.getRetrofit().create(BusinessesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(
				page,
				20,
				StringJavaUtils.getNullIfEmpty(binding.search.getText())
		), response -> runOnUiThread(() -> {
			// Called before the stale check, so the dialog from the first load closes even if that
			// reply is discarded.
			hideProgressDialog();

			if (generation != searchGeneration) return;

			if (response == null) return;

			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
				// If no page has loaded yet, a failure closes the screen after the toast; later
				// failures keep the list already shown.
				if (businesses == null) {
					onBackPressedAction();
					return;
				}
			} else {

				BusinessesResponse businessesResponse = (BusinessesResponse) response;
				if (businesses == null) businesses = new ArrayList<>();

				if (businessesResponse.getBusinesses() != null) {
					businesses.addAll(businessesResponse.getBusinesses());
				}

				// The total is cached only for the unfiltered list, so a search's smaller count
				// never replaces it.
				if (StringJavaUtils.isNullOrEmpty(binding.search.getText())) {
					getCacheResolver().setInt("businesses_count", businessesResponse.getBusinessesCount());
				}
				businessAdapter.setItems(businesses, businessesResponse.getBusinessesCount());
				// If the recycler reports it can take more elements, it only gets the new loaded
				// size; otherwise scroll updates are set up again with a threshold of 3, the total
				// count, the loaded size and onScrollListener.
				if (binding.recyclerView.canAddMoreElements()) {
					binding.recyclerView.notifyItemsLoaded(businesses.size());
				} else {
					binding.recyclerView.configureOnScrollUpdates(true, 3, businessesResponse.getBusinessesCount(), businesses.size(), onScrollListener);
				}
				businessAdapter.notifyDataSetChanged();

				// A reply with no businesses, e.g. a search matching nothing, hides the list and
				// shows the no-results view.
				VisibilityUtils.setVisibility(binding.recyclerView, businesses.size() > 0);
				VisibilityUtils.setVisibility(binding.noResults, businesses.size() == 0);
			}
		}));
	}


//	=================================================================================================================
//	LISTENERS
//	=================================================================================================================

	private UpdateOnScrollRecyclerView.UpdateOnScrollListener onScrollListener = page -> {
		// Later pages pass false, so scrolling never shows the progress dialog, and they use the
		// current search text and generation.
		requestStaffBusinesses(page, false);
	};
}
