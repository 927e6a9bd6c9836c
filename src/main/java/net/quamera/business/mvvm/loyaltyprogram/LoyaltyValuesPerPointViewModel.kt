/*
 * Keeps six per-category values per point for a loyalty program and mirrors each into its own
 * LiveData for the view. Each value starts at 1.0, or comes from the entry data. Input callbacks
 * write into the shared values object. OK returns that object to the caller, while reset puts
 * every category back to 1.0.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyValuesPerPointViewModel : BaseViewModel<LoyaltyValuesPerPointViewModel.EntryDataObject>() {

    class EntryDataObject(val values: ValuesPerPoint? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_VALUES_PER_POINT)

    class ExitDataObject(val values: ValuesPerPoint? = null) : BaseExitDataObject()

    /**
     * Every category defaults to INITIAL_VALUE (1.0). It is Serializable so it can travel inside
     * the entry and exit data objects.
     */
    data class ValuesPerPoint(
        var services: Double = INITIAL_VALUE,
        var addOns: Double = INITIAL_VALUE,
        var products: Double = INITIAL_VALUE,
        var giftCards: Double = INITIAL_VALUE,
        var memberships: Double = INITIAL_VALUE,
        var packages: Double = INITIAL_VALUE,
    ) : Serializable

    // Values updating
    private var values = ValuesPerPoint()

    val services = MutableLiveData<Double>()
    val addOns = MutableLiveData<Double>()
    val products = MutableLiveData<Double>()
    val giftCards = MutableLiveData<Double>()
    val memberships = MutableLiveData<Double>()
    val packages = MutableLiveData<Double>()

    /**
     * Back closes without applyResultOk and without any values, so the caller receives no edited
     * values.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * When no values are passed, the 1.0 defaults stay. The LiveData are filled in either case.
     */
    override fun start(data: EntryDataObject) {
        data.values?.let {
            values = it
        }
        updateViews()
    }

    /**
     * A null input, such as a cleared field, still stores 1.0 but posts nothing, so the view keeps
     * showing what was typed. For example, onServicesUpdated(null) sets services to 1.0 while the
     * services LiveData keeps its old value.
     */
    fun onServicesUpdated(value: Double?) {
        values.services = value ?: INITIAL_VALUE
        value?.let {
            services.postValue(values.services)
        }
    }

    fun onAddOnsUpdated(value: Double?) {
        values.addOns = value ?: INITIAL_VALUE
        value?.let {
            addOns.postValue(values.addOns)
        }
    }

    fun onProductsUpdated(value: Double?) {
        values.products = value ?: INITIAL_VALUE
        value?.let {
            products.postValue(values.products)
        }
    }

    fun onGiftCardsUpdated(value: Double?) {
        values.giftCards = value ?: INITIAL_VALUE
        value?.let {
            giftCards.postValue(values.giftCards)
        }
    }

    fun onMembershipsUpdated(value: Double?) {
        values.memberships = value ?: INITIAL_VALUE
        value?.let {
            memberships.postValue(values.memberships)
        }
    }

    fun onPackagesUpdated(value: Double?) {
        values.packages = value ?: INITIAL_VALUE
        value?.let {
            packages.postValue(values.packages)
        }
    }

    fun onOkClicked() {
        finishWithResult(ExitDataObject(values).applyResultOk())
    }

    /**
     * A new instance replaces any object passed in on start, and every field is posted again.
     */
    fun onResetClicked() {
        values = ValuesPerPoint()
        updateViews()
    }

    /**
     * postValue works from any thread, and the view receives the update asynchronously.
     */
    private fun updateViews() {
        services.postValue(values.services)
        addOns.postValue(values.addOns)
        products.postValue(values.products)
        giftCards.postValue(values.giftCards)
        memberships.postValue(values.memberships)
        packages.postValue(values.packages)
    }

    companion object {
        private const val INITIAL_VALUE = 1.0
    }
}
