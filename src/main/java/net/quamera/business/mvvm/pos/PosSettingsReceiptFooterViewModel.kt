/*
 * Lets the user edit the POS receipt footer and save it to the server. footerText starts from the
 * first footer line of the settings passed in and changes through onFooterTextChanged.
 * onSaveClicked sends it, and on success the screen closes and returns the saved settings, while
 * going back closes it with no settings.
 */
package net.quamera.business.mvvm.pos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosSettingsReceiptFooterViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<PosSettingsReceiptFooterViewModel.EntryDataObject>(resolvers) {

    /**
     * Compose state, so each change recomposes the views that read it; a null first line starts as
     * empty text.
     */
    var footerText: String by mutableStateOf(data.posSettings.receiptFooterLine1 ?: "")
        private set

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onFooterTextChanged(text: String) {
        footerText = text
    }

    fun onSaveClicked() {
        resolve(
            getRequestEndpoint<PosSettingsRequest>().put(
                businessId = getBusinessId(),
                PosSettingsParams(
                    receiptFooterLine1 = footerText,
                    receiptFooterLine2 = ""
                )
            ),
            { response: PosSettingsResponse ->
                showSuccessToast(R.string.saved)
                // The caller gets the settings returned by the server, not the local text, marked
                // with an OK result.
                finishWithResult(ExitDataObject(posSettings = response.pos).applyResultOk())
            }
        )
    }

    class EntryDataObject(val posSettings: PosSettings) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SETTINGS_RECEIPT_FOOTER)

    /**
     * posSettings stays null when the screen closes through back.
     */
    class ExitDataObject(val posSettings: PosSettings? = null) : BaseExitDataObject()
}
