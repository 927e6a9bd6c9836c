/*
 * Backs a dialog that invites the business to switch its booking mode to automatic. On start it
 * picks one of two visual variants from the cached config. The UI reads dialogType and
 * autoToggleChecked as Compose state. Confirming sends a PUT of the business details with the
 * automatic mode and closes the dialog once the server answers. Back closes it straight away with
 * the same empty exit result.
 */
package net.quamera.business.mvvm.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PromoteAutoBookingModeDialogViewModel :
    BaseViewModel<PromoteAutoBookingModeDialogViewModel.EntryDataObject>() {

    /**
     * Compose state, so the screen recomposes when start replaces this BLIK default with the
     * variant chosen from the config.
     */
    var dialogType by mutableStateOf(DialogType.BLIK)
    var autoToggleChecked by mutableStateOf(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val config = cacheResolver.getConfig()
        dialogType = when {
            // A null config, or a posBlik that is not exactly true, falls through to GOOGLE_PAY.
            config?.posBlik == true -> DialogType.BLIK
            else -> DialogType.GOOGLE_PAY
        }
    }

    fun onToggleChecked() {
        autoToggleChecked = !autoToggleChecked
    }

    fun onConfirmClicked() {
        // Only the success path is handled here. The toast, the handling of the returned business
        // by the utils resolver and the closing of the dialog run in that order, so the updated
        // business is processed before the result goes back.
        resolve(
            request = getRequestEndpoint(BusinessDetailsRequest::class.java).put(
                businessId = cacheResolver.getBusinessId(),
                body = BusinessDetailsParamsNew(
                    bookingMode = BusinessBookingMode.AUTOMATIC,
                )
            ),
            resolveFunction = { response ->
                showSuccessToast(R.string.promote_auto_booking_success_toast)
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                finishWithResult(ExitDataObject())
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROMOTE_AUTO_BOOKING_MODE_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Visual variant of the dialog. Each entry carries drawable and string resource ids plus two
     * layout numbers: BLIK draws a 96-wide image with 20 bottom padding, and GOOGLE_PAY draws a
     * 176-wide one with 4.
     */
    enum class DialogType(
        @DrawableRes val image: Int,
        val imageWidth: Int,
        val imageBottomPadding: Int,
        @StringRes val header: Int,
        @StringRes val description: Int,
    ) {
        BLIK(
            image = R.drawable.payments_blik,
            imageWidth = 96,
            imageBottomPadding = 20,
            header = R.string.promote_auto_booking_blik_header,
            description = R.string.promote_auto_booking_blik_description,
        ),
        GOOGLE_PAY(
            image = R.drawable.promote_auto_booking_gpay,
            imageWidth = 176,
            imageBottomPadding = 4,
            header = R.string.promote_auto_booking_google_pay_header,
            description = R.string.promote_auto_booking_google_pay_description,
        )
    }
}
