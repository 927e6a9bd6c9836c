/*
 * Shows the website widget code for online booking and lets the user copy or email it. start
 * builds the box params and formats the code from the business id, the API country and the first
 * two letters of the config's default locale. If the country or language is missing, the screen
 * finishes at once without reporting view_opened. The copy and email actions reuse the current
 * value of code, and every event is reported under website_integration.
 */
package net.quamera.business.mvvm.onlinebooking

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.safeLetNotEmpty
import net.quamera.common.base.utils.StringUtils

class OnlineBookingWebsiteViewModel : BaseViewModel<OnlineBookingWebsiteViewModel.EntryDataObject>() {

    val boxParams: MutableStateFlow<OnlineBookingBoxParams?> = MutableStateFlow(null)
    val code: MutableStateFlow<String> = MutableStateFlow("")

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        boxParams.value = OnlineBookingUtils.createWebsiteOnlineBookingBox(
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            null
        )

        val apiCountry = cacheResolver.getApiCountry()
        // Taking substring(0, 2) turns something like "en_US" into "en". A locale shorter than two
        // characters throws, and the catch turns that into null, the same as a missing config.
        val defaultLanguage = try {
            (cacheResolver.getConfig()?.defaultLocale)?.substring(0, 2)
        } catch (e: Throwable) {
            null
        }
        // When the block does not run, the ?: branch closes the screen, so code stays an empty
        // string.
        safeLetNotEmpty(apiCountry, defaultLanguage) { countryCode, language ->
            code.value = StringUtils.formatSafe(
                getString(R.string.connectors_and_widgets_website_code),
                cacheResolver.getBusinessId(),
                countryCode,
                language
            )
            reportEvent("view_opened")
        } ?: run {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Copies whatever code holds, which is still empty if start produced no code.
     */
    fun onCopyClicked() {
        utilsResolver.copyToClipboard(code.value)
        reportEvent("copy_clicked")
    }

    fun onSendViaEmailClicked() {
        // The safe call passes null when there is no logged-in account or it has no email, and
        // then no event is reported and no email is started.
        StringUtils.letNotEmpty(cacheResolver.getLoggedInAccount()?.email) { email ->
            reportEvent("email_clicked")
            utilsResolver.contactBy(
                type = TelephoneUtils.Type.Email(
                    email = email,
                    subject = getString(R.string.connectors_and_widgets_quamera_widget),
                    body = code.value
                )
            )
        }
    }

    /**
     * This support FAB hook only adds the help_clicked event.
     */
    override fun supportFABClickedExtraAction() {
        reportEvent("help_clicked")
    }

    private fun reportEvent(action: String) {
        analyticsResolver.reportOnlineBookingAction(
            screenName = "website_integration",
            eventAction = action
        )
    }

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_WEBSITE)
}
