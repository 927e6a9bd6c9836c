/*
 * Runs the screen for the Google online-booking integration by keeping the current integration in
 * one state flow and deriving the box, the description and both buttons' visibility from it. start
 * must run first. Until it stores a Google integration, the derived flows keep their initial
 * values, because nulls are filtered out. Enabling or disabling posts to the integrations endpoint
 * and, on success, swaps in the returned integration and marks it changed, and backPressed passes
 * that flag into the exit result. Each user action is reported to analytics with the current
 * active and can-be-activated flags.
 */
package net.quamera.business.mvvm.onlinebooking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartnerParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingGoogleViewModel : BaseViewModel<OnlineBookingGoogleViewModel.EntryDataObject>() {

    /**
     * Stays null until start accepts a Google integration, then is replaced by each successful
     * enable or disable response.
     */
    private val integration = MutableStateFlow<OnlineBookingIntegration?>(null)

    /**
     * Set only in the success callbacks of enable and disable, so a failed request leaves it
     * false.
     */
    private var integrationChanged = false

    override fun start(data: EntryDataObject) {
        // Only the Google integration can be handled by this screen
        if (data.integration.partner == OnlineBookingIntegrationPartner.GOOGLE) {
            integration.value = data.integration
            // Reported after the assignment so the event carries the integration's flags instead
            // of nulls.
            reportEvent("view_opened")
        } else {
            // A non-Google partner finishes at once, without applyResult, and the integration
            // stays null.
            finishWithResult(ExitDataObject())
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        // The exit object receives integrationChanged, so a back press after a successful toggle
        // reports a change.
        finishWithResult(ExitDataObject().applyResult(integrationChanged))
    }

    override fun supportFABClickedExtraAction() {
        reportEvent("help_clicked")
    }

    val boxParams: StateFlow<OnlineBookingBoxParams?> = integration.filterNotNull().mapAsStateInViewModelScope(null) {
        OnlineBookingUtils.createGoogleOnlineBookingBox(
            it,
            cacheResolver,
            resourcesResolver,
            null,
        )
    }

    val descriptionType: StateFlow<DescriptionType> = integration.filterNotNull()
        .mapAsStateInViewModelScope(DescriptionType.Loading) {
            when {
                // An active integration with a null or empty status description falls back to the
                // string resource, so "" shows the default text.
                it.isActive() -> DescriptionType.Enabled(it.statusDescription
                    ?.takeIf { statusDescription -> statusDescription.isNotEmpty() }
                    ?: getString(R.string.online_booking_google_button_description))
                it.canBeActivated -> DescriptionType.Disabled
                else -> DescriptionType.DisabledAndCannotActivate
            }
        }

    /**
     * Shown only when the integration is inactive and can be activated, so it never appears
     * together with the disable button.
     */
    val enableButtonVisible: StateFlow<Boolean> = integration.filterNotNull()
        .mapAsStateInViewModelScope(false) {
            !it.isActive() && it.canBeActivated
        }

    /**
     * When the integration is inactive and cannot be activated, neither button is visible, which
     * matches DisabledAndCannotActivate.
     */
    val disableButtonVisible: StateFlow<Boolean> = integration.filterNotNull()
        .mapAsStateInViewModelScope(false) {
            it.isActive()
        }

    fun onEnableClicked() {
        reportEvent("enable_clicked")
        // Only the success callback touches state: the response replaces the integration, which
        // recomputes every derived flow.
        resolve(
            getRequestEndpoint(OnlineBookingIntegrationsRequest::class.java)
                .postActivate(
                    cacheResolver.getBusinessId(),
                    OnlineBookingIntegrationPartnerParams(OnlineBookingIntegrationPartner.GOOGLE),
                ), onSuccess = {
            integrationChanged = true
            integration.value = it
        })
    }

    fun onRestrictionsClicked() {
        reportEvent("google_restrictions_clicked")
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                "https://online-booking-help.example/blog/reserve-with-google-faq/",
                null,
                null,
                false,
            )
        )
    }

    fun onDisableClicked() {
        reportEvent("disable_clicked")
        resolve(
            getRequestEndpoint(OnlineBookingIntegrationsRequest::class.java)
                .postDeactivate(
                    cacheResolver.getBusinessId(),
                    OnlineBookingIntegrationPartnerParams(OnlineBookingIntegrationPartner.GOOGLE),
                ), onSuccess = {
            integrationChanged = true
            integration.value = it
        })
    }

    /**
     * Reads integration.value at call time, so any event sent before start stores an integration
     * has null for both flags.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportOnlineBookingAction(
            "google_integration",
            eventAction,
            googleActive = integration.value?.isActive(),
            googleCanBeActivated = integration.value?.canBeActivated,
        )
    }

    sealed interface DescriptionType {

        /**
         * Serves only as the initial value, shown until the first non-null integration arrives.
         */
        data object Loading : DescriptionType

        data object Disabled : DescriptionType

        data class Enabled(val description: String) : DescriptionType

        data object DisabledAndCannotActivate : DescriptionType
    }

    class EntryDataObject(
        val integration: OnlineBookingIntegration,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_GOOGLE)

    /**
     * Carries no fields of its own; the changed flag reaches it through applyResult.
     */
    class ExitDataObject() : BaseExitDataObject()
}
