/*
 * Screen for creating a service, or editing one passed in the intent, along with its pricing
 * variants, category, colour, photos, linked add-ons and no-show protection. Startup runs
 * initData, which builds a ServiceParams.Builder from the given service or from defaults plus an
 * optional suggestion. Next, requestResources gets resources from the intent, the current staffer
 * or the server, handleResourcesObtain assigns staff to a new service, handleCategoriesObtain
 * picks the category, and confViews wires every view. The builder is the shared editable state:
 * child screens send results back through onActivityResult, which patches or replaces it and
 * refreshes the matching views. Saving posts or puts the builder, uploads any photos queued while
 * the service had no id, and finishes with RESULT_OK. parseException turns server errors into
 * field errors or confirmation screens, whose results repeat the save or delete with skip flags
 * set.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.ServiceHintsAdapter;
import net.quamera.business.data.ImageCropMode;
import net.quamera.business.databinding.ActivityServiceBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.AddOnsRequest;
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceHintsRequest;
import net.quamera.business.lib.connection.request.business.services.ServicePhotoRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceRequest;
import net.quamera.business.lib.connection.response.business.addons.AddOnsListResponse;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceHintsResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.TextType;
import net.quamera.business.lib.data.business.addons.AddOn;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.ComboChild;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.ImageUploadUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.mvvm.MarkdownEditorDialogViewModel;
import net.quamera.business.mvvm.addons.AddOnsListViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmRemoveServiceViewModel;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.mvvm.onlinebooking.OnlineBookingDisableWarningViewModel;
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel;
import net.quamera.business.mvvm.services.CombosWithGivenServiceViewModel;
import net.quamera.business.mvvm.services.DurationViewModel;
import net.quamera.business.mvvm.services.ServiceNoShowProtectionViewModel;
import net.quamera.business.mvvm.services.ServiceNoteAndQuestionsViewModel;
import net.quamera.business.mvvm.services.ServiceTypesViewModel;
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel;
import net.quamera.business.mvvm.services.VariantsPerStafferViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.ImageCaptureUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ServicePhotosItemDecoration;
import net.quamera.business.utils.ServiceUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction;
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName;
import net.quamera.business.utils.extensions.BooleanUtils;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.pos.PosAvailabilityUtils;
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView;
import net.quamera.business.views.ServiceVariantItemView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.markdown.MarkdownUtils;
import net.quamera.common.ui.utils.BackgroundSimpleParams;
import net.quamera.common.ui.utils.QuameraColor;
import net.quamera.common.ui.utils.CircleModalIconParams;

import retrofit2.Call;

public class ServiceActivity extends BaseActivity {

    private ActivityServiceBinding binding;
    /**
     * Null while a new service is being added. It is filled from the intent when editing, and
     * replaced by the server copy after a save or a photo refetch. The photo adapter and many
     * branches choose their behaviour by whether it is null.
     */
    private Service initialService;
    /**
     * Comes from the intent extra or from the resources request. Only entries of type STAFF_MEMBER
     * are used, and only when adding a service.
     */
    private List<Resource> resources;
    /**
     * Prefills name, category, duration, price and price type for a new service. It is also put
     * back into the result intent on every successful finish after a save.
     */
    private ServicesAndAddOnsViewModel.ServiceCopilotSuggestionIdWrapper serviceSuggestion;
    private ArrayList<ServiceCategory> categories;
    private ServiceCategory selectedCategory;
    /**
     * Holds the edited service. Price, duration, colour, category and variants are written here as
     * the user edits. Several child screens hand back a whole new builder that replaces this one.
     */
    private ServiceParams.Builder serviceParamsBuilder;
    private Currency currency;
    /**
     * Booking interval in minutes. It is kept outside the builder and copied into every variant
     * just before saving.
     */
    private int interval;
    /**
     * Gap-hole length in minutes. It defaults to 0 for a new service and, like interval, is
     * applied to all variants at save time.
     */
    private int gapHoleDuration;
    private int gapHoleStartAfter;
    /**
     * Set after a photo upload or deletion on an existing service, or after the combos screen
     * returns OK. Back navigation then ends with RESULT_OK instead of the default behaviour.
     */
    private boolean serviceChanged = false;
    /**
     * Records whether the last server request was a delete (true) or a save (false). The
     * online-booking warning result uses it to decide which request to repeat.
     */
    private boolean deleteServiceAfterWarning = false;
    /**
     * Set by parseException for the combo errors. It tells the combo confirmation result whether
     * to delete the service or save it again.
     */
    private boolean deleteServiceAfterComboError = false;
    /**
     * Sent with a put or delete request. It becomes true only after the user accepts the
     * online-booking warning, and false again if they cancel it.
     */
    private boolean skipExtraValidation = false;
    private boolean skipComboValidation = false;
    private PosTaxRate posTaxRate;
    private ArrayList<ValuePickerView.ValuePickerData> categoryChoices;
    private ArrayList<ValuePickerView.ValuePickerData> variantTypeChoices;
    /**
     * Ids of add-ons linked to the service. The list is sent with the save only when the add-ons
     * feature flag is on.
     */
    private ArrayList<Integer> selectedAddOnIds;
    /**
     * Local image files picked while the service has no id yet. It stays null until the first
     * photo is added, and the files are uploaded one by one after the first successful save.
     */
    private ArrayList<String> photosToUpload;
    private boolean serviceTypeFeatureEnabled = false;
    /**
     * Position in photosToUpload of the file currently being uploaded in the post-save upload
     * chain.
     */
    private int photosToUploadIndex;
    /**
     * Index of the existing photo whose delete confirmation is open. The confirm action reads it
     * back and checks it against the current photo list.
     */
    private int photoIndexToRemove;
    /**
     * Tile size taken from the photos item decoration in confViews. Every tile the adapter creates
     * uses it.
     */
    private int photoWidth;
    private int photoHeight;
    /**
     * Display name of the chosen service type. It is shown in the type row and comes from the
     * service, a hint, or the service types screen.
     */
    private String treatmentName;
    private ServiceHintsAdapter serviceHintsAdapter;
    private PhotosAdapter photosAdapter;
    private String source;
    private boolean addOnsConnectFeatureEnabled;

    /**
     * Last service-hint request. It is kept so that a newer keystroke or a loss of focus can
     * cancel it before its result arrives.
     */
    private Call<ServiceHintsResponse> serviceHintsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root view of the binding becomes the content view. The views are wired later, in
        // confViews, once resources and categories are ready.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service, null, false);
        View view = binding.getRoot();
        setContentView(view);

        // Created before anything else so the add-ons screen and fetchAssignedAddOns always have a
        // list to read and clear.
        selectedAddOnIds = new ArrayList<>();
        initData();
        // Starts the async chain that ends in confViews. Until it finishes, the progress dialog is
        // shown and the click listeners are not yet set.
        requestResources();
        reportServicesActionEvent("view_opened", null, null);
    }

    @Override
    public void onBackPressedAction() {
        // Queued photos were never uploaded, so their local files are removed when the screen is
        // left.
        if (photosToUpload != null) {
            for (String filePath : photosToUpload) {
                File photoFile = new File(filePath);
                FileUtils.tryDeleteFile(photoFile);
            }
        }
        reportServicesActionEvent("cancel_clicked", null, null);
        // Photos or combos may already have changed on the server even though the service itself
        // was not saved, so the caller gets RESULT_OK to signal a change.
        if (serviceChanged) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressedAction();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch reads back a builder, three Hour values and a tax rate: the same values the
        // settings button hands out. A missing interval falls back to 15 minutes and missing gap
        // values to 0. For example, an Hour of 1:30 becomes 90 minutes.
        if (requestCode == 173) {
            if (resultCode == RESULT_OK) {
                // The whole builder is replaced, so any edit made only in this screen's fields
                // must already be in the builder. The single price field writes into it on every
                // change.
                serviceParamsBuilder = (ServiceParams.Builder) data.getSerializableExtra("service_params");
                Hour hourInterval = (Hour) data.getSerializableExtra("interval");
                Hour gapHoleDurationHour = (Hour) data.getSerializableExtra("gap_hole_duration");
                Hour gapHoleStartAfterHour = (Hour) data.getSerializableExtra("gap_hole_start_after");
                posTaxRate = (PosTaxRate) data.getSerializableExtra("tax_rate");
                // The flag is set to false, as initData does for an existing service, because the
                // tax rate now comes from the returned settings.
                serviceParamsBuilder.skipNullTaxRateToSetDefault(false);

                if (hourInterval != null) {
                    interval = hourInterval.getDurationInMinutes();
                } else {
                    interval = 15;
                }
                if (gapHoleDurationHour != null) {
                    gapHoleDuration = gapHoleDurationHour.getDurationInMinutes();
                } else {
                    gapHoleDuration = 0;
                }
                if (gapHoleStartAfterHour != null) {
                    gapHoleStartAfter = gapHoleStartAfterHour.getDurationInMinutes();
                } else {
                    gapHoleStartAfter = 0;
                }
            }
        } else if (requestCode == 57) {
            if (resultCode == RESULT_OK) {
                VariantType variantType = (VariantType) data.getSerializableExtra("selected_object");
                serviceParamsBuilder.getVariants().get(0).setType(variantType);
                confVariants();
            }
        } else if (requestCode == 56) {
            if (resultCode == RESULT_OK) {
                Variant variant = (Variant) data.getSerializableExtra("variant");
                Integer position = (Integer) data.getSerializableExtra("position");
                if (position == null) {
                    serviceParamsBuilder.getVariants().add(variant);
                } else {
                    if (serviceParamsBuilder.getVariants().size() > position) {
                        serviceParamsBuilder.getVariants().set(position, variant);
                    }
                }
                confVariants();
            } else if (resultCode == 1) {
                Integer position = (Integer) data.getSerializableExtra("position");
                if (position != null) {
                    // intValue() selects List.remove(int index). Passing the Integer itself would
                    // call remove(Object) and look for an equal element instead.
                    serviceParamsBuilder.getVariants().remove(position.intValue());
                    if (serviceParamsBuilder.getVariants().size() == 1) {
                        serviceParamsBuilder.getVariants().get(0).setLabel(null);
                    }
                    confVariants();
                }
            }
        } else if (requestCode == 176) {
            if (resultCode == RESULT_OK) {
                Integer color = (Integer) data.getSerializableExtra("color");
                serviceParamsBuilder.color(color);
                updateColor();
            }
        } else if (requestCode == 16) {
            // Request code 16 matches the category picker started from confViews. updateCategory
            // then shows the name and writes the category id into the builder.
            if (resultCode == RESULT_OK) {
                selectedCategory = (ServiceCategory) data.getSerializableExtra("selected_object");
                updateCategory();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_NOTE_AND_QUESTIONS.requestCode) {
            if (resultCode == RESULT_OK) {
                // This screen returns a whole builder, which replaces the current one. No view
                // needs refreshing here.
                final ServiceNoteAndQuestionsViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
                if (exitData != null) {
                    serviceParamsBuilder = exitData.getServiceParams();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_NO_SHOW_PROTECTION.requestCode) {
            // The result code is not checked. The exit object's own isResultOk flag decides
            // whether the returned protection is applied.
            final ServiceNoShowProtectionViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitData != null && exitData.isResultOk()) {
                serviceParamsBuilder.noShowProtection(exitData.getPosNoShowProtection());
                updateNoShowProtection();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.ONLINE_BOOKING_DISABLE_WARNING.requestCode) {
            // Confirming the warning sets the skip flag and repeats whichever request raised it, a
            // delete or a save, as recorded in deleteServiceAfterWarning. Cancelling clears the
            // flag, so the next attempt is fully validated again.
            if (resultCode == RESULT_OK) {
                skipExtraValidation = true;
                if (deleteServiceAfterWarning) {
                    requestDeleteService();
                } else {
                    requestSaveService();
                }
            } else {
                skipExtraValidation = false;
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CONFIRM_REMOVE_SERVICE.requestCode) {
            // Same pattern as the warning branch, for combo conflicts.
            // deleteServiceAfterComboError, set in parseException, chooses between deleting and
            // saving again.
            if (resultCode == RESULT_OK) {
                skipComboValidation = true;
                if (deleteServiceAfterComboError) {
                    requestDeleteService();
                } else {
                    requestSaveService();
                }
            } else {
                skipComboValidation = false;
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.VARIANTS_PER_STAFFER.requestCode) {
            if (resultCode == RESULT_OK) {
                final VariantsPerStafferViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
                if (exitData != null) {
                    serviceParamsBuilder = exitData.getParams();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.COMBOS_WITH_GIVEN_SERVICE.requestCode) {
            if (resultCode == RESULT_OK) {
                // The combos screen changes data on the server. Only the flag is set, so back
                // navigation reports a change.
                serviceChanged = true;
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_TYPES.requestCode) {
            if (resultCode == RESULT_OK) {
                final ServiceTypesViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
                // Stores the chosen type's id in the builder and marks it as chosen by the user.
                // The name is kept only for the type row.
                if (exitData != null && exitData.getSelectedServiceType() != null) {
                    serviceParamsBuilder.treatment(exitData.getSelectedServiceType().getId());
                    serviceParamsBuilder.isTreatmentSelectedByUser(true);
                    treatmentName = exitData.getSelectedServiceType().getName();
                    updateType();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.ADD_ONS_LIST.requestCode) {
            if (resultCode == RESULT_OK) {
                final AddOnsListViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
                if (exitData != null && exitData.getSelectedAddOnIds() != null) {
                    // The returned ids are copied, so the later clear() in fetchAssignedAddOns or
                    // other local changes do not reach the exit object's list.
                    selectedAddOnIds = new ArrayList<>(exitData.getSelectedAddOnIds());
                    updateAddOnsCountFromLocal();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.DURATION.requestCode) {
            // The result code is not checked; a non-null selected duration is enough. It is stored
            // in minutes on the first variant only.
            final DurationViewModel.ExitDataObject exitData = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitData != null && exitData.getSelectedDuration() != null) {
                serviceParamsBuilder.getVariants().get(0).setDuration(exitData.getSelectedDuration().getDurationInMinutes());
                confVariants();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.MARKDOWN_EDITOR_DIALOG.requestCode) {
            final MarkdownEditorDialogViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null && exitDataObject.getText() != null) {
                // Whatever type the description had before, edited text is always stored as
                // markdown, then shown formatted.
                serviceParamsBuilder.descriptionTypeMarkdown();
                serviceParamsBuilder.description(exitDataObject.getText());
                binding.description.setText(MarkdownUtils.INSTANCE.format(this, exitDataObject.getText(), false));
            }
        }
    }

    /**
     * For an existing service the photo is uploaded at once. Otherwise it is queued until the
     * first save gives the service an id. Unit is returned because the method is passed as a
     * Kotlin function to ImageCaptureUtils.
     */
    private Unit handleAddPhoto(@NonNull String filePath) {
        if (initialService != null) {
            requestUploadPhoto(initialService.getId(), filePath);
        } else {
            if (photosToUpload == null) {
                photosToUpload = new ArrayList<>();
            }
            photosToUpload.add(filePath);
            photosAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    private void initData() {
        addOnsConnectFeatureEnabled = getExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS);
        // When no config is cached, currency stays null, so no amount label is shown for no-show
        // protection, and the service type rows stay hidden.
        Config config = getCacheResolver().getConfig(false);
        if (config != null) {
            currency = config.getDefaultCurrency();
            serviceTypeFeatureEnabled = config.getServiceTypeFeatureEnabled();
        }
        initialService = (Service) getIntent().getSerializableExtra("service");
        resources = (List<Resource>) getIntent().getSerializableExtra("resources");
        source = getIntent().getStringExtra("source");
        serviceSuggestion = (ServicesAndAddOnsViewModel.ServiceCopilotSuggestionIdWrapper) getIntent().getSerializableExtra("service_suggestion");

        categories = QuameraApplication.getServiceCategories(true);

        // When editing, interval and gap values are read from the first variant only. Because
        // requestSaveService writes them back to every variant, variants with different values end
        // up with the first variant's values.
        if (initialService != null) {
            serviceParamsBuilder = new ServiceParams.Builder(initialService);
            serviceParamsBuilder.skipNullTaxRateToSetDefault(false);
            interval = initialService.getVariants().get(0).getInterval();
            gapHoleDuration = initialService.getVariants().get(0).getGapHoleDuration();
            gapHoleStartAfter = initialService.getVariants().get(0).getGapHoleStartAfter();
        } else {
            // A new service starts with one 30-minute variant of the default type. A suggestion
            // can override name, category, duration, price and price type, and a null suggested
            // duration keeps the 30 minutes.
            serviceParamsBuilder = new ServiceParams.Builder();
            serviceParamsBuilder.skipNullTaxRateToSetDefault(true);
            Variant variant = new Variant();
            variant.setDuration(30);
            variant.setType(Variant.DEFAULT_VARIANT_TYPE);
            // fill data from copilot
            if (serviceSuggestion != null) {
                serviceParamsBuilder.name(serviceSuggestion.getSuggestion().getName());
                serviceParamsBuilder.serviceCategoryId(serviceSuggestion.getSuggestion().getCategoryId());
                if (serviceSuggestion.getSuggestion().getDuration() != null) {
                    variant.setDuration(serviceSuggestion.getSuggestion().getDuration());
                }
                variant.setPrice(serviceSuggestion.getSuggestion().getPrice());
                if (serviceSuggestion.getSuggestion().getPriceType() != null) {
                    variant.setType(serviceSuggestion.getSuggestion().getPriceType());
                }
            }
            ArrayList<Variant> variants = new ArrayList<>();
            variants.add(variant);
            serviceParamsBuilder.variants(variants);
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(this);
            // A business marked traveling-only gets every new service flagged as a traveling
            // service.
            if (businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly()) {
                serviceParamsBuilder.isTravelingService(true);
            }
            // Same 15-minute default as the settings result branch. The gap fields keep their int
            // default of 0.
            interval = 15;
            serviceParamsBuilder.descriptionTypeMarkdown();
        }

        variantTypeChoices = ServiceUtils.prepareVariantTypeChoices(this);
    }

    /**
     * Runs once, from handleCategoriesObtain, after resources and the category are set. Many
     * listeners here read selectedCategory and the builder when clicked, not when they are wired.
     */
    private void confViews() {
        if (initialService == null) {
            binding.header.setText(R.string.service_add);
        } else {
            binding.header.setText(initialService.getName());
            binding.delete.setVisibility(View.VISIBLE);
            // Delete and combo rows need a service id, so they are shown only when editing.
            binding.comboServices.setVisibility(View.VISIBLE);
        }
        binding.header.setListener(this::onBackPressedAction);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        binding.recyclerView.setLayoutManager(flexboxLayoutManager);
        // Picking a hint fills name, treatment and tax rate, and fills duration and price on the
        // first variant. A priced hint also forces the fixed-price type. confWithService then
        // redraws every dependent view.
        serviceHintsAdapter = new ServiceHintsAdapter(this, serviceHint -> {
            treatmentName = serviceHint.getName();
            // setText fires the name watcher, which schedules a new hint lookup. hideServiceHints
            // below cancels it, so this order must be kept.
            binding.name.setText(serviceHint.getName());
            // Puts the cursor after the inserted name so typing continues at its end.
            binding.name.setSelection(binding.name.getText().length());
            if (serviceHint.getDuration() != null) {
                serviceParamsBuilder.getVariants().get(0).setDuration(serviceHint.getDuration());
            }
            if (serviceHint.getPrice() != null) {
                serviceParamsBuilder.getVariants().get(0).setPrice(serviceHint.getPrice());
                serviceParamsBuilder.getVariants().get(0).setType(VariantType.FIXED_PRICE);
            }
            if (serviceHint.getTaxRate() != null) {
                serviceParamsBuilder.taxRate(serviceHint.getTaxRate());
            }
            serviceParamsBuilder.treatment(serviceHint.getTreatment());
            serviceParamsBuilder.isTreatmentSelectedByUser(true);
            hideServiceHints();
            confWithService();
        });
        binding.recyclerView.setAdapter(serviceHintsAdapter);
        VisibilityUtils.setVisibility(binding.noShowProtection, PosAvailabilityUtils.isPayByAppAvailable(getCacheResolver()));

        // The decoration's sizes are read before the adapter exists, because every tile's layout
        // params use photoWidth and photoHeight.
        binding.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ServicePhotosItemDecoration itemDecoration = new ServicePhotosItemDecoration(this);
        photoWidth = itemDecoration.getWidthForItem();
        photoHeight = itemDecoration.getHeightForItem();
        binding.mediaRecyclerView.addItemDecoration(itemDecoration);
        photosAdapter = new PhotosAdapter();
        binding.mediaRecyclerView.setAdapter(photosAdapter);
        if (serviceParamsBuilder.getDescriptionType() == TextType.MARKDOWN) {
            binding.description.setText(MarkdownUtils.INSTANCE.format(this, serviceParamsBuilder.getDescription(), false));
        } else {
            binding.description.setText(serviceParamsBuilder.getDescription());
        }
        // The editor receives the raw description text, not the formatted text shown in the field.
        // Its result comes back in the markdown branch of onActivityResult.
        binding.description.setOnClickListener(view -> navigateTo(new MarkdownEditorDialogViewModel.EntryDataObject(getString(R.string.service_service_description), getString(R.string.service_service_description), serviceParamsBuilder.getDescription())));
        confWithService();

        binding.colorLayout.setOnClickListener(view -> NavigationUtilsOld.ServiceColor.startActivity(ServiceActivity.this, serviceParamsBuilder.getColor()));
        binding.color.setListener(color -> NavigationUtilsOld.ServiceColor.startActivity(ServiceActivity.this, serviceParamsBuilder.getColor()));
        binding.category.setOnClickListener(view -> {
            // Uses request code 16, which onActivityResult treats as a category choice.
            NavigationUtilsOld.Picker.startActivity(this, 16, getString(R.string.service_category), categoryChoices, selectedCategory);
        });
        binding.simpleSingleVariantPriceType.setOnClickListener(view -> handlePriceTypeClicked());

        binding.simpleSingleVariantDuration.setOnClickListener(view -> handleDurationClicked());

        ((TextView) binding.simpleSingleAddVariant).setText(R.string.service_add_pricing_option);
        // Both add-option labels lose their background and right padding so they look like text
        // links. The single-variant layout and the multi-variant layout each have their own add
        // button and hint.
        ContextUtils.setBackgroundResource(binding.simpleSingleAddVariant, 0);
        ((TextView) binding.simpleAddVariant).setText(R.string.service_add_pricing_option);
        ContextUtils.setBackgroundResource(binding.simpleAddVariant, 0);
        binding.simpleSingleAddVariant.setOnClickListener(view -> handleAddVariantClicked());
        binding.simpleAddVariant.setOnClickListener(view -> handleAddVariantClicked());
        binding.simpleSingleAddVariant.setPadding(binding.simpleSingleAddVariant.getPaddingLeft(), binding.simpleSingleAddVariant.getPaddingTop(), 0, binding.simpleSingleAddVariant.getPaddingBottom());
        binding.simpleSingleAddVariantHint.setOnClickListener(view -> handleAddVariantHintClicked());
        binding.simpleAddVariant.setPadding(binding.simpleAddVariant.getPaddingLeft(), binding.simpleAddVariant.getPaddingTop(), 0, binding.simpleAddVariant.getPaddingBottom());
        binding.simpleAddVariantHint.setOnClickListener(view -> handleAddVariantHintClicked());

        binding.simpleSingleVariantPrice.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The price field is bound only to the single variant. With several variants this
                // field is hidden and each variant's price is edited in the variant screen.
                if (serviceParamsBuilder != null && serviceParamsBuilder.getVariants() != null && serviceParamsBuilder.getVariants().size() == 1) {
                    serviceParamsBuilder.getVariants().get(0).setPrice(binding.simpleSingleVariantPrice.getPrice());
                }
            }
        });
        VisibilityUtils.setVisibility(binding.staffers, !StaffersAndAppliancesUtils.hasOnlyOneStaffer());
        binding.staffers.setOnClickListener(view -> {
            reportServicesActionEvent("staff_members_clicked", null, null);
            navigateTo(new VariantsPerStafferViewModel.EntryDataObject(serviceParamsBuilder));
        });

        binding.noShowProtection.setOnClickListener(view -> onNoShowProtectionClicked());
        // Minute fields are turned into Hour objects starting at zero. For example, interval 15
        // becomes 0:15 and gap 0 stays 0:00. The values come back in the settings branch of
        // onActivityResult.
        binding.settings.setOnClickListener(view -> {
            reportServicesActionEvent("settings_clicked", null, null);
            Hour hourInterval = new Hour(0);
            hourInterval.addMinutes(interval);
            Hour gapHoleDurationHour = new Hour(0);
            gapHoleDurationHour.addMinutes(gapHoleDuration);
            Hour gapHoleStartAfterHour = new Hour(0);
            gapHoleStartAfterHour.addMinutes(gapHoleStartAfter);

            NavigationUtilsOld.ServiceSettings.startActivity(ServiceActivity.this, serviceParamsBuilder, hourInterval, gapHoleDurationHour, gapHoleStartAfterHour, posTaxRate);
        });
        binding.forClient.setOnClickListener(view -> {
            reportServicesActionEvent("for_client_clicked", null, null);
            navigateTo(new ServiceNoteAndQuestionsViewModel.EntryDataObject(initialService, serviceParamsBuilder));
        });

        binding.comboServices.setOnClickListener(view -> {
            if (initialService != null) {
                navigateTo(new CombosWithGivenServiceViewModel.EntryDataObject(initialService));
            }
        });

        binding.addOns.setOnClickListener(view -> navigateTo(new AddOnsListViewModel.EntryDataObject(AddOnsListViewModel.State.SELECT_FOR_SERVICE, null, selectedAddOnIds)));
        binding.save.setOnClickListener(view -> {
            // Only the name is checked here. Price and service type problems arrive as server
            // errors that parseException maps to fields.
            if (validate()) {
                requestSaveService();
            }
        });
        binding.delete.setOnClickListener(view -> {
            reportServicesActionEvent("delete_clicked", null, null);
            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                    new CircleModalIconParams(
                            new CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                            CircleModalIconParams.Type.Negative
                    ),
                    getString(R.string.service_delete_this_service),
                    null,
                    getString(R.string.action_cannot_be_undone),
                    null,
                    QuameraColor.ContentPrimary,
                    new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.delete),
                            new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                            () -> {
                                requestDeleteService();
                                return null;
                            }
                    ),
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.cancel),
                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            () -> null
                    )
            ));
        });

        // Hints are offered only when adding. Each edit looks up hints for the current text, and
        // clearing the name also clears any treatment a hint had set.
        if (initialService == null) {
            binding.name.addTextChangedListener(new AfterTextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String name = editable.toString();
                    requestServiceHintsIfNeeded(name);
                    if (editable.length() == 0) {
                        serviceParamsBuilder.treatment(null);
                    }
                }
            });
            // Gaining focus shows hints for the current text, and losing it cancels any lookup and
            // hides the list.
            binding.name.setOnEditTextInterfaceListener(hasFocus -> {
                if (hasFocus) {
                    requestServiceHintsIfNeeded(binding.name.getText());
                } else {
                    hideServiceHints();
                }
            });
        }
        binding.type.setOnClickListener(view -> {
            // The service id and category id are null when not known. The current name and
            // description are sent so the types screen can match against them.
            Integer serviceId = initialService != null ? initialService.getId() : null;
            Integer categoryId = selectedCategory != null ? selectedCategory.getId() : null;
            navigateTo(new ServiceTypesViewModel.EntryDataObject(
                    "service_configuration",
                    serviceId,
                    binding.name.getText(),
                    binding.description.getText(),
                    categoryId,
                    false
            ));
        });
        binding.typeHint.setOnClickListener(view -> {
            navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.service_type), getString(R.string.service_type_hint)));
        });
        VisibilityUtils.setVisibility(binding.type, serviceTypeFeatureEnabled);
        VisibilityUtils.setVisibility(binding.typeHint, serviceTypeFeatureEnabled);
        // The add-ons count label stays hidden until fetchAssignedAddOns or an add-ons result
        // calls updateAddOnsCountFromLocal.
        VisibilityUtils.setVisibility(binding.addOns, addOnsConnectFeatureEnabled);

        if (addOnsConnectFeatureEnabled && initialService != null) {
            fetchAssignedAddOns();
        }
    }

    /**
     * Debounces hint lookups: the running call is cancelled and pending posts are cleared, so only
     * the latest phrase is fetched after the delay.
     */
    private void requestServiceHintsIfNeeded(String name) {
        if (serviceHintsCall != null) {
            serviceHintsCall.cancel();
        }
        ServiceActivity.this.removeCallbacksAndMessagesOnDefaultHandler();
        // Hints are scheduled only with a single variant, because a picked hint writes duration
        // and price into the first variant, which only the single-variant layout shows.
        if (serviceParamsBuilder.getVariants().size() == 1) {
            ServiceActivity.this.postDelayedAction(() -> requestServiceHints(name));
        }
    }

    private void hideServiceHints() {
        if (serviceHintsCall != null) {
            serviceHintsCall.cancel();
        }
        ServiceActivity.this.removeCallbacksAndMessagesOnDefaultHandler();
        binding.suggestedLabel.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * When editing, the name field is reset from the service. For a new service the suggestion's
     * name fills only an empty field, so text typed or set from a hint is kept.
     */
    private void confWithService() {
        if (initialService != null) {
            binding.name.setText(initialService.getName());
            treatmentName = initialService.getTreatmentName();
        } else if (serviceSuggestion != null && StringJavaUtils.isNullOrEmpty(binding.name.getText())) {
            binding.name.setText(serviceSuggestion.getSuggestion().getName());
        }
        // The views are refreshed from the current state. updateCategory needs selectedCategory,
        // which handleCategoriesObtain sets before confViews runs.
        updateType();
        updateCategory();
        updateColor();
        confVariants();
        updateNoShowProtection();
    }

    /**
     * Chooses between two layouts. With one variant, its duration and price are edited inline.
     * Otherwise a row is built for each variant.
     */
    private void confVariants() {
        if (serviceParamsBuilder.getVariants().size() == 1) {  //Вид только с ценой и одной длительностью
            final Variant variant = serviceParamsBuilder.getVariants().get(0);
            VisibilityUtils.setVisibility(binding.simpleSingleAddVariantLayout, true);
            VisibilityUtils.setVisibility(binding.simpleAddVariant, true);
            VisibilityUtils.setVisibility(binding.simpleSingleVariantDuration, true);
            VisibilityUtils.setVisibility(binding.simpleSingleVariantPriceLayout, true);
            binding.simpleAddVariantLayout.setVisibility(View.GONE);
            binding.simpleVariantsLayout.setVisibility(View.GONE);
            binding.simpleSingleVariantDuration.setText(TextUtils.translateDuration(this, variant.getDurationAsHour()));

            handlePrice(variant);
        } else { //Варианты
            binding.simpleSingleAddVariantLayout.setVisibility(View.GONE);
            binding.simpleSingleVariantDuration.setVisibility(View.GONE);
            binding.simpleSingleVariantPriceLayout.setVisibility(View.GONE);
            VisibilityUtils.setVisibility(binding.simpleVariantsLayout, true);
            VisibilityUtils.setVisibility(binding.simpleAddVariantLayout, true);
            // Old rows are removed first, so calling this again after an edit does not duplicate
            // them.
            binding.simpleVariantsLayout.removeAllViews();
            for (int i = 0; i < serviceParamsBuilder.getVariants().size(); i++) {
                final Variant variant = serviceParamsBuilder.getVariants().get(i);
                // Each row keeps its own index for the editor. For example, with three variants,
                // tapping the second row opens the editor with index 1 in edit mode.
                final int index = i;
                ServiceVariantItemView view = new ServiceVariantItemView(this);
                view.setListener(() -> NavigationUtilsOld.ServiceVariant.startActivity(this, variant, index, true, null, serviceParamsBuilder));
                view.assign(variant);
                binding.simpleVariantsLayout.addView(view);
            }
        }
    }

    private void updateColor() {
        binding.color.assignColor(serviceParamsBuilder.getColor(), false);
    }

    private void updateType() {
        binding.type.setText(treatmentName);
    }

    private void updateCategory() {
        // The default category is sent as a null category id, and any other category sends its own
        // id.
        binding.category.setText(selectedCategory.getName());
        if (selectedCategory.isDefault()) {
            serviceParamsBuilder.serviceCategoryId(null);
        } else {
            serviceParamsBuilder.serviceCategoryId(selectedCategory.getId());
        }
    }

    private void updateNoShowProtection() {
        if (serviceParamsBuilder.getNoShowProtection() != null) {
            final String feeLabel;
            // The label depends on the fee type: prepayment gets its own wording, and every other
            // type is shown as a cancellation fee.
            if (PosNoShowProtectionFeeType.PREPAYMENT.equals(serviceParamsBuilder.getNoShowProtection().getType())) {
                feeLabel = getString(R.string.pos_no_show_protection_prepayment);
            } else {
                feeLabel = getString(R.string.cancellation_fee);
            }
            if (serviceParamsBuilder.getNoShowProtection().getPercentage() != null) {
                // A percentage is shown with at most two decimals and no trailing zeros. For
                // example, 12.5 shows as 12.5%, 10.0 as 10% and 33.333 as 33.33%.
                DecimalFormat df = new DecimalFormat("#.##");
                final String percentageValue = df.format(serviceParamsBuilder.getNoShowProtection().getPercentage()) + "%";
                binding.noShowProtection.setText(StringUtils.format2Values(feeLabel, percentageValue, StringUtils.Format2Values.DOT_WITH_SPACES));
            } else {
                // A fixed amount is formatted through the default currency. Without a currency the
                // label keeps its previous text.
                if (currency != null) {
                    binding.noShowProtection.setText(StringUtils.format2Values(feeLabel, currency.parseDouble(serviceParamsBuilder.getNoShowProtection().getAmount()), StringUtils.Format2Values.DOT_WITH_SPACES));
                }
            }
        } else {
            binding.noShowProtection.setText(getString(R.string.disabled));
        }
    }

    private void prepareCategoryChoices() {
        // The list is rebuilt from scratch and stays empty when no categories are cached. Each
        // entry carries the category object, which the picker sends back as selected_object.
        categoryChoices = new ArrayList<>();
        if (categories != null) {
            for (ServiceCategory category : categories) {
                categoryChoices.add(new ValuePickerView.ValuePickerData(category.getName(), category));
            }
        }
    }

    private boolean validate() {
        if (StringJavaUtils.isNullOrEmpty(binding.name.getText())) {
            reportServicesActionEvent("proceed_clicked", null, "service_name_empty");
            binding.name.showError(R.string.no_empty);
            return false;
        }
        return true;
    }

    private void requestResources() {
        // The progress dialog opened here is closed in handleResourcesObtain or in the request
        // listener.
        showProgressDialog();
        if (resources == null) {
            // A business whose only resource is the current staffer skips the network request and
            // uses that staffer directly.
            if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne() && StaffersAndAppliancesUtils.hasNoAppliances()) {
                resources = new ArrayList<>();
                resources.add(QuameraApplication.getCurrentStaffer());
                handleResourcesObtain();
            } else {
                ResourceRequest resourceRequest = QuameraApplication.getRetrofit().create(ResourceRequest.class);
                // Fetches page 1 with up to 1000 resources; the result arrives in
                // onResourcesRequestResult.
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        resourceRequest.getAll(QuameraApplication.getBusinessId(),
                                null,
                                1,
                                1000),
                        onResourcesRequestResult
                );
            }
        } else {
            handleResourcesObtain();
        }
    }

    private void handleResourcesObtain() {
        // Only a new service gets staff assigned here. For example, resources [staffer 5,
        // appliance 9, staffer 7] give staff ids [5, 7] on the service and on every variant.
        if (initialService == null) {
            ArrayList<Resource> staffersList = new ArrayList<>();
            ArrayList<Integer> staffersIds = new ArrayList<>();
            for (Resource resource : resources) {
                if (resource.getType() == ResourceType.STAFF_MEMBER) {
                    staffersList.add(resource);
                    staffersIds.add(resource.getId());
                }
            }
            serviceParamsBuilder.resourcesId(staffersIds);
            // The staff list is also written back as the application-wide staffers.
            QuameraApplication.setStaffers(staffersList);

            for (Variant variant : serviceParamsBuilder.getVariants()) {
                variant.setStaffers(staffersIds);
            }
        }
        hideProgressDialog();
        handleCategoriesObtain();
    }

    private void handleCategoriesObtain() {
        // The category id comes from the edited service first, then from the suggestion. With
        // neither, the first category in the list is used.
        Integer serviceCategoryId = null;
        if (initialService != null) {
            serviceCategoryId = initialService.getServiceCategoryId();
        } else if (serviceSuggestion != null) {
            serviceCategoryId = serviceSuggestion.getSuggestion().getCategoryId();
        }
        if (serviceCategoryId != null) {
            for (ServiceCategory serviceCategory : categories) {
                if (serviceCategory.getId() == serviceCategoryId) {
                    selectedCategory = serviceCategory;
                }
                // Stops scanning at the first match, so the first category with that id wins.
                if (selectedCategory != null) {
                    break;
                }
            }
        } else {
            selectedCategory = categories.get(0);
        }

        // Choices must exist before confViews, whose category row opens the picker with them.
        prepareCategoryChoices();
        confViews();
    }

    /**
     * Runs on the UI thread. A failed request shows the error and leaves the screen, while a null
     * response only closes the progress dialog.
     */
    private final RequestResultListener onResourcesRequestResult = response -> ServiceActivity.this.runOnUiThread(() -> {
        if (response != null) {
            if (response.hasException()) {
                ServiceActivity.this.hideProgressDialog();
                UiUtils.showToastFromException(ServiceActivity.this, response);
                ServiceActivity.this.onBackPressedAction();
            } else {
                resources = ((ResourcesResponse) response).getResources();
                handleResourcesObtain();
            }
        } else {
            ServiceActivity.this.hideProgressDialog();
        }
    });

    private void requestServiceHints(String phrase) {
        ServiceHintsRequest request = QuameraApplication.getRetrofit().create(ServiceHintsRequest.class);
        // The call is stored before it is queued so that requestServiceHintsIfNeeded and
        // hideServiceHints can cancel it.
        serviceHintsCall = request.get(QuameraApplication.getBusinessId(), false, phrase);
        QuameraApplication.getConnectionHandlerAsync().addRequest(serviceHintsCall, response -> {
            runOnUiThread(() -> {
                // Failed lookups are ignored. The label and list are shown only when the new
                // suggestions are not empty.
                if (response != null && !response.hasException()) {
                    ServiceHintsResponse serviceHintsResponse = (ServiceHintsResponse) response;
                    serviceHintsAdapter.setServiceHints(serviceHintsResponse.getSuggestions());
                    VisibilityUtils.setVisibility(binding.suggestedLabel, serviceHintsAdapter.getItemCount() > 0);
                    VisibilityUtils.setVisibility(binding.recyclerView, serviceHintsAdapter.getItemCount() > 0);
                }
            });
        });
    }

    /**
     * Refetches the edited service after a photo change, so the adapter's photo list and count
     * come from the server copy.
     */
    private void requestService() {
        showProgressDialog();
        ServiceRequest request = QuameraApplication.getRetrofit().create(ServiceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), initialService.getId()),
                response -> {
                    runOnUiThread(() -> {
                        ServiceActivity.this.hideProgressDialog();
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(ServiceActivity.this, response);
                            } else {
                                initialService = ((ServiceResponse) response).getService();
                                photosAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                });
    }

    private void fetchAssignedAddOns() {
        // The list is cleared first, so the server's answer replaces any ids already held.
        selectedAddOnIds.clear();
        resolve(
                getRequestEndpoint(AddOnsRequest.class).getAddonsForServiceList(
                        getCacheResolver().getBusinessId(false),
                        initialService.getId(),
                        1,
                        1000
                ),
                (AddOnsListResponse response) -> {
                    // Add-ons without an id are skipped, and the count label is refreshed even
                    // when the response lists no add-ons.
                    if (response.getAddOns() != null) {
                        for (AddOn addOn : response.getAddOns()) {
                            if (addOn.getId() != null) {
                                selectedAddOnIds.add(addOn.getId());
                            }
                        }
                    }
                    updateAddOnsCountFromLocal();
                    return Unit.INSTANCE;
                });
    }

    private void updateAddOnsCountFromLocal() {
        final int count = selectedAddOnIds.size();
        binding.addOnsCount.setVisibility(View.VISIBLE);
        // Zero shows the "none linked" text. Any other count uses the plural resource, for example
        // 3 gives its plural form with 3.
        if (count == 0) {
            binding.addOnsCount.setText(R.string.services_add_on_description_linked_none);
        } else {
            binding.addOnsCount.setText(getResources().getQuantityString(R.plurals.services_add_on_description_linked_count, count, count));
        }
    }

    private void requestSaveService() {
        // Marks the pending request as a save, so accepting the online-booking warning repeats the
        // save rather than a delete.
        deleteServiceAfterWarning = false;
        showProgressDialog();
        // The name is copied from the field at save time, since the field has no watcher that
        // updates the builder.
        serviceParamsBuilder.name(binding.name.getText());
        if (serviceParamsBuilder.getVariants().size() == 1) {
            // For a single variant the price is read from the field only when its type carries a
            // price. Otherwise the price is cleared, so types such as free send no price.
            if (VariantType.isTypeWithPrice(serviceParamsBuilder.getVariants().get(0).getType())) {
                serviceParamsBuilder.getVariants().get(0).setPrice(binding.simpleSingleVariantPrice.getPrice());
            } else {
                serviceParamsBuilder.getVariants().get(0).setPrice(null);
            }
        }
        // Every variant gets the screen-level interval and gap values. For example, interval 20 is
        // sent on all three variants of a three-variant service.
        for (Variant variant : serviceParamsBuilder.getVariants()) {
            variant.setInterval(interval);
            variant.setGapHoleDuration(gapHoleDuration);
            variant.setGapHoleStartAfter(gapHoleStartAfter);
        }
        if (addOnsConnectFeatureEnabled) {
            serviceParamsBuilder.setAddOnIds(selectedAddOnIds);
        }
        // Error tracking is switched on when the service type feature is on or a treatment is set.
        boolean isErrorTrackingEnabled = serviceTypeFeatureEnabled || serviceParamsBuilder.getTreatment() != null;
        ServiceRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(ServiceRequest.class);
        Call<ServiceResponse> call;
        // A new service is posted. An existing one is put with its id and the two skip flags,
        // which are true only after the user accepted a warning.
        if (initialService == null) {
            call = request.post(
                    QuameraApplication.getBusinessId(),
                    BooleanUtils.toInt(true),
                    BooleanUtils.toInt(isErrorTrackingEnabled),
                    serviceParamsBuilder.build()
            );
        } else {
            call = request.put(
                    QuameraApplication.getBusinessId(),
                    initialService.getId(),
                    BooleanUtils.toInt(skipExtraValidation),
                    BooleanUtils.toInt(skipComboValidation),
                    BooleanUtils.toInt(true),
                    BooleanUtils.toInt(isErrorTrackingEnabled),
                    serviceParamsBuilder.build()
            );
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, onUpdateServiceResultListener);
    }

    private final RequestResultListener onUpdateServiceResultListener = response -> ServiceActivity.this.runOnUiThread(() -> {
        if (response != null) {
            if (response.hasException()) {
                ServiceActivity.this.hideProgressDialog();
                // parseException returns true when it handled the error with a field message or a
                // dialog. Only other errors get the generic toast.
                if (!parseException(response.getException())) {
                    UiUtils.showToastFromException(ServiceActivity.this, response);
                }
            } else {
                ServiceResponse serviceResponse = (ServiceResponse) response;
                if (initialService == null) {
                    getAnalyticsResolver().reportServiceAdded(serviceResponse.getService().getId(),
                            serviceResponse.getService().getName(), binding.simpleSingleVariantPrice.getText());
                }
                // The saved service replaces initialService, so photo uploads below use its new id
                // and the adapter switches to server photos.
                initialService = serviceResponse.getService();
                reportServicesActionEvent("proceed_clicked", initialService, null);

                // With queued photos the dialog stays open and the upload chain starts at index 0.
                // onCreatePhotoRequestResult finishes the screen after the last file.
                if (photosToUpload != null && photosToUpload.size() > 0) {
                    photosToUploadIndex = 0;
                    ServiceActivity.this.requestUploadPhoto(initialService.getId(), photosToUpload.get(photosToUploadIndex));
                } else {
                    ServiceActivity.this.hideProgressDialog();
                    UiUtils.showSuccessToast(ServiceActivity.this, R.string.saved);
                    Intent data = new Intent();
                    data.putExtra("service_suggestion", serviceSuggestion);
                    NavigationUtilsOld.finishWithResult(ServiceActivity.this, RESULT_OK, data);
                }
            }
        } else {
            ServiceActivity.this.hideProgressDialog();
        }
    });

    private void requestDeleteService() {
        // Marks the pending request as a delete, so accepting the online-booking warning repeats
        // the deletion.
        deleteServiceAfterWarning = true;
        showProgressDialog();
        ServiceRequest request = QuameraApplication.getRetrofit().create(ServiceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.delete(QuameraApplication.getBusinessId(), initialService.getId(), BooleanUtils.toInt(skipExtraValidation), BooleanUtils.toInt(skipComboValidation)),
                response -> {
                    runOnUiThread(() -> {
                        ServiceActivity.this.hideProgressDialog();
                        if (response != null) {
                            if (response.hasException()) {
                                if (!parseException(response.getException())) {
                                    UiUtils.showToastFromException(ServiceActivity.this, response);
                                }
                            } else {
                                UiUtils.showSuccessToast(ServiceActivity.this, R.string.deleted);
                                NavigationUtilsOld.finishWithResult(ServiceActivity.this, RESULT_OK, null);
                            }
                        } else {
                            ServiceActivity.this.hideProgressDialog();
                        }
                    });
                }
        );
    }

    /**
     * Each upload opens the progress dialog again, and the request listener decides whether to
     * chain the next file, finish, or refetch.
     */
    private void requestUploadPhoto(int serviceId, @NonNull String filePath) {
        showProgressDialog();
        ServicePhotoRequest request = QuameraApplication.getRetrofit().create(ServicePhotoRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), serviceId, ImageUploadUtils.getImagePart(filePath)),
                onCreatePhotoRequestResult
        );
    }

    /**
     * Two cases share this listener. With a queue, the files are uploaded one after another, for
     * example 0, then 1, then 2, then finish. A failed file only shows a toast and the chain goes
     * on. Without a queue a single upload for an existing service triggers a refetch.
     */
    private final RequestResultListener onCreatePhotoRequestResult = response -> ServiceActivity.this.runOnUiThread(() -> {
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(ServiceActivity.this, response);
            }
            if (photosToUpload != null) {
                if (photosToUploadIndex < photosToUpload.size() - 1) {
                    photosToUploadIndex += 1;
                    ServiceActivity.this.requestUploadPhoto(initialService.getId(), photosToUpload.get(photosToUploadIndex));
                } else {
                    // After the last upload the local files are deleted and the screen finishes
                    // with the same result as a save without photos.
                    for (String filePath : photosToUpload) {
                        File photoFile = new File(filePath);
                        FileUtils.tryDeleteFile(photoFile);
                    }
                    ServiceActivity.this.hideProgressDialog();
                    UiUtils.showSuccessToast(ServiceActivity.this, R.string.saved);
                    Intent data = new Intent();
                    data.putExtra("service_suggestion", serviceSuggestion);
                    NavigationUtilsOld.finishWithResult(ServiceActivity.this, RESULT_OK, data);
                }
            } else {
                // A direct upload on an existing service is marked as a change and followed by a
                // refetch, which also closes the dialog.
                serviceChanged = true;
                requestService();
            }
        } else {
            ServiceActivity.this.hideProgressDialog();
        }
    });


    private void requestDeletePhoto(int photoId) {
        showProgressDialog();
        ServicePhotoRequest request = QuameraApplication.getRetrofit().create(ServicePhotoRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.delete(QuameraApplication.getBusinessId(), initialService.getId(), photoId),
                (BaseResponse response) -> {
                    runOnUiThread(() -> {
                        if (response != null) {
                            if (response.hasException()) {
                                ServiceActivity.this.hideProgressDialog();
                                UiUtils.showToastFromException(ServiceActivity.this, response);
                            } else {
                                // Success marks the screen as changed and refetches the service.
                                // The refetch closes the progress dialog opened here.
                                serviceChanged = true;
                                UiUtils.showSuccessToast(ServiceActivity.this, R.string.deleted);
                                requestService();
                            }
                        } else {
                            ServiceActivity.this.hideProgressDialog();
                        }
                    });
                }
        );
    }

    /**
     * Only the first server error is examined, by field or by code. A true result means the error
     * was shown in the UI, so the caller skips its toast.
     */
    private boolean parseException(@NonNull Exception e) {
        if (e instanceof RequestConnectionException) {
            RequestConnectionException exception = ((RequestConnectionException) e);
            if (exception.getErrors().size() > 0) {
                if ("variants.0.price".equals(exception.getErrors().get(0).getField())) {
                    final String message = exception.getErrors().get(0).getDescription();
                    // The price error names variant 0. With one variant it is shown on the inline
                    // price field, otherwise the variant editor opens for variant 0 with the
                    // message.
                    if (serviceParamsBuilder.getVariants().size() == 1) {
                        binding.simpleSingleVariantPrice.showError(message);
                    } else {
                        NavigationUtilsOld.ServiceVariant.startActivity(this,
                                serviceParamsBuilder.getVariants().get(0), 0, true, message, serviceParamsBuilder);
                    }
                    reportServicesActionEvent("proceed_clicked", null, "service_price_empty");
                    return true;
                } else if ("user_decision".equals(exception.getErrors().get(0).getCode())) {
                    navigateTo(
                            new ConfirmDialogViewModel.EntryDataObject(
                                    new CircleModalIconParams(
                                            new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                            CircleModalIconParams.Type.Warning
                                    ),
                                    getString(R.string.service_no_show_protection_warning_title),
                                    null,
                                    getString(R.string.service_no_show_protection_warning_description),
                                    null,
                                    QuameraColor.ContentPrimary,
                                    new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                                    new ConfirmDialogViewModel.ButtonData(
                                            getString(R.string.service_no_show_protection_warning_adjust),
                                            new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                            () -> Unit.INSTANCE
                                    ),
                                    new ConfirmDialogViewModel.ButtonData(
                                            getString(R.string.continue_label),
                                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                            () -> {
                                                if (serviceParamsBuilder.getNoShowProtection() != null) {
                                                    serviceParamsBuilder.getNoShowProtection().setSkipVariantIfNoPrice(true);
                                                    requestSaveService();
                                                }
                                                return Unit.INSTANCE;
                                            }
                                    )
                            )
                    );
                    return true;
                } else if ("last_available_service_error".equals(exception.getErrors().get(0).getCode())) {
                    // Opens the online-booking warning. Its result repeats the save or delete with
                    // skipExtraValidation set.
                    navigateTo(new OnlineBookingDisableWarningViewModel.EntryDataObject());
                    return true;
                } else if ("invites_error".equals(exception.getErrors().get(0).getCode())) {
                    // The dialog has only a back-to-editing button. Opening it, pressing that
                    // button, or dismissing it through the last callback each sends a settings
                    // analytics event.
                    sendBizSettingsActionEvent(BizSettingsEventAction.VIEW_OPENED);
                    navigateTo(
                            new ConfirmDialogViewModel.EntryDataObject(
                                    new CircleModalIconParams(
                                            new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                            CircleModalIconParams.Type.Warning
                                    ),
                                    getString(R.string.online_booking_invites_error_title),
                                    null,
                                    getString(R.string.online_booking_invites_error_description),
                                    null,
                                    QuameraColor.ContentPrimary,
                                    new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                                    new ConfirmDialogViewModel.ButtonData(
                                            getString(R.string.online_booking_back_to_editing),
                                            new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                            () -> {
                                                sendBizSettingsActionEvent(BizSettingsEventAction.CANCEL_CLICKED);
                                                return Unit.INSTANCE;
                                            }
                                    ),
                                    null,
                                    null,
                                    null,
                                    null,
                                    true,
                                    () -> {
                                        sendBizSettingsActionEvent(BizSettingsEventAction.CANCEL_CLICKED);
                                        return Unit.INSTANCE;
                                    }
                            )
                    );
                    return true;
                } else if ("existing_dependent_combo".equals(exception.getErrors().get(0).getCode())) {
                    // Deleting a service used in combos collects all of its variant ids, so the
                    // confirmation lists every combo that contains any of them. Confirming then
                    // repeats the delete.
                    deleteServiceAfterComboError = true;
                    List<Integer> selectedComboChildServiceVariant = new ArrayList<>();
                    if (initialService.getVariants() != null) {
                        for (Variant variant : initialService.getVariants()) {
                            selectedComboChildServiceVariant.add(variant.getId());
                        }
                    }
                    navigateTo(new ConfirmRemoveServiceViewModel.EntryDataObject(false, getServiceComboWithSelectedChildVariant(selectedComboChildServiceVariant)));
                    return true;
                } else if ("variant_existing_dependent_combo".equals(exception.getErrors().get(0).getCode())) {
                    // A save that drops variants collects the ids of original variants no longer
                    // in the builder. For example, original [11, 12, 13] with builder [11, 13]
                    // gives [12]. Confirming repeats the save.
                    deleteServiceAfterComboError = false;
                    List<Integer> selectedComboChildServiceVariant = new ArrayList<>();
                    if (initialService.getVariants() != null) {
                        for (Variant variant : initialService.getVariants()) {
                            boolean isVariantToKeep = false;
                            for (Variant variantToCompare : serviceParamsBuilder.getVariants()) {
                                if (variantToCompare.getId() == variant.getId()) {
                                    isVariantToKeep = true;
                                }
                            }
                            if (!isVariantToKeep) {
                                selectedComboChildServiceVariant.add(variant.getId());
                            }
                        }
                    }
                    navigateTo(new ConfirmRemoveServiceViewModel.EntryDataObject(true, getServiceComboWithSelectedChildVariant(selectedComboChildServiceVariant)));
                    return true;
                } else if ("treatment".equals(exception.getErrors().get(0).getField())) {
                    final String message = exception.getErrors().get(0).getDescription();
                    binding.type.showError(message);
                    reportServicesActionEvent("proceed_clicked", null, "service_type_empty");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the cached categories for combo services, meaning services with exactly one variant
     * that has combo children. A service is added when any child's variant id is in the list.
     */
    private List<Service> getServiceComboWithSelectedChildVariant(List<Integer> selectedComboChildServiceVariant) {
        List<Service> services = new ArrayList<>();
        for (ServiceCategory category : QuameraApplication.getServiceCategories(true)) {
            if (category.getServices() != null) {
                for (Service service : category.getServices()) {
                    if (service.getVariants() != null && service.getVariants().size() == 1 && service.getVariants().get(0).getComboChildren() != null) {
                        for (ComboChild comboChild : service.getVariants().get(0).getComboChildren()) {
                            if (comboChild.getServiceVariant() != null && selectedComboChildServiceVariant.contains(comboChild.getServiceVariant().getId())) {
                                services.add(service);
                                // The break stops after the first matching child, so a service is
                                // listed once even when several of its children match.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return services;
    }

    private void sendBizSettingsActionEvent(BizSettingsEventAction eventAction) {
        getAnalyticsResolver().reportBizSettingsAction(
                BizSettingsScreenName.UNABLE_TO_CHANGE,
                eventAction,
                null,
                null,
                false,
                null,
                null,
                null,
                null
        );
    }

    private void reportServicesActionEvent(@NonNull String eventAction, @Nullable Service service, @Nullable String fromErrorId) {
        // Every event is tagged with this screen's fixed name and with the source extra from the
        // intent.
        getAnalyticsResolver().reportServicesActionForService(
                eventAction,
                "adding_editing_service",
                source,
                service,
                fromErrorId
        );
    }

    private void startImageCapture() {
        // Opens single-image selection with a square crop. The picked file path goes to
        // handleAddPhoto, which uploads it or queues it.
        ImageCaptureUtils.startImageCapture(
                this,
                new ImageCaptureUtils.Type.Single(this::handleAddPhoto),
                ImageCropMode.MODE_1_1,
                ImageCaptureUtils.Mode.SELECT,
                new ImageCaptureUtils.ExtraConfiguration(initialService == null)
        );
    }

    /**
     * Lays out an add tile at position 0, followed by server photos when editing or queued files
     * when adding. With no photos, two placeholders follow the add tile. For example, no photos
     * gives 3 items, and 4 photos give 5.
     */
    private class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Set in getItemCount and read in getItemViewType, so the view types rely on the count
         * having been taken first.
         */
        private boolean drawPlaceholderItems;

        private final int VIEW_TYPE_ADD = 0;
        private final int VIEW_TYPE_PLACEHOLDER = 1;
        private final int VIEW_TYPE_ITEM = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            if (viewType == VIEW_TYPE_ADD) {
                final View view = LayoutInflater.from(ServiceActivity.this).inflate(R.layout.view_media_add_redesigned, null, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(photoWidth, photoHeight));
                // The add tile starts image capture, and the result reaches handleAddPhoto.
                view.setOnClickListener((clickedView) -> {
                    ServiceActivity.this.startImageCapture();
                });
                return new AddViewHolder(view);
            } else if (viewType == VIEW_TYPE_PLACEHOLDER) {
                final View view = LayoutInflater.from(ServiceActivity.this).inflate(R.layout.view_media_placeholder, null, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(photoWidth, photoHeight));
                return new PlaceholderViewHolder(view);
            } else {
                final RoundedCornersImageWithDeleteIconView view = new RoundedCornersImageWithDeleteIconView(ServiceActivity.this);
                view.setLayoutParams(new RecyclerView.LayoutParams(photoWidth, photoHeight));
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // position 0 is the add tile
                int positionInList = position - 1;
                RoundedCornersImageWithDeleteIconView view = ((ItemViewHolder) holder).view;
                // Server photos are shown as square thumbnails from their URLs. Queued photos are
                // shown from their local paths.
                if (initialService != null) {
                    view.assign(ThumbnailsUtils.getThumbnailSquareUrl(ServiceActivity.this, initialService.getPhotos().get(positionInList).getUrl()));
                } else {
                    view.assign(photosToUpload.get(positionInList));
                }
                view.setListener(new RoundedCornersImageWithDeleteIconView.Listener() {
                    @Override
                    public void onRemoveClicked() {
                        if (initialService != null) {
                            // The index is stored in a field, and the confirm action checks it
                            // against the photo list as it is then, before deleting by photo id.
                            photoIndexToRemove = positionInList;
                            navigateTo(
                                    new ConfirmDialogViewModel.EntryDataObject(
                                            new CircleModalIconParams(
                                            new CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                                            CircleModalIconParams.Type.Negative
                                            ),
                                            getString(R.string.venue_photo_delete),
                                            null,
                                            getString(R.string.action_cannot_be_undone),
                                            null,
                                            QuameraColor.ContentPrimary,
                                            new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                                            new ConfirmDialogViewModel.ButtonData(
                                                    getString(R.string.delete),
                                                    new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                                    () -> {
                                                        if (initialService != null && initialService.getPhotos() != null && photoIndexToRemove >= 0 && photoIndexToRemove < initialService.getPhotos().size()) {
                                                            final Integer photoId = initialService.getPhotos().get(photoIndexToRemove).getId();
                                                            if (photoId != null) {
                                                                ServiceActivity.this.requestDeletePhoto(photoId);
                                                            }
                                                        }
                                                        return null;
                                                    }
                                            ),
                                            new ConfirmDialogViewModel.ButtonData(
                                                    getString(R.string.cancel),
                                                    new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                                    () -> null
                                            )
                                    )
                            );
                        } else {
                            // A queued photo needs no confirmation: it leaves the queue, its file
                            // is deleted and the tiles are redrawn.
                            String filePath = photosToUpload.remove(positionInList);
                            File photoFile = new File(filePath);
                            photoFile.delete();
                            photosAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onPhotoClicked() {
                        if (initialService != null) {
                            // Opens the photo viewer at the tapped photo, using server photos or
                            // local files to match what the tile shows.
                            NavigationUtilsOld.PhotoSwipe.startActivity(ServiceActivity.this, initialService.getPhotos(), positionInList, false, true, null);
                        } else {
                            NavigationUtilsOld.PhotoSwipe.startActivityForFiles(ServiceActivity.this, photosToUpload, positionInList, false, true);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(final int position) {
            if (position == 0) {
                return VIEW_TYPE_ADD;
            } else if (position == 1 || position == 2) {
                if (drawPlaceholderItems) {
                    return VIEW_TYPE_PLACEHOLDER;
                } else {
                    return VIEW_TYPE_ITEM;
                }
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            int photosCount;
            // An existing service with a null photo list falls through to the queue, which is null
            // after a save without queued photos, giving zero photos.
            if (initialService != null && initialService.getPhotos() != null) {
                photosCount = initialService.getPhotos().size();
            } else if (photosToUpload != null) {
                photosCount = photosToUpload.size();
            } else {
                photosCount = 0;
            }
            // without photos: the add tile followed by two placeholders
            if (photosCount == 0) {
                drawPlaceholderItems = true;
                return 1 + 2;
            } else {
                drawPlaceholderItems = false;
                return 1 + photosCount;
            }
        }

        private class AddViewHolder extends RecyclerView.ViewHolder {

            private AddViewHolder(final View itemView) {
                super(itemView);
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private final RoundedCornersImageWithDeleteIconView view;

            private ItemViewHolder(final RoundedCornersImageWithDeleteIconView itemView) {
                super(itemView);
                view = itemView;
            }
        }

        private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

            private PlaceholderViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }

    private void handlePrice(@NonNull final Variant variant) {
        // Types that carry a price make the field editable with the variant's price. Free shows 0
        // and is locked, and any other type shows an empty, locked field.
        if (VariantType.isTypeWithPrice(variant.getType())) {
            binding.simpleSingleVariantPrice.setPrice(variant.getPrice());
            binding.simpleSingleVariantPrice.setEnabled(true);
        } else {
            if (VariantType.FREE.equals(variant.getType())) {
                binding.simpleSingleVariantPrice.setPrice((double) 0);
            } else {
                binding.simpleSingleVariantPrice.setPrice(null);
            }
            binding.simpleSingleVariantPrice.setEnabled(false);
        }
        binding.simpleSingleVariantPriceType.setText(TextUtils.translateEnum(this, variant.getType()));
    }

    private void handlePriceTypeClicked() {
        // Opened with request code 57, which onActivityResult applies to the first variant's type.
        NavigationUtilsOld.Picker.startActivity(ServiceActivity.this, 57, getString(R.string.service_price_type), variantTypeChoices, serviceParamsBuilder.getVariants().get(0).getType());
    }

    private void handleDurationClicked() {
        // Passes the first variant's current duration. The DURATION branch of onActivityResult
        // writes the choice back in minutes.
        navigateTo(
                new DurationViewModel.EntryDataObject(
                        getString(R.string.booking_service_duration),
                        serviceParamsBuilder.getVariants().get(0).getDurationAsHour(),
                        new DurationViewModel.Type.TwoSelectors()
                )
        );
    }

    private void handleAddVariantClicked() {
        reportServicesActionEvent("add_variant_clicked", null, null);
        // Opens the variant editor with no variant and no position. A returned variant with no
        // position is appended to the builder's variants.
        NavigationUtilsOld.ServiceVariant.startActivity(this, null, null, false, null, serviceParamsBuilder);
    }

    private void handleAddVariantHintClicked() {
        navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.service_variant), getString(R.string.service_add_pricing_option_hint)));
    }

    private void onNoShowProtectionClicked() {
        reportServicesActionEvent("no_show_protection_clicked", null, null);
        final BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(this);
        // With pay-by-app enabled, the allowed payment range is fetched first, and the editor
        // opens only when both minimum and maximum are present. Without pay-by-app, a dialog
        // offers to set up mobile payments.
        if (businessDetails.getPosPayByAppEnabled()) {
            resolve(getRequestEndpoint(PosNoShowProtectionRequest.class).get(getCacheResolver().getBusinessId(false)), (PosNoShowProtectionResponse response) -> {
                if (response.getMinimalPayByAppPayment() != null && response.getMaximalPayByAppPayment() != null) {
                    navigateTo(new ServiceNoShowProtectionViewModel.EntryDataObject(response.getMinimalPayByAppPayment(), response.getMaximalPayByAppPayment(), response.getDefaultDepositFixedValue(), serviceParamsBuilder.getNoShowProtection()));
                }
                return Unit.INSTANCE;
            });
        } else {
            navigateTo(
                    new ConfirmDialogViewModel.EntryDataObject(
                            new CircleModalIconParams(
                                    new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                    CircleModalIconParams.Type.Warning
                            ),
                            getString(R.string.setup_payments),
                            null,
                            getString(R.string.setup_payments_nsp_dsc),
                            null,
                            QuameraColor.ContentPrimary,
                            new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                            new ConfirmDialogViewModel.ButtonData(
                                    getString(R.string.setup_payments),
                                    new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                    () -> {
                                        navigateTo(new PaymentsAndCheckoutViewModel.EntryDataObject(PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments));
                                        return Unit.INSTANCE;
                                    }
                            ),
                            new ConfirmDialogViewModel.ButtonData(
                                    getString(R.string.no_thanks),
                                    new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                    () -> Unit.INSTANCE
                            )
                    )
            );
        }
    }
}
