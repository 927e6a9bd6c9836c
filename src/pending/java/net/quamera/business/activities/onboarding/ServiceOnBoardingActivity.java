/*
 * Lets the user add a new service or edit an existing one during onboarding, keeping every edit in
 * a ServiceParams.Builder whose first variant holds duration, price type and price. onCreate runs
 * initData, which builds the builder from the intent's service or from a fresh 30-minute default
 * variant, and then confViews, which wires the listeners, the hints list and row visibility.
 * confWithService re-renders the form from the builder after each change, and the picker screens
 * for duration, price type and service type write their results back through onActivityResult.
 * Typing a new name sends a delayed, cancellable hints request, and a picked hint fills in the
 * name, duration, price, tax rate and treatment. Save checks the name, copies the name and price
 * into the builder, then posts or puts the service; delete removes an existing one, and both
 * finish with the service id as the result.
 */
package net.quamera.business.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.ServiceHintsAdapter;
import net.quamera.business.databinding.ActivityServiceOnboardingBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.services.ServiceHintsRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceRequest;
import net.quamera.business.lib.connection.response.business.services.ServiceHintsResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.mvvm.services.DurationViewModel;
import net.quamera.business.mvvm.services.ServiceTypesViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.OnBoardingUtils;
import net.quamera.business.utils.ServiceUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.extensions.BooleanUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.views.ValuePickerView;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.networking.response.BaseResponse;

import retrofit2.Call;

public class ServiceOnBoardingActivity extends BaseActivity {
    private ActivityServiceOnboardingBinding binding;
    /**
     * The service being edited; every handler reads and writes variant 0 of it, so initData must
     * create it before confViews wires any listener.
     */
    private ServiceParams.Builder serviceParamsBuilder;
    /**
     * The hints call in flight, kept so that a newer query or hiding the hints can cancel it.
     */
    private Call<ServiceHintsResponse> serviceHintsCall;
    /**
     * Null when adding a service; when set, the screen is in edit mode: name prefilled, delete
     * shown, save uses put instead of post, and no hints are fetched.
     */
    private Service initialService;
    /**
     * Last known price, kept outside the builder so confWithService can refill the price field
     * after the price type changes; save reads the value from the field itself, not from here.
     */
    private Double price;
    private List<Resource> resources;
    private List<ValuePickerView.ValuePickerData> variantTypeChoices;
    private ServiceHintsAdapter serviceHintsAdapter;
    /**
     * Read from config in initData and left false when no config is cached; it controls the type
     * rows' visibility and is sent as a flag on post and put.
     */
    private boolean serviceTypeFeatureEnabled = false;
    /**
     * Label shown in the type row; it comes from the initial service, a picked hint or the
     * service-type picker.
     */
    private String treatmentName;

