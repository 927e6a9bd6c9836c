/*
 * Drives a dialog that promotes automatic booking mode, showing BLIK or Google Pay content
 * depending on a cached config flag. Confirming sends a business details update with the booking
 * mode set to AUTOMATIC. On success it shows a toast, passes the response to the utils handler and
 * closes the dialog. Opening, cancelling and confirming each report an analytics event under one
 * fixed screen name.
 */
package net.quamera.business.mvvm.payments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PromoteAutoBookingModeDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PromoteAutoBookingModeDialogViewModel.EntryDataObject>(resolvers) {

    /**
     * BLIK is chosen only when the cached config is present and posBlik is true; a null config or
     * a false flag gives GOOGLE_PAY.
     */
    val dialogType: DialogType =
        if (cacheResolver.getConfig()?.posBlik == true) DialogType.BLIK else DialogType.GOOGLE_PAY

    /**
     * Starts unchecked and is flipped by onToggleChecked.
     */
    val autoToggleChecked = MutableStateFlow(false)

    init {
        reportEvent("view_opened")
    }

    /**
     * Each variant bundles the image, its width, the padding below it, and the header and
     * description strings for one dialog style.
     */
    enum class DialogType(
        @DrawableRes val image: Int,
        val imageWidth: Int,
        val imageBottomPadding: Int,
        @StringRes val header: Int,
        @StringRes val description: Int
    ) {
        BLIK(
            image = R.drawable.payments_blik,
            imageWidth = 96,
            imageBottomPadding = 20,
            header = R.string.promote_auto_booking_blik_header,
            description = R.string.promote_auto_booking_blik_description
        ),
        GOOGLE_PAY(
            image = R.drawable.promote_auto_booking_gpay,
            imageWidth = 176,
            imageBottomPadding = 4,
            header = R.string.promote_auto_booking_google_pay_header,
            description = R.string.promote_auto_booking_google_pay_description
        )
    }

    /**
     * Back counts as cancel: the event is reported and then the dialog closes with an empty
     * result.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onToggleChecked() {
        autoToggleChecked.value = autoToggleChecked.value.not()
    }

    fun onConfirmClicked() {
        reportEvent("proceed_clicked")
        resolve(
            request = getRequestEndpoint<BusinessDetailsRequest>().put(
                businessId = getBusinessId(),
                businessParamsNew = BusinessDetailsParamsNew(bookingMode = BusinessBookingMode.AUTOMATIC)
            ),
            onSuccess = {
                showSuccessToast(R.string.promote_auto_booking_success_toast)
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(
                    businessDetailsResponse = it
                )
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Every event goes through the no-show protection report with the same screen name and differs
     * only in its action.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = "nsp_splash_booking_mode",
            eventAction = eventAction
        )
    }

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.PROMOTE_AUTO_BOOKING_MODE_DIALOG
    )

    class ExitDataObject : BaseExitDataObject()
}
