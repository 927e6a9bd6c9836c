/*
 * Shows a confirmation dialog before a service is removed, listing the services connected to it.
 * The text comes from the entry data, and the dialog closes with a result that is OK only when the
 * user confirms.
 */
package net.quamera.business.mvvm.dialogs

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.TextWithDescriptionView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class ConfirmRemoveServiceViewModel : BaseViewModel<ConfirmRemoveServiceViewModel.EntryDataObject>() {

    // view model layer
    val description = MutableLiveData<Int>()
    val connectedServices = MutableLiveData<List<TextWithDescriptionView.Params>>()

    // region base logic

    override fun backPressed() {
        // Leaving by back returns an ExitDataObject without applyResultOk, so the caller treats it
        // as cancelled.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // forVariant picks the variant wording instead of the general service wording.
        description.postValue(
            if (data.forVariant) R.string.service_combos_confirm_remove_service_variant_description
            else R.string.service_combos_confirm_remove_service_description
        )
        // Each connected service becomes one row: its name, plus a line joining its formatted
        // duration and servicePrice. The duration is taken from the first variant only. A service
        // with no variants passes null to getDurationFormatted.
        connectedServices.postValue(data.connectedServices.map {
            TextWithDescriptionView.Params(
                text = it.name,
                description = StringUtils.format2Values(
                    utilsResolver.getDurationFormatted(it.variants?.firstOrNull()?.duration),
                    it.servicePrice,
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            )
        })
    }

    // endregion

    // region public logic

    fun onRemoveClicked() {
        // Only this path marks the result OK.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    // endregion

    class EntryDataObject(val forVariant: Boolean, val connectedServices: List<Service>) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONFIRM_REMOVE_SERVICE)

    class ExitDataObject : BaseExitDataObject()
}
