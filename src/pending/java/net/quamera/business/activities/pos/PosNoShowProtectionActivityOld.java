/*
 * Drives a screen that turns no-show protection on or off and edits its settings for the current
 * business. POS settings come from the intent or a server fetch, and the no-show protection
 * settings are fetched only when the pay-by-app status is ENABLED; otherwise the disabled layout
 * with the enable button is shown. Each successful no-show response rebuilds a params builder.
 * Later edits (cancel time, cancellation policy, per-service changes, disabling) are applied to
 * that builder and posted back, and the response re-renders the screen. Child screens answer
 * through onActivityResult, service lists travel through app preferences, and the loaded state is
 * kept across recreation in the instance bundle.
 */
package net.quamera.business.activities.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPosNoShowProtectionBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.RequestType;
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest;
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.FormattedPrice;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParamsOld;
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.views.FeatureEnableRecyclerView;
import net.quamera.business.views.header.HeaderWithSwitchView;

public class PosNoShowProtectionActivityOld extends BaseActivity {

    /**
     * Compared against requestCode in onActivityResult to tell which child screen returned.
     */
    private static final int REQUEST_ADD_CANCELLATION_POLICY = 90;
    private static final int REQUEST_UPDATE_NO_SHOW_PROTECTION_SETTINGS = 91;
    private static final int REQUEST_DISABLE_CONFIRMATION_WITH_IMAGE_DIALOG = 142;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
     * the same constant.
     */
    private final String SAVED_POS_SETTINGS = "pos_settings";
    private final String SAVED_NO_SHOW_PROTECTION_ACTIVE = "no_show_protection_active";
    private final String SAVED_CANCELLATION_POLICY = "cancellation_policy";
    private final String SAVED_CATEGORIES = "categories";
    private final String SAVED_MINIMAL_PAYMENT = "minimal_payment";
    private final String SAVED_BUILDER = "builder";

    private ActivityPosNoShowProtectionBinding binding;

    private Config config;
    private BusinessDetails businessDetails;
    /**
     * Null until passed in the intent, restored or fetched; its pay-by-app status decides whether
     * the no-show settings are requested at all.
     */
    private PosSettings posSettings;
    /**
     * True when the server reports the feature as past its first run; the switch falls back to
     * this value when a child screen is cancelled.
     */
    private boolean posNoShowProtectionActive;
    private String cancellationPolicy;
    private ArrayList<ServiceCategory> categoriesWithPayments;
    /**
     * Null until the first successful no-show response or a restore. The save, policy and disable
     * paths build from it, and a failing request while it is still null closes the screen.
     */
    private PosNoShowProtectionParamsOld.Builder posNoShowProtectionParamsBuilder;
    /**
     * Set by the update paths so the next successful response shows a saved toast.
     */
    private boolean showSavedToast;
    /**
     * Set only by the save button, so a successful post then closes the screen; cleared when a
     * request fails.
     */
    private boolean finishAfterSave;
    private FormattedPrice minimalPayByAppPayment;
    /**
     * True after each fresh response until openNoShowProtectionSettings copies the categories to
     * app preferences, so they are copied once per load.
     */
    private boolean updateCachedServiceCategories = false;


