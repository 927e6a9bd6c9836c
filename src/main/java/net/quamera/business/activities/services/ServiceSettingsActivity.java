/*
 * Lets the user edit extra parameters of one service and hands them back to the caller as an
 * activity result. initData deep-copies the builder from the starting Intent and copies its values
 * and the other extras into the selected fields. confViews draws every row from those fields
 * through the update methods and opens a sub-screen for each row, and onActivityResult stores what
 * comes back and redraws that row. When POS is available, tax rates are fetched once in the
 * background, and the listener picks the current rate and runs confViews again. Save writes the
 * switches and selections into the builder and finishes with RESULT_OK extras.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServiceSettingsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.mvvm.services.DurationViewModel;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.extensions.DeepCopyUtilKt;
import net.quamera.business.utils.pos.PosAvailabilityUtils;
import net.quamera.business.utils.pos.PosUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.common.base.utils.StringUtils;

/**
 * Activity for setting some additional service params
 */
public class ServiceSettingsActivity extends BaseActivity {

    /**
     * Inflated in onCreate before anything else runs; every update method and click handler reads
     * or writes views through it.
     */
    private ActivityServiceSettingsBinding binding;

    /**
     * Holds a deep copy of the "service_params" extra, so edits stay local until save returns this
     * builder to the caller.
     */
    private ServiceParams.Builder serviceParamsBuilder;
    private Config config;
    private BusinessDetails businessDetails;

    /**
     * Built once in initData: a "not allowed" entry with value 1, then one entry for each count
     * from 2 up to the configured maximum.
     */
    private ArrayList<ValuePickerView.ValuePickerData> parallelClientsChoices;
    /**
     * Parallel clients, gap time and tax rate are also pushed into the builder as soon as a result
     * arrives. Padding reaches the builder only at save, while interval and gap hole are never put
     * into it and are returned as separate extras.
     */
    private Hour selectedInterval;
    private Integer selectedParallelClients;
    private int selectedPaddingTimeInMinutes;
    private Hour selectedGapHoleDuration;
    private Hour selectedGapHoleStartAfter;
    private Hour selectedGapTime;
    private PaddingType selectedPaddingType;
    /**
     * Interval and gap time open the same duration screen, so their click handlers set this flag
     * first and onActivityResult uses it to decide which row gets the returned duration.
     */
    private boolean durationForInterval;

