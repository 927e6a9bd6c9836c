/*
 * Lets the user pick services for a custom form from one list in which each service category row
 * is followed by its services, and returns the chosen service IDs. initData flattens the
 * categories kept by QuameraApplication into serviceCategoriesFlatList and builds
 * selectedPositions, a parallel list of check states indexed the same way. Every view and listener
 * reads and writes those two lists by position. Category rows, service rows and the select-all
 * switch each write their change into selectedPositions and then call validateSelectedPositions to
 * resync the switch. Save turns the checked service rows back into IDs and closes with RESULT_OK.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentCustomFormServicesBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ServiceCategorySelectorView;
import net.quamera.business.views.ServiceVariantSelectionView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomFormServicesFragment extends BaseFragment {

    private FragmentCustomFormServicesBinding binding;
    /**
     * Service IDs received through the arguments; replaced on save by the IDs collected from the
     * checked rows.
     */
    private ArrayList<Integer> selectedServices;
    private ServicesAdapter servicesAdapter;
    private List<ServiceCategory> serviceCategories;
    /**
     * Each category immediately followed by its own services, in the order returned by the
     * application; indexes here are adapter positions.
     */
    private List<Object> serviceCategoriesFlatList;
    /**
     * Check state for the entry of serviceCategoriesFlatList at the same index, category rows
     * included; both lists are filled together in initData and must stay the same size.
     */
    private List<Boolean> selectedPositions;

    public static CustomFormServicesFragment newInstance(ArrayList<Integer> selectedServices) {
        CustomFormServicesFragment fragment = new CustomFormServicesFragment();
        fragment.setTargetFragment(null, 363);
        Bundle args = new Bundle();
        args.putIntegerArrayList("selected_services", selectedServices);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_form_services, container, false);

        // initData must run before confViews, because the adapter and the final
        // validateSelectedPositions call read the lists it builds.
        initData();
        confViews();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hides the down menu each time the fragment becomes visible again.
        if (!hidden) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
    }

    private void initData() {
        selectedServices = getArguments().getIntegerArrayList("selected_services");

        // When this returns null, both lists stay empty and the screen shows no rows.
        serviceCategories = QuameraApplication.getServiceCategoriesList(getContextActivity());
        serviceCategoriesFlatList = new ArrayList<>();
        selectedPositions = new ArrayList<>();

        if (serviceCategories != null) {
            for (ServiceCategory serviceCategory : serviceCategories) {
                serviceCategoriesFlatList.add(serviceCategory);
                serviceCategoriesFlatList.addAll(serviceCategory.getServices());
            }
        }

        // With no preselected IDs every row starts unchecked; otherwise a service row is checked
        // when its ID is in selectedServices, and category rows start unchecked and are settled by
        // the pass below.
        for (int i = 0; i < serviceCategoriesFlatList.size(); i++) {
            if (selectedServices == null || selectedServices.size() == 0) {
                selectedPositions.add(false);
                continue;
            }
            if (serviceCategoriesFlatList.get(i) instanceof Service) {
                Service service = (Service) serviceCategoriesFlatList.get(i);
                selectedPositions.add(selectedServices.contains(service.getServiceId()));
            } else {
                selectedPositions.add(false);
            }
        }

        // A category is marked as selected when all of its services are selected
        boolean status = true;
        Boolean previous = null;

        // Walks backwards so each category is reached after all of its services. status stays true
        // only while every service seen since the last category is checked, and once it is false
        // the rest of that category's services are not looked at. previous stays null until a
        // service is seen, so a category with no services is never marked. Example: a category at
        // 0 with checked services at 1 and 2 keeps status true at 2 and at 1, so position 0 is
        // set; if 1 were unchecked, 0 would stay false.
        for (int i = serviceCategoriesFlatList.size() - 1; i >= 0; i--) {
            if (serviceCategoriesFlatList.get(i) instanceof ServiceCategory) {
                if ((status) && (previous != null) && (previous)) {
                    selectedPositions.set(i, true);
                }

                // Starts fresh tracking for the category that comes before this one in the list.
                status = true;
                previous = null;
            } else {
                if ((status) || (status)) {
                    if (previous != null) {
                        status = previous && selectedPositions.get(i);
                    } else {
                        status = selectedPositions.get(i);
                    }
                    previous = selectedPositions.get(i);
                }
            }
        }
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                onHintDialogRequested(getContextString(R.string.custom_forms_form), getContextString(R.string.custom_forms_hint));
            }
        });

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        servicesAdapter = new CustomFormServicesFragment.ServicesAdapter();
        binding.recyclerView.setAdapter(servicesAdapter);

        // Sets every row, categories included, to the switch's new state, then resyncs the switch
        // from the updated list.
        binding.selectAll.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, b) -> {
            for (int i = 0; i < selectedPositions.size(); i++) {
                selectedPositions.set(i, b);
                servicesAdapter.notifyDataSetChanged();
            }
            validateSelectedPositions();
        });

        binding.save.setOnClickListener(view -> {
            Intent result = new Intent();

            selectedServices = new ArrayList<>();

            // Only checked service rows add an ID, in list order; category flags are not part of
            // the result.
            for (int i = 0; i < serviceCategoriesFlatList.size(); i++) {
                if (serviceCategoriesFlatList.get(i) instanceof Service) {
                    Service service = (Service) serviceCategoriesFlatList.get(i);
                    if (selectedPositions.get(i)) {
                        selectedServices.add(service.getServiceId());
                    }
                }
            }

            result.putIntegerArrayListExtra("selected_services", selectedServices);

            getViewManager().onCloseWithResult(CustomFormServicesFragment.this, Activity.RESULT_OK, result);
        });

        // Gives the select-all switch its starting state from the preselected rows.
        validateSelectedPositions();
    }

    /**
     * The switch ends up checked only when every entry, category rows included, is true; an empty
     * list also leaves it checked.
     */
    private void validateSelectedPositions() {
        boolean status = true;
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (!selectedPositions.get(i)) {
                status = false;
            }
        }

        binding.selectAll.setCheckedWithoutNotify(status);
    }

    /**
     * Shows serviceCategoriesFlatList with two row kinds and keeps category and service check
     * states consistent through their listeners.
     */
    public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_CATEGORY = 0;
        private static final int VIEW_TYPE_SERVICE = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            if (viewType == VIEW_TYPE_CATEGORY) {
                ServiceCategorySelectorView view = new ServiceCategorySelectorView(getContextActivity());
                viewHolder = new CategoryViewHolder(view);
            } else {
                ServiceVariantSelectionView view = new ServiceVariantSelectionView(getContextActivity());
                viewHolder = new ServiceViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CategoryViewHolder) {
                ServiceCategorySelectorView view = ((CategoryViewHolder) holder).view;
                view.assignNotSelectable(((ServiceCategory) serviceCategoriesFlatList.get(position)).getName(), selectedPositions.get(position));
                view.setServiceCategorySelectorListener(new ServiceCategorySelectorView.ServiceCategorySelectorListener() {
                    @Override
                    public void onSelect() {
                    }

                    @Override
                    public void onCheckedChanged(boolean checked) {
                        // Applies the category's new state to each service after it, up to the
                        // next category row. count covers the category plus the services changed
                        // so far, so for a category at 3 with services at 4 and 5 the last refresh
                        // spans positions 3 to 5; a category with no services gets no refresh
                        // call.
                        selectedPositions.set(position, checked);

                        int count = 1;

                        for (int i = position + 1; i < selectedPositions.size(); i++) {
                            if (serviceCategoriesFlatList.get(i) instanceof ServiceCategory) {
                                break;
                            }
                            count += 1;
                            selectedPositions.set(i, checked);
                            notifyItemRangeChanged(position, count);
                        }
                        validateSelectedPositions();
                    }
                });
            } else {
                ServiceVariantSelectionView view = ((ServiceViewHolder) holder).view;
                view.assignNotSelectable((Service) serviceCategoriesFlatList.get(position), selectedPositions.get(position));
                view.setServiceVariantSelectorListener(new ServiceVariantSelectionView.ServiceVariantSelectorListener() {
                    @Override
                    public void onSelect() {

                    }

                    @Override
                    public void onCheckedChanged(boolean checked) {
                        // After setting this service, its category row follows the same state only
                        // when every sibling service now matches it.
                        selectedPositions.set(position, checked);

                        // Keep the parent category in sync with the state of its services
                        boolean status = true;
                        int start = 0;
                        int stop = selectedPositions.size() - 1;

                        // Scans back to the category row and keeps its index in start; any sibling
                        // with a different state clears status. Since initData puts each category
                        // before its services, a category is always found before index 0 is
                        // passed.
                        for (int i = position - 1; i >= 0; i--) {
                            if (
                                    (serviceCategoriesFlatList.get(i) instanceof Service)
                                            && (selectedPositions.get(i) != checked)
                            ) {
                                status = false;
                            } else if (serviceCategoriesFlatList.get(i) instanceof ServiceCategory) {
                                start = i;
                                break;
                            }
                        }

                        if (status) {
                            // The forward scan runs only when the earlier siblings match; stop
                            // becomes the last service before the next category, or the last index
                            // when this is the final category.
                            for (int i = position + 1; i < selectedPositions.size(); i++) {
                                if (
                                        (serviceCategoriesFlatList.get(i) instanceof Service)
                                                && (selectedPositions.get(i) != checked)
                                ) {
                                    status = false;
                                } else if (serviceCategoriesFlatList.get(i) instanceof ServiceCategory) {
                                    stop = i - 1;
                                    break;
                                }
                            }
                        }

                        // Example: a category at 0 with services at 1, 2 and 3, where 1 and 2 are
                        // checked; checking 3 finds both siblings matching, so position 0 is
                        // checked and positions 0 to 3 are refreshed.
                        if (status) {
                            selectedPositions.set(start, checked);
                            notifyItemRangeChanged(start, stop - start + 1);
                        } else {
                            // When siblings differ, unchecking a service clears a checked
                            // category; checking one leaves the category as it is, and only this
                            // row is refreshed.
                            if ((!checked) && (selectedPositions.get(start))) {
                                selectedPositions.set(start, false);
                                notifyItemChanged(start);
                            }
                            notifyItemChanged(position);
                        }
                        validateSelectedPositions();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 while the flat list has not been built yet.
            return serviceCategoriesFlatList == null ? 0 : serviceCategoriesFlatList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (serviceCategoriesFlatList.get(position) instanceof ServiceCategory) {
                return VIEW_TYPE_CATEGORY;
            } else {
                return VIEW_TYPE_SERVICE;
            }
        }
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder {

        private ServiceVariantSelectionView view;

        public ServiceViewHolder(ServiceVariantSelectionView view) {
            super(view);
            this.view = view;
        }

    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ServiceCategorySelectorView view;

        public CategoryViewHolder(ServiceCategorySelectorView view) {
            super(view);
            this.view = view;
        }

    }

}
