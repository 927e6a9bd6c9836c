/*
 * Shows an editor for one business service: with no service argument it creates a new one,
 * otherwise it edits a clone of the given service. On view creation it loads missing data in a
 * fixed chain: resources first, then POS tax rates (only outside setup and when POS is enabled in
 * both the app config and the business details), then service categories. Only after that does it
 * configure the views; any step whose list already came in the arguments is skipped. Each network
 * callback reposts its handling to the UI thread with runOnUiThread. Picker and sub-screen choices
 * come back through onActivityResult and are pushed into the ServiceView, while save and delete
 * share one result listener that closes the screen with a result code.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentServiceBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateServiceRequest;
import net.quamera.business.lib.connection.request.business.DeleteServiceRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.UpdateServiceRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.connection.response.business.ServiceResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ServiceView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class ServiceFragment extends BaseFragment {

    /**
     * These picker request codes are negative, so they can never match the positive request codes
     * handled in the same onActivityResult switch.
     */
    private static final int REQUEST_PICKER_SERVICE_CATEGORY = -10;
    private static final int REQUEST_PICKER_TAX_RATE = -30;
    private static final int REQUEST_PICKER_PARALLEL = -50;
    private static final int REQUEST_PICKER_PRICE_TYPE = -60;

    /**
     * First link of the loading chain. On success it stores the list and hands over to
     * handleResourcesObtain, which picks the next request or ends the chain. On an error response
     * it hides the progress dialog and shows a toast. On a null response it only hides the dialog,
     * so the chain stops and confViews is never reached.
     */
    private RequestResultListener onResourcesRequestResult = new RequestResultListener() {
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
                            ResourceResponse resourceResponse = (ResourceResponse) response;

                            resources = resourceResponse.getResources();
                            handleResourcesObtain();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Second link of the loading chain, used only when POS tax rates are needed; failures end the
     * chain the same way as in the resource listener.
     */
    private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {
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
                            PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            taxRates = posSettingsResponse.getPos().getTaxRateList();
                            // Sorts the list in place by the natural order of PosTaxRate, so the
                            // tax picker in the ServiceView shows the rates in that order.
                            Collections.sort(taxRates);
                            // Categories may already have arrived as an argument. If not,
                            // requestServices shows the dialog again and continues the chain;
                            // otherwise the chain ends here, and the dialog is hidden before the
                            // views are built.
                            if (categories == null) {
                                requestServices();
                            } else {
                                hideProgressDialog();
                                confViews();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Last link of the loading chain. It hides the progress dialog first, whatever the outcome,
     * because no further request follows.
     */
    private RequestResultListener mServicesListResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            ServiceCategoryResponse serviceCategoryResponse = (ServiceCategoryResponse) response;
                            categories = serviceCategoryResponse.getServiceCategories();
                            // The fetched categories are kept in the fragment field and also
                            // stored application-wide through setServiceCategoriesList.
                            QuameraApplication.setServiceCategoriesList(getContextActivity(), categories);

                            confViews();
                        }
                    }
                }
            });
        }
    };

    /**
     * Bridges ServiceView events to pickers, hint dialogs and sub-screens. The request codes it
     * passes to onPickerRequested match the cases in onActivityResult, where the chosen values are
     * written back into the ServiceView.
     */
    private ServiceView.ServiceListener serviceListener = new ServiceView.ServiceListener() {

        @Override
        public void onServiceCategorySelectionClicked(List<ValuePickerView.ValuePickerData> pickersData, ServiceCategory category) {
            onPickerRequested(REQUEST_PICKER_SERVICE_CATEGORY, getContextString(R.string.service_category), pickersData, category, null);
        }

        @Override
        public void onResourcesSelectionClicked(String name, List<Resource> resources, List<Integer> selectedResourcesIds) {
            // Does nothing when the list is null or empty, so no selection screen opens when there
            // is nothing to choose from.
            if (resources != null && !resources.isEmpty()) {
                getViewManager().onServiceResourcesSelectionRequested(name, resources, selectedResourcesIds);
            }
        }

        @Override
        public void onOptionalInfoIntervalSelectionClicked(List<ValuePickerView.ValuePickerData> pickersData, Hour selectedInterval) {
            // The interval and the variant duration share one duration picker and one result case
            // (173). forDuration must be set before the picker opens: false means the chosen Hour
            // becomes the interval.
            forDuration = false;
            onDurationRequested(selectedInterval, getContextString(R.string.service_interval));
        }

        @Override
        public void onOptionalInfoPaddingTimeSelectionClicked(Hour selectedTime, PaddingType selectedType) {
            onServicePaddingTimeRequested(selectedTime, selectedType);
        }

        @Override
        public void onOptionalInfoTaxRateSelectionClicked(List<ValuePickerView.ValuePickerData> pickersData, PosTaxRate selectedTaxRate) {
            onPickerRequested(REQUEST_PICKER_TAX_RATE, getContextString(R.string.pos_product_tax), pickersData, selectedTaxRate, null);
        }

        @Override
        public void onOptionalInfoParallelSelectionClicked(List<ValuePickerView.ValuePickerData> pickersData, Integer parallel) {
            onPickerRequested(REQUEST_PICKER_PARALLEL, getContextString(R.string.service_parallel_clients), pickersData, parallel, null);
        }

        @Override
        public void onOptionalInfoGapSelectionClicked(String serviceName,
                                                      int minTime,
                                                      int maxTime,
                                                      Integer interval,
                                                      Integer holeDuration,
                                                      Integer holeStartAfter) {
            getViewManager().onServiceGapOptionsRequested(serviceName, minTime, maxTime, interval, holeDuration, holeStartAfter);
        }

        @Override
        public void onDurationClicked(Variant variant) {
            // true means the result of the shared duration picker is applied as the variant's
            // duration, not as the interval.
            forDuration = true;
            onDurationRequested(variant.getDurationAsHour(), getContextString(R.string.service_duration));
        }

        @Override
        public void onTypeClicked(Variant variant) {
            // Builds one picker entry for each VariantType constant, labelled with its translated
            // name with the first letter capitalized. The variant's current type is passed as the
            // selected value.
            ArrayList<ValuePickerView.ValuePickerData> data = new ArrayList<>();
            for (VariantType type : VariantType.values()) {
                String name = StringUtils.capitalizeFirstLetter(
                        TextUtils.translateEnum(getContextActivity(), type)
                );
                data.add(new ValuePickerView.ValuePickerData(name, type));
            }
            onPickerRequested(REQUEST_PICKER_PRICE_TYPE, getContextString(R.string.service_price_type), data, variant.getType(), null);
        }

        @Override
        public void onStateChanged(boolean enabled) {
            // The save button's enabled state simply follows the state reported by the
            // ServiceView.
            binding.save.setEnabled(enabled);
        }

        @Override
        public void onOptionalInfoQuestionsClicked(ServiceParams params) {
            // A service being created has no id yet, so the questions screen receives null in that
            // case.
            Integer serviceId = service != null ? service.getServiceId() : null;
            getViewManager().onServiceQuestionsRequested(params, serviceId);
        }

        @Override
        public void onOnlineBookingAvailabilityHintClicked() {
            onHintDialogRequested(getContextString(R.string.service_available_for_online_booking),
                    getContextString(R.string.service_available_for_online_booking_hint));
        }

        @Override
        public void onTravelingHintClicked() {
            // Picks one of three hint texts: one when the business details carry no traveling
            // settings, one when traveling is the only mode, and a third for every other traveling
            // setup.
            if (businessDetails.getTraveling() == null) {
                onHintDialogRequested(getContextString(R.string.company_info_business_traveling_to_clients),
                        getContextString(R.string.service_traveling_hint_disabled));
            } else if (businessDetails.getTraveling().isTravelingOnly()) {
                onHintDialogRequested(getContextString(R.string.company_info_business_traveling_to_clients),
                        getContextString(R.string.service_traveling_hint_enabled_only));
            } else {
                onHintDialogRequested(getContextString(R.string.company_info_business_traveling_to_clients),
                        getContextString(R.string.service_traveling_hint_enabled));
            }
        }

        @Override
        public void onHintClicked(int resource) {
            onHintDialogRequested(getContextString(resource));
        }

        @Override
        public void onOnlineVideoServiceHintClicked() {
            onHintDialogRequested(getContextString(R.string.service_provided_online),
                    getContextString(R.string.service_provided_online_hint));
        }

        @Override
        public void onServiceVariantClicked(String serviceName,
                                            Variant variant,
                                            Integer position,
                                            boolean isNew) {
            // The setup flag from the binding is forwarded so the variant editor gets the same
            // mode as this screen.
            getViewManager().onServiceVariantEditionRequested(serviceName, variant, position, isNew,
                    binding.getDuringSetup());
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Cancelling closes with RESULT_CANCELED and no data, so edits made on the cloned
            // service are dropped.
            getViewManager().onCloseWithResult(ServiceFragment.this,
                    Activity.RESULT_CANCELED,
                    null);
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * Stores every argument in a Bundle as Serializable. The list arguments must therefore be
     * serializable List implementations such as ArrayList, or the cast throws ClassCastException.
     * Null lists are allowed and make onCreateView fetch that data over the network.
     * setTargetFragment is called with a null target and request code 3.
     */
    public static ServiceFragment newInstance(Service service,
                                              List<Resource> resources,
                                              List<PosTaxRate> taxRates,
                                              List<ServiceCategory> serviceCategories,
                                              boolean duringSetup) {
        ServiceFragment fragment = new ServiceFragment();
        fragment.setTargetFragment(null, 3);

        Bundle bundle = new Bundle();
        bundle.putSerializable("service", service);
        bundle.putSerializable("resources", (Serializable) resources);
        bundle.putSerializable("tax_rates", (Serializable) taxRates);
        bundle.putSerializable("categories", (Serializable) serviceCategories);
        bundle.putBoolean("during_setup", duringSetup);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes each returned choice by request code. In most picker cases a non-OK result calls
        // updateViewState(true) on the ServiceView instead of applying a value.
        switch (requestCode) {
            case 98: {
                // The variant editor returns RESULT_OK with the edited variant and its position,
                // or result code 99 to remove the variant at that position. Any other result code
                // leaves the variants as they are.
                if (resultCode == Activity.RESULT_OK) {
                    binding.serviceView.updateVariant(
                            (Integer) data.getSerializableExtra("position"),
                            (Variant) data.getSerializableExtra("variant"));
                } else if (resultCode == 99) {
                    binding.serviceView.deleteVariant((Integer) data.getSerializableExtra("position"));
                }

                break;
            }
            case 11: {
                if (resultCode == Activity.RESULT_OK) {
                    binding.serviceView.setSelectedPaddingTime((Hour) data.getSerializableExtra("time"),
                            (PaddingType) data.getSerializableExtra("type"));
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            case 173: {
                if (resultCode == Activity.RESULT_OK) {
                    Hour hour = (Hour) data.getSerializableExtra("selected_duration");
                    // Reads the forDuration flag set when the picker was opened, to decide which
                    // field gets the chosen Hour.
                    if (forDuration) {
                        binding.serviceView.setSelectedDuration(hour);
                    } else {
                        binding.serviceView.setSelectedInterval(hour);
                    }
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            case 188: {
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike most cases, a cancelled resource selection changes nothing and does
                    // not call updateViewState.
                    binding.serviceView.setSelectedResourcesIds((List<Integer>) data.getSerializableExtra("selected_resources"));
                }

                break;
            }
            case 203: {
                if (resultCode == Activity.RESULT_OK) {
                    binding.serviceView.setGapOptions(
                            (Integer) data.getSerializableExtra("gap_time"),
                            (Integer) data.getSerializableExtra("gap_hole_duration"),
                            (Integer) data.getSerializableExtra("gap_hole_start_after"));
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            case 279: {
                if (resultCode == Activity.RESULT_OK) {
                    // The questions are written to the view and to both service and
                    // initialService. Because closeWithResult puts initialService into its result
                    // intent, the object handed back on close also carries the new questions.
                    List questions = (List) data.getSerializableExtra("questions");
                    binding.serviceView.setQuestionsToAsk(questions);
                    binding.serviceView.updateQuestionsCounter();

                    if (service != null) {
                        service.setQuestions(questions);
                    }

                    if (initialService != null) {
                        initialService.setQuestions(questions);
                    }
                }
                break;
            }
            case REQUEST_PICKER_SERVICE_CATEGORY: {
                if (resultCode == Activity.RESULT_OK) {
                    ServiceCategory category = (ServiceCategory) data.getSerializableExtra("selected_object");
                    binding.serviceView.setSelectedCategory(category);
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            // Confirmed deletion. The request uses service.getServiceId(), so this path relies on
            // an existing service, meaning service is not null.
            case 63: {
                if (resultCode == Activity.RESULT_OK) {
                    showProgressDialog();

                    // The flag is set before the request is queued, so the shared result listener
                    // reports a deletion and closes with RESULT_FIRST_USER instead of RESULT_OK.
                    serviceDeletion = true;
                    DeleteServiceRequest deleteClientRequest = QuameraApplication.getRetrofit().create(DeleteServiceRequest.class);
                    QuameraApplication.getConnectionHandlerAsync()
                            .addRequest(deleteClientRequest.delete(
                                    QuameraApplication.getBusinessId(),
                                    service.getServiceId()),
                                    mServiceManipulationResultListener);
                }

                break;
            }
            case REQUEST_PICKER_TAX_RATE: {
                if (resultCode == Activity.RESULT_OK) {
                    PosTaxRate tax = (PosTaxRate) data.getSerializableExtra("selected_object");
                    binding.serviceView.setSelectedTaxRate(tax);
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            case REQUEST_PICKER_PARALLEL: {
                if (resultCode == Activity.RESULT_OK) {
                    Integer parallel = (Integer) data.getSerializableExtra("selected_object");
                    binding.serviceView.setParallel(parallel);
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
            case REQUEST_PICKER_PRICE_TYPE: {
                if (resultCode == Activity.RESULT_OK) {
                    VariantType selectedType = (VariantType) data.getSerializableExtra("selected_object");
                    binding.serviceView.setSelectedVariantType(selectedType);
                } else {
                    binding.serviceView.updateViewState(true);
                }

                break;
            }
        }
    }

    /**
     * Created in onCreateView. The request listeners and ServiceView callbacks all read it, so
     * they assume the view has been created.
     */
    private FragmentServiceBinding binding;

    /**
     * Shared between the duration and interval clicks and result case 173; it records which field
     * the shared duration picker is currently serving.
     */
    private boolean forDuration;
    /**
     * Editable clone of initialService, and null when creating a new service. Being null selects
     * the create request on save and the new-service title.
     */
    private Service service;
    /**
     * The service object exactly as passed in the arguments. Apart from questions it is never
     * edited, and it is the object placed in the close result.
     */
    private Service initialService;
    /**
     * Null means the list must be fetched. In the single-staffer shortcut it is a fresh list
     * holding just the current staffer.
     */
    private List<Resource> resources;
    private List<ServiceCategory> categories;
    private List<PosTaxRate> taxRates;
    private BusinessDetails businessDetails;

    /**
     * Tells the shared save/delete listener which operation finished. It is true only between a
     * confirmed delete and that delete's response.
     */
    private boolean serviceDeletion;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initData, because initData stores the setup flag and the
        // service on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service, container, false);
        initData();

        // ADJUST_PAN is set on the activity window, so it also applies to anything else that
        // activity shows.
        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Example trace: resources and categories were passed, the screen is not in setup, config
        // and business both have POS enabled, and taxRates is null. Then getTaxRates runs, the
        // sorted rates arrive, and confViews follows without any category request. When every list
        // is present, confViews runs directly and no progress dialog is shown.
        if (resources == null) {
            requestResources();
        } else {
            if (!binding.getDuringSetup() && QuameraApplication.getConfig() != null
                    && QuameraApplication.getConfig().isPosEnabled()) {
                if (businessDetails != null && businessDetails.isPosEnabled() && taxRates == null)
                    getTaxRates();
                else if (categories == null)
                    requestServices();
                else confViews();
            } else if (categories == null)
                requestServices();
            else confViews();
        }

        return binding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // The back key behaves like the header's left button and closes the screen as cancelled.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        // Reads the arguments written by newInstance, so the fragment expects to be created
        // through it; getArguments would otherwise be null here.
        initialService = (Service) getArguments().getSerializable("service");
        resources = (List<Resource>) getArguments().getSerializable("resources");
        taxRates = (List<PosTaxRate>) getArguments().getSerializable("tax_rates");
        categories = (List<ServiceCategory>) getArguments().getSerializable("categories");
        if (initialService != null) {
            // Edits go to this clone, leaving initialService untouched except for questions set in
            // result case 279.
            service = initialService.clone();
        }

        binding.setDuringSetup(getArguments().getBoolean("during_setup", false));
        // The binding holds the clone, so bound layout values reflect the edited copy rather than
        // the argument object.
        binding.setService(service);

        businessDetails = QuameraApplication.getBusinessDetails(getContext());
    }

    private void confViews() {
        // The new-service title is set only in create mode; an edited service keeps whatever title
        // the layout or binding supplies.
        if (service == null) {
            binding.header.setTitle(R.string.new_service_title);
        }

        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.onboardingHeader.setStep(4);
        binding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                getViewManager().onCloseWithResult(ServiceFragment.this, Activity.RESULT_CANCELED, null);
            }
        });

        binding.serviceView.setServiceListener(serviceListener);
        // All loaded lists are handed over at once here. This is why every path into confViews
        // first waits for the loading chain to finish.
        binding.serviceView.assign(service, resources, taxRates, categories, binding.getDuringSetup());

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();

                // The ServiceView builds the request body from its current field values, and
                // builder.build() is called separately for whichever request is chosen.
                ServiceParams.Builder builder = binding.serviceView.getServiceParams();

                // With no service this POSTs a new service for the business; otherwise it PUTs to
                // the existing service id. Both use getRetrofit(true), while the loading requests
                // use getRetrofit().
                Call<ServiceResponse> call = service == null ?
                        QuameraApplication.getRetrofit(true).create(CreateServiceRequest.class).post(
                                QuameraApplication.getBusinessId(),
                                builder.build()) :
                        QuameraApplication.getRetrofit(true).create(UpdateServiceRequest.class).put(
                                QuameraApplication.getBusinessId(),
                                service.getServiceId(),
                                builder.build());

                QuameraApplication.getConnectionHandlerAsync()
                        .addRequest(call, mServiceManipulationResultListener);
            }
        });

        // Nothing is sent here. The click only opens a confirmation dialog with a cancel option
        // and a red delete option.
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmDialogRequested(
                        false,
                        getContextString(R.string.service_delete_this_service),
                        null,
                        getContextString(R.string.cancel),
                        getContextString(R.string.service_delete),
                        true,
                        R.color.font_red);
            }
        });
    }

    private void requestResources() {
        // Shortcut: when the current staffer is the only one and there are no appliances, the list
        // is just that staffer, built without a request or a progress dialog.
        if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne() &&
                StaffersAndAppliancesUtils.hasNoAppliances()) {

            resources = new ArrayList<>();
            resources.add(QuameraApplication.getCurrentStaffer());

            handleResourcesObtain();
        } else {
            showProgressDialog();

            ResourceListRequest resourcesRequest = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
            // Fetches the business's resources, passing null, 1 and 1000 as the remaining request
            // arguments.
            QuameraApplication.getConnectionHandlerAsync()
                    .addRequest(resourcesRequest.get(
                            QuameraApplication.getBusinessId(),
                            null, 1, 1000),
                            onResourcesRequestResult);
        }
    }

    /**
     * Makes the same choice as onCreateView, but hides the progress dialog before confViews
     * because it usually runs after a request. Example: during setup with categories already
     * known, it hides the dialog and builds the views, and tax rates are never requested during
     * setup.
     */
    private void handleResourcesObtain() {
        if (!binding.getDuringSetup() && QuameraApplication.getConfig() != null
                && QuameraApplication.getConfig().isPosEnabled()) {
            if (businessDetails != null && businessDetails.isPosEnabled() && taxRates == null)
                getTaxRates();
            else if (categories == null)
                requestServices();
            else {
                hideProgressDialog();
                confViews();
            }
        } else if (categories == null)
            requestServices();
        else {
            hideProgressDialog();
            confViews();
        }
    }

    /**
     * Shows the progress dialog and loads the business's service categories;
     * mServicesListResultListener ends the chain.
     */
    private void requestServices() {
        showProgressDialog();

        ServiceCategoryListRequest serviceCategoryListRequest = QuameraApplication.getRetrofit().create(ServiceCategoryListRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(serviceCategoryListRequest.get(QuameraApplication.getBusinessId()),
                        mServicesListResultListener);
    }

    /**
     * Loads the POS settings only for their tax rate list; the result continues in
     * mGetPosSettingsRequestResultListener.
     */
    private void getTaxRates() {
        showProgressDialog();

        GetPosSettingsRequest posSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(posSettingsRequest.get(QuameraApplication.getBusinessId()),
                        mGetPosSettingsRequestResultListener);
    }

    /**
     * Closes with RESULT_FIRST_USER after a delete and RESULT_OK after a save. The "service" extra
     * holds initialService, meaning the argument object, which is null for a new service, not the
     * server's response.
     */
    private void closeWithResult(boolean delete) {
        Intent data = new Intent();
        data.putExtra("service", initialService);

        int result = delete ? Activity.RESULT_FIRST_USER : Activity.RESULT_OK;
        getViewManager().onCloseWithResult(ServiceFragment.this, result, data);
    }

    /**
     * Shared by the save and delete requests. The progress dialog is hidden first on every
     * response, and serviceDeletion tells the two operations apart.
     */
    private RequestResultListener mServiceManipulationResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            // The flag is reset on failure so that a later save is not reported as
                            // a deletion.
                            serviceDeletion = false;

                            // parseException may show the error inline on the price field; the
                            // toast appears only when it did not.
                            if (!parseException(response.getException())) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }
                        } else {
                            // Example: after a confirmed delete, serviceDeletion is true, so the
                            // message is R.string.deleted and the close result is
                            // RESULT_FIRST_USER.
                            int textRes = serviceDeletion ? R.string.deleted : R.string.saved;
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(textRes));
                            closeWithResult(serviceDeletion);
                        }
                    } else {
                        serviceDeletion = false;
                    }
                }
            });
        }
    };

    /**
     * Returns true only when the exception is a RequestConnectionException with at least one
     * error, the screen is in setup, and the first error's field is "variants.0.price". In that
     * case the first error's description is shown as the price error. Every other case, including
     * errors later in the list, falls back to the caller's toast.
     */
    private boolean parseException(Exception exception) {
        if (exception instanceof RequestConnectionException) {
            RequestConnectionException connectionException = (RequestConnectionException) exception;
            if (connectionException.getErrors() != null && connectionException.getErrors().size() > 0) {
                if (binding.getDuringSetup() && "variants.0.price"
                        .equals(connectionException.getErrors().get(0).getField())) {
                    binding.serviceView.showPriceError(connectionException.getErrors().get(0).getDescription());
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The overlay is requested only while the screen runs as part of setup.
        return binding.getDuringSetup();
    }
}
