/*
 * Lets the user tick which services a resource performs. The ListView carries three header rows
 * (staffer details, a gray label and an all-services check box) above a flat list that interleaves
 * each category with its services. Ticks live in mSelectedServicesId, keyed by service id, and
 * survive every rebuild of the flat list. Each service row writes into that map and re-syncs the
 * all-services box, while the box itself selects or clears every listed service.
 * setSelectedServicesId should come before setServices, which builds the list and sets the
 * all-services box from the current ticks; methods that walk the list need setServices first,
 * since the list is null until then.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ServiceColorsUtils;

public class SelectServicesForResourceView extends RelativeLayout {

    private ListView mListView;

    /**
     * Maps a service id to its ticked state. A missing key reads as false, and the keys stay in
     * ascending order.
     */
    private SparseBooleanArray mSelectedServicesId = new SparseBooleanArray();

    private List<Object> mServiceCategoryFlatList;
    private ServicesAdapter mServicesAdapter;
    private ProximaCheckBox mPerformsAllServicesView;

    private StafferDetailsCompactView mStafferDetailsView;
    private ProximaView mLabelView;

    /**
     * Ids of categories whose services are left out of the flat list; the header rows of those
     * categories remain.
     */
    private List<Integer> mServiceCategoriesForceCollapse;
    private Map<Service, ServiceCategory> mServiceCategoryMap;
	private Resource mResource;

    /**
     * Unchecking clears every tick. Checking ticks only the services currently in the flat list,
     * so services in collapsed categories stay unticked.
     */
    private CompoundButton.OnCheckedChangeListener mOnAllServicesChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                clearServicesSelection();
            } else {
                setAllServicesSelected();
            }
        }
    };

    /**
     * The row's tag carries its service id, which getView sets.
     */
    private CompoundButton.OnCheckedChangeListener mOnServiceChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer serviceId = (Integer) buttonView.getTag();
            Log.d("SelectServices", "serviceId = " + serviceId);
            mSelectedServicesId.put(serviceId, isChecked);
            // The all-services listener is detached while its box is updated. Otherwise unchecking
            // one service would run clearServicesSelection and drop every other tick: with three
            // services ticked, unticking one would lose all three instead of leaving two and
            // clearing only the all box.
            mPerformsAllServicesView.setOnCheckedChangeListener(null);
            if (!isChecked) {
                mPerformsAllServicesView.setChecked(false);
            } else {
                mPerformsAllServicesView.setChecked(areAllServicesSelected());
            }
            mPerformsAllServicesView.setOnCheckedChangeListener(mOnAllServicesChangeListener);
        }
    };

    public SelectServicesForResourceView(Context context) {
        super(context);
        initView(null);
    }

    public SelectServicesForResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SelectServicesForResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_select_services_for_resource, this, true);

        // initData must run before confViews, which hands mServicesAdapter to the list.
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        mServiceCategoriesForceCollapse = new ArrayList<>();

        mServicesAdapter = new ServicesAdapter();
    }

    private void findViews() {
        mListView = (ListView) findViewById(R.id.selectServicesForResourceList);
    }

    private void confViews() {

        mStafferDetailsView = new StafferDetailsCompactView(getContext());
        mListView.addHeaderView(mStafferDetailsView);

        mLabelView = (ProximaView) LayoutInflater.from(getContext()).inflate(R.layout.view_gray_label, null);
        mListView.addHeaderView(mLabelView);

        mPerformsAllServicesView = new ProximaCheckBox(getContext());
        mPerformsAllServicesView.setText(R.string.resource_select_all_services);
        mPerformsAllServicesView.setBackgroundResource(R.drawable.bottom_line_background);
        mPerformsAllServicesView.setOnCheckedChangeListener(mOnAllServicesChangeListener);
        mPerformsAllServicesView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_large), 0, 0, 0);
        mListView.addHeaderView(mPerformsAllServicesView);

        mListView.setAdapter(mServicesAdapter);
    }

    /**
     * For a staff member with a resource, the staffer header is filled in. In every other case the
     * header is removed, and nothing in this class adds it back, so a later call cannot restore
     * it.
     */
    public void assignResource(ResourceType type, Resource resource) {
        mResource = resource;
        if (type == ResourceType.STAFF_MEMBER) {
            if (resource != null) {
                mStafferDetailsView.assignStaffer(resource);
            } else {
                mListView.removeHeaderView(mStafferDetailsView);
            }
            mLabelView.setText(R.string.resource_required);
        } else {
            mListView.removeHeaderView(mStafferDetailsView);
            mLabelView.setText(R.string.resource_required_for_service_label);
        }
    }

    /**
     * Only adds ticks: earlier entries stay and a null list is ignored. Neither the rows nor the
     * all-services box are refreshed here.
     */
    public void setSelectedServicesId(List<Integer> performsServicesId) {
        if (performsServicesId != null) {
            for (Integer serviceId: performsServicesId) {
                mSelectedServicesId.put(serviceId, true);
            }
        }
    }

    public void setServices(List<ServiceCategory> serviceCategoryList) {
        updateWithServicesList(serviceCategoryList);
    }

    /**
     * Rows map one to one onto mServiceCategoryFlatList. The ListView offsets positions past its
     * header rows, so those rows are not counted here.
     */
    private class ServicesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (mServiceCategoryFlatList != null ? mServiceCategoryFlatList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return mServiceCategoryFlatList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final Object item = getItem(position);
            // Category rows are always built new and never recycled, so their expanded state and
            // click listener come only from the current data.
            if (item instanceof ServiceCategory) {
                final ServiceCategoryItemView serviceCategoryItemView = new ServiceCategoryItemView(getContext());
                view = serviceCategoryItemView;
                ServiceCategory category = (ServiceCategory) item;
                serviceCategoryItemView.setExpanded(!mServiceCategoriesForceCollapse.contains(category.getId()));
                serviceCategoryItemView.assignServiceCategory(category);
                serviceCategoryItemView.setOnShowMoreClickListener(new ServiceCategoryItemView.OnShowMoreClickListener() {
					@Override
					public void onClick(Integer categoryId, boolean collapse) {
                        addOrRemoveIdFromCategoriesToExpand(categoryId, collapse);
                        updateWithServicesList(QuameraApplication.getServiceCategoriesList(getContext()));
					}
				});
            } else {
                final ProximaCheckBox checkBoxView;

                // Only a recycled check box is reused; a category view passed back as convertView
                // is replaced.
                if (convertView != null && convertView instanceof ProximaCheckBox) {
                    view = convertView;
                    checkBoxView = (ProximaCheckBox) view;
                } else {
                    view = checkBoxView = new ProximaCheckBox(getContext());
                }

                final Service service = (Service) item;
                final Integer serviceId = service.getServiceId();

                // The listener is detached before setChecked because a recycled box still carries
                // the previous service's tag. Firing now would store this service's state under
                // that old id.
                checkBoxView.setOnCheckedChangeListener(null);
                checkBoxView.setChecked(mSelectedServicesId.get(serviceId));
                checkBoxView.setOnCheckedChangeListener(mOnServiceChangeListener);
                checkBoxView.setText(service.getName());
                checkBoxView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
                checkBoxView.setBackgroundColor(ServiceColorsUtils.getBackgroundColor(getContext(), service.getColor()));
                checkBoxView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_large), 0, 0, 0);
                checkBoxView.setRootPadding(getResources().getDimensionPixelSize(R.dimen.offset_medium), getResources().getDimensionPixelSize(R.dimen.offset_medium), 0, getResources().getDimensionPixelSize(R.dimen.offset_medium));

                checkBoxView.setTag(serviceId);
            }

            return view;
        }
    }

    /**
     * true adds the id to the collapse list and false removes it. The Integer argument selects
     * List.remove(Object), so it removes by value, not by index.
     */
    private void addOrRemoveIdFromCategoriesToExpand(Integer serviceCategoryId, boolean expand) {
        if (expand) {
            mServiceCategoriesForceCollapse.add(serviceCategoryId);
        } else {
            mServiceCategoriesForceCollapse.remove(serviceCategoryId);
        }
    }

    private void updateWithServicesList(List<ServiceCategory> serviceCategoryList) {
        mServiceCategoryFlatList = createServiceCategoryFlatList(serviceCategoryList);
        // The flat list is replaced before the adapter is notified and before the all box is
        // computed, because both read the new list. With no services listed,
        // areAllServicesSelected returns true, so the box is checked.
        updateServiceCategoryMap(serviceCategoryList);
        mServicesAdapter.notifyDataSetChanged();
        mPerformsAllServicesView.setCheckedWithoutNotify(areAllServicesSelected());
    }

    /**
     * Each category is followed by its services unless it is collapsed, in which case only its
     * header is kept; a category with no services is dropped. For example, A with two services, B
     * with none and a collapsed C with three give [A, a1, a2, C].
     */
    private List<Object> createServiceCategoryFlatList(List<ServiceCategory> servicesCategories) {
        List<Object> list = new ArrayList<>();
        if (servicesCategories != null && servicesCategories.size() > 0) {
            for (int i = 0; i < servicesCategories.size(); i++) {
                List<Object> details = new ArrayList<>();
                details.add(servicesCategories.get(i));
                List<Service> servicesCats = servicesCategories.get(i).getServices();
                boolean atLeastOneAdded = false;
                for (int j = 0; j < servicesCats.size(); j++) {
                    boolean collapsed = mServiceCategoriesForceCollapse.contains(servicesCategories.get(i).getId());
                    if (collapsed) {
                        atLeastOneAdded = true;
                    }
                    if (!collapsed) {
                        details.add(servicesCats.get(j));
                        atLeastOneAdded = true;
                    }
                }
                if (atLeastOneAdded) {
                    list.addAll(details);
                }
            }
        }
        return list;
    }

    private void updateServiceCategoryMap(List<ServiceCategory> serviceCategoryList) {
        mServiceCategoryMap = new HashMap<>();
        // the first category is skipped
        if (serviceCategoryList != null && serviceCategoryList.size() > 1) {
            for (ServiceCategory serviceCategory : serviceCategoryList.subList(1, serviceCategoryList.size())) {
                for (Service service : serviceCategory.getServices()) {
                    mServiceCategoryMap.put(service, serviceCategory);
                }
            }
        }
    }

    /**
     * Includes ticked services that are not currently listed, such as those in collapsed
     * categories, in ascending id order.
     */
    public ArrayList<Integer> getSelectedServicesId() {
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < mSelectedServicesId.size(); i++) {
            if (mSelectedServicesId.valueAt(i)) {
                result.add(mSelectedServicesId.keyAt(i));
            }
        }
        return result;
    }

    /**
     * Only services present in the flat list are checked, so collapsed categories contribute
     * nothing. An id with no entry counts as not selected.
     */
    public List<Integer> getNotSelectedServicesId() {
        List<Integer> result = new ArrayList<>();
        for (Object obj: mServiceCategoryFlatList) {
            if (obj instanceof Service) {
                Service service = (Service) obj;
                if (!((mSelectedServicesId.indexOfKey(service.getServiceId()) >= 0 && mSelectedServicesId.get(service.getServiceId())))) {
                    result.add(service.getServiceId());
                }
            }
        }
        return result;
    }

    /**
     * Drops every tick, including those of services hidden in collapsed categories.
     */
    private void clearServicesSelection() {
        mSelectedServicesId.clear();
        mServicesAdapter.notifyDataSetChanged();
    }

    private void setAllServicesSelected() {
        for (Object obj: mServiceCategoryFlatList) {
            if (obj instanceof Service) {
                Service service = (Service) obj;
                mSelectedServicesId.put(service.getServiceId(), true);
            }
        }
        mServicesAdapter.notifyDataSetChanged();
    }

    /**
     * Services left out of the flat list are ignored, and an empty list gives true.
     */
    private boolean areAllServicesSelected() {
        for (Object obj: mServiceCategoryFlatList) {
            if (obj instanceof Service) {
                Service service = (Service) obj;
                if (!((mSelectedServicesId.indexOfKey(service.getServiceId()) >= 0 && mSelectedServicesId.get(service.getServiceId())))) {
                    return false;
                }
            }
        }
        return true;
    }

}
