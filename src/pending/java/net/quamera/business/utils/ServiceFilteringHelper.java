/*
 * Drives an autocomplete dropdown that lists service variants grouped under their categories for
 * an EditTextInterface. Typing, choosing a staffer or resource, and tapping a category header each
 * rebuild one flat list of ServiceCategory headers, each followed by its Variant rows, and then
 * notify the inner adapter. The adapter reads that shared list and an exact-match flag. When no
 * matching service name equals the query, it appends one extra "add new" row. Clicks on variant
 * rows and on the add-new row are forwarded to the registered ServiceHintSelectionListener.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.views.ServiceCategoryItemView;
import net.quamera.business.views.ServiceVariantListItemView;

public class ServiceFilteringHelper implements TextWatcher {

	private static final String TAG = ServiceFilteringHelper.class.getSimpleName();

	private Context mContext;
	private EditTextInterface mParentView;
	private String mQuery;
	/**
	 * Mixed list of ServiceCategory headers and Variant rows in display order, replaced as a whole
	 * on every rebuild and read by every adapter method.
	 */
	private List<Object> mServiceCategoryFlatList;
	private ServicesAdapter mServicesAdapter;
	private Integer mSelectedStafferId;
	private Integer mSelectedResourceId;
	/**
	 * Ids of categories whose header stays visible but whose variants are left out of the flat
	 * list.
	 */
	private List<Integer> mServiceCategoriesForceCollapse;
	/**
	 * Recomputed on each rebuild; while false, the adapter shows one extra add-new row after the
	 * list.
	 */
	private boolean mAnyServiceExactMatchQuery;
    private Currency mCurrency;
	private ServiceHintSelectionListener mServiceHintSelectionListener;

	private View.OnClickListener mOnAddNewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceHintSelectionListener != null) {
				mServiceHintSelectionListener.onAddNewClicked();
			}
		}
	};

	/**
	 * Registers itself as text watcher and installs the adapter before the first build. A
	 * threshold of 1 opens the dropdown after a single typed character.
	 */
	public ServiceFilteringHelper(Context context, EditTextInterface parent) {
		mContext = context;
		mParentView = parent;

		mServicesAdapter = new ServicesAdapter();
		mServiceCategoriesForceCollapse = new ArrayList<Integer>();

		mParentView.addTextChangedListener(this);
		mParentView.setAdapter(mServicesAdapter);
		mParentView.setAutocompleteThreshold(1);

        if (QuameraApplication.getConfig() != null) {
            mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
        }

		// No query, staffer or resource is set yet, so every category that has at least one
		// service appears with all its variants.
		updateWithServicesList(QuameraApplication.getServiceCategoriesList(mContext), null);
	}

	/**
	 * Rebuilds with the current query so the staffer restriction takes effect at once; null lifts
	 * it.
	 */
	public void setStafferId(Integer stafferId) {
		Log.d(TAG, "setStafferId " + stafferId);
		mSelectedStafferId = stafferId;
		updateWithServicesList(QuameraApplication.getServiceCategoriesList(mContext), mQuery);
	}
	
	public void setResourceId(Integer resourceId) {
		mSelectedResourceId = resourceId;
		updateWithServicesList(QuameraApplication.getServiceCategoriesList(mContext), mQuery);
	}
	
	public void setServiceHintSelectionListener(ServiceHintSelectionListener serviceHintSelectionListener) {
		mServiceHintSelectionListener = serviceHintSelectionListener;
	}


    /**
     * Resets the stored query and rebuilds without text filtering; the text in the view itself is
     * not changed.
     */
    public void clearQuery() {
		filterServices(null);
	}

	private void filterServices(String query) {
		Log.d(TAG, "filterServices " + query);
		mQuery = query;
		updateWithServicesList(QuameraApplication.getServiceCategoriesList(mContext), query);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Every edit triggers a full rebuild from the application-wide category list.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		filterServices(mParentView.getText());
	}

	/**
	 * A true flag adds the id to the collapse list, so the next rebuild hides that category's
	 * variants; false removes it and shows them again.
	 */
	private void addOrRemoveIdFromCategoriesToExpand(Integer id, boolean expand) {
		if (expand) {
			mServiceCategoriesForceCollapse.add(id);
		} else {
			// Because id is an Integer, this calls remove(Object) and drops the value, not the
			// element at that index.
			mServiceCategoriesForceCollapse.remove(id);
		}
	}

	private void updateWithServicesList(List<ServiceCategory> serviceCategoriesList, String query) {
		mServiceCategoryFlatList = createServiceCategoryFlatList(serviceCategoriesList, query);
		mServicesAdapter.notifyDataSetChanged();
	}

	/**
	 * Each category gets its own sublist that starts with its header, and the sublist is appended
	 * only if at least one service passed the filters. For example, with query "cut", category A
	 * holding "Haircut" (two variants) and "Coloring" yields [A, v1, v2]. The exact-match flag
	 * stays false because "Haircut" is not "cut".
	 */
	private List<Object> createServiceCategoryFlatList(List<ServiceCategory> serviceCategoriesList, String query) {
		mAnyServiceExactMatchQuery = false;
		List<Object> serviceCategoryFlatCreatorList = new ArrayList<Object>();
		if (serviceCategoriesList != null && serviceCategoriesList.size() > 0) {
			for (int i = 0; i < serviceCategoriesList.size(); i++) {
				List<Object> serviceCategoryHintItemList = new ArrayList<Object>();
				serviceCategoryHintItemList.add(serviceCategoriesList.get(i));
				List<Service> services = serviceCategoriesList.get(i).getServices();
				boolean serviceCategoryIncludedInResults = false;
				for (int j = 0; j < services.size(); j++) {
					// A service passes when its name contains the query case-insensitively (a null
					// or empty query always passes) and its resource ids include the selected
					// staffer id and the selected resource id. A null id skips that check.
					if ((StringUtils.isNullOrEmpty(query) || services.get(j).getName().toLowerCase().contains(query.toLowerCase())) &&
									(mSelectedStafferId == null || services.get(j).getResources().contains(mSelectedStafferId)) &&
									(mSelectedResourceId == null || services.get(j).getResources().contains(mSelectedResourceId))
					) {
						if (!mAnyServiceExactMatchQuery) {
							// An empty query counts as an exact match, so the unfiltered list
							// never gets an add-new row.
							if (StringUtils.isNullOrEmpty(query) || services.get(j).getName().equalsIgnoreCase(query)) {
								mAnyServiceExactMatchQuery = true;
							}
						}
						// If service category is currently collapsed, its variants are not added, only the
						// included in results flag is set
						if (mServiceCategoriesForceCollapse.contains(serviceCategoriesList.get(i).getId())) {
							serviceCategoryIncludedInResults = true;
						} else {
							for (Variant variant : services.get(j).getVariants()) {
								// Links the variant back to its service so getView can read the
								// service's name and color from the variant alone.
								variant.setService(services.get(j));
								serviceCategoryHintItemList.add(variant);
							}
							// If some variant from service category was added to list, we set that this service category will be
							// at least displayed as collapsed header
							serviceCategoryIncludedInResults = true;
						}
					}
				}

				// If some item from service category was added to list, move it to final list
				if (serviceCategoryIncludedInResults) {
					serviceCategoryFlatCreatorList.addAll(serviceCategoryHintItemList);
				}
			}
		}
		return serviceCategoryFlatCreatorList;
	}
	
	private class ServicesAdapter extends BaseAdapter implements Filterable {

		@Override
		public int getCount() {
			// With nothing to show, the single row is the add-new row, which getItem maps to null.
			if (mServiceCategoryFlatList == null || mServiceCategoryFlatList.size() == 0) {
				return 1;
			} else {
				int count = mServiceCategoryFlatList.size();
				// For example, three flat items and no exact match give a count of 4, and position
				// 3 becomes the add-new row.
				if (!mAnyServiceExactMatchQuery) {
					count ++;
				}
				return count;
			}
		}

		@Override
		public Object getItem(int position) {
			if (mServiceCategoryFlatList == null || mServiceCategoryFlatList.size() == 0) {
				return null;
			} else {
				// The position past the end of the list is the add-new row, so it returns null
				// rather than indexing out of range.
				if (position >= mServiceCategoryFlatList.size()) {
					return null;
				} else {
					return mServiceCategoryFlatList.get(position);
				}
			}
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Object item = getItem(position);
			// Header views are created anew on every call instead of reusing convertView.
			if (item instanceof ServiceCategory) {
				ServiceCategoryItemView serviceCategoryItemView = new ServiceCategoryItemView(mContext);
				view = serviceCategoryItemView;
				ServiceCategory serviceCategory = (ServiceCategory) item;
				boolean isExpanded = !mServiceCategoriesForceCollapse.contains(serviceCategory.getId());
				serviceCategoryItemView.setExpanded(isExpanded);
				serviceCategoryItemView.assignServiceCategory(serviceCategory);
				serviceCategoryItemView.setOnShowMoreClickListener(new ServiceCategoryItemView.OnShowMoreClickListener() {
					@Override
					public void onClick(Integer serviceCategoryId, boolean isExpanded) {
						// Updates the collapse set and then rebuilds with the current query, so
						// the header's own view is replaced on the redraw.
						addOrRemoveIdFromCategoriesToExpand(serviceCategoryId, isExpanded);
						updateWithServicesList(QuameraApplication.getServiceCategoriesList(mContext), mQuery);
					}
				});
			} else if (item instanceof Variant) {
				ServiceVariantListItemView serviceListItemView;
				// Reuses the recycled view only if it is already a variant row, because header and
				// add-new views also pass through this method.
				if (convertView != null && convertView instanceof ServiceVariantListItemView) {
					serviceListItemView = (ServiceVariantListItemView) convertView;
					view = convertView;
				} else {
					serviceListItemView = new ServiceVariantListItemView(mContext);
					view = serviceListItemView;
				}
				Variant variant = (Variant) item;
	            serviceListItemView.assignServiceAndVariant(variant.getService(), variant, mCurrency, mQuery);
				serviceListItemView.setServiceVariantListItemListener(new ServiceVariantListItemView.ServiceVariantListItemListener() {
					@Override
					public void onServiceVariantClicked(Service service, Variant variant) {
						if (mServiceHintSelectionListener != null) {
							mServiceHintSelectionListener.onServiceHintSelected(service, variant);
						}
					}
				});
				
				serviceListItemView.setTag(variant.getId());
				
				// The row background follows the owning service's color.
				serviceListItemView.setBackgroundColor(ServiceColorsUtils.getBackgroundColor(mContext, variant.getService().getColor()));
			} else {
				// Reached only for the null item, that is, the add-new row.
				view = LayoutInflater.from(mContext).inflate(R.layout.view_service_filter_add_new, parent, false);
				view.setOnClickListener(mOnAddNewClickListener);
			}
			return view;
		}

		@Override
		public Filter getFilter() {
			// Filtering happens in afterTextChanged instead. This Filter returns null results and
			// its publish step does nothing.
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

	/**
	 * Implemented by the screen that hosts the field, to receive a picked variant or a request to
	 * create a new service.
	 */
	public interface ServiceHintSelectionListener {
		void onServiceHintSelected(Service service, Variant variant);
		void onAddNewClicked();
	}
}
