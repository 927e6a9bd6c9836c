/*
 * Walks a new business through setting up its services. It loads the business's resources, posts a
 * service-suggestion request, then fetches the service categories and lists their services so they
 * can be opened or deleted. The requests run as a chain: requestResources, then
 * requestServiceSuggestion, then requestServices. Each link is started from the previous one's
 * callback, which runs on the UI thread. services is rebuilt from serviceCategories on every load,
 * and the adapter reads from it. Tapping a service, the add button or the footer starts the
 * service screen with the loaded resources. A result with request code 184 and RESULT_OK reloads
 * the list, and save reports analytics and moves to the next onboarding step.
 */
package net.quamera.business.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServicesOnboardingBinding;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceSuggestionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.OnBoardingUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.extensions.BooleanUtils;
import net.quamera.business.views.ServicesFooterView;
import net.quamera.business.views.ServicesItemView;

import retrofit2.Call;

public class ServicesOnBoardingActivity extends BaseActivity {

    private ActivityServicesOnboardingBinding binding;

    private BusinessDetails businessDetails;

    /**
     * Null until the first successful load; updateViewState treats null as no services.
     */
    private ArrayList<ServiceCategory> serviceCategories;
    /**
     * The services of all categories flattened into one list, rebuilt by updateViewState. It is
     * null before the first load, which keeps the adapter empty.
     */
    private List<Service> services;
    /**
     * Passed to the service screen. It stays null if that screen is opened before requestResources
     * finishes, or if the resource request fails.
     */
    private List<Resource> resources;

    private ServicesAdapter servicesAdapter;


