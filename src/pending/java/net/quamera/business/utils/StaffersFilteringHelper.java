/*
 * Backs a staffer or resource autocomplete for an EditTextInterface. It keeps the full resource
 * list and a filtered copy. filterClients rebuilds the copy by case-insensitive name match on the
 * query and, when a service is set, drops resources that the service does not list. The inner
 * adapter renders the filtered copy, optionally preceded by a synthetic "any" entry with id -1,
 * and gives each row view the availability map and the query for display. Row selections go to the
 * StafferHintSelectionListener.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.views.StafferListItemView;

public class StaffersFilteringHelper implements TextWatcher {

    private static final String TAG = ServiceFilteringHelper.class.getSimpleName();

    private Context mContext;
    private EditTextInterface mParentView;
    private String mQuery;
    /**
     * When true, the adapter places a synthetic "any staffer/resource" entry at position 0.
     */
    private boolean mAddAnyResourceItem;
    private List<Resource> mStaffers;
    /**
     * The list the adapter actually shows; it is always a fresh ArrayList, so mStaffers itself is
     * never modified.
     */
    private List<Resource> mFilteredStaffers;
    private StaffersAdapter mStaffersAdapter;
    /**
     * Availability per resource id, passed unchanged to each row view.
     */
    private HashMap<Integer, ResourceAvailability> mStaffAvailability;
    private Service mService;
    private ResourceType mResourceType;
    private StafferHintSelectionListener mStafferHintSelectionListener;

    /**
     * One shared listener for every row, so recycled views keep forwarding to the current
     * selection listener.
     */
    private StafferListItemView.StafferListItemListener mStafferListItemListener = new StafferListItemView.StafferListItemListener() {
        @Override
        public void onStafferSelected(Resource resource) {
            if (mStafferHintSelectionListener != null) {
                mStafferHintSelectionListener.onStafferHintSelected(resource);
            }
        }
    };

    /**
     * The filtered copy starts as the full list; no query or service restriction applies until
     * filterClients runs.
     */
    public StaffersFilteringHelper(Context context, EditTextInterface parent, List<Resource> staffers, ResourceType resourceType, boolean addAnyResourceItem) {
        mContext = context;
        mParentView = parent;
        mStaffers = staffers;
        mResourceType = resourceType;
        mAddAnyResourceItem = addAnyResourceItem;

        mFilteredStaffers = new ArrayList<Resource>();
        if (mStaffers != null) {
            mFilteredStaffers.addAll(mStaffers);
        }

        mStaffersAdapter = new StaffersAdapter();

        mParentView.addTextChangedListener(this);
        mParentView.setAdapter(mStaffersAdapter);
        mParentView.setAutocompleteThreshold(1);
    }
    
    /**
     * Resets the filtered copy to the full new list without reapplying mQuery or mService.
     */
    public void setStaffers(List<Resource> staffers) {
        mStaffers = staffers;

        mFilteredStaffers = new ArrayList<Resource>();
        if (mStaffers != null) {
            mFilteredStaffers.addAll(mStaffers);
        }

        mStaffersAdapter.notifyDataSetChanged();

    }

    /**
     * Re-runs the filter with the stored query so the service restriction applies immediately.
     */
    public void setService(Service service) {
        Log.d(TAG, "setService");
        mService = service;
        filterClients(mQuery);
        mStaffersAdapter.notifyDataSetChanged();
    }

    /**
     * Only redraws; the filtered set does not depend on availability.
     */
    public void setStaffAvailability(HashMap<Integer, ResourceAvailability> staffAvailability) {
        mStaffAvailability = staffAvailability;
        mStaffersAdapter.notifyDataSetChanged();
    }


    public void setStafferHintSelectionListener(StafferHintSelectionListener stafferHintSelectionListener) {
        mStafferHintSelectionListener = stafferHintSelectionListener;
    }

    private void filterClients(String query) {
        mQuery = query;
        // A null or empty query keeps every staffer.
        if (StringUtils.isNullOrEmpty(query)) {
            mFilteredStaffers = new ArrayList<Resource>();
            if (mStaffers != null) {
                mFilteredStaffers.addAll(mStaffers);
            }
        } else {
            mFilteredStaffers = new ArrayList<Resource>();
            if (mStaffers != null) {
                for (Resource staffer : mStaffers) {
                    if (staffer.getName().toLowerCase().contains(query.toLowerCase())) {
                        mFilteredStaffers.add(staffer);
                    }
                }
            }
        }
        if (mService != null) {
            // Walks backwards so each removal cannot shift entries that have not been checked yet.
            for (int i = mFilteredStaffers.size() - 1; i >= 0; i--) {
                if (!mService.getResources().contains(mFilteredStaffers.get(i).getId())) {
                    mFilteredStaffers.remove(mFilteredStaffers.get(i));
                }
            }
        }
        mStaffersAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text edits filter the list only on mobile; otherwise the list is left as it was.
        if (UiUtils.isMobile(mContext)) {
            filterClients(mParentView.getText());
        }
    }

    private class StaffersAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // An empty filtered list gives 0 rows even when the "any" entry is enabled, so the
            // dropdown shows nothing.
            if (mFilteredStaffers == null || mFilteredStaffers.size() == 0) {
                return 0;
            } else {
                if (mAddAnyResourceItem) {
                    return mFilteredStaffers.size() + 1;
                } else {
                    return mFilteredStaffers.size();
                }
            }
        }

        @Override
        public Resource getItem(int position) {
            // A new "any" Resource is built on every call. Its label depends on the resource type,
            // and id -1 marks it for the receiver.
            if (position == 0 && mAddAnyResourceItem) {
                String itemName = mContext.getString(R.string.booking_any_staffer);
                if (mResourceType == ResourceType.RESOURCE) {
                    itemName = mContext.getString(R.string.booking_any_resource);
                }
                Resource.Builder builder = new Resource.Builder(QuameraApplication.getBusinessId(), itemName, mResourceType, null);
                builder.id(-1);
                Resource anyStaffersItem = builder.build();
                return anyStaffersItem;
            }
            // Shifts past the synthetic entry; for example, with the "any" entry on, position 1
            // reads mFilteredStaffers index 0.
            int index = position;
            if (mAddAnyResourceItem) {
                index--;
            }
            return mFilteredStaffers.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StafferListItemView stafferListItemView;
            // The cast is valid because every row this adapter creates is a StafferListItemView.
            if (convertView == null) {
                stafferListItemView = new StafferListItemView(mContext);
            } else {
                stafferListItemView = (StafferListItemView) convertView;
            }
            
            stafferListItemView.assignResource(getItem(position), mStaffAvailability, mQuery);
            stafferListItemView.setStafferListItemListener(mStafferListItemListener);

            return stafferListItemView;
        }

        @Override
        public Filter getFilter() {
            // Filtering happens in filterClients instead. This Filter returns null results and its
            // publish step does nothing.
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
     * Receives the picked resource, which may be the synthetic entry with id -1.
     */
    public interface StafferHintSelectionListener {
        void onStafferHintSelected(Resource resource);
    }

}
