/*
 * Lets the user pick a service variant for a booking, or ask for a new service named after the
 * search text. The cached service categories are flattened into one list that holds
 * ServiceCategory headers, each followed by its Variant rows. That list is narrowed by the search
 * text and by whether each service lists the given staffer or resource. Typing a search and
 * collapsing or expanding a category both rebuild the list through updateWithServicesList and
 * refresh the adapter. Tapping a variant returns the service and variant; the extra "add new" row
 * returns the typed text as "serviceName".
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.ServiceCategoryItemView;
import net.quamera.business.views.ServiceVariantListItemView;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

public class SelectServicesForBookingFragment
		extends BaseFragment
		implements MenuView.UnstableMenuFragment {

	private static final String TAG = SelectServicesForBookingFragment.class.getSimpleName();
	private ListView mListView;
	private TwoTextHeaderView mHeader;
	private SearchView mSelectService;
	private String serviceName;
	private ServicesAdapter mServicesAdapter;

	// Data
	private List<ServiceCategory> mServiceCategoryList;
	/**
	 * Mixes ServiceCategory and Variant objects; getView picks the row type with instanceof, and
	 * positions past the end map to the "add new" row.
	 */
	private List<Object> mServiceCategoryFlatList;
	/**
	 * Ids of categories the user has collapsed; any category not listed here is shown expanded. It
	 * starts empty, so every category starts expanded.
	 */
	private List<Integer> mServiceCategoriesForceCollapse;
	private Currency mCurrency;
	/**
	 * Set by createServiceCategoryFlatList. It is true when the search is empty and at least one
	 * service passes, or when a passing service's name equals the search ignoring case. While it
	 * is true, the adapter adds no "add new" row.
	 */
	private boolean mAnyServiceExactMatchQuery;
	private BookingResource mStaffer;
	private BookingResource mResource;

	// Listeners
	private TwoTextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TwoTextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}
	};

	private View.OnClickListener mOnAddNewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Returns the raw search text rather than a service, so the caller gets only a name.
			intent.putExtra("serviceName", mSelectService.getText());
			getViewManager().onCloseWithResult(SelectServicesForBookingFragment.this, Activity.RESULT_OK, intent);
		}
	};

	@Override
	public boolean onBackRequested() {
		return true;
	}

	/**
	 * Instance
	 *
	 * @return - instance
	 */
	public static SelectServicesForBookingFragment newInstance(BookingResource staffer, BookingResource resource,
	                                                           String serviceName) {

		SelectServicesForBookingFragment fragment = new SelectServicesForBookingFragment();
		fragment.setTargetFragment(null, 35);

		Bundle bundle = new Bundle();
		bundle.putSerializable("staffer", staffer);
		bundle.putSerializable("resource", resource);
		bundle.putString("serviceName", serviceName);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");

		View v = inflater.inflate(R.layout.fragment_select_services_for_booking, container, false);
		init(v);
		return v;
	}

	@Override
	protected Integer getCustomSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	/**
	 * Init
	 *
	 * @param view - root view
	 */
	private void init(View view) {

		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the list keeps the space
		// above the search field's keyboard.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initData();
		findViews(view);
		confViews();
	}

	private void findViews(View view) {
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.hvSelectServicesForBookin);
		mSelectService = (SearchView) view.findViewById(R.id.serviceSelect);
		mHeader.setOnHeaderStatusListener(onHeaderStatusChanged);

		mListView = (ListView) view.findViewById(R.id.serviceSelectionListView);
	}

	/**
	 * Init data
	 */
	private void initData() {
		mStaffer = (BookingResource) getArguments().getSerializable("staffer");
		mResource = (BookingResource) getArguments().getSerializable("resource");
		serviceName = getArguments().getString("serviceName");
		mServiceCategoryList = QuameraApplication.getServiceCategoriesList(getContextActivity());
		Config config = QuameraApplication.getConfig();
		if (config != null) {
			mCurrency = config.getDefaultCurrency();
		}
		// A fresh list on every view creation, so collapsed categories are not remembered once the
		// view is rebuilt.
		mServiceCategoriesForceCollapse = new ArrayList<>();
	}

	/**
	 * Conf views
	 */
	private void confViews() {
		mServicesAdapter = new ServicesAdapter();
		// The adapter must be attached before updateWithServicesList, which calls
		// notifyDataSetChanged on mServicesAdapter.
		mListView.setAdapter(mServicesAdapter);
		updateWithServicesList(mServiceCategoryList, null);

		// Builds the "performed by" text: a staffer "S1" and a resource "R2" give "S1, R2"; the
		// comma is added only when the staffer part is non-empty.
		if (mStaffer != null || mResource != null) {
			String by = "";
			if (mStaffer != null) by += mStaffer.getName();
			if (mResource != null) {
				if (!StringUtils.isNullOrEmpty(by)) by += ", ";
				by += mResource.getName();
			}
			mHeader.setSmallText(String.format(getContextString(R.string.booking_performed_by), by));
		}

		mSelectService.setSearchListener(new SearchView.SearchListener() {
			@Override
			public void onSearch(String query, boolean quameraChange) {
				// Each search rebuilds the whole flat list from the full category list, not from
				// the previous result.
				updateWithServicesList(mServiceCategoryList, query);
			}

			@Override
			public void onHamburgerClicked() {

			}
		});

		if (!StringUtils.isNullOrEmpty(serviceName)) {
			mSelectService.setSearchText(serviceName);
		}
	}

	/**
	 * Add categories to be expanded on list
	 *
	 * @param categoryId id collapsed or extended category
	 */

	private void addOrRemoveIdFromCategoriesToExpand(Integer categoryId, boolean remove) {
		// Despite the name, remove == true adds the id, which collapses the category, and false
		// removes it, which expands it. categoryId is an Integer, so List.remove(Object) removes
		// by value, not by index.
		if (remove) {
			mServiceCategoriesForceCollapse.add(categoryId);
		} else {
			mServiceCategoriesForceCollapse.remove(categoryId);
		}
	}

	/**
	 * Update with service list
	 *
	 * @param categories - list
	 */
	private void updateWithServicesList(List<ServiceCategory> categories, String constraint) {
		mServiceCategoryFlatList = createServiceCategoryFlatList(categories, constraint);
		mServicesAdapter.notifyDataSetChanged();
	}

	/**
	 * Creates flat list of categories and services for the list
	 *
	 * @param categories services grouped by category
	 * @param filter     if not null or empty, only services matching the filter will be shown
	 * @return service category flat list
	 */
	private List<Object> createServiceCategoryFlatList(List<ServiceCategory> categories, String filter) {

		// Reset before each rebuild; the loop below sets it again if any passing service
		// qualifies.
		mAnyServiceExactMatchQuery = false;

		List<Object> outputList = new ArrayList<>();
		// Null or empty categories give an empty list, for which the adapter shows only the "add
		// new" row.
		if (categories != null && categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {
				List<Object> categoryList = new ArrayList<>();
				categoryList.add(categories.get(i));
				boolean addThis = false;
				List<Service> allServices = categories.get(i).getServices();
				for (int j = 0; j < allServices.size(); j++) {
					// Case-insensitive substring match: the filter "cut" keeps a service named
					// "Haircut".
					if (!StringUtils.isNullOrEmpty(filter)
							&& !allServices.get(j).getName().toLowerCase().contains(filter.toLowerCase())) {
						continue;
					}

					// When both a staffer and a resource are given, a service must list both ids
					// in getResources() to stay.
					if (mStaffer != null && !allServices.get(j).getResources().contains(mStaffer.getId())) {
						continue;
					}

					if (mResource != null && !allServices.get(j).getResources().contains(mResource.getId())) {
						continue;
					}

					// With an empty filter, the first service that passes sets the flag, so the
					// "add new" row is hidden whenever anything is listed.
					if (!mAnyServiceExactMatchQuery
							&& (StringUtils.isNullOrEmpty(filter)
							|| allServices.get(j).getName().equalsIgnoreCase(filter))) {
						mAnyServiceExactMatchQuery = true;
					}
					// Set before the collapse check, so a collapsed category still shows its
					// header when at least one of its services passes the filters.
					addThis = true;

					boolean isCollapsed = mServiceCategoriesForceCollapse.contains(categories.get(i).getId());
					if (isCollapsed) {
						continue;
					}

					List<Variant> variants = allServices.get(j).getVariants();

					for (int k = 0; k < variants.size(); k++) {
						// Links each Variant back to its Service, because getView and the click
						// listener read variant.getService().
						variants.get(k).setService(allServices.get(j));
						categoryList.add(variants.get(k));
					}
				}
				// Categories with no passing service are left out completely, header included.
				if (addThis) {
					outputList.addAll(categoryList);
				}
			}
		}
		return outputList;
	}

	/**
	 * Services adapter
	 */
	private class ServicesAdapter extends BaseAdapter implements Filterable {
		@Override
		public int getCount() {
			if (mServiceCategoryFlatList == null || mServiceCategoryFlatList.size() == 0) {
				// One row when the flat list is empty: getItem returns null for it, so getView
				// inflates the "add new" row.
				return 1;
			} else {
				// Three rows with no exact match give a count of 4; position 3 is past the list,
				// getItem returns null, and the last row becomes "add new".
				return mServiceCategoryFlatList.size() + (mAnyServiceExactMatchQuery ? 0 : 1);
			}
		}

		@Override
		public Object getItem(int pos) {
			if (mServiceCategoryFlatList == null || mServiceCategoryFlatList.size() == 0) {
				return null;
			} else if (pos >= mServiceCategoryFlatList.size()) {
				return null;
			} else {
				return mServiceCategoryFlatList.get(pos);
			}
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			View view = null;
			final Object item = getItem(pos);

			if (item instanceof ServiceCategory) {
				// Category rows are always built anew, while variant rows reuse convertView only
				// when it is already a ServiceVariantListItemView.
				ServiceCategoryItemView serviceCategoryItemView = new ServiceCategoryItemView(getContextActivity());
				view = serviceCategoryItemView;
				ServiceCategory category = (ServiceCategory) item;
				serviceCategoryItemView.setExpanded(!mServiceCategoriesForceCollapse.contains(category.getId()));
				serviceCategoryItemView.assignServiceCategory(category);
				serviceCategoryItemView.setOnShowMoreClickListener(new ServiceCategoryItemView.OnShowMoreClickListener() {
					@Override
					public void onClick(Integer categoryId, boolean remove) {
						addOrRemoveIdFromCategoriesToExpand(categoryId, remove);
						// Rebuilds with the current search text, so toggling a category keeps the
						// active filter.
						updateWithServicesList(mServiceCategoryList, mSelectService.getText());
					}
				});
			} else if (item instanceof Variant) {
				ServiceVariantListItemView variantListItemView;
				if (convertView != null && convertView instanceof ServiceVariantListItemView) {
					variantListItemView = (ServiceVariantListItemView) convertView;
				} else {
					variantListItemView = new ServiceVariantListItemView(getContextActivity());
				}

				view = variantListItemView;
				Variant variant = (Variant) item;
				variantListItemView.assignServiceAndVariant(variant.getService(), variant, mCurrency, mSelectService.getText());
				variantListItemView.setServiceVariantListItemListener(new ServiceVariantListItemView.ServiceVariantListItemListener() {
					@Override
					public void onServiceVariantClicked(Service service, Variant variant) {
						Intent intent = new Intent();
						intent.putExtra("service", service);
						intent.putExtra("variant", variant);
						// Returns both the service and the chosen variant with RESULT_OK.
						getViewManager().onCloseWithResult(SelectServicesForBookingFragment.this, Activity.RESULT_OK, intent);
					}
				});
				variantListItemView.setTag(variant.getId());
				view.setBackgroundColor(
						ServiceColorsUtils.getBackgroundColor(getContextActivity(), variant.getService().getColor()));
			} else {
				// Reached for a null item, which means any position at or beyond the end of the
				// flat list.
				view = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_service_filter_add_new,
						parent, false);

				view.setOnClickListener(mOnAddNewClickListener);
			}
			return view;
		}

		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					return null;
				}

				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {

				}
			};
		}
	}

}