    // ==============================================================================================
    // Lifecycle
    // ==============================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CANCELLATION_POLICY) {
            if (resultCode == Activity.RESULT_OK) {
                // The new policy is posted at once instead of waiting for the save button.
                String cancellationPolicy = data.getStringExtra("policy");
                posNoShowProtectionParamsBuilder.noShowProtectionPolicy(cancellationPolicy);
                showSavedToast = true;
                requestUpdateNoShowProtectionSettings(posNoShowProtectionParamsBuilder.build());
            }
        } else if (requestCode == REQUEST_UPDATE_NO_SHOW_PROTECTION_SETTINGS) {
            if (resultCode == Activity.RESULT_OK && posNoShowProtectionParamsBuilder != null) {
                // Applies the services list kept in app preferences, then posts the updated
                // params.
                posNoShowProtectionParamsBuilder.services(QuameraApplication.getAppPreferences().getPosNoShowProtectionServicesToUpdate());
                showSavedToast = true;
                requestUpdateNoShowProtectionSettings(posNoShowProtectionParamsBuilder.build());
            } else {
                // Cancelled, or nothing loaded yet: the switch goes back to the last state loaded.
                binding.header.setSwitchChecked(posNoShowProtectionActive);
            }
            // Cleared after either outcome so a stale list is not applied to a later result.
            QuameraApplication.getAppPreferences().setPosNoShowProtectionServicesToUpdate(null);
        } else if (requestCode == REQUEST_DISABLE_CONFIRMATION_WITH_IMAGE_DIALOG) {
            if (resultCode == Activity.RESULT_OK) {

                // Set for all services no payments
                final ArrayList<Service> services = new ArrayList<>();
                // Each service of each category loses its no-show protection, and all of them are
                // sent. The services are changed in place, so categoriesWithPayments shows the
                // cleared state until the response replaces it.
                for (ServiceCategory serviceCategory : categoriesWithPayments) {
                    for (Service service : serviceCategory.getServices()) {
                        service.setNoShowProtection(null);
                        services.add(service);
                    }
                }

                posNoShowProtectionParamsBuilder.services(services);
                showSavedToast = true;
                requestUpdateNoShowProtectionSettings(posNoShowProtectionParamsBuilder.build());
            } else {
                // The dialog was dismissed, so the switch returns to the last loaded state.
                binding.header.setSwitchChecked(posNoShowProtectionActive);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the categories this screen put into app preferences, so other screens no longer
        // see them after it is gone.
        QuameraApplication.getAppPreferences().setPosNoShowProtectionServiceCategories(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_no_show_protection, null, false);
        setContentView(binding.getRoot());

        /// Setup view
        initData();
        confViews();

        /// Restore if necessary
        if (savedInstanceState != null) {
            // Restored values replace what initData read from the intent, so a recreated screen
            // keeps the settings it had rather than the launch extras.
            posSettings = (PosSettings) savedInstanceState.getSerializable(SAVED_POS_SETTINGS);
            posNoShowProtectionActive = savedInstanceState.getBoolean(SAVED_NO_SHOW_PROTECTION_ACTIVE);
            cancellationPolicy = savedInstanceState.getString(SAVED_CANCELLATION_POLICY);
            categoriesWithPayments = (ArrayList<ServiceCategory>) savedInstanceState.getSerializable(SAVED_CATEGORIES);
            minimalPayByAppPayment = (FormattedPrice) savedInstanceState.getSerializable(SAVED_MINIMAL_PAYMENT);
            posNoShowProtectionParamsBuilder = (PosNoShowProtectionParamsOld.Builder) savedInstanceState.getSerializable(SAVED_BUILDER);
        }

        // Same decision as onPosSettingsResultListener: fetch POS settings if missing, fetch
        // no-show settings when pay-by-app is ENABLED, else show the disabled layout with no
        // response.
        if (posSettings == null) {
            requestPosSettings();
        } else if (PosPayByAppStatus.ENABLED.equals(posSettings.getPayByAppStatus())) {
            requestNoShowProtectionSettings();
        } else {
            updateViews(false, false, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the loaded state under the keys onCreate restores; the builder and lists are
        // stored as Serializable values.
        if (outState != null) {
            outState.putSerializable(SAVED_POS_SETTINGS, posSettings);
            outState.putBoolean(SAVED_NO_SHOW_PROTECTION_ACTIVE, posNoShowProtectionActive);
            outState.putString(SAVED_CANCELLATION_POLICY, cancellationPolicy);
            outState.putSerializable(SAVED_CATEGORIES, categoriesWithPayments);
            outState.putSerializable(SAVED_MINIMAL_PAYMENT, minimalPayByAppPayment);
            outState.putSerializable(SAVED_BUILDER, posNoShowProtectionParamsBuilder);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean onApplyWindowInsetTop(int inset) {
        // Forwards the top window inset to the header view.
        binding.header.applyWindowInsetTop(inset);
        return true;
    }


    // ==============================================================================================
    // Data
    // ==============================================================================================

    private void initData() {
        config = QuameraApplication.getConfig();
        businessDetails = QuameraApplication.getBusinessDetails(this);

        Intent intent = getIntent();
        // May be null, in which case onCreate fetches the POS settings.
        posSettings = (PosSettings) intent.getSerializableExtra("pos_settings");
    }


    // ==============================================================================================
    // Views
    // ==============================================================================================

    private void confViews() {
        binding.header.setListener(new HeaderWithSwitchView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightSwitchCheckChanged(boolean checked) {
                // Turning the switch on opens the settings screen. Turning it off asks for
                // confirmation first, and the answer arrives in onActivityResult.
                if (checked) {
                    openNoShowProtectionSettings();
                } else {
                    NavigationUtilsOld.ConfirmWithImageDialog.startActivity(PosNoShowProtectionActivityOld.this,
                            R.drawable.warning_large,
                            getString(R.string.pos_no_show_protection_disable_title),
                            getString(R.string.pos_no_show_protection_disable_description),
                            getString(R.string.disable),
                            getString(R.string.go_back));
                }
            }
        });

        binding.enableRecyclerView.assign(FeatureEnableRecyclerView.Type.NO_SHOW_PROTECTION, false);

        binding.settings.setOnClickListener(v -> openNoShowProtectionSettings());
        // The chosen time is read from the view only when save is tapped; a change here just
        // enables that button.
        binding.noShowCancelTime.setListener(timeDelta -> binding.save.setEnabled(true));
        // Hands the current policy text to the editor; the edited text is expected back under the
        // "policy" extra handled in onActivityResult.
        binding.cancellationPolicy.setOnClickListener(v -> NavigationUtilsOld.PosCancellationPolicy.startActivity(PosNoShowProtectionActivityOld.this, cancellationPolicy));
        binding.trusted.setOnClickListener(v -> NavigationUtilsOld.PosTrustedClientSettings.startActivity(PosNoShowProtectionActivityOld.this));
        binding.save.setOnClickListener(v -> {
            // Both flags make the shared result listener show a toast and close the screen with
            // RESULT_OK once the post succeeds.
            finishAfterSave = true;
            showSavedToast = true;
            posNoShowProtectionParamsBuilder.noShowCancelTimeOption(binding.noShowCancelTime.getTimeDelta());
            requestUpdateNoShowProtectionSettings(posNoShowProtectionParamsBuilder.build());
        });

        binding.enable.setOnClickListener(v -> openNoShowProtectionSettings());

        // Posted so it runs after layout, when the header's line count is known; a wrapped header
        // gives the description the offset_12dp top padding.
        binding.description.post(() -> {
            if (binding.header.getHeaderLineCount() > 1) {
                binding.description.setPadding(
                        binding.description.getPaddingLeft(),
                        getResources().getDimensionPixelSize(R.dimen.offset_12dp),
                        binding.description.getPaddingRight(),
                        binding.description.getPaddingBottom());
            }
        });
    }


    /**
     * Renders either the active layout (cancel time options and current time from the response,
     * settings, policy, trusted clients, save) or the enable layout on a darker background. The
     * switch is shown only when active, and the response is read only in the active branch, so
     * callers pass null with active false.
     */
    private void updateViews(boolean active, boolean descriptionLayoutVisible, PosNoShowProtectionResponse posNoShowProtectionResponse) {
        binding.header.setSwitchChecked(active);
        VisibilityUtils.setVisibility(binding.description, descriptionLayoutVisible);
        binding.header.setSwitchVisibility(active);

        if (active) {
            ContextUtils.setBackgroundResource(binding.root, R.color.white);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.noShowCancelTime.setVisibility(View.VISIBLE);
            binding.noShowCancelTime.setTimeDeltas(posNoShowProtectionResponse.getCancelTimeOptions());
            binding.noShowCancelTime.setTimeDelta(posNoShowProtectionResponse.getDepositCancelTime());
            binding.settings.setVisibility(View.VISIBLE);
            binding.cancellationPolicy.setVisibility(View.VISIBLE);
            binding.trusted.setVisibility(View.VISIBLE);
            binding.enableRecyclerView.setVisibility(View.GONE);
            binding.enableDescription.setVisibility(View.GONE);
            binding.enable.setVisibility(View.GONE);
            binding.save.setVisibility(View.VISIBLE);
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.color.white_dark);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.noShowCancelTime.setVisibility(View.GONE);
            binding.settings.setVisibility(View.GONE);
            binding.cancellationPolicy.setVisibility(View.GONE);
            binding.trusted.setVisibility(View.GONE);
            binding.save.setVisibility(View.GONE);
            binding.enableRecyclerView.setVisibility(View.VISIBLE);
            binding.enableDescription.setVisibility(View.VISIBLE);
            binding.enable.setVisibility(View.VISIBLE);
        }
    }

    private void openNoShowProtectionSettings() {
        // Copies the categories into app preferences only on the first open after a load, so the
        // settings screen reads the latest server list.
        if (updateCachedServiceCategories) {
            updateCachedServiceCategories = false;
            QuameraApplication.getAppPreferences().setPosNoShowProtectionServiceCategories(categoriesWithPayments);
        }
        NavigationUtilsOld.PosNoShowProtectionSettings.startActivity(PosNoShowProtectionActivityOld.this, posNoShowProtectionActive, minimalPayByAppPayment);
    }

    /**
     * Shared by the GET and the POST of no-show settings, so the flags set before a post decide
     * whether a toast is shown and the screen closes.
     */
    private final RequestResultListener onNoShowProtectionSettingsResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(PosNoShowProtectionActivityOld.this, response);
                // Reset so a later successful load does not close the screen for a save that
                // failed.
                finishAfterSave = false;

                // Nothing was ever loaded, so the screen has nothing to show and is left.
                if (posNoShowProtectionParamsBuilder == null) {
                    onBackPressedAction();
                }
            } else {
                PosNoShowProtectionResponse posNoShowProtectionResponse = (PosNoShowProtectionResponse) response;
                // A fresh builder replaces any pending edits; auto charge of the cancellation fee
                // is then forced on for every later post.
                posNoShowProtectionParamsBuilder = new PosNoShowProtectionParamsOld.Builder(posNoShowProtectionResponse);
                posNoShowProtectionParamsBuilder.autoChargeCancellationFee(true);
                cancellationPolicy = posNoShowProtectionResponse.getNoShowProtectionPolicy();
                categoriesWithPayments = posNoShowProtectionResponse.getServiceCategories();
                updateCachedServiceCategories = true;
                // For example, isFirstRun true gives false here, so the enable layout is shown and
                // the switch is hidden.
                posNoShowProtectionActive = !posNoShowProtectionResponse.isFirstRun();
                minimalPayByAppPayment = posNoShowProtectionResponse.getMinimalPayByAppPayment();
                updateViews(posNoShowProtectionActive, true, posNoShowProtectionResponse);

                if (showSavedToast) {
                    UiUtils.showSuccessToast(PosNoShowProtectionActivityOld.this, R.string.saved);
                }
                if (finishAfterSave) {
                    NavigationUtilsOld.finishWithResult(PosNoShowProtectionActivityOld.this, RESULT_OK, null);
                }
            }
        }
    });

    private void requestNoShowProtectionSettings() {
        showProgressDialog();

        PosNoShowProtectionRequest request = QuameraApplication.getRetrofit().create(PosNoShowProtectionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()),
                onNoShowProtectionSettingsResultListener);
    }

    private void requestUpdateNoShowProtectionSettings(PosNoShowProtectionParamsOld posNoShowProtectionParams) {
        showProgressDialog();

        // The post uses a client built with its own request type, unlike the GET above.
        PosNoShowProtectionRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(PosNoShowProtectionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), posNoShowProtectionParams),
                onNoShowProtectionSettingsResultListener);
    }

    private final RequestResultListener onPosSettingsResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                // On failure only a toast is shown and the screen stays as configured.
                UiUtils.showToastFromException(PosNoShowProtectionActivityOld.this, response);
            } else {
                posSettings = ((PosSettingsResponse) response).getPos();
                // Only the ENABLED pay-by-app status leads on to the no-show settings; any other
                // status, including null, shows the disabled layout.
                if (PosPayByAppStatus.ENABLED.equals(posSettings.getPayByAppStatus())) {
                    requestNoShowProtectionSettings();
                } else {
                    updateViews(false, false, null);
                }
            }
        }
    });

    private void requestPosSettings() {
        showProgressDialog();

        PosSettingsRequest request = QuameraApplication.getRetrofit().create(PosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()),
                onPosSettingsResultListener);
    }

    /**
     * True only when config reports market pay available, these POS settings have market pay
     * enabled, and the business is in trial; config and posSettings must be loaded first.
     */
    private boolean shouldShowSubscribeActivity() {
        return config.isMarketPayAvailable()
                && posSettings.getMarketPayEnabled()
                && BusinessUtils.isBusinessInTrialStatus(businessDetails);
    }
}
