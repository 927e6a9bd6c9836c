/*
 * Shows the current business's point-of-sale products in a paged list, filtered by a category
 * picked in a side drawer and by search text, and lets the user reorder products and categories by
 * dragging. On view creation the categories are fetched first. Their result listener fills the
 * drawer adapter and then requests page 1 of products for the selected category. Product responses
 * either replace mProducts or are appended to it, and updateViewState then refreshes the header,
 * list, empty view and drag hint. Every network listener switches to the UI thread before touching
 * fragment state, and drag results post before/after requests whose success triggers a reload.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CategorySelectionAdapter;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosProductsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetProductCategoriesRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosProductCategoryOrderAfterRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosProductCategoryOrderBeforeRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosProductOrderAfterRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosProductOrderBeforeRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductCategoriesResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductsResponse;
import net.quamera.business.lib.data.business.pos.AfterCategoryId;
import net.quamera.business.lib.data.business.pos.AfterProductId;
import net.quamera.business.lib.data.business.pos.BeforeCategoryId;
import net.quamera.business.lib.data.business.pos.BeforeProductId;
import net.quamera.business.lib.data.business.pos.PosProduct;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.lib.data.cust.PageParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CategorySelectionItemView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.PosProductsItemView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TwoTextHeaderView;

import retrofit2.Call;

public class PosProductsFragment extends BaseFragment {

    private View mDragHint;
    private SearchView mSearchView;
    private View mLeftContentLayout;
    private DrawerLayout mDrawerLayout;
    private ProductsAdapter mProductsAdapter;
    private TwoTextHeaderView mHeader;
    private NoResultsView mNoResultsView;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private RecyclerView mCategoryRecyclerView;
    private CategorySelectionAdapter mCategorySelectionAdapter;

    /**
     * Null until the first products response arrives. A fresh load replaces the list, and a scroll
     * page is appended to it; the drag listener indexes into it.
     */
    private List<PosProduct> mProducts;
    /**
     * Categories from the latest categories response, in server order; the category drag listener
     * maps drawer rows onto these indexes.
     */
    private ArrayList<PosProductCategory> mProductCategories;
    /**
     * mCloseDrawerAfterUpdateData is one-shot: a successful products response closes the drawers
     * only while it is true, then sets it back to true. mShowSavedToast is set after a successful
     * reorder and is consumed by the next successful products response; any failure clears it.
     */
    private boolean mCloseDrawerAfterUpdateData, mShowSavedToast;
    /**
     * -2 selects all products, so no category filter is sent; onActivityResult treats -1 the same
     * as -2 when presetting a new product's category.
     */
    private Integer mSelectedCategoryId;
    private String mSelectedCategoryName;
    private Integer mSelectedCategoryCount;
    private PageParams mDefaultPageParams;

    /**
     * Counts search-triggered product requests still awaiting a response. Each such response
     * decrements it and resets the scroll state, so its results replace the list instead of being
     * appended. Any non-search request sets it back to zero.
     */
    private int mRequestsFromSearchCount;

    /**
     * Sets request code 101 with no target fragment and attaches an empty argument bundle.
     */
    public static PosProductsFragment newInstance() {
        PosProductsFragment fragment = new PosProductsFragment();
        fragment.setTargetFragment(null, 101);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before confViews and the first request, because the category listener
        // and updateViewState read the selected category it sets. The category request goes out
        // last because its result listener uses the adapters built in confViews.
        View rootView = inflater.inflate(R.layout.fragment_pos_products, container, false);
        initData();
        findViews(rootView);
        confViews();
        getProductCategories();
        FirebaseUtils.reportProductsEnter();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 with RESULT_OK resets the selection to all products and keeps the drawer open while
        // categories reload. 103 with RESULT_OK reloads categories and keeps the current
        // selection.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                mCloseDrawerAfterUpdateData = false;
                mSelectedCategoryId = -2;
                mSelectedCategoryName = getContextString(R.string.product_service_selection_category_all_products);
                getProductCategories();
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                getProductCategories();
            }
        } else if (requestCode == 164) {
            if (resultCode == 1) {
                // The new product is preset to the selected category. For example, selected id 7
                // passes 7, while -2 (all) or -1 passes 0.
                if (mSelectedCategoryId != null &&
                (mSelectedCategoryId.intValue() == -2 ||
                                mSelectedCategoryId.intValue() == -1)) {
                    getViewManager().onPosProductRequested(null, 0, mProductCategories);
                } else {
                    getViewManager().onPosProductRequested(null, mSelectedCategoryId, mProductCategories);
                }
            } else if (resultCode == 2) {
                getViewManager().onPosProductCategoryRequested(null, null);
            }
        }
    }

    /**
     * Starts on the all-products pseudo-category with the drawer set to close after the first
     * load.
     */
    private void initData() {
        mCloseDrawerAfterUpdateData = true;
        mSelectedCategoryId = -2;
        mSelectedCategoryName = getContextString(R.string.product_service_selection_category_all_products);
        mDefaultPageParams = new PageParams.PageParamsBuilder().resultsPerPage(200).resultsPage(1).build();
    }

    private void findViews(View rootView) {
        mHeader = rootView.findViewById(R.id.posProductsHeader);
        mDrawerLayout = rootView.findViewById(R.id.posProductsDrawerLayout);
        mLeftContentLayout = rootView.findViewById(R.id.posProductsLeftContent);
        mSearchView = rootView.findViewById(R.id.posProductsSearchView);
        mRecyclerView = rootView.findViewById(R.id.posProductsRecyclerView);
        mCategoryRecyclerView = rootView.findViewById(R.id.posProductsCategoryRecyclerView);
        mNoResultsView = rootView.findViewById(R.id.posProductsNoResultsView);
        mDragHint = rootView.findViewById(R.id.posProductsDragHint);
    }

    private void confViews() {
        mNoResultsView.setNoResultsListener(mNoResultsListener);

        //set content width
        mLeftContentLayout.getLayoutParams().width = UiUtils.getScreenWidth(getContextActivity()) * 46 / 75;
        // A transparent scrim leaves the product list undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);

        //RecyclerView conf
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContextActivity(), R.drawable.gray_divider), false, true, 0, getContextResources().getDimensionPixelOffset(R.dimen.offset_xsmall)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));

        // No header or footer is passed, so adapter positions equal mProducts indexes, which the
        // drag listener relies on.
        mProductsAdapter = new ProductsAdapter(null, null);
        mProductsAdapter.setDraggable(mRecyclerView, mOnDragListener);
        mRecyclerView.setAdapter(mProductsAdapter);

        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
        mCategoryRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContextActivity(), R.drawable.gray_divider), false, false));
        mCategorySelectionAdapter = new CategorySelectionAdapter(getContextActivity(), mCategoryListener, true, false);
        mCategoryRecyclerView.setAdapter(mCategorySelectionAdapter);
        // Category drags report drawer row positions, which include the extra selection row
        // handled in mCategoryOrderListener.
        mCategorySelectionAdapter.setDraggable(mCategoryRecyclerView, mCategoryOrderListener);

        mSearchView.setSearchListener(mSearchListener);
    }

    private void updateViewState() {
        // The all-products view shows only the plain title. Any real category shows its name as
        // the title with the products label as small text.
        if (mSelectedCategoryId == -2) {
            mHeader.setTitle(R.string.products);
            mHeader.setSmallTextVisible(false);
        } else {
            mHeader.setTitle(mSelectedCategoryName);
            mHeader.setSmallTextVisible(true);
            mHeader.setSmallText(R.string.products);
        }

        // Redraws the drawer rows so the highlighted category follows mSelectedCategoryId.
        mCategorySelectionAdapter.notifyDataSetChanged();
        mProductsAdapter.setItems(mProducts);

        if (mProducts != null && !mProducts.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoResultsView.hide();
            // With zero or one product there is nothing to reorder, so the drag hint is hidden.
            mDragHint.setVisibility(mProducts.size() <= 1 ? View.GONE : View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoResultsView.show();
            mDragHint.setVisibility(View.GONE);
        }
    }

    private void getProductCategories() {
        // The progress dialog stays up through the follow-up products request. It is hidden only
        // when products arrive or when the categories response is null or failed.
        showProgressDialog();
        GetProductCategoriesRequest request = QuameraApplication.getRetrofit().create(GetProductCategoriesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mProductCategoriesRequestResultListener);
    }

    /**
     * A null page means a fresh load: the scroll state is reset and page 1 is requested. Numeric
     * pages come from scroll paging and are appended to the list.
     */
    private void getProductsForSelectedCategory(Integer page, boolean withLoader, boolean fromSearch) {
        if (page == null) {
            mRecyclerView.resetState();
            page = 1;
        }

        if (withLoader) {
            showProgressDialog();
        }

        // Search requests accumulate in the counter, and any other request clears it.
        if (fromSearch) {
            mRequestsFromSearchCount++;
        } else {
            mRequestsFromSearchCount = 0;
        }

        GetPosProductsRequest request = QuameraApplication.getRetrofit().create(GetPosProductsRequest.class);
        // The all-products id is sent as a null category, an empty search box is sent as null, and
        // 50 results are requested per page.
        boolean allProductsCategory = mSelectedCategoryId != null && mSelectedCategoryId.equals(Integer.valueOf(-2));
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), allProductsCategory ? null : mSelectedCategoryId, StringUtils.getNullIfEmpty(mSearchView.getText()), page, 50), mProductsRequestResultListener);
    }

    private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
        @Override
        public boolean isFilter() {
            // The empty view counts as filtered whenever a real category is selected or search
            // text is present.
            return mSelectedCategoryId != -2 || !StringUtils.isNullOrEmpty(mSearchView.getText());
        }

        @Override
        public String getTextIfSpecial(boolean longText) {
            return null;
        }

        @Override
        public Integer getIconIfSpecial(boolean longText) {
            return null;
        }

        @Override
        public void onLinkClicked(String link, boolean longText) {
            // An "add" link opens a new product with category 0, meaning no preset category.
            switch (link) {
                case "add":
                    getViewManager().onPosProductRequested(null, 0, mProductCategories);
                    break;
            }
        }
    };

    private CategorySelectionAdapter.CategoryOrderListener mCategoryOrderListener = new CategorySelectionAdapter.CategoryOrderListener() {
        @Override
        public void orderChanged(int from, int to) {
            //positions are shifted by one because of the selection row
            int realFrom = from - 1;
            int realTo = to - 1;

            Call<EmptyResponse> call = null;
            // When from equals to, no call is built, so no request or progress dialog is shown.
            if (from > to) {
                call = QuameraApplication.getRetrofit().create(PostPosProductCategoryOrderBeforeRequest.class).post(QuameraApplication.getBusinessId(), mProductCategories.get(realFrom).getId(), new BeforeCategoryId(mProductCategories.get(realTo).getId()));
            } else if (from < to) {
                call = QuameraApplication.getRetrofit().create(PostPosProductCategoryOrderAfterRequest.class).post(QuameraApplication.getBusinessId(), mProductCategories.get(realFrom).getId(), new AfterCategoryId(mProductCategories.get(realTo).getId()));
            }
            if (call != null) {
                showProgressDialog();
                QuameraApplication.getConnectionHandlerAsync().addRequest(call, mReorderCategoryResultListener);
            }
        }
    };

    private SimpleRecyclerAdapter.OnDragListener mOnDragListener = new SimpleRecyclerAdapter.OnDragListener() {
        @Override
        public void onOrderChange(int from, int to) {
            // Example: a drag from 0 to 2 posts the product at index 0 as going after the product
            // at index 2. Dragging upward uses the before request instead.
            Call<EmptyResponse> call = null;
            if (from > to) {
                call = QuameraApplication.getRetrofit().create(PostPosProductOrderBeforeRequest.class).post(QuameraApplication.getBusinessId(), mProducts.get(from).getId(), new BeforeProductId(mProducts.get(to).getId()));
            } else if (from < to) {
                call = QuameraApplication.getRetrofit().create(PostPosProductOrderAfterRequest.class).post(QuameraApplication.getBusinessId(), mProducts.get(from).getId(), new AfterProductId(mProducts.get(to).getId()));
            }
            if (call != null) {
                showProgressDialog();
                QuameraApplication.getConnectionHandlerAsync().addRequest(call, mReorderProductsResultListener);
            }
        }
    };

    private RequestResultListener mReorderProductsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The list is reloaded from page 1 so it reflects the server's new
                            // order.
                            mShowSavedToast = true;
                            getProductsForSelectedCategory(null, false, false);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener mReorderCategoryResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mCloseDrawerAfterUpdateData = false;
                            mSelectedCategoryId = -2;
                            mSelectedCategoryName = getContextString(R.string.product_service_selection_category_all_products);
                            mShowSavedToast = true;
                            getProductCategories();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener mProductsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every products response ends the progress dialog, whichever request showed
                    // it.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            mShowSavedToast = false;
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            if (mShowSavedToast) {
                                mShowSavedToast = false;
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            }
                            PosProductsResponse productsResponse = (PosProductsResponse) response;
                            // When a search response arrives, the scroll state is reset so
                            // canAddMoreElements is false and the results replace the list. This
                            // is why mRequestsFromSearchCount is kept.
                            if (mRequestsFromSearchCount > 0) {
                                mRequestsFromSearchCount--;
                                mRecyclerView.resetState();
                            }
                            // When the scrolling list can take more elements, this response is a
                            // further page and is appended. Otherwise it starts a new list and
                            // re-arms scroll paging, with the server's total count and the loaded
                            // size, so mUpdateOnScrollListener is asked for later pages.
                            if (mRecyclerView.canAddMoreElements()) {
                                mProducts.addAll(productsResponse.getProducts());
                                mRecyclerView.notifyItemsLoaded(mProducts.size());
                            } else {
                                mProducts = productsResponse.getProducts();
                                mRecyclerView.configureOnScrollUpdates(true, 3, productsResponse.getCount(), mProducts.size(), mUpdateOnScrollListener);
                            }
                            // The adapter is given the server's total count so it can decide
                            // whether to show a loading row at the bottom.
                            mProductsAdapter.setAddingLoaderToBottom(getContextActivity(), productsResponse.getCount());
                            updateViewState();
                            // The drawer stays open only for one load after a flow has set this
                            // flag to false, and the flag is re-armed afterwards.
                            if (mCloseDrawerAfterUpdateData) {
                                mDrawerLayout.closeDrawers();
                            }
                            mCloseDrawerAfterUpdateData = true;
                        }
                    } else {
                        mShowSavedToast = false;
                    }
                }
            });
        }
    };

    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            getProductsForSelectedCategory(page, false, false);
        }
    };

    private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
        @Override
        public void onRightObjClicked() {
            onNewProductOrCategorySelection();
        }
    };

    private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
        @Override
        public void onSearch(String searchText, boolean fromText) {
            getProductsForSelectedCategory(null, fromText, true);
        }

        @Override
        public void onHamburgerClicked() {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    };

    private CategorySelectionItemView.CategoryListener mCategoryListener = new CategorySelectionItemView.CategoryListener() {
        @Override
        public void categorySelected(Integer categoryId, String categoryName, Integer count) {
            // The category count is stored alongside the selection, and a fresh first page is
            // loaded for the new category.
            mSelectedCategoryId = categoryId;
            mSelectedCategoryName = categoryName;
            mSelectedCategoryCount = count;
            getProductsForSelectedCategory(null, false, false);
        }

        @Override
        public Integer getSelectedItemId() {
            return mSelectedCategoryId;
        }

        @Override
        public void categoryDetailsSelected(Integer categoryId, String categoryName) {
            // Only positive ids open category details, so the all-products row (-2), -1, 0 and
            // null are ignored.
            if (categoryId != null && categoryId > 0 && categoryId != -2) {
                getViewManager().onPosProductCategoryRequested(categoryId, categoryName);
            }
        }
    };

    private RequestResultListener mProductCategoriesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            mShowSavedToast = false;
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The adapter rebuilds its rows from the new list before the selected
                            // count is read from it. The products request that follows keeps the
                            // progress dialog shown in getProductCategories on screen.
                            PosProductCategoriesResponse categoriesResponse = (PosProductCategoriesResponse) response;
                            mProductCategories = categoriesResponse.getCategories();
                            mCategorySelectionAdapter.createRowsFromProductCategories(mProductCategories);
                            mSelectedCategoryCount = mCategorySelectionAdapter.getSelectedCategoryCount();
                            getProductsForSelectedCategory(null, false, false);
                        }
                    } else {
                        mShowSavedToast = false;
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private PosProductsItemView.PosProductsItemListener mPosProductsItemListener = new PosProductsItemView.PosProductsItemListener() {
        @Override
        public void onItemClicked(PosProduct product) {
            // An existing product is opened with a null category, unlike the new-product paths,
            // which pass a category id.
            getViewManager().onPosProductRequested(product, null, mProductCategories);
        }
    };

    /**
     * Creates product item views wired to mPosProductsItemListener. When binding, it passes the
     * current search text along with each product.
     */
    private class ProductsAdapter extends SimpleRecyclerAdapter<PosProduct, PosProductsItemView, PosProductsItemView> {
        public ProductsAdapter(View header, View footer) {
            super(header, footer);
        }

        @Override
        public PosProductsItemView createItem() {
            PosProductsItemView view = new PosProductsItemView(getContextActivity());
            view.setPosProductsItemListener(mPosProductsItemListener);
            return view;
        }

        @Override
        public void onBindItem(PosProductsItemView item, int position, PosProduct product) {
            item.assign(product, mSearchView.getText(), false);
        }
    }
}