    // -------------------------------------------------------------------------------------------------
    // Lifecycle

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 184 together with RESULT_OK triggers a reload; every other result is
        // ignored.
        if (requestCode == 184) {
            if (resultCode == RESULT_OK) {
                requestServices();
            }
        }
    }

    @Override
    protected void onBackPressedAction() {
        // Reported before the base handling runs. It is also sent when requestServices fails,
        // because that path calls this method.
        reportBusinessOnBoardingActionEvent("cancel_clicked");
        super.onBackPressedAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_services_onboarding, null, false);
        setContentView(binding.getRoot());

        // initData and confViews must run before requestResources. The request chain ends in
        // updateViewState, which needs servicesAdapter.
        initData();
        confViews();

        requestResources();

        reportBusinessOnBoardingActionEvent("view_opened");

        getAnalyticsResolver().screenOpen(AnalyticsConstants.Screen.REGISTRATION_ADDING_SERVICES);
    }


    // -------------------------------------------------------------------------------------------------
    // Apply Window Insets

    @Override
    protected boolean onApplyWindowInsetTop(int topInset) {
        binding.header.applyWindowInsetTop(topInset);
        return true;
    }


    // -------------------------------------------------------------------------------------------------
    // Data

    private void initData() {
        businessDetails = QuameraApplication.getBusinessDetails(this);
    }


    // -------------------------------------------------------------------------------------------------
    // Conf views

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());
        servicesAdapter = new ServicesAdapter();

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        binding.recyclerView.setAdapter(servicesAdapter);

        binding.save.setOnClickListener((v) -> {
            getAnalyticsResolver().reportOnBoardingServicesAdded();
            getAnalyticsResolver().reportOnBoardingService(businessDetails);

            reportBusinessOnBoardingActionEvent("proceed_clicked");
            OnBoardingUtils.goToNextOnBoardingStepAfterServices(this);
        });

        binding.addService.setOnClickListener((v) -> {
            NavigationUtilsOld.ServiceOnBoarding.startActivity(this, null, resources);
        });
    }


    // -------------------------------------------------------------------------------------------------
    // Update view state

    private void updateViewState() {
        // Builds a fresh list on each call rather than editing the old one, so services from an
        // earlier load never linger. For example, two categories with 2 and 3 services give five
        // service rows plus the footer.
        services = new ArrayList<>();
        if (serviceCategories != null) {
            for (ServiceCategory serviceCategory : serviceCategories) {
                services.addAll(serviceCategory.getServices());
            }
        }
        servicesAdapter.notifyDataSetChanged();

        // Save is shown only when at least one service exists. The add button and its label are
        // shown only when there are none, so exactly one of the two sets is visible.
        VisibilityUtils.setVisibility(binding.save, services.size() > 0);
        VisibilityUtils.setVisibility(binding.addService, services.size() <= 0);
        VisibilityUtils.setVisibility(binding.addServiceLabel, services.size() <= 0);
    }


    // -------------------------------------------------------------------------------------------------
    // Communication

    private void requestResources() {
        // When the current staffer is the only one and there are no appliances, the network call
        // is skipped and that staffer becomes the single resource. No progress dialog is shown on
        // this path before the suggestion request.
        if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne() && StaffersAndAppliancesUtils.hasNoAppliances()) {
            resources = new ArrayList<>();
            resources.add(QuameraApplication.getCurrentStaffer());
            handleResourcesObtain();
            return;
        }

        showProgressDialog();

        ResourceRequest resourceRequest = QuameraApplication.getRetrofit().create(ResourceRequest.class);
        // Fetches the business's resources in one call, passing null, 1 and 1000 as the remaining
        // arguments.
        Call<BaseResponse> requestGetResources = resourceRequest.getAll(QuameraApplication.getBusinessId(), null, 1, 1000);
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestGetResources, response -> runOnUiThread(() -> {
            if (response != null) {
                // On an error the chain stops here: the dialog is hidden and no suggestion or
                // services request follows.
                if (response.hasException()) {
                    hideProgressDialog();
                    showErrorToastAndReportEventIfNeeded(response);

                } else {
                    ResourcesResponse resourcesResponse = (ResourcesResponse) response;
                    // On success the dialog stays up. requestServiceSuggestion shows it again, and
                    // requestServices hides it when its own response arrives.
                    resources = resourcesResponse.getResources();

                    handleResourcesObtain();
                }

            } else {
                hideProgressDialog();
            }
        }));
    }


    private void handleResourcesObtain() {
        requestServiceSuggestion();
    }


    private void requestServiceSuggestion() {
        showProgressDialog();

        ServiceSuggestionRequest serviceSuggestionRequest = QuameraApplication.getRetrofit().create(ServiceSuggestionRequest.class);
        Call<BaseResponse> requestServiceSuggestion = serviceSuggestionRequest.post(QuameraApplication.getBusinessId());
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestServiceSuggestion, response -> runOnUiThread(() -> {
            // Any non-null response, including one carrying an exception, moves on to
            // requestServices. Only a null response ends the chain and hides the dialog.
            if (response != null) {
                requestServices();
            } else {
                hideProgressDialog();
            }
        }));
    }

    private void requestServices() {
        showProgressDialog();

        ServiceCategoriesRequest serviceCategoriesRequest = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest.class);
        Call<BaseResponse> requestServiceCategories = serviceCategoriesRequest.get(QuameraApplication.getBusinessId());
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestServiceCategories, response -> runOnUiThread(() -> {
            // Hidden before the response is checked, so the dialog closes after success, error and
            // null responses alike.
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    showErrorToastAndReportEventIfNeeded(response);
                    // A failed load leaves the screen through onBackPressedAction, which also
                    // reports cancel_clicked.
                    onBackPressedAction();

                } else {
                    ServiceCategoryResponse serviceCategoryResponse = (ServiceCategoryResponse) response;
                    serviceCategories = BasicResponsesUtils.handleObtainedServiceCategories(serviceCategoryResponse, true);
                    updateViewState();
                }
            }
        }));
    }


    private void requestDeleteService(int serviceId) {
        showProgressDialog();

        ServiceRequest service = QuameraApplication.getRetrofit().create(ServiceRequest.class);
        // Both trailing flags are sent as BooleanUtils.toInt(true).
        Call<BaseResponse> requestService = service.delete(QuameraApplication.getBusinessId(), serviceId, BooleanUtils.toInt(true), BooleanUtils.toInt(true));
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestService, response -> runOnUiThread(() -> {
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog();
                    showErrorToastAndReportEventIfNeeded(response);

                } else {
                    // The dialog stays up after a successful delete; the following requestServices
                    // call hides it once the refreshed list arrives.
                    UiUtils.showSuccessToast(this, R.string.deleted);
                    requestServices();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }


    // -------------------------------------------------------------------------------------------------
    // Adapter

    private class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Any position past the last service is the footer, and getItemCount adds exactly one such
         * row.
         */
        private final int TYPE_SERVICE = 0;
        private final int TYPE_FOOTER = 1;


        @Override
        public int getItemViewType(int position) {
            if (position >= services.size()) {
                return TYPE_FOOTER;

            } else {
                return TYPE_SERVICE;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There are only two view types, so any type other than TYPE_SERVICE builds a footer.
            if (viewType == TYPE_SERVICE) {
                ServicesItemView view = new ServicesItemView(ServicesOnBoardingActivity.this);
                view.setListener(mServicesItemViewListener);
                return new ServiceViewHolder(view);

            } else {
                ServicesFooterView view = new ServicesFooterView(ServicesOnBoardingActivity.this);
                view.setListener(servicesFooterListener);
                return new FooterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer holders need no binding; only service rows receive their service and
            // position.
            if (holder instanceof ServiceViewHolder) {
                ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
                serviceHolder.view.assign(services.get(position), position, true, false, false, null);
            }
        }

        @Override
        public int getItemCount() {
            // Gives zero rows before the first load, so no footer appears until services is set.
            // After that, one footer always follows the services, even when there are none. For
            // example, 0 services give 1 row, the footer alone.
            return services == null ? 0 : services.size() + 1;
        }


        private class ServiceViewHolder extends RecyclerView.ViewHolder {

            private final ServicesItemView view;


            private ServiceViewHolder(ServicesItemView view) {
                super(view);
                this.view = view;
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            private final ServicesFooterView view;


            private FooterViewHolder(ServicesFooterView view) {
                super(view);
                this.view = view;
            }
        }
    }

    /**
     * Tapping a service starts the service screen with that service and the loaded resources.
     * Delete passes the service's id to requestDeleteService, which reloads the list on success.
     */
    private final ServicesItemView.Listener mServicesItemViewListener = new ServicesItemView.Listener() {

        @Override
        public void onServiceClicked(Service service, int position) {
            NavigationUtilsOld.ServiceOnBoarding.startActivity(ServicesOnBoardingActivity.this, service, resources);
        }

        @Override
        public void onDeleteServiceClicked(Service service, int position) {
            requestDeleteService(service.getId());
        }
    };

    /**
     * Does the same as the addService button: starts the service screen with no service.
     */
    private final ServicesFooterView.Listener servicesFooterListener = new ServicesFooterView.Listener() {

        @Override
        public void onAddServiceClicked() {
            NavigationUtilsOld.ServiceOnBoarding.startActivity(ServicesOnBoardingActivity.this, null, resources);
        }
    };


    // -------------------------------------------------------------------------------------------------
    // Analytics

    private void reportBusinessOnBoardingActionEvent(String eventAction) {
        // Every action event is tagged with the "services" step, and the last three arguments are
        // always null.
        getAnalyticsResolver().reportBusinessOnBoardingAction(eventAction, "services", null, null, null);
    }


    // -------------------------------------------------------------------------------------------------
    // Utils

    private void showErrorToastAndReportEventIfNeeded(BaseResponse response) {
        // Every error from this screen is reported under "business_services".
        OnBoardingUtils.showErrorToastAndReportEvent(this, response, "business_services");
    }

}
