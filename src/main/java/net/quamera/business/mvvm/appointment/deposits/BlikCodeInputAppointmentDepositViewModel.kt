/*
 * Runs the BLIK code entry screen for taking an appointment deposit. It fills the base screen's
 * header, charge button and info alert from the entry data. It reports analytics when the screen
 * opens, on cancel and on proceed, and passes the entered code to the deposit status screen. The
 * status screen's result comes back through beBackWithData, which either keeps this screen open
 * for another attempt or finishes it and passes the navigation choice up to the caller.
 */
package net.quamera.business.mvvm.appointment.deposits

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.blik.BaseBlikCodeInputViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.transaction.TransactionHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BlikCodeInputAppointmentDepositViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseBlikCodeInputViewModel<BlikCodeInputAppointmentDepositViewModel.EntryDataObject>(
    resolvers
) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this event fires
     * before the header and button values below are set.
     */
    init {
        reportEvent("view_opened")
    }


    /**
     * Carries the appointment builder, the total and an optional customer through to the status
     * screen unchanged.
     */
    class EntryDataObject(
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val appointmentTotalValue: Double,
        val customerDetailed: CustomerDetailed?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLIK_CODE_APPOINTMENT_DEPOSIT)


    /**
     * A null backNavigation is what backPressed sends, meaning a plain cancel.
     */
    class ExitDataObject(
        val backNavigation: AppointmentBackNavigation? = null
    ) : BaseExitDataObject()

    override val headerTitle = R.string.blik_deposit_code_title
    override val headerDescription = R.string.blik_deposit_code_description
    /**
     * Built once at construction from the builder's deposit amount, so later changes to that
     * amount do not update the label.
     */
    override val primaryButtonText = StringUtils.format2Values(
        getString(R.string.blik_deposit_code_button_charge),
        parseCurrencyDouble(data.appointmentParamsBuilder.depositAmount),
        StringUtils.Format2Values.DOT_WITH_SPACES,
    )
    /**
     * Tapping the alert opens a web page chosen by the API country stored in the cache.
     */
    override val alertParams = AlertParams(
        text = getString(R.string.blik_deposit_code_alert_message),
        alertClickHandler = {
            navigateTo(WebViewActivity.EntryDataObject.createForUrl(UrlHelper.getBlikDepositsUrl(cacheResolver.getApiCountry())))
        }
    )

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AppointmentDepositStatusViewModel.ExitDataObject -> {
                // Retry leaves this screen open so a new code can be typed; results of any other
                // type are ignored.
                when (data.backNavigation) {
                    is AppointmentBackNavigation.Retry -> { // do nothing
                    }

                    is AppointmentBackNavigation.GoToCalendar,
                    is AppointmentBackNavigation.GoToSetup -> finishWithResult(ExitDataObject(data.backNavigation))
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }


    override fun proceedAction() {
        reportEvent("proceed_clicked")
        startPaymentProcess()
    }

    private fun startPaymentProcess() {
        // Clears the cached last transaction id before the new payment starts.
        TransactionHelper.clearLastProcessedTransactionIdFromCache(cacheResolver = cacheResolver)
        // The typed code is sent as the payment token, with BLIK as the partner.
        navigateTo(
            AppointmentDepositStatusViewModel.EntryDataObject(
                appointmentParamsBuilder = data.appointmentParamsBuilder,
                appointmentTotalValue = data.appointmentTotalValue,
                paymentMethodToken = code,
                paymentMethodPartner = PosExternalPaymentMethod.Partner.BLIK,
                customerDetailed = data.customerDetailed,
                retryData = null,
            ),
        )
    }

    /**
     * paymentInputAttempt reflects whether a code was entered when the event fires.
     * isManualUser is true only for MANUAL multi-mode.
     */
    private fun reportEvent(eventAction: String) {
        // All events share one screen name; the two positional nulls fill parameters this screen
        // does not use.
        analyticsResolver.reportBusinessBookingAction(
            eventAction = eventAction,
            screenName = "ba_deposit_payment",
            null,
            null,
            totalValue = data.appointmentTotalValue,
            customerDetailed = data.customerDetailed,
            isManualUser = data.appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL,
            depositAmount = data.appointmentParamsBuilder.depositAmount,
            paymentInputAttempt = code.isNotEmpty(),
            paymentMethod = "blik",
        )
    }

}