    // ------------------------------------------------------------------
    // ACTIVITY LIFECYCLE
    // ------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both duration request codes share the write-back below: the DURATION code reads an
        // ExitDataObject whatever the result code, while code 74 reads "selected_duration" only on
        // RESULT_OK. If neither yields a duration, nothing changes.
        if (requestCode == NavigationUtils.ActivityStartParams.DURATION.requestCode || requestCode == 74) {
            Hour duration = null;
            if (requestCode == NavigationUtils.ActivityStartParams.DURATION.requestCode) {
                DurationViewModel.ExitDataObject exitDataObject = (DurationViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                if (exitDataObject != null)
                    duration = exitDataObject.getSelectedDuration();
            } else if (resultCode == RESULT_OK) {
                duration = (Hour) data.getSerializableExtra("selected_duration");
            }
            if (duration != null) {
                // Only the first variant gets the duration; confWithService then refreshes the
                // duration label.
                serviceParamsBuilder.getVariants().get(0).setDuration(duration.getDurationInMinutes());
                confWithService();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_TYPES.requestCode) {
            if (resultCode == RESULT_OK) {
                ServiceTypesViewModel.ExitDataObject exitDataObject = (ServiceTypesViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                if (exitDataObject != null && exitDataObject.getSelectedServiceType() != null) {
                    // The picked type's id becomes the treatment and is flagged as chosen by the
                    // user; only the type label is refreshed, since no other field depends on it.
                    serviceParamsBuilder.treatment(exitDataObject.getSelectedServiceType().getId());
                    serviceParamsBuilder.isTreatmentSelectedByUser(true);
                    treatmentName = exitDataObject.getSelectedServiceType().getName();
                    updateType();
                }
            }
        } else if (requestCode == 57 && resultCode == RESULT_OK) {
            // 57 is the request code confViews passes to the price-type picker; the chosen
            // VariantType replaces variant 0's type, and confWithService then enables or disables
            // the price field to match.
            VariantType selectedVariantType = (VariantType) data.getSerializableExtra("selected_object");
            serviceParamsBuilder.getVariants().get(0).setType(selectedVariantType);
            confWithService();
        }
    }

    @Override
    protected void onBackPressedAction() {
        // The cancel event is reported before the base class handles the back action.
        reportServicesActionEvent("cancel_clicked", null, null);
        super.onBackPressedAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_onboarding, null, false);
        setContentView(binding.getRoot());
        // initData must run before confViews, because confViews and its listeners dereference
        // serviceParamsBuilder and variantTypeChoices.
        initData();
        confViews();
        reportServicesActionEvent("view_opened", null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on each resume, so returning from a picker screen counts as another screen
        // open.
        getAnalyticsResolver().screenOpen(AnalyticsConstants.Screens.REGISTRATION_ADD_SERVICE);
    }

    private void initData() {
        // --- params
        initialService = (Service) getIntent().getSerializableExtra("service");
        // Used only when adding a service, to assign every listed resource to it.
        resources = (List<Resource>) getIntent().getSerializableExtra("resources");

        // --- resolve
        Config config = getCacheResolver().getConfig(false);
        if (config != null) {
            serviceTypeFeatureEnabled = config.getServiceTypeFeatureEnabled();
        }

        // --- prepare
        if (initialService != null) {
            serviceParamsBuilder = new ServiceParams.Builder(initialService);
            // Seeds the price field with the first variant's stored price.
            price = initialService.getVariants().get(0).getPrice();
        } else {
            // A new service starts with one variant of 30 minutes and the default type, all passed
            // resources and an empty markdown description.
            serviceParamsBuilder = new ServiceParams.Builder();
            Variant variant = new Variant();
            variant.setDuration(30);
            variant.setType(Variant.DEFAULT_VARIANT_TYPE);
            ArrayList<Variant> variants = new ArrayList<>();
            variants.add(variant);

            ArrayList<Integer> resourcesId = new ArrayList<>();
            // When no service is passed, the intent must carry a resources list, because it is
            // iterated here without a check.
            for (Resource resource : resources) {
                resourcesId.add(resource.getId());
            }

            serviceParamsBuilder
                    .resourcesId(resourcesId)
                    .description("")
                    .descriptionTypeMarkdown()
                    .variants(variants);

            BusinessDetails details = QuameraApplication.getBusinessDetails(this);
            // Traveling-only businesses get every new service marked as traveling; confViews hides
            // the checkbox for them.
            if (details != null && details.getTraveling() != null && details.getTraveling().isTravelingOnly()) {
                serviceParamsBuilder.isTravelingService(true);
            }
        }

        variantTypeChoices = ServiceUtils.prepareVariantTypeChoices(this);

        // --- listeners
        binding.save.setOnClickListener(v -> {
            // Save goes ahead only with a non-empty name; the server reports other field errors,
            // which parseException handles.
            if (validate()) {
                requestSaveService();
            }
        });
    }

    private void confViews() {
        // --- header
        if (initialService == null) {
            binding.header.setText(R.string.service_add);
        } else {
            binding.name.setText(initialService.getName());
            binding.header.setText(R.string.service_title);
            binding.delete.setVisibility(View.VISIBLE);
            treatmentName = initialService.getTreatmentName();
        }
        binding.header.setListener(this::onBackPressedAction);

        // --- hints
        binding.recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        // A picked hint overwrites only the fields it carries. For example, duration 45 and price
        // 20 set variant 0 to 45 minutes, store 20 and force FIXED_PRICE so confWithService shows
        // 20 in an enabled field, while a null duration keeps the current one.
        serviceHintsAdapter = new ServiceHintsAdapter(this, serviceHint -> {
            treatmentName = serviceHint.getName();
            binding.name.setText(serviceHint.getName());
            binding.name.setSelection(binding.name.getText().length());
            if (serviceHint.getDuration() != null) {
                serviceParamsBuilder.getVariants().get(0).setDuration(serviceHint.getDuration());
            }
            if (serviceHint.getPrice() != null) {
                price = serviceHint.getPrice();
                serviceParamsBuilder.getVariants().get(0).setType(VariantType.FIXED_PRICE);
            }
            if (serviceHint.getTaxRate() != null) {
                serviceParamsBuilder.taxRate(serviceHint.getTaxRate());
            }
            // Unlike the optional fields above, the treatment is always taken from the hint and
            // marked as chosen by the user.
            serviceParamsBuilder.treatment(serviceHint.getTreatment());
            serviceParamsBuilder.isTreatmentSelectedByUser(true);
            hideServiceHints();
            confWithService();
        });
        binding.recyclerView.setAdapter(serviceHintsAdapter);

        // --- config
        binding.priceType.setOnClickListener(v -> {
            // The picker gets a copy of the choices with the current type preselected; its result
            // returns under code 57.
            NavigationUtilsOld.Picker.startActivity(this, 57,
                    getString(R.string.service_price_type), new ArrayList<ValuePickerView.ValuePickerData>(variantTypeChoices), serviceParamsBuilder.getVariants().get(0).getType());
        });
        binding.duration.setOnClickListener(v -> {
            // The feature flag chooses between the view-model duration screen, whose result comes
            // back as an ExitDataObject under the DURATION code, and the old duration screen.
            if (getExternalToolsResolver().featureFlagsGet(FeatureFlags.REFACTOR_DURATION)) {
                DurationViewModel.EntryDataObject entryDataObject = new DurationViewModel.EntryDataObject(getString(R.string.booking_service_duration), serviceParamsBuilder.getVariants().get(0).getDurationAsHour(), new DurationViewModel.Type.TwoSelectors(true));
                navigateTo(entryDataObject);
            } else {
                NavigationUtilsOld.DurationOld.startActivity(this, false, getString(R.string.booking_service_duration), serviceParamsBuilder.getVariants().get(0).getDurationAsHour());
            }
        });
        binding.delete.setOnClickListener(v -> {
            reportServicesActionEvent("delete_clicked", null, null);
            requestDeleteService();
        });
        binding.price.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a parsable value updates price; clearing the field or typing something
                // unparsable keeps the last good value.
                Double tmpPrice = binding.price.getPrice();
                if (tmpPrice != null) {
                    price = tmpPrice;
                }
            }
        });

