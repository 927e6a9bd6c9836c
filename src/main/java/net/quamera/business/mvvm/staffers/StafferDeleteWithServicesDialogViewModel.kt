/*
 * Backs a dialog shown when a staffer who still has services is being removed. From the entry data
 * it builds a description that names the staffer, and one flat list of display rows taken from the
 * error data: first each plain variant, then each combo service. Going back closes the dialog with
 * a plain exit object. Confirming removal closes it with the result marked OK, so the caller can
 * tell the two outcomes apart.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.R
import net.quamera.business.lib.data.error.ErrorData
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class StafferDeleteWithServicesDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferDeleteWithServicesDialogViewModel.EntryDataObject>(resolvers) {

    /**
     * Computed once at construction from the localized template and the staffer name carried by
     * the entry object.
     */
    val description: String = StringUtils.formatSafe(
        getString(R.string.staffer_remove_with_services_description),
        data.stafferName
    )
    /**
     * Variant rows always come before combo rows. A missing errorData or a missing list adds
     * nothing, so the result can be empty.
     */
    val serviceListingsData: List<ServiceListingData> = mutableListOf<ServiceListingData>()
        .apply {
            addAll(
                data.errorData?.variants?.map { variant ->
                    ServiceListingData(
                        color = utilsResolver.getServiceStripeColor(variant.color),
                        name = variant.name.orEmpty(),
                        duration = utilsResolver.getDurationFormatted(variant.duration),
                        price = variant.price?.let { parseCurrencyDouble(it) }.orEmpty(),
                        isCombo = false
                    )
                } ?: listOf()
            )
            addAll(
                data.errorData?.comboServices?.map { service ->
                    ServiceListingData(
                        color = utilsResolver.getServiceStripeColor(service.color),
                        name = service.name.orEmpty(),
                        duration = utilsResolver.getDurationFormatted(
                            service.variants?.sumOf { variant -> IntUtils.zeroIfLessOrNull(variant.duration) }
                        ),
                        price = service.price.orEmpty(),
                        isCombo = true
                    )
                } ?: listOf()
            )
        }
        .toList()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Only this action marks the result OK; backPressed returns the same exit type unmarked.
     */
    fun onRemoveClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    class EntryDataObject(
        val stafferName: String?,
        val errorData: ErrorData?
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_DELETE_WITH_SERVICES_DIALOG
    )

    class ExitDataObject : BaseExitDataObject()

    data class ServiceListingData(
        val color: Int,
        val name: String,
        val duration: String,
        val price: String,
        val isCombo: Boolean
    )
}
