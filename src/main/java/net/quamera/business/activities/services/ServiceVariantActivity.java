/*
 * Lets the user add or edit one service variant (price type, price, duration, label) and returns
 * it to the calling screen. Input comes from intent extras in initData, and confViews then binds
 * it to the views and wires the pickers, whose results come back through onActivityResult. Every
 * change of type or price runs validate, which turns the save button on or off. Saving builds a
 * new Variant, posts its price to the server, and only after a successful reply finishes with
 * RESULT_OK and the variant plus its list position.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServiceVariantBinding;
import net.quamera.business.lib.connection.request.business.services.ServicesPriceRequest;
import net.quamera.business.lib.connection.response.business.services.ServicesPriceResponse;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.services.ServicePrice;
import net.quamera.business.lib.data.business.services.ServicePrices;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.services.DurationViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ServiceUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;

public class ServiceVariantActivity extends BaseActivity {

    /**
     * Index given by the caller and sent back unchanged in both the save and delete results, so
     * the caller can find the entry.
     */
    private Integer position;
    /**
     * Variant being edited; null when a new one is being added, which also selects the add title
     * and the defaults in initData.
     */
    private Variant variant;
    private VariantType variantType;

    private List<Integer> staffersIds;

    private Hour duration;

    private boolean deletable;

    private String priceError;

    private ActivityServiceVariantBinding binding;

    /**
     * Read only by getSelectedStaffersIds, when a new variant needs a default staff list.
     */
    private ServiceParams.Builder serviceParamsBuilder;

    private ArrayList<ValuePickerView.ValuePickerData> variantTypeChoices;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to the price-type picker in confViews.
        if (requestCode == 57) {
            if (resultCode == RESULT_OK) {
                variantType = (VariantType) data.getSerializableExtra("selected_object");
                updateVariantType();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.DURATION.requestCode) {
            // Unlike the picker branch, a missing intent or a missing selection here leaves the
            // current duration unchanged.
            DurationViewModel.ExitDataObject exitDataObj = data == null ? null : (DurationViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
            if (exitDataObj != null && exitDataObj.getSelectedDuration() != null) {
                duration = exitDataObj.getSelectedDuration();
                updateDuration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_variant, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        position = (Integer) getIntent().getSerializableExtra("position");
        variant = (Variant) getIntent().getSerializableExtra("variant");
        deletable = getIntent().getBooleanExtra("deletable", false);
        priceError = getIntent().getStringExtra("price_error");
        serviceParamsBuilder = (ServiceParams.Builder) getIntent().getSerializableExtra("params");
        // An edited variant keeps its own type, duration and staff; a new one gets the default
        // type, an Hour built from 30, and the staff already used by the service's other variants.
        if (variant != null) {
            variantType = variant.getType();
            duration = variant.getDurationAsHour();
            staffersIds = variant.getStaffers();
        } else {
            variantType = Variant.DEFAULT_VARIANT_TYPE;
            duration = new Hour(30);
            staffersIds = getSelectedStaffersIds();
        }
        variantTypeChoices = ServiceUtils.prepareVariantTypeChoices(this);
    }

    private void confViews() {
        if (variant == null) {
            binding.header.setText(R.string.service_variant_add_title);
        } else {
            binding.header.setText(R.string.service_variant_edit_title);
        }
        binding.header.setListener(() -> onBackPressedAction());
        // The stored price is set before updateVariantType, so for an unpriced type it is then
        // replaced by 0.0 or cleared.
        if (variant != null) {
            binding.price.setPrice(variant.getPrice());
            binding.variantLabel.setText(variant.getLabel());
        }
        // Also runs validate, so the save button state is correct before the user edits anything.
        updateVariantType();
        updateDuration();

        binding.priceType.setOnClickListener(v -> NavigationUtilsOld.Picker.startActivity(
                ServiceVariantActivity.this,
                57,
                getString(R.string.service_price_type),
                variantTypeChoices,
                variantType
        ));
        binding.duration.setOnClickListener(v -> navigateTo(
                new DurationViewModel.EntryDataObject(
                        getString(R.string.booking_service_duration),
                        duration,
                        new DurationViewModel.Type.TwoSelectors()
                )
        ));
        binding.price.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                validate();
            }
        });
        // A price error from the caller is shown after the initial validation, so opening the
        // screen does not remove it.
        if (!StringJavaUtils.isNullOrEmpty(priceError)) {
            binding.price.showError(priceError);
        }
        binding.save.setOnClickListener(v -> saveVariant());
        binding.delete.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            // Result code 1 is distinct from RESULT_OK, which is how the caller can tell a delete
            // from a save; only the position is returned.
            NavigationUtilsOld.finishWithResult(ServiceVariantActivity.this, 1, intent);
        });
        if (deletable) {
            binding.delete.setVisibility(View.VISIBLE);
        }
    }

    private void updateVariantType() {
        binding.priceType.setText(TextUtils.translateEnum(this, variantType));

        // Unpriced types lock the price field: FREE shows 0.0 and any other unpriced type shows no
        // price.
        if (VariantType.isTypeWithPrice(variantType)) {
            binding.price.setEnabled(true);
        } else {
            if (VariantType.FREE.equals(variantType)) {
                binding.price.setPrice(0.0);
            } else {
                binding.price.setPrice(null);
            }
            binding.price.setEnabled(false);
        }
        // Validity depends on the type as well as the price, so a type change must revalidate.
        validate();
    }

    private void updateDuration() {
        binding.duration.setText(TextUtils.translateDuration(this, duration));
    }

    private void validate() {
        boolean valid = false;
        // A priced type needs a price that DoubleUtils.isMoreThanZero accepts, while an unpriced
        // type always passes; for example a priced type with 0 disables save, while FREE enables
        // it.
        if (DoubleUtils.isMoreThanZero(binding.price.getPrice()) || !VariantType.isTypeWithPrice(variantType)) {
            valid = true;
        }

        binding.save.setEnabled(valid);
    }

    private void saveVariant() {
        // A fresh object is built rather than changing the one passed in; copying the id keeps an
        // edit tied to its existing variant, while a new variant gets no id.
        Variant variant = new Variant();
        variant.setDuration(duration.getDurationInMinutes());
        variant.setType(variantType);
        variant.setLabel(binding.variantLabel.getText());
        // For unpriced types the price is not set at all, so the value shown in the disabled field
        // is never sent.
        if (VariantType.isTypeWithPrice(variantType)) {
            variant.setPrice(binding.price.getPrice());
        }
        if (this.variant != null) {
            variant.setId(this.variant.getId());
        }
        variant.setStaffers(staffersIds);
        requestServicePriceAndSave(variant);
    }

    private void requestServicePriceAndSave(Variant variant) {
        // One price entry is sent for this variant, built from its price and type.
        ServicePrice servicePrice = new ServicePrice(1, variant.getPrice(), variant.getType());
        List<ServicePrice> servicePrices = new ArrayList<>();
        servicePrices.add(servicePrice);
        ServicePrices servicePricesParams = new ServicePrices(servicePrices);

        showProgressDialog();

        ServicesPriceRequest request =
                QuameraApplication.getRetrofit().create(ServicesPriceRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.post(QuameraApplication.getBusinessId(), servicePricesParams), response -> ServiceVariantActivity.this.runOnUiThread(() -> {
                    hideProgressDialog();
                    // On a null response or an error the screen stays open with its current input,
                    // so the user can save again.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(ServiceVariantActivity.this, response);
                        } else {
                            // The price returned by the server is attached before the variant goes
                            // back to the caller.
                            variant.setServicePrice(((ServicesPriceResponse) response).getServicePrice());
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            intent.putExtra("variant", variant);
                            NavigationUtilsOld.finishWithResult(ServiceVariantActivity.this, RESULT_OK, intent);
                        }
                    }
                }));
    }

    /**
     * Collects, once each, the ids of staff members known to the application who are assigned to
     * any existing variant of the service, ordered by the application's staff list. Example: staff
     * 3 and 5, variants with staff [5, 7] and [3, 5]: staff 3 matches in the second variant, staff
     * 5 in the first, so the result is [3, 5]; 7 is dropped because it is not in the staff list.
     */
    private List<Integer> getSelectedStaffersIds() {
        List<Integer> ids = new ArrayList<>();
        if (QuameraApplication.getStaffers() != null) {
            for (Resource staffer : QuameraApplication.getStaffers()) {
                for (Variant variant : serviceParamsBuilder.getVariants()) {
                    if (variant.getStaffers() != null) {
                        for (Integer id : variant.getStaffers()) {
                            if (id.equals(staffer.getId()) && !ids.contains(id)) {
                                ids.add(id);
                            }
                        }
                    }
                }
            }
        }
        return ids;
    }
}
