/*
 * Lists the business's custom form templates page by page and opens the form creator for a new or
 * existing template. Loading follows a fixed order: requestServices fetches the service
 * categories, counts their services into allServicesCount and stores the categories in
 * QuameraApplication, and only then asks for template page 1. Later pages come through
 * updateOnScrollListener, and each response is appended to customFormTemplates, which the adapter
 * shows in full. A result with request code 366 and RESULT_OK clears the list and reloads from
 * page 1.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentCustomFormsBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormTemplatesRequest;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormTemplatesResponse;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.customforms.CustomFormItemView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomFormsFragment extends BaseFragment {

    private FragmentCustomFormsBinding binding;
    private ConsentFormsAdapter adapter;
    /**
     * Every template loaded so far across pages; cleared only before a full reload.
     */
    private ArrayList<CustomFormTemplate> customFormTemplates = new ArrayList<>();
    /**
     * Total number of services over all categories, set in requestServices before any template
     * loads and passed to each item view.
     */
    private int allServicesCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result: hides the zero state and the down menu whatever the request code.
        binding.zeroState.setVisibility(View.GONE);
        getViewManager().onSetDownMenuVisibility(View.GONE);

        if ((requestCode == 366) && (resultCode == Activity.RESULT_OK)) {
            binding.recyclerView.resetState();
            // Clears the loaded templates and the scroll state so page 1 is not appended to the
            // old list.
            customFormTemplates.clear();
            requestConsentForms(1, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_forms, container, false);

        // The categories must be stored in QuameraApplication before the services picker reads them
        // through getServiceCategoriesList.
        init();
        requestServices();

        return binding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
    }

    private void init() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                // A null template opens the creator for a new form; item taps pass their own
                // template instead.
                getViewManager().onConsentFormCreatorRequested(null);
            }
        });

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        adapter = new ConsentFormsAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests one page of 20 templates. showProgress is false when called from requestServices,
     * whose dialog is still open and is hidden by this callback, and for pages requested while
     * scrolling.
     */
    private void requestConsentForms(int page, boolean showProgress) {

        if (showProgress) {
            showProgressDialog();
        }

        GetCustomFormTemplatesRequest request = QuameraApplication.getRetrofit().create(GetCustomFormTemplatesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(
                        QuameraApplication.getBusinessId(),
                        page,
                        20
                ),
                response ->
                        getContextActivity().runOnUiThread(() -> {
                            // Hides the dialog on every response; a null response otherwise
                            // changes nothing on screen.
                            hideProgressDialog();
                            if (response != null) {
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                } else {
                                    CustomFormTemplatesResponse customFormTemplatesResponse = (CustomFormTemplatesResponse) response;
                                    customFormTemplates.addAll(customFormTemplatesResponse.getCustomFormTemplates());

                                    // The check is on the accumulated list, so the zero state
                                    // shows only when no page so far has returned a template.
                                    if (customFormTemplates.isEmpty()) {
                                        binding.zeroState.setVisibility(View.VISIBLE);
                                        binding.recyclerView.setVisibility(View.GONE);
                                    } else {

                                        binding.zeroState.setVisibility(View.GONE);
                                        binding.recyclerView.setVisibility(View.VISIBLE);

                                        adapter.setItems(customFormTemplates);

                                        // When the recycler view says it can add more elements, it
                                        // is told the new total; otherwise paging is set up from
                                        // the server's total count and this page's size, and the
                                        // adapter adds a bottom loader for that count.
                                        if (binding.recyclerView.canAddMoreElements()) {
                                            binding.recyclerView.notifyItemsLoaded(customFormTemplates.size());
                                        } else {
                                            binding.recyclerView.configureOnScrollUpdates(
                                                    true,
                                                    5,
                                                    customFormTemplatesResponse.getCount(),
                                                    customFormTemplatesResponse.getCustomFormTemplates().size(),
                                                    updateOnScrollListener
                                            );
                                            adapter.setAddingLoaderToBottom(getContextActivity(), customFormTemplatesResponse.getCount());
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Opens the dialog that requestConsentForms hides on success. A null response, or one with an
     * exception, closes this screen with RESULT_CANCELED, the latter after a toast.
     */
    private void requestServices() {
        showProgressDialog();

        ServiceCategoryListRequest request = QuameraApplication.getRetrofit().create(ServiceCategoryListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()),
                response -> {
                    getContextActivity().runOnUiThread(() -> {
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog();
                                UiUtils.showToastFromException(getContextActivity(), response);
                                getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
                            } else {
                                List<ServiceCategory> serviceCategories = ((ServiceCategoryResponse) response).getServiceCategories();
                                // Reset before summing; for example categories with 3 and 2
                                // services give 5.
                                allServicesCount = 0;
                                for (ServiceCategory serviceCategory : serviceCategories) {
                                    allServicesCount += serviceCategory.getServices().size();
                                }
                                QuameraApplication.setServiceCategoriesList(getContextActivity(), serviceCategories);
                                requestConsentForms(1, false);
                            }
                        } else {
                            hideProgressDialog();
                            getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
                        }
                    });
                }
        );
    }

    /**
     * Loads the page the recycler view asks for without a dialog; the results are appended to
     * customFormTemplates.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener = page -> requestConsentForms(page, false);

    private class ConsentFormsAdapter extends SimpleRecyclerAdapter<CustomFormTemplate, CustomFormItemView, CustomFormItemView> {

        public ConsentFormsAdapter() {
            super(null, null);
        }

        @Override
        public CustomFormItemView createItem() {
            CustomFormItemView view = new CustomFormItemView(getContextActivity());
            view.setListener(template -> getViewManager().onConsentFormCreatorRequested(template));
            return view;
        }

        @Override
        public void onBindItem(CustomFormItemView view, int position, CustomFormTemplate customFormTemplate) {
            // Every item gets the same total of all services rather than a count of its own.
            view.assign(customFormTemplate, allServicesCount);
        }
    }

}
