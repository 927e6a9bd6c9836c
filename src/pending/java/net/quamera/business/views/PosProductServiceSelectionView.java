/*
 * Shows a drawer-driven picker in which the user switches between services and products, narrows
 * them by category and search text, and picks one item. Services are kept in memory and filtered
 * here into a flat list of category headers and variant rows. Products are paged by the host: this
 * view calls ItemSelectedListener.onProductsRequested, and the host answers through
 * assignProducts. The selected type, category id (-2 for all) and category name are shared by
 * every listener, and each change ends in updateViewState, which picks the visible list and
 * reports the category. Set the ItemSelectedListener before the user can interact, because most
 * callbacks call it without a null check.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CategorySelectionAdapter;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.response.business.pos.PosCommissionAllResponse;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.pos.PosCommission;
import net.quamera.business.lib.data.business.pos.PosCommissionCategoryWithItems;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosProduct;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;

public class PosProductServiceSelectionView extends LinearLayout {

    private Currency currency;
    private OptionSelectorView mOptionSelectorView;
    private RecyclerView mCategoriesRecyclerView;
    private SearchView mSearchView;
    private RecyclerView servicesRecyclerView;
    private UpdateOnScrollRecyclerView productsRecyclerView;
    private DrawerLayout mDrawerLayout;
    private View mLeftContentView;

    private NoResultsView mNoResultsView;
    private PosCommissionAllResponse mPosCommissionAllResponse;
    private CategorySelectionAdapter mCategorySelectionAdapter;
    private ProductsAdapter productsAdapter;
    private ServiceCategoryAdapter serviceCategoryAdapter;

    /**
     * Mixed list of ServiceCategory headers, each followed by its Variant rows. updateViewState
     * rebuilds it in service mode, and ServiceCategoryAdapter reads it directly.
     */
    private ArrayList<Object> serviceCategoriesFlatList;
    private List<ServiceCategory> serviceCategories;
    private List<PosProductCategory> productCategories;
    private List<PosProduct> products;
    private List<PosCommissionCategoryWithItems> mHelperFilteredServiceCategoriesList;
    private List<PosCommission> mHelperFilteredProductsList;
    private boolean mProductsStockControlEnabled;

    //Category id -2 stands for "all"
    private int mSelectedCategoryId;
    /**
     * Starts as SERVICE in initData. It decides whether updateViewState shows the local service
     * list or the paged product list.
     */
    private PosCommissionObjectType mSelectedCategoryType;
    private String mSelectedCategoryName;
    //Listeners
    private ItemSelectedListener mItemSelectedListener;

    /**
     * Asks the host for the next product page as the list scrolls. The current category is sent as
     * null when it is -2, and an empty search text is sent as null, so the host gets null for "no
     * filter".
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            Integer categoryId = mSelectedCategoryId;
            // The -2 literal is autoboxed, so equals compares values rather than references.
            if (categoryId.equals(-2)) {
                categoryId = null;
            }
            mItemSelectedListener.onProductsRequested(page, categoryId, StringUtils.getNullIfEmpty(mSearchView.getText()));
        }
    };

    /**
     * The no-results view counts as filtered whenever the search field has text. Its message
     * depends only on the selected type, and it gets no icon.
     */
    private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
        @Override
        public boolean isFilter() {
            return !StringUtils.isNullOrEmpty(mSearchView.getText());
        }

        @Override
        public String getTextIfSpecial(boolean isFilter) {
            if (mSelectedCategoryType == PosCommissionObjectType.SERVICE) {
                return getContext().getString(R.string.no_results_no_services);
            } else {
                return getContext().getString(R.string.no_results_no_products);
            }
        }

        @Override
        public Integer getIconIfSpecial(boolean isFilter) {
            return null;
        }

        @Override
        public void onLinkClicked(String link, boolean isFilter) {

        }
    };

    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerOpened(View arg0) {
            // Opening the category drawer takes focus away from the search field.
            mSearchView.clearFocusFromSearchView();
        }

        @Override
        public void onDrawerSlide(View arg0, float arg1) {
        }

        @Override
        public void onDrawerClosed(View arg0) {
        }

        @Override
        public void onDrawerStateChanged(int arg0) {
        }
    };

    /**
     * Index 0 selects services and every other index selects products. Picking the type that is
     * already active returns early, so the search text and category stay as they were.
     */
    private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int selectedIndex) {
            switch (selectedIndex) {
                //Services
                case 0:
                    if (mSelectedCategoryType == PosCommissionObjectType.SERVICE) {
                        return;
                    } else {
                        mSelectedCategoryType = PosCommissionObjectType.SERVICE;
                        // Switching type rebuilds the drawer rows for the new type and resets the
                        // selection to "all" (-2) with a matching label.
                        mCategorySelectionAdapter.crateRowsFromServiceCategories(serviceCategories);
                        mSelectedCategoryId = -2;
                        mSelectedCategoryName = getContext().getString(R.string.product_service_selection_category_all_services);
                    }
                    break;
                //Products
                default:
                // default sits above case 1 and falls through into it, so any unexpected index
                // behaves like products.
                case 1:
                    if (mSelectedCategoryType == PosCommissionObjectType.PRODUCT) {
                        return;
                    } else {
                        mSelectedCategoryType = PosCommissionObjectType.PRODUCT;
                        // Products are not held locally. The first unfiltered page (page 1, null
                        // category, null filter) is requested here and arrives later through
                        // assignProducts.
                        mCategorySelectionAdapter.createRowsFromProductCategories(productCategories);
                        mSelectedCategoryId = -2;
                        mSelectedCategoryName = getContext().getString(R.string.product_service_selection_category_all_products);
                        //Request first results
                        mItemSelectedListener.onProductsRequested(1, null, null);
                    }
                    break;
            }
            // Clears the query without firing onSearch, so no second product request goes out.
            // updateViewState then rebuilds the service list with an empty filter.
            mSearchView.setSearchTextWithoutNotify("");
            updateViewState();
        }
    };

    private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
        @Override
        public void onHamburgerClicked() {
            // The hamburger in the search bar opens the left category drawer.
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }

        @Override
        public void onSearch(String query, boolean byEnter) {
            //Request results
            if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
                // Only products go back to the host; services are filtered locally by the
                // updateViewState call below. A new query always restarts at page 1.
                Integer categoryId = mSelectedCategoryId;
                if (categoryId.equals(-2)) {
                    categoryId = null;
                }
                mItemSelectedListener.onProductsRequested(1, categoryId, StringUtils.getNullIfEmpty(query));
            }
            updateViewState();
        }
    };

    private CategorySelectionItemView.CategoryListener mCategoryListener = new CategorySelectionItemView.CategoryListener() {
        @Override
        public void categorySelected(Integer categoryId, String name, Integer categoryColor) {
            // Choosing a category closes the drawer and clears the search silently before storing
            // the new id and name, so results are never filtered by a stale query.
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            mSearchView.setSearchTextWithoutNotify("");
            mSelectedCategoryId = categoryId;
            mSelectedCategoryName = name;

            //Request results
            if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
                // Same -2 to null mapping as the scroll listener, so the host sees null for "all
                // products".
                Integer category = mSelectedCategoryId;
                if (category.equals(-2)) {
                    category = null;
                }
                mItemSelectedListener.onProductsRequested(1, category, null);
            }
            updateViewState();
        }

        @Override
        public void categoryDetailsSelected(Integer categoryId, String categoryName) {
        }

        @Override
        public Integer getSelectedItemId() {
            // Exposes the current id, including -2 for all, to the category rows.
            return mSelectedCategoryId;
        }
    };

    private ServiceVariantListItemView.ServiceVariantListItemListener mServiceVariantListItemListener = new ServiceVariantListItemView.ServiceVariantListItemListener() {
        @Override
        public void onServiceVariantClicked(Service service, Variant variant) {
            // Reports the variant's id, not the service's id, with type SERVICE.
            mItemSelectedListener.itemSelected(variant.getId(), PosCommissionObjectType.SERVICE);
        }
    };


    /**
     * Every constructor runs init, so the layout and listeners exist however the view is created.
     */
    public PosProductServiceSelectionView(Context context) {
        super(context);
        init();
    }

    public PosProductServiceSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosProductServiceSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating first is required: findViews looks up children of this layout, and confViews
        // uses what findViews found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_product_service_selection, this, true);
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        mSelectedCategoryType = PosCommissionObjectType.SERVICE;

        // When no config is available, currency stays null and variant rows are bound with a null
        // currency.
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            currency = config.getDefaultCurrency();
        }
    }

    private void findViews() {
        mOptionSelectorView = (OptionSelectorView) findViewById(R.id.posProductServiceSelectionOptions);
        mCategoriesRecyclerView = (RecyclerView) findViewById(R.id.posProductServiceSelectionCategoriesRecyclerView);
        mSearchView = (SearchView) findViewById(R.id.posProductServiceSelectionSearchView);
        servicesRecyclerView = (RecyclerView) findViewById(R.id.servicesRecyclerView);
        productsRecyclerView = (UpdateOnScrollRecyclerView) findViewById(R.id.productsRecyclerView);
        mNoResultsView = (NoResultsView) findViewById(R.id.posProductServiceNoResultsView);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.posProductServiceSelectionDrawerLayout);
        mLeftContentView = (View) findViewById(R.id.posProductServiceSelectionLeftContent);
    }

    /**
     * Wires the listeners and adapters. The left drawer is sized to 46/75 of the screen width with
     * integer math; for example, a 1080 px screen gives 1080 * 46 / 75 = 662 px.
     */
    private void confViews() {
        mNoResultsView.setNoResultsListener(mNoResultsListener);
        mOptionSelectorView.setOptionSelectorListener(mOptionSelectorListener);
        mSearchView.setSearchListener(mSearchListener);

        //Set left drawer width to 46/75 of the screen width
        mLeftContentView.getLayoutParams().width = UiUtils.getScreenWidth(getContext()) * 46 / 75;
        // A transparent scrim keeps the item list visible, not darkened, while the drawer is open.
        mDrawerLayout.setScrimColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mDrawerLayout.addDrawerListener(mDrawerListener);

        mCategorySelectionAdapter = new CategorySelectionAdapter(getContext(), mCategoryListener, false, true);
        // One span in a vertical staggered grid lays the categories out as a single column.
        mCategoriesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mCategoriesRecyclerView.setHasFixedSize(true);
        mCategoriesRecyclerView.setAdapter(mCategorySelectionAdapter);

        serviceCategoryAdapter = new ServiceCategoryAdapter();
        servicesRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        servicesRecyclerView.setAdapter(serviceCategoryAdapter);

        productsAdapter = new ProductsAdapter();
        productsRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        productsRecyclerView.setAdapter(productsAdapter);
    }

    /**
     * Refreshes the drawer highlight, switches between the product list, the service list and the
     * no-results view, and sets the search hint. It then reports the current category to the
     * listener, if one is set.
     */
    public void updateViewState() {
        mCategorySelectionAdapter.notifyDataSetChanged();
        switch (mSelectedCategoryType) {
            case PRODUCT:
                // In product mode the no-results view is hidden here; assignProducts decides
                // emptiness once a page arrives.
                servicesRecyclerView.setVisibility(View.GONE);
                productsRecyclerView.setVisibility(View.VISIBLE);
                mNoResultsView.hide();
                mSearchView.setHintText(R.string.pos_commission_search_products);
                break;

            case SERVICE:
                // The service list is rebuilt from scratch on every call from the current category
                // and search text, so it always matches both.
                serviceCategoriesFlatList = createServiceCategoryFlatList(serviceCategories, mSelectedCategoryId, mSearchView.getText());
                serviceCategoryAdapter.notifyDataSetChanged();

                // An empty flat list, caused by no categories, a non-matching category or no name
                // matches, shows the no-results view instead of either list.
                if (serviceCategoryAdapter.getItemCount() == 0) {
                    servicesRecyclerView.setVisibility(View.GONE);
                    productsRecyclerView.setVisibility(View.GONE);
                    mNoResultsView.show();
                } else {
                    servicesRecyclerView.setVisibility(View.VISIBLE);
                    productsRecyclerView.setVisibility(View.GONE);
                    mNoResultsView.hide();
                }
                mSearchView.setHintText(R.string.pos_commission_search_services);
                break;
        }

        if (mItemSelectedListener != null) {
            mItemSelectedListener.categorySelected(mSelectedCategoryId, mSelectedCategoryName);
        }
    }

    /**
     * Builds the rows for the services list. A category is kept when categoryId is null, -2 or
     * equal to its id. Its header is followed by the variants of each service whose name contains
     * the filter, ignoring case. For example, filter "cut" and a category with "Haircut" (2
     * variants) and "Color" gives [category, variant, variant]. A null category list gives an
     * empty result.
     */
    private ArrayList<Object> createServiceCategoryFlatList(List<ServiceCategory> serviceCategories, Integer categoryId, String filter) {
        ArrayList<Object> serviceCategoryFlatList = new ArrayList<>();
        //No service categories
        if (serviceCategories == null) {
            return serviceCategoryFlatList;
        }
        //Flat categories list for recycler
        for (ServiceCategory serviceCategory : serviceCategories) {
            if (categoryId == null || categoryId.equals(-2) || categoryId.equals(serviceCategory.getId())) {
                List<Object> serviceList = new ArrayList<Object>();
                serviceList.add(serviceCategory);
                boolean foundVariant = false;
                for (Service service : serviceCategory.getServices()) {
                    // Both sides are lower-cased with the default locale. An empty or null filter
                    // matches every service.
                    if (StringUtils.isNullOrEmpty(filter) || service.getName().toLowerCase().contains(filter.toLowerCase())) {
                        for (Variant variant : service.getVariants()) {
                            //Set service to variant
                            variant.setService(service);
                            //Add to view list
                            serviceList.add(variant);
                        }
                        foundVariant = true;
                    }
                }
                // A category with no matching service is left out entirely, so headers never
                // appear alone under a filter that excludes all their services.
                if (foundVariant) {
                    serviceCategoryFlatList.addAll(serviceList);
                }
            }
        }
        return serviceCategoryFlatList;
    }

    /**
     * While services are shown, resets the selection to "all" and refreshes the drawer rows and
     * the list.
     */
    public void assignServiceCategories(List<ServiceCategory> serviceCategories) {
        // Stores the list whatever mode is active. In product mode it is only used on the next
        // switch to services, which rebuilds the rows then.
        this.serviceCategories = serviceCategories;
        if (mSelectedCategoryType == PosCommissionObjectType.SERVICE) {
            setDefaultCategoryId();
            mCategorySelectionAdapter.crateRowsFromServiceCategories(serviceCategories);
            updateViewState();
        }
    }

    /**
     * Only stores the data. The drawer rows are built from it the next time the products option is
     * selected.
     */
    public void assignProductCategories(List<PosProductCategory> productCategories, boolean mProductsStockControlEnabled) {
        this.mProductsStockControlEnabled = mProductsStockControlEnabled;
        this.productCategories = productCategories;
    }

    /**
     * Takes one page of products. When refresh is true, the given list replaces the current one
     * and scroll paging is set up again from its size and maxItemsCount. Otherwise the page is
     * appended, creating the list if none exists yet, and the recycler is told the new total.
     * Either way, the adapter and the visibility of the lists are updated afterwards.
     */
    public void assignProducts(List<PosProduct> products, int maxItemsCount, boolean refresh) {
        //Update state of updateScrollRecycler
        if (refresh) {
            this.products = products;
            // Resetting before reconfiguring keeps paging state from the previous query from
            // carrying over into the new one.
            productsRecyclerView.resetState();
            productsRecyclerView.configureOnScrollUpdates(true, 3, maxItemsCount, products.size(), mUpdateOnScrollListener);
        } else {
            if (this.products == null) {
                this.products = new ArrayList<>();
            }
            this.products.addAll(products);
            productsRecyclerView.notifyItemsLoaded(this.products.size());
        }
        //Update data
        productsAdapter.setAddingLoaderToBottom(getContext(), maxItemsCount);
        // The adapter gets this.products itself, the same list that onBindItem indexes into.
        productsAdapter.setItems(this.products);
        //Update view state
        if (productsAdapter.getItemCount() == 0) {
            servicesRecyclerView.setVisibility(View.GONE);
            productsRecyclerView.setVisibility(View.GONE);
            mNoResultsView.show();
        } else {
            servicesRecyclerView.setVisibility(View.GONE);
            productsRecyclerView.setVisibility(View.VISIBLE);
            mNoResultsView.hide();
        }
    }

    private PosCommissionCategoryWithItems getSelectedCategoryWithItems() {
        for (PosCommissionCategoryWithItems category : getSelectedCategoriesByType()) {
            if ((category.getId() == null && mSelectedCategoryId == 0) || (category.getId() != null && category.getId() == mSelectedCategoryId)) {
                return category;
            }
        }
        return null;
    }

    private List<PosCommissionCategoryWithItems> getSelectedCategoriesByType() {
        switch (mSelectedCategoryType) {
            case PRODUCT:
                return mPosCommissionAllResponse.getProductCommissions();
            case SERVICE:
                return mPosCommissionAllResponse.getServiceCommissions();
        }
        return new ArrayList<>();
    }

    public void setItemSelectedListener(ItemSelectedListener mItemSelectedListener) {
        this.mItemSelectedListener = mItemSelectedListener;
    }

    private boolean isMobileServiceSelected() {
        return PosCommissionObjectType.SERVICE.equals(mSelectedCategoryType);
    }

    private boolean isMobileServiceAllSelected() {
        return isMobileServiceSelected() && mSelectedCategoryId == -2;
    }

    /**
     * Resets the selection to "all" (-2) with the label for the current type.
     */
    private void setDefaultCategoryId() {
        switch (mSelectedCategoryType) {
            case PRODUCT:
                mSelectedCategoryId = -2;
                mSelectedCategoryName = getContext().getString(R.string.product_service_selection_category_all_products);
                break;
            case SERVICE:
                mSelectedCategoryId = -2;
                mSelectedCategoryName = getContext().getString(R.string.product_service_selection_category_all_services);
                break;
        }
    }

    /**
     * Contract with the host. itemSelected gets a variant id for services or a product id for
     * products. categorySelected follows every updateViewState. onProductsRequested uses 1-based
     * pages, with null for all categories or no filter.
     */
    public interface ItemSelectedListener {

        public void itemSelected(int id, PosCommissionObjectType type);

        public void categorySelected(int categoryId, String categoryName);

        public void onProductsRequested(int page, Integer categoryId, String filter);
    }

    /**
     * Renders serviceCategoriesFlatList, choosing each row's type from the runtime class of its
     * entry: ServiceCategory entries become headers and all other entries are treated as Variant
     * rows.
     */
    private class ServiceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_CATEGORY = 0;
        private final int VIEW_TYPE_SERVICE_VARIANT = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_CATEGORY) {
                return new CategoryViewHolder(new ServiceCategoryItemView(getContext()));
            } else {
                ServiceVariantListItemView serviceVariantListItemView = new ServiceVariantListItemView(getContext());
                serviceVariantListItemView.setServiceVariantListItemListener(mServiceVariantListItemListener);
                return new ServiceVariantViewHolder(serviceVariantListItemView);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The holder class mirrors the entry class chosen in getItemViewType, so each cast
            // matches the object at that position.
            if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).view.assignServiceCategory((ServiceCategory) serviceCategoriesFlatList.get(position));
            } else if (holder instanceof ServiceVariantViewHolder) {
                // The variant's service was attached while the flat list was built. Its color sets
                // the row background, and the search text is passed along to the row.
                Variant variant = (Variant) serviceCategoriesFlatList.get(position);
                ((ServiceVariantViewHolder) holder).view.assignServiceAndVariant(variant.getService(), variant, currency, mSearchView.getText());
                ((ServiceVariantViewHolder) holder).view.setBackgroundColor(ServiceColorsUtils.getBackgroundColor(getContext(), variant.getService().getColor()));
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (serviceCategoriesFlatList.get(position) instanceof ServiceCategory) {
                return VIEW_TYPE_CATEGORY;
            } else {
                return VIEW_TYPE_SERVICE_VARIANT;
            }
        }

        @Override
        public int getItemCount() {
            // The list is null until updateViewState first runs in service mode, which counts as
            // empty.
            if (serviceCategoriesFlatList == null) {
                return 0;
            }
            return serviceCategoriesFlatList.size();
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {

            private ServiceCategoryItemView view;

            private CategoryViewHolder(final ServiceCategoryItemView view) {
                super(view);
                this.view = view;
            }
        }

        private class ServiceVariantViewHolder extends RecyclerView.ViewHolder {

            private ServiceVariantListItemView view;

            private ServiceVariantViewHolder(final ServiceVariantListItemView view) {
                super(view);
                this.view = view;
            }
        }
    }

    /**
     * Product rows are bound from the outer products list by position. Each click reports the
     * product id with type PRODUCT.
     */
    private class ProductsAdapter extends SimpleRecyclerAdapter<PosProduct, PosProductServiceSelectionItemView, PosProductServiceSelectionItemView> {

        private ProductsAdapter() {
            super(null, null);
        }

        @Override
        public PosProductServiceSelectionItemView createItem() {
            PosProductServiceSelectionItemView psItemView = new PosProductServiceSelectionItemView(getContext());
            psItemView.setItemClickListener(product -> mItemSelectedListener.itemSelected(product.getId(), PosCommissionObjectType.PRODUCT));
            return psItemView;
        }

        @Override
        public void onBindItem(PosProductServiceSelectionItemView item, int position, PosProduct t) {
            // Reads products.get(position) instead of the t argument and passes along the current
            // search text.
            item.assign(products.get(position), mSearchView.getText(), true);
        }
    }

}
