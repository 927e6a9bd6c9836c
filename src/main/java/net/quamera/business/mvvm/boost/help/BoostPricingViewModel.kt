/*
 * Fills the boost pricing screen from the conditions response handed in by the help menu, without
 * sending any request. start formats the commission once and posts it. It then reuses that same
 * text as the first argument of the description template, alongside fee amounts converted through
 * the cached currency. Tax wording is added by BoostUtils helpers, which read the cache and the
 * resources.
 */
package net.quamera.business.mvvm.boost.help

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostPricingViewModel : BaseViewModel<BoostPricingViewModel.EntryDataObject>() {

    val commissionText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // The formatted commission, including any tax text, is computed once and shared by both
        // LiveData fields.
        val commission = BoostUtils.formatCommissionWithTaxTextIfNeeded(
            commission = data.boostConditions.commission,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver
        )
        commissionText.postValue(commission)

        // When no currency is cached, every fee argument below reaches the tax helper as null
        // text.
        val currency = cacheResolver.getCurrency()
        // The arguments are positional: first the commission, then the fee texts in the listed
        // order. Reordering them moves values into different placeholders of the string resource.
        val descriptionText = String.formatSafe(
            resourcesResolver.getString(R.string.boost_commission_dsc_add_ons),
            commission,
            BoostUtils.addTaxTextIfNeeded(
                text = currency?.parseDouble(data.boostConditions.unpricedFee),
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver
            ),
            BoostUtils.addTaxTextIfNeeded(
                text = currency?.parseDouble(data.boostConditions.maxFee),
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver
            ),
            BoostUtils.addTaxTextIfNeeded(
                text = currency?.parseDouble(data.boostConditions.minFee),
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver
            ),
            BoostUtils.addTaxTextIfNeeded(
                text = currency?.parseDouble(data.boostConditions.minFee),
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver
            )
        )
        // The this qualifier is required because the local val shadows the property of the same
        // name.
        this.descriptionText.postValue(descriptionText)
    }

    /**
     * Requires the full conditions response, so this screen can only be opened once the conditions
     * have already loaded.
     */
    class EntryDataObject(val boostConditions: BoostConditionsResponse) : BaseEntryDataObject(ActivityStartParams.BOOST_PRICING)

    class ExitDataObject : BaseExitDataObject()
}