    /**
     * Stays null until the POS settings response arrives; while null, the tax row is hidden and
     * requestTaxRates will still fetch.
     */
    private ArrayList<PosTaxRate> taxRates;
    /**
     * Filled only from taxRates in prepareTaxRateChoices, so it is null until the tax response has
     * been handled.
     */
    private ArrayList<ValuePickerView.ValuePickerData> taxRateChoices;
    /**
     * Starts from the "tax_rate" extra and may be replaced when the response holds a matching or
     * default rate.
     */
    private PosTaxRate selectedTaxRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_settings, null, false);
        setContentView(binding.getRoot());

        // initData must fill the builder and selected fields before confViews reads them;
        // requestTaxRates may then call confViews again.
        initData();
        confViews();
        requestTaxRates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The duration result is read whatever the resultCode is; it is only used when the exit
        // object and its duration are both non-null.
        if (requestCode == NavigationUtils.ActivityStartParams.DURATION.requestCode) {
            final DurationViewModel.ExitDataObject edo = data == null ? null :
                    (DurationViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");

            if (edo != null && edo.getSelectedDuration() != null) {
                Hour selectedDuration = edo.getSelectedDuration();

                if (durationForInterval) {
                    selectedInterval = selectedDuration;
                    updateInterval();
                } else {
                    selectedGapTime = selectedDuration;
                    // Gap time goes into the builder as minutes straight away, while an interval
                    // stays only in selectedInterval until save returns it as an extra.
                    serviceParamsBuilder.gapTime(selectedGapTime.getDurationInMinutes());
                    updateGapTime();
                }
            }
        } else if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                // A missing "time" extra counts as zero minutes, which updatePaddingType shows as
                // not set; a returned Hour of 15 minutes stores 15.
                final Hour paddingTime = (Hour)data.getSerializableExtra("time");
                if (paddingTime == null) {
                    selectedPaddingTimeInMinutes = 0;
                } else {
                    selectedPaddingTimeInMinutes = paddingTime.getDurationInMinutes();
                }
                selectedPaddingType = (PaddingType)data.getSerializableExtra("type");
                updatePaddingType();
            }
        } else if (requestCode == 174) {
            if (resultCode == RESULT_OK) {
                // 174 is the code the parallel clients picker is opened with, and the returned
                // object is the Integer value of the chosen entry, e.g. 3.
                selectedParallelClients = (Integer)data.getSerializableExtra("selected_object");
                serviceParamsBuilder.parallelClients(selectedParallelClients);
                updateParallelClients();
            }
        } else if (requestCode == 84) {
            if (resultCode == RESULT_OK) {
                // Gap hole values are kept only in these fields and leave the screen as extras at
                // save.
                selectedGapHoleDuration = (Hour)data.getSerializableExtra("gap_hole_duration");
                selectedGapHoleStartAfter = (Hour)data.getSerializableExtra("gap_hole_start_after");
                updateGapHole();
            }
        } else if (requestCode == 175) {
            if (resultCode == RESULT_OK) {
                // 175 is the code the tax picker is opened with; the chosen PosTaxRate is kept
                // whole, and only its numeric rate goes into the builder.
                selectedTaxRate = (PosTaxRate)data.getSerializableExtra("selected_object");
                serviceParamsBuilder.taxRate(selectedTaxRate.getRate());
                updateTaxRate();
            }
        }
    }

    private void initData() {
        // The copy keeps later builder changes from reaching the object the caller placed in the
        // Intent.
        serviceParamsBuilder = (ServiceParams.Builder)DeepCopyUtilKt.deepCopy(getIntent().getSerializableExtra("service_params"));
        selectedTaxRate = (PosTaxRate)getIntent().getSerializableExtra("tax_rate");
        config = QuameraApplication.getConfig();
        businessDetails = QuameraApplication.getBusinessDetails(this);

        selectedInterval = (Hour)getIntent().getSerializableExtra("interval");

        // Padding is edited in these fields and written back to the builder only by the save
        // handler.
        selectedPaddingTimeInMinutes = serviceParamsBuilder.getPaddingTimeInMinutes();
        selectedPaddingType = serviceParamsBuilder.getPaddingType();

        // Runs after config is assigned because it reads the maximum parallel clients from it.
        prepareParallelClientsChoices();

        selectedGapHoleDuration = (Hour)getIntent().getSerializableExtra("gap_hole_duration");
        selectedGapHoleStartAfter = (Hour)getIntent().getSerializableExtra("gap_hole_start_after");

        // Gap time minutes from the builder are wrapped in an Hour; a null value stays a zero
        // Hour, and 30 gives an Hour of 30 minutes.
        selectedGapTime = new Hour(0);
        if (serviceParamsBuilder.getGapTime() != null) {
            selectedGapTime.addMinutes(serviceParamsBuilder.getGapTime());
        }
    }

    private void requestTaxRates() {
        // Fetches only when POS is available and no rates are loaded yet; the listener fills
        // taxRates and rebuilds the views.
        if (PosAvailabilityUtils.isPosAvailable(getCacheResolver()) && taxRates == null) {
            showProgressDialog();
            PosSettingsRequest request = QuameraApplication.getRetrofit().create(PosSettingsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.get(QuameraApplication.getBusinessId()),
                    mGetPosSettingsRequestResultListener
            );
        } else {
            hideProgressDialog();
            confViews();
        }
    }

    /**
     * Called from onCreate and again after tax rates load, so each call renders every row from the
     * current fields and builder and sets all listeners again.
     */
    private void confViews() {
        binding.header.setListener(() -> ServiceSettingsActivity.this.onBackPressedAction());

        updateAvailableForCustomer();
        updateTraveling();
        updateOnlineService();
        updateInterval();
        updatePaddingType();
        updateParallelClients();
        updateGapHole();
        updateGapTime();
        updateTaxRate();

        binding.availableForCustomerHint.setOnClickListener(v ->
                navigateTo(new HintDialogViewModel.EntryDataObject(
                        getString(R.string.service_available_for_online_booking),
                        getString(R.string.service_available_for_online_booking_hint)
                )));

        // The hint text depends on the business traveling settings: none gives the disabled text,
        // travel-only gives the only text, anything else gives the enabled text.
        binding.travelingHint.setOnClickListener(v -> {
            String desc;
            if (businessDetails.getTraveling() == null) {
                desc = getString(R.string.service_traveling_hint_disabled);
            } else if (businessDetails.getTraveling().isTravelingOnly()) {
                desc = getString(R.string.service_traveling_hint_enabled_only);
            } else {
                desc = getString(R.string.service_traveling_hint_enabled);
            }
            navigateTo(new HintDialogViewModel.EntryDataObject(
                    getString(R.string.company_info_business_traveling_to_clients),
                    desc
            ));
        });

        binding.onlineServiceHint.setOnClickListener(v ->
                navigateTo(new HintDialogViewModel.EntryDataObject(
                        getString(R.string.service_provided_online),
                        getString(R.string.service_provided_online_hint)
                )));

        // Traveling and online service exclude each other: turning either switch on turns the
        // other off.
        binding.travelingSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (view, isChecked) -> {
            if (isChecked) {
                binding.onlineServiceSwitch.setChecked(false);
            }
        });

        binding.onlineServiceSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (view, isChecked) -> {
            if (isChecked) {
                binding.travelingSwitch.setChecked(false);
            }
        });

        binding.interval.setOnClickListener(v -> {
            // The flag is set before navigating so the shared duration result is routed to the
            // interval row.
            durationForInterval = true;
            navigateTo(new DurationViewModel.EntryDataObject(
                    getString(R.string.service_interval),
                    selectedInterval,
                    new DurationViewModel.Type.OneSelector(),
                    getString(R.string.service_dialog_interval_info)
            ));
        });

        binding.paddingTime.setOnClickListener(v -> {
            // The padding screen takes an Hour, so the stored minutes are wrapped; 20 minutes
            // gives an Hour of 20 minutes.
            Hour hour = new Hour(0);
            hour.addMinutes(selectedPaddingTimeInMinutes);
            NavigationUtilsOld.PaddingTime.startActivity(this, hour, selectedPaddingType);
        });

        binding.parallelClients.setOnClickListener(v -> NavigationUtilsOld.Picker.startActivity(
                this,
                174,
                getString(R.string.service_parallel_clients),
                parallelClientsChoices,
                selectedParallelClients,
                null,
                getString(R.string.service_parallel_clients_hint)
        ));

        binding.gapHole.setOnClickListener(v -> {
            // The gap hole screen receives the shortest variant duration; for variants of 30, 45
            // and 60 minutes it gets an Hour of 30. With no variants the value stays
            // Integer.MAX_VALUE.
            int minServiceDuration = Integer.MAX_VALUE;

            for (Variant currentVariant : serviceParamsBuilder.getVariants()) {
                if (currentVariant.getDuration() < minServiceDuration) {
                    minServiceDuration = currentVariant.getDuration();
                }
            }

            NavigationUtilsOld.ServiceGapHole.startActivity(this,
                    new Hour(minServiceDuration),
                    selectedGapHoleDuration,
                    selectedGapHoleStartAfter);
        });

        binding.gapTime.setOnClickListener(v -> {
            // Gap time reuses the duration screen with OneSelector(true), and the flag routes its
            // result to the gap time row.
            durationForInterval = false;
            navigateTo(new DurationViewModel.EntryDataObject(
                    getString(R.string.service_gap_options_gap_time_label),
                    selectedGapTime,
                    new DurationViewModel.Type.OneSelector(true),
                    getString(R.string.service_gap_time_hint)
            ));
        });

        binding.taxRate.setOnClickListener(v -> NavigationUtilsOld.Picker.startActivity(
                this,
                175,
                getString(R.string.pos_tax_settings_add_hint),
                taxRateChoices,
                selectedTaxRate,
                null,
                getString(R.string.service_tax_rate_hint)
        ));

        binding.save.setOnClickListener(v -> {

            // Switch states are read only here, so they reach the builder only when the user
            // saves.
            serviceParamsBuilder
                    .isAvailableForCustomerBooking(binding.availableForCustomerSwitch.isChecked())
                    .isOnlineService(binding.onlineServiceSwitch.isChecked())
                    .isTravelingService(binding.travelingSwitch.isChecked())
                    .paddingTime(selectedPaddingTimeInMinutes)
                    .paddingType(selectedPaddingType)
                    .parallelClients(selectedParallelClients)
                    .gapTime(selectedGapTime.getDurationInMinutes())
                    .skipNullTaxRateToSetDefault(false);
            // With no selected tax rate the builder keeps whatever rate it already had.
            if (selectedTaxRate != null) {
                serviceParamsBuilder.taxRate(selectedTaxRate.getRate());
            }

            // Interval, gap hole and tax rate go back as separate extras next to the builder,
            // under the same keys initData reads them from.
            Intent dataIntent = new Intent();
            dataIntent.putExtra("service_params", serviceParamsBuilder);
            dataIntent.putExtra("interval", selectedInterval);
            dataIntent.putExtra("gap_hole_duration", selectedGapHoleDuration);
            dataIntent.putExtra("gap_hole_start_after", selectedGapHoleStartAfter);
            dataIntent.putExtra("tax_rate", selectedTaxRate);

            NavigationUtilsOld.finishWithResult(this, RESULT_OK, dataIntent);
        });
    }

    private void prepareParallelClientsChoices() {
        // The current count is read from the builder before the entries are built so the picker
        // can preselect it.
        selectedParallelClients = serviceParamsBuilder.getParallelClients();
        parallelClientsChoices = new ArrayList<>();
        parallelClientsChoices.add(new ValuePickerView.ValuePickerData(getString(R.string.not_allowed), 1));

        // The maximum is 10 unless config supplies one; with a maximum of 4 the entries are not
        // allowed (1), 2, 3 and 4, and a maximum below 2 leaves only not allowed.
        int maxAvailable = 10;
        if (config != null && config.getMaxParallelClients() != null) {
            maxAvailable = config.getMaxParallelClients();
        }

        for (int i = 2; i <= maxAvailable; i++) {
            parallelClientsChoices.add(new ValuePickerView.ValuePickerData(String.valueOf(i), i));
        }
    }

    private void prepareTaxRateChoices() {
        // Without loaded rates the choices stay null, and the tax row stays hidden anyway.
        if (taxRates != null) {
            taxRateChoices = new ArrayList<>();

            for (PosTaxRate rate : taxRates) {
                // Each entry's value is the PosTaxRate object itself, which is what the picker
                // returns as "selected_object".
                taxRateChoices.add(new ValuePickerView.ValuePickerData(
                        PosUtils.getTaxLabel(rate, this),
                        rate
                ));
            }
        }
    }

    private void updateAvailableForCustomer() {
        // A null flag is shown as switched on.
        boolean isAvailableForCustomer = serviceParamsBuilder.isAvailableForCustomerBooking() != null ? serviceParamsBuilder.isAvailableForCustomerBooking() : true;
        binding.availableForCustomerSwitch.setChecked(isAvailableForCustomer);
    }

    private void updateTraveling() {
        binding.travelingSwitch.setChecked(serviceParamsBuilder.isTravelingService());
        // The switch can be changed only when the business has traveling settings and is not
        // travel-only.
        binding.travelingSwitch.setEnabled(businessDetails != null && businessDetails.getTraveling() != null && !businessDetails.getTraveling().isTravelingOnly());
    }

    private void updateOnlineService() {
        // The online row appears only when the business has a meeting provider. A null online flag
        // shows as off, and the switch is disabled for travel-only businesses.
        if (businessDetails != null && businessDetails.getHasMeetingProvider()) {
            binding.onlineServiceLayout.setVisibility(View.VISIBLE);
            boolean isOnlineService = serviceParamsBuilder.isOnlineService() != null ? serviceParamsBuilder.isOnlineService() : false;
            binding.onlineServiceSwitch.setChecked(isOnlineService);
            binding.onlineServiceSwitch.setEnabled(businessDetails.getTraveling() == null || !businessDetails.getTraveling().isTravelingOnly());
        } else {
            binding.onlineServiceLayout.setVisibility(View.GONE);
        }
    }

    private void updateInterval() {
        // A zero-minute interval shows not set, while a null interval is passed on to
        // translateDuration.
        if (selectedInterval != null && selectedInterval.getDurationInMinutes() == 0) {
            binding.interval.setText(R.string.not_set);
        } else {
            binding.interval.setText(TextUtils.translateDuration(this, selectedInterval));
        }
    }

    private void updatePaddingType() {
        // Text appears only when minutes are non-zero and the type is BEFORE, AFTER or
        // BEFORE_AND_AFTER; for example 15 minutes AFTER shows the formatted 15 minutes followed
        // by the translated AFTER.
        if (selectedPaddingTimeInMinutes != 0 && (PaddingType.BEFORE.equals(selectedPaddingType) || PaddingType.BEFORE_AND_AFTER.equals(selectedPaddingType) || PaddingType.AFTER.equals(selectedPaddingType))) {
            String paddingTime = TextUtils.getDurationFormatted(this, selectedPaddingTimeInMinutes);
            String paddingType = TextUtils.translateEnum(this, selectedPaddingType);
            binding.paddingTime.setText(paddingTime + " " + paddingType);
        } else {
            binding.paddingTime.setText(R.string.not_set);
        }
    }

    private void updateParallelClients() {
        // Null or 1 shows "no"; other counts use the plural resource with the builder's count,
        // which onActivityResult keeps in step with this field.
        if (selectedParallelClients == null || selectedParallelClients.equals(1)) {
            binding.parallelClients.setText(R.string.no);
        } else {
            binding.parallelClients.setText(getResources().getQuantityString(R.plurals.plural_clients, serviceParamsBuilder.getParallelClients(), serviceParamsBuilder.getParallelClients()));
        }
    }

    private void updateGapHole() {
        // Both gap hole parts must be non-null and non-zero before the template is filled with the
        // two translated durations.
        if (selectedGapHoleDuration == null || selectedGapHoleDuration.getDurationInMinutes() == 0 || selectedGapHoleStartAfter == null || selectedGapHoleStartAfter.getDurationInMinutes() == 0) {
            binding.gapHole.setText(R.string.not_set);
        } else {
            String gapHole = StringUtils.formatSafe(
                    getString(R.string.service_gap_options_gap_hole_dialog_template),
                    TextUtils.translateDuration(this, selectedGapHoleDuration),
                    TextUtils.translateDuration(this, selectedGapHoleStartAfter)
            );
            binding.gapHole.setText(gapHole);
        }
    }

    private void updateGapTime() {
        if (selectedGapTime == null || selectedGapTime.getDurationInMinutes() == 0) {
            binding.gapTime.setText(R.string.not_set);
        } else {
            binding.gapTime.setText(TextUtils.translateDuration(this, selectedGapTime));
        }
    }

    private void updateTaxRate() {
        // The row becomes visible only after the response has loaded rates on a business with POS
        // available.
        if (PosAvailabilityUtils.isPosAvailable(getCacheResolver()) && taxRates != null) {
            binding.taxRate.setVisibility(View.VISIBLE);
            binding.taxRate.setText(PosUtils.getTaxLabel(selectedTaxRate, this));
        } else {
            binding.taxRate.setVisibility(View.GONE);
        }
    }

    /**
     * Result listeners
     **/

    private final RequestResultListener mGetPosSettingsRequestResultListener = response -> runOnUiThread(() -> {
        // The callback is moved to the UI thread because it touches views. A null response only
        // hides the progress dialog.
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
                // On a failed request the error is shown and the screen is left.
                onBackPressedAction();
            } else {
                taxRates = (ArrayList<PosTaxRate>)((PosSettingsResponse)response).getPos().getTaxRateList();
                if (taxRates != null) {
                    // Sorting fixes the order of the tax picker entries.
                    Collections.sort(taxRates);
                    // The loop does not stop at a match, so the last rate equal to the builder's
                    // rate wins.
                    for (PosTaxRate rate : taxRates) {
                        if (DoubleUtils.areDoublesEqual(serviceParamsBuilder.getTaxRate(), rate.getRate())) {
                            selectedTaxRate = rate;
                        }
                    }
                }

                // When the builder flag is set, a rate marked as default for services replaces the
                // matched one, and the last such default wins.
                if (taxRates != null && serviceParamsBuilder.getSkipNullTaxRateToSetDefault()) {
                    for (PosTaxRate rate : taxRates) {
                        if (rate.getDefaultForService()) {
                            selectedTaxRate = rate;
                        }
                    }
                }

                // Choices are built before confViews so that the now-visible tax row and its
                // picker use the loaded rates.
                prepareTaxRateChoices();
                confViews();
            }
        }
    });
}
