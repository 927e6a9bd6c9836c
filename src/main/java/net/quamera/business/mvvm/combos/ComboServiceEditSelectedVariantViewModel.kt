/*
 * Edits the price and price type of one combo variant and returns the result to the calling
 * screen. start builds the picker choices, takes the variant from the entry data and refreshes the
 * views. Type picks come back through legacyBeBackWithData with request code 244, and price edits
 * arrive through onPriceChanged. onOkClicked validates, posts the price to the server, stores the
 * returned servicePrice and finishes with the variant. All handlers read and change the shared
 * variantData, so start must run first.
 */
package net.quamera.business.mvvm.combos

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServicesPriceRequest
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.services.ServicePrice
import net.quamera.business.lib.data.business.services.ServicePrices
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class ComboServiceEditSelectedVariantViewModel :
    BaseViewModel<ComboServiceEditSelectedVariantViewModel.EntryDataObject>() {
    /**
     * Assigned only in start, so any handler called earlier throws. It is changed in place and
     * handed back in ExitDataObject.
     */
    private lateinit var variantData: VariantData

    /**
     * Appended to on each start call, so a second start would list every type twice.
     */
    private val priceTypesChoices: MutableList<ValuePickerView.ValuePickerData> = ArrayList()

    val header = MutableLiveData<String>()
    val priceType = MutableLiveData<String>()
    val price = MutableLiveData<Double?>()
    val priceEnabled = MutableLiveData<Boolean>()
    val priceError = MutableLiveData<String>()

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // 244 is the request code of the price type picker
        if (requestCode == 244) {
            handlePriceTypePickerResult(resultCode, legacyResultResolver, result)
        }
    }

    override fun backPressed() {
        // Finishes without variant data and without applyResultOk. The failed server request also
        // takes this path.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        confPriceTypes()
        variantData = data.variantData
        header.postValue(variantData.variantName.orEmpty())
        updateViews()
    }

    fun onOkClicked() {
        if (validate()) {
            requestServicePriceAndFinish()
        }
    }

    fun onPriceChanged(price: Double?) {
        // A price is stored only for types that carry one, because updateViews overrides the price
        // for the other types. The error text is cleared in every case.
        if (variantData.priceType?.isTypeWithPrice() == true) {
            // Skips the view refresh when the value is unchanged.
            if (variantData.price != price) {
                variantData.price = price
                updateViews()
            }
        }
        priceError.postValue("")
    }

    fun onPriceFocused() {
        priceError.postValue("")
    }

    fun onPriceTypeClicked() {
        // Uses the same request code that legacyBeBackWithData checks, and passes the current type
        // as the preselected value.
        val params = PickerParams(
            244,
            resourcesResolver.getString(R.string.service_price_type),
            priceTypesChoices,
            variantData.priceType
        )
        goToPickerEvent.postValue(Event<PickerParams>(params))
    }

    private fun confPriceTypes() {
        VariantType.getStandardTypes().forEach {
            priceTypesChoices.add(
                ValuePickerView.ValuePickerData(
                    resourcesResolver.translateEnum(it),
                    it
                )
            )
        }
    }

    private fun handlePriceTypePickerResult(
        resultCode: Int,
        legacyResultResolver: LegacyResultResolver,
        result: Any?
    ) {
        // A cancelled picker leaves the type unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The non-null cast throws if the result is missing or is not a VariantType.
            variantData.priceType = legacyResultResolver.getSerializable(
                result,
                "selected_object"
            ) as VariantType
            updateViews()
        }
    }

    private fun validate(): Boolean {
        var result = true
        // Only priced types need a value, so FREE or a null type passes validation.
        if (variantData.priceType?.isTypeWithPrice() == true) {
            if (variantData.price == null) {
                result = false
                priceError.postValue(resourcesResolver.getString(R.string.no_empty))
            }
        }

        if (result) {
            priceError.postValue("")
        }

        return result
    }

    private fun updateViews() {
        priceType.postValue(resourcesResolver.translateEnum(variantData.priceType))
        // FREE stores and shows 0.0. Any other unpriced type stores null but still shows 0.0. A
        // priced type shows its stored price, which may be null.
        price.postValue(
            if (variantData.priceType?.isTypeWithPrice() == true)
                variantData.price
            else {
                if (variantData.priceType == VariantType.FREE) {
                    variantData.price = 0.0
                    0.0
                } else {
                    variantData.price = null
                    0.0 //force it to be 0.0 (always show 0.0)
                }
            }
        )
        // The price field is editable only for priced types.
        priceEnabled.postValue(variantData.priceType?.isTypeWithPrice() == true)
    }

    private fun requestServicePriceAndFinish() {
        // Sends a single entry built from the current type and price.
        val servicePrices = ServicePrices(
            listOf(
                ServicePrice(
                    price = variantData.price,
                    type = variantData.priceType,
                )
            )
        )

        resolve(
            request = getRequestEndpoint(ServicesPriceRequest::class.java).post(
                cacheResolver.getBusinessId(),
                servicePrices
            ),
            onSuccess = { response ->
                variantData.servicePrice = response.servicePrice
                finishWithResult(ExitDataObject(variantData = variantData).applyResultOk())
            },
            onError = { backPressed() }
        )
    }

    class EntryDataObject(val variantData: VariantData) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.EDIT_VARIANT_FOR_COMBO
    )

    class ExitDataObject(
        val variantData: VariantData? = null
    ) : BaseExitDataObject()


    /**
     * Serializable so it can pass through navigation data. itemIndex is the only read-only field
     * and is returned unchanged.
     */
    class VariantData(
        var variantName: String? = "",
        var price: Double?,
        var priceType: VariantType?,
        var servicePrice: String? = null,
        val itemIndex: Int
    ) : Serializable
}
