/*
 * Lists the business's custom form templates in a paged recycler view and opens the form creator
 * to add or edit one. onCreate builds the views, then requestServices loads service categories and
 * totals their services before requestConsentForms fetches page 1, so rows are bound with both
 * values already set. Later pages come from the scroll listener, and each page is appended to
 * customFormTemplates, which is always handed to the adapter whole. A result with request code 154
 * and RESULT_OK clears that list and reloads from page 1.
 */
package net.quamera.business.activities.customforms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.ActivityCustomFormsBinding;
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormTemplatesRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormTemplatesResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BasePopupView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.customforms.CustomFormItemView;
import net.quamera.business.views.header.HeaderWithHintView;

public class CustomFormsActivity extends BaseActivity {

    private ActivityCustomFormsBinding binding;
    /**
     * Holds every page loaded so far and is given whole to the adapter, so it must be cleared
     * before reloading page 1 or earlier rows would repeat.
     */
    private ArrayList<CustomFormTemplate> customFormTemplates = new ArrayList<>();
    private ConsentFormsAdapter adapter;
    /**
     * Sum of services across all categories, computed in requestServices and passed to each row
     * view together with serviceCategories.
     */
    private int allServicesCount;
    private ArrayList<ServiceCategory> serviceCategories;

    /**
     * Fetches later pages without a progress dialog; the page number comes from the recycler
     * view's paging state.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener =
            pageNumber -> requestConsentForms(pageNumber, false);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 154 && resultCode == RESULT_OK) {
            // Paging state is reset and the list cleared before refetching, so page 1 is appended
            // to an empty list instead of after the old rows.
            binding.recyclerView.resetState();
            customFormTemplates.clear();
            requestConsentForms(1, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_forms, null,
                false);
        setContentView(binding.getRoot());

        confViews();
        requestServices();
    }

    private void confViews() {
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.custom_forms_form),
                        getString(R.string.custom_forms_hint)));
            }
        });

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        adapter = new ConsentFormsAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.add.setOnClickListener(v -> {
            // A null template opens the creator for a new form; row clicks pass the tapped
            // template instead.
            NavigationUtilsOld.CustomFormCreator.startActivity(this, null);
        });
    }

    /**
     * Requests one page of 20 templates and, on the UI thread, appends it, toggles the empty
     * layout and updates paging. The progress dialog is hidden on any callback, even for calls
     * that passed showProgress false, which is how the dialog shown by requestServices gets
     * closed.
     */
    private void requestConsentForms(int pageNumber, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        GetCustomFormTemplatesRequest request = QuameraApplication.getRetrofit()
                .create(GetCustomFormTemplatesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), pageNumber, 20),
                response -> runOnUiThread(() -> {
                    hideProgressDialog();
                    // A null response leaves the views unchanged and only closes the progress
                    // dialog.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response);
                        } else {
                            CustomFormTemplatesResponse customFormTemplatesResponse =
                                    (CustomFormTemplatesResponse) response;
                            // Appended, not replaced: after two full pages the list holds 40
                            // templates, while getCount still carries the server's total.
                            customFormTemplates.addAll(customFormTemplatesResponse.getCustomFormTemplates());

                            if (customFormTemplates.isEmpty()) {
                                binding.emptyLayout.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            } else {
                                binding.emptyLayout.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                adapter.setItems(customFormTemplates,
                                        customFormTemplatesResponse.getCount());

                                // Once paging is set up, only the new list size is reported;
                                // otherwise paging is configured with the total count, this page's
                                // size and the scroll listener.
                                if (binding.recyclerView.canAddMoreElements()) {
                                    binding.recyclerView.notifyItemsLoaded(
                                            customFormTemplates.size());
                                } else {
                                    binding.recyclerView.configureOnScrollUpdates(true, 5,
                                            customFormTemplatesResponse.getCount(),
                                            customFormTemplatesResponse.getCustomFormTemplates().size(),
                                            updateOnScrollListener);
                                }
                            }
                            // Called after every successful page, but it acts only while the list
                            // is still empty.
                            showPopupIfNeeded();
                        }
                    }
                }));
    }

    private void showPopupIfNeeded() {
        if (customFormTemplates.isEmpty()) {
            // Anchored to the add button; the key string goes to the base class helper, which
            // decides from it whether the popup still needs showing.
            showPopupIfNeeded("custom_form_first_popup_shown", binding.add,
                    BasePopupView.PopupType.DARK,
                    getString(R.string.popup_custom_forms_first_title));
        }
    }

    /**
     * Runs first because row binding reads serviceCategories and allServicesCount; the forms
     * request is chained only on success, and a failed response shows a toast and leaves the
     * screen.
     */
    private void requestServices() {
        showProgressDialog();
        ServiceCategoriesRequest request = QuameraApplication.getRetrofit()
                .create(ServiceCategoriesRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(QuameraApplication.getBusinessId()),
                        response -> runOnUiThread(() -> {
                            if (response != null) {
                                if (response.hasException()) {
                                    hideProgressDialog();
                                    UiUtils.showToastFromException(this, response);
                                    onBackPressedAction();
                                } else {
                                    ServiceCategoryResponse serviceCategoryResponse =
                                            (ServiceCategoryResponse) response;
                                    serviceCategories =
                                            BasicResponsesUtils.handleObtainedServiceCategories(
                                                    serviceCategoryResponse, false);

                                    // Reset before summing, so categories with 3 and 2 services
                                    // give 5.
                                    allServicesCount = 0;
                                    for (ServiceCategory serviceCategory : serviceCategories) {
                                        allServicesCount += serviceCategory.getServices().size();
                                    }

                                    // Passes false because the dialog shown above is still open
                                    // and is closed by the forms callback.
                                    requestConsentForms(1, false);
                                }
                            } else {
                                hideProgressDialog();
                            }
                        }));
    }

    /**
     * Every row view gets a listener that opens the creator with the tapped template; binding
     * passes the service data loaded before the first page.
     */
    private class ConsentFormsAdapter extends SimpleRecyclerAdapter<CustomFormTemplate,
            CustomFormItemView> {

        private ConsentFormsAdapter() {
            super(CustomFormsActivity.this);
        }

        @Override
        public CustomFormItemView createItemView() {
            CustomFormItemView customFormItemView = new CustomFormItemView(CustomFormsActivity.this);
            customFormItemView.setListener(customFormTemplate -> {
                NavigationUtilsOld.CustomFormCreator.startActivity(CustomFormsActivity.this,
                        customFormTemplate);
            });
            return customFormItemView;
        }

        @Override
        public void bindItemView(CustomFormItemView view, CustomFormTemplate entry, int position) {
            view.assign(entry, allServicesCount, serviceCategories);
        }
    }
}
