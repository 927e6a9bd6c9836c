/*
 * Shows a picker of services and POS products and returns the chosen item to whoever opened it. On
 * creation it reuses service categories cached in the application. Without a cache it fetches
 * them, caches them, and only then fetches product categories, so the view always gets service
 * categories before product categories. Product pages of 20 are fetched whenever the selection
 * view calls onProductsRequested. Picking an item closes the screen with RESULT_OK plus the item
 * id and type. The header's left action, and a failed category request, close it with
 * RESULT_CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosProductsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetProductCategoriesRequest;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductCategoriesResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductsResponse;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosProductServiceSelectionView;
import net.quamera.business.views.header.TwoTextHeaderView;

import retrofit2.Call;

public class PosProductServiceSelectionFragment extends BaseFragment {
	/**
	 * The flag is passed unchanged to the view together with the product categories. Request code
	 * 100 is recorded with no target fragment.
	 */
	public static PosProductServiceSelectionFragment newInstance(boolean isProductsStockControlEnabled) {
		PosProductServiceSelectionFragment fragment = new PosProductServiceSelectionFragment();
		fragment.setTargetFragment(null, 100);
		Bundle bundle = new Bundle();
		bundle.putBoolean("products_stock_control_enabled", isProductsStockControlEnabled);
		fragment.setArguments(bundle);
		return fragment;
	}

	private TwoTextHeaderView mHeader;
	private PosProductServiceSelectionView mPosProductServiceSelectionView;
	private List<ServiceCategory> serviceCategories;
	private boolean mProductsStockControlEnabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the view manager to hide the down menu before the layout is inflated.
		getViewManager().onSetDownMenuVisibility(View.GONE);
		View view = inflater.inflate(R.layout.fragment_pos_product_service_selection, container, false);
		initData();
		findViews(view);
		confViews();
		// A null cache starts the two-step chain at the service categories request. Otherwise the
		// cached list goes straight to the view and only product categories are requested.
		if(serviceCategories == null) {
			requestServiceCategories();
		} else {
			mPosProductServiceSelectionView.assignServiceCategories(serviceCategories);
			requestProductCategories();
		}
		return view;
	}

	@Override
	protected Integer getCustomSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	private void initData() {
		// Reads the cached service categories; a null result triggers the network request in
		// onCreateView.
		serviceCategories = QuameraApplication.getServiceCategoriesList(getContextActivity());
		mProductsStockControlEnabled = getArguments().getBoolean("products_stock_control_enabled");
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.posProductServiceSelectionHeader);
		mPosProductServiceSelectionView = view.findViewById(R.id.posProductServiceSelectionView);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mPosProductServiceSelectionView.setItemSelectedListener(mItemSelectedListener);
	}

	private void requestServiceCategories() {
		showProgressDialog();
		ServiceCategoryListRequest serviceCategoryListRequest = QuameraApplication
				.getRetrofit().create(ServiceCategoryListRequest.class);
		Call<ServiceCategoryResponse> call = serviceCategoryListRequest .get(QuameraApplication.getBusinessId());
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, servicesListResultListener);
	}

	private void requestProductCategories() {
		showProgressDialog();
		GetProductCategoriesRequest productCategoriesRequest = QuameraApplication
				.getRetrofit().create(GetProductCategoriesRequest.class);
		Call<PosProductCategoriesResponse> call = productCategoriesRequest.get(QuameraApplication.getBusinessId());
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, productCategoriesRequestResultListener);
	}

	private void requestProducts(int page, Integer productCategoryId, String searchString) {
		// Only the first page shows the blocking dialog, so later pages, such as page 2 or 3, load
		// in the background.
		if(page == 1) {
			showProgressDialog();
		}
		GetPosProductsRequest posProductsRequest = QuameraApplication
				.getRetrofit().create(GetPosProductsRequest.class);
		// The page size is fixed at 20. The category id and search string are passed through
		// unchanged from the view's request.
		Call<PosProductsResponse> call = posProductsRequest.get(QuameraApplication.getBusinessId(), productCategoryId, searchString, page, 20);
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, productsRequestResultListener);
	}

	/**
	 * On success the progress dialog is left showing, because requestProductCategories shows it
	 * again and its listener hides it. On failure or a null response it is hidden here.
	 */
	private RequestResultListener servicesListResultListener = response -> getContextActivity().runOnUiThread(() -> {
		if(response != null) {
			if(response.hasException()) {
				hideProgressDialog();
				UiUtils.showToastFromException(getContextActivity(), response);
				// Without service categories the picker cannot work, so the error closes the
				// screen with RESULT_CANCELED.
				onBackRequested();
			} else	{
				serviceCategories = ((ServiceCategoryResponse)response).getServiceCategories();
				// Caching the list lets the next instance skip this request and go straight to
				// product categories.
				QuameraApplication.setServiceCategoriesList(getContextActivity(), serviceCategories);
				mPosProductServiceSelectionView.assignServiceCategories(serviceCategories);
				requestProductCategories();
			}
		} else {
			hideProgressDialog();
		}
	});

	private RequestResultListener productCategoriesRequestResultListener = response -> getContextActivity().runOnUiThread(() -> {
		hideProgressDialog();
		if(response != null) {
			if(response.hasException()) {
				UiUtils.showToastFromException(getContextActivity(), response);
				// A failed product categories request also closes the screen as cancelled, even
				// though the service categories were already shown.
				onBackRequested();
			} else {
				ArrayList<PosProductCategory> categories = ((PosProductCategoriesResponse) response).getCategories();
				mPosProductServiceSelectionView.assignProductCategories(categories, mProductsStockControlEnabled);
			}
		}
	});

	private RequestResultListener productsRequestResultListener = response -> getContextActivity().runOnUiThread(() -> {
		hideProgressDialog();
		if(response != null) {
			if(response.hasException()) {
				UiUtils.showToastFromException(getContextActivity(), response);
			} else	{
				PosProductsResponse posProductsResponse = ((PosProductsResponse)response);
				// The last argument is true only for page 1, e.g. page 1 gives true and page 2
				// gives false, so the view can tell a fresh list from an appended page.
				mPosProductServiceSelectionView.assignProducts(posProductsResponse.getProducts(), posProductsResponse.getCount(), posProductsResponse.getPage() == 1);
			}
		}
	});

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			onBackRequested();
		}

		@Override
		public void onRightObjClicked() {

		}
	};

	private PosProductServiceSelectionView.ItemSelectedListener mItemSelectedListener = new PosProductServiceSelectionView.ItemSelectedListener() {
		@Override
		public void itemSelected(int id, PosCommissionObjectType type) {
			Intent intent = new Intent();
			// Only the id and the type reach the caller; the caller must use the type to tell a
			// product id from a service id.
			intent.putExtra("item_id", id);
			intent.putExtra("item_type", type);
			getViewManager().onCloseWithResult(PosProductServiceSelectionFragment.this, Activity.RESULT_OK, intent);
		}

		@Override
		public void categorySelected(int id, String name) {
			// -2: no specific category selected
			if(id == -2) {
				// Selecting id -2 restores the default title and hides the small text. Any other
				// id shows the category name, with the default title moved into the small text.
				mHeader.setTitle(R.string.product_service_selection_title);
				mHeader.setSmallTextVisible(false);
			} else {
				mHeader.setTitle(name);
				mHeader.setSmallTextVisible(true);
				mHeader.setSmallText(R.string.product_service_selection_title);
			}
		}

		@Override
		public void onProductsRequested(int page, Integer productCategoryId, String searchString) {
			requestProducts(page, productCategoryId, searchString);
		}
	};

	@Override
	public boolean onBackRequested() {
		// Closes with RESULT_CANCELED and no data. It is used by the back action, the header's
		// left action and both category error paths.
		getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
		return false;
	}

	private void updateViewState() {

	}
}