        // --- traveling checkbox
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(this);
        // The checkbox appears only when business details with traveling info exist and the
        // business is not traveling-only; each toggle writes straight into the builder.
        VisibilityUtils.setVisibility(binding.traveling, businessDetails != null && businessDetails.getTraveling() != null && !businessDetails.getTraveling().isTravelingOnly());
        binding.traveling.setOnCheckedChangeListener((buttonView, isChecked) -> serviceParamsBuilder.isTravelingService(isChecked));

        // --- name
        if (initialService == null) {
            // Only added when creating a service. Each change re-queries hints, and emptying the
            // name sets the builder's treatment to null.
            binding.name.addTextChangedListener(new AfterTextChangedWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    requestServiceHintsIfNeeded(s.toString());
                    if (s.length() == 0) {
                        serviceParamsBuilder.treatment(null);
                    }
                }
            });
            // Gaining focus asks for hints for the current text; losing focus cancels any pending
            // request and hides the list.
            binding.name.setOnEditTextInterfaceListener(focus -> {
                if (focus) {
                    requestServiceHintsIfNeeded(binding.name.getText());
                } else {
                    hideServiceHints();
                }
            });
        }
        // The Done key only hides the keyboard and consumes the event; other actions fall through
        // to default handling.
        binding.name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(binding.name);
                return true;
            }
            return false;
        });

        // --- type
        binding.type.setOnClickListener(v -> {
            // The service id is null when adding; the current name is passed so the type screen
            // can use it.
            final Integer serviceId = initialService != null ? Integer.valueOf(initialService.getId()) : null;
            final ServiceTypesViewModel.EntryDataObject entryDataObject =
                    new ServiceTypesViewModel.EntryDataObject("onboarding", serviceId, binding.name.getText(), null, null, false);
            navigateTo(entryDataObject);
        });
        binding.typeHint.setOnClickListener(v -> {
            navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.service_type), getString(R.string.service_type_hint)));
        });
        // When the feature is off, both the type row and its hint button stay hidden.
        VisibilityUtils.setVisibility(binding.type, serviceTypeFeatureEnabled);
        VisibilityUtils.setVisibility(binding.typeHint, serviceTypeFeatureEnabled);

        // First render of the form from the builder.
        confWithService();
    }

    private void requestServiceHintsIfNeeded(final String query) {
        // Each call cancels the previous network call and pending delayed actions, so only the
        // last query of a quick burst of typing is sent after the delay.
        if (serviceHintsCall != null) {
            serviceHintsCall.cancel();
        }
        removeCallbacksAndMessagesOnDefaultHandler();
        // Hints are fetched only for single-variant services, since a hint writes into variant 0
        // alone.
        if (serviceParamsBuilder.getVariants().size() == 1) {
            postDelayedAction(() -> requestServiceHints(query));
        }
    }

    private void hideServiceHints() {
        if (serviceHintsCall != null) {
            serviceHintsCall.cancel();
        }
        removeCallbacksAndMessagesOnDefaultHandler();
        // Cancels the same way as requestServiceHintsIfNeeded, so a late response cannot show the
        // list again.
        binding.suggestedLabel.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void confWithService() {
        updateType();

        final Variant variant = serviceParamsBuilder.getVariants().get(0);
        final VariantType priceType = variant.getType();
        binding.duration.setText(TextUtils.translateDuration(this, variant.getDurationAsHour()));
        binding.priceType.setText(TextUtils.translateEnum(this, priceType));

        // Example: a type with a price shows the stored price in an enabled field, FREE shows 0 in
        // a disabled field, and any other priceless type shows an empty disabled field.
        if (VariantType.isTypeWithPrice(priceType)) {
            binding.price.setPrice(price);
            binding.price.setEnabled(true);
        } else {
            if (VariantType.FREE.equals(priceType)) {
                binding.price.setPrice(0d);
            } else {
                binding.price.setPrice(null);
            }
            binding.price.setEnabled(false);
        }

        // Set without notifying so the refresh does not feed back into the builder through the
        // checkbox listener.
        binding.traveling.setCheckedWithoutNotify(serviceParamsBuilder.isTravelingService());
    }

    private void updateType() {
        binding.type.setText(treatmentName);
    }

    private boolean validate() {
        if (StringJavaUtils.isNullOrEmpty(binding.name.getText())) {
            reportServicesActionEvent("proceed_clicked", null, "service_name_empty");
            binding.name.showError(R.string.no_empty);
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------
    // REQUESTS
    // ------------------------------------------------------------------
    private void requestServiceHints(final String name) {
        final ServiceHintsRequest request = QuameraApplication.getRetrofit().create(ServiceHintsRequest.class);
        // The call is stored before it is enqueued so that the next keystroke or hideServiceHints
        // can cancel it.
        serviceHintsCall = request.get(QuameraApplication.getBusinessId(), false, name);

        // The response arrives off the UI thread; null or failed responses leave the list as it
        // was, and the label and list are shown only when there is at least one suggestion.
        QuameraApplication.getConnectionHandlerAsync().addRequest(serviceHintsCall, response -> runOnUiThread(() -> {
            if (response != null && !response.hasException()) {
                serviceHintsAdapter.setServiceHints(((ServiceHintsResponse) response).getSuggestions());
                VisibilityUtils.setVisibility(binding.suggestedLabel, serviceHintsAdapter.getItemCount() > 0);
                VisibilityUtils.setVisibility(binding.recyclerView, serviceHintsAdapter.getItemCount() > 0);
            }
        }));
    }

    private void requestDeleteService() {
        // The dialog is hidden on any response; a null response does nothing else and keeps the
        // screen open.
        showProgressDialog();

        final ServiceRequest request = QuameraApplication.getRetrofit().create(ServiceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), initialService.getId(), BooleanUtils.toInt(true), BooleanUtils.toInt(true)), response -> runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    showErrorToastAndReportEventIfNeeded(response);
                } else {
                    UiUtils.showSuccessToast(ServiceOnBoardingActivity.this, R.string.deleted);
                    Intent intent = new Intent();
                    // Returns the deleted service's id so the caller can drop it from its list.
                    intent.putExtra("service_id", initialService.getId());
                    NavigationUtilsOld.finishWithResult(ServiceOnBoardingActivity.this, RESULT_OK, intent);
                }
            }
        }));
    }

    private void requestSaveService() {
        showProgressDialog();
        serviceParamsBuilder.name(binding.name.getText());
        // With one variant, the price is taken from the field only for priced types and cleared
        // otherwise. With several, each later variant copies the first one's interval: a first
        // interval of 15 sets variants 1 to n to 15.
        if (serviceParamsBuilder.getVariants().size() == 1) {
            if (VariantType.isTypeWithPrice(serviceParamsBuilder.getVariants().get(0).getType())) {
                serviceParamsBuilder.getVariants().get(0).setPrice(binding.price.getPrice());
            } else {
                serviceParamsBuilder.getVariants().get(0).setPrice(null);
            }
        } else {
            final int interval = serviceParamsBuilder.getVariants().get(0).getInterval();
            for (int i = 1; i < serviceParamsBuilder.getVariants().size(); i++) {
                serviceParamsBuilder.getVariants().get(i).setInterval(interval);
            }
        }

        // This call uses a Retrofit instance built for RequestType.Quamera(true), unlike the hints
        // and delete calls, which use the default one.
        final ServiceRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(ServiceRequest.class);
        final ServiceParams params;
        final Call<ServiceResponse> call;
        serviceParamsBuilder.skipNullTaxRateToSetDefault(true);
        // New services are posted; existing ones are put under their id. Both send
        // serviceTypeFeatureEnabled as an int flag.
        if (initialService == null) {
            params = serviceParamsBuilder.build();
            call = request.post(QuameraApplication.getBusinessId(), BooleanUtils.toInt(false), BooleanUtils.toInt(serviceTypeFeatureEnabled), params);
        } else {
            params = serviceParamsBuilder.build();
            call = request.put(QuameraApplication.getBusinessId(), initialService.getId(), BooleanUtils.toInt(true), BooleanUtils.toInt(true), BooleanUtils.toInt(false), BooleanUtils.toInt(serviceTypeFeatureEnabled), params);
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    // Field errors that parseException can place inline stop here; all other
                    // failures show a toast and report an error.
                    if (!parseException(response.getException())) {
                        showErrorToastAndReportEventIfNeeded(response);
                    }
                } else {
                    final ServiceResponse resp = (ServiceResponse) response;
                    if (initialService == null) {
                        // The added-service event carries the price as the field's text, not the
                        // parsed value.
                        getAnalyticsResolver().reportServiceAdded(resp.getService().getId(), resp.getService().getName(), binding.price.getText());
                    }
                    reportServicesActionEvent("proceed_clicked", resp.getService(), null);
                    Intent intent = new Intent();
                    // The result intent carries a service id only when the response includes the
                    // service.
                    if (resp.getService() != null) {
                        intent.putExtra("service_id", resp.getService().getId());
                    }
                    UiUtils.showSuccessToast(ServiceOnBoardingActivity.this, R.string.saved);
                    NavigationUtilsOld.finishWithResult(ServiceOnBoardingActivity.this, RESULT_OK, intent);
                }
            }
        }));
    }

    private boolean parseException(Exception exception) {
        // Only single-variant services and only the first returned error are checked. A first
        // error on "variants.0.price" marks the price field and "treatment" marks the type row,
        // each returning true; any other error returns false so the caller shows a toast.
        if (serviceParamsBuilder.getVariants().size() == 1) {
            if (exception instanceof RequestConnectionException) {
                RequestConnectionException e = (RequestConnectionException) exception;
                if (e.getErrors().size() > 0) {
                    if ("variants.0.price".equals(e.getErrors().get(0).getField())) {
                        binding.price.showError(e.getErrors().get(0).getDescription());
                        reportServicesActionEvent("proceed_clicked", null, "service_price_empty");
                        return true;
                    } else if ("treatment".equals(e.getErrors().get(0).getField())) {
                        String error = e.getErrors().get(0).getDescription();
                        binding.type.showError(error);
                        reportServicesActionEvent("proceed_clicked", null, "service_type_empty");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showErrorToastAndReportEventIfNeeded(BaseResponse response) {
        // Every error path that falls through to a toast also reports a registration error action,
        // tagged with the "business_services" source.
        OnBoardingUtils.reportDatadogRegistrationErrorAction(getExternalToolsResolver());
        OnBoardingUtils.showErrorToastAndReportEvent(this, response, "business_services");
    }

    private void reportServicesActionEvent(String action, Service service, String error) {
        // Every event from this screen shares the same action group and "onboarding" source; only
        // the action, service and error vary.
        getAnalyticsResolver().reportServicesActionForService(action, "adding_editing_service",
                "onboarding", service, error);
    }
}
