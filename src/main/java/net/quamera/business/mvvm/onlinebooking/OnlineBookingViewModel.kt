/*
 * Drives the online booking settings screen, where the business can go online or offline, toggle
 * search visibility and open partner integration screens. On start, users with online booking
 * access load business details and then the integration list, and the result is turned into
 * Compose state fields the view reads. Other users only get the Instagram box. Visibility changes
 * are validated with a GET before the PUT, and known validation errors are turned into dialogs or
 * an error screen. Every user action is reported to analytics with a screen name taken from the
 * current online or offline state.
 */
package net.quamera.business.mvvm.onlinebooking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.VisibilityRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.data.business.VisibilityParams
import net.quamera.business.lib.data.business.boost.BoostStatus
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.toInt
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * View model behind the online booking screen; its public state fields are the only output the
 * view reads, and every user action goes through the click methods or box callbacks.
 */
class OnlineBookingViewModel : BaseViewModel<OnlineBookingViewModel.EntryDataObject>() {

    /**
     * Set in start and read by every analytics report, so any report made before start would throw
     * because the lateinit property is not yet initialized.
     */
    private lateinit var entrySource: AnalyticsConstants.OnlineBookingEntrySource

    /**
     * Null until the first integrations response arrives; that null both hides the Google and
     * Facebook boxes and tells the error handler whether the screen still has any data to show.
     */
    private var integrations: List<OnlineBookingIntegration>? = null

    /**
     * Compose state observed by the view; the staffer path only sets the subheader and Instagram
     * box, so the other fields keep their false or null defaults.
     */
    var showEnableOnlineBooking: Boolean by mutableStateOf(false)
    var searchVisibilityBoxParams: OnlineBookingBoxParams? by mutableStateOf(null)
    var showPartnersSubheader: Boolean by mutableStateOf(false)
    var partnerInstagramBoxParams: OnlineBookingBoxParams? by mutableStateOf(null)
    var partnerGoogleBoxParams: OnlineBookingBoxParams? by mutableStateOf(null)
    var partnerFacebookBoxParams: OnlineBookingBoxParams? by mutableStateOf(null)
    var partnerYourWebsiteBoxParams: OnlineBookingBoxParams? by mutableStateOf(null)
    var showDisableOnlineBooking: Boolean by mutableStateOf(false)

    /**
     * Handles results coming back from child screens; any other exit data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is OnlineBookingVisibilityErrorViewModel.ExitDataObject -> {
                if (data.goToServices) {
                    // The feature flag picks which services screen opens from the visibility error
                    // screen.
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        navigateTo(ServicesAndAddOnsViewModel.EntryDataObject())
                    } else {
                        navigateTo(ServicesActivity.EntryDataObject())
                    }
                } else if (data.goToStaffers) {
                    navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS))
                }
            }
            is OnlineBookingGoogleViewModel.ExitDataObject,
            is OnlineBookingFacebookViewModel.ExitDataObject -> {
                // Update integrations after going to/ from either Google or Facebook integration activity
                if (data.isResultOk()) {
                    // Only the integrations are reloaded here, not the business details, and no
                    // analytics callback is passed.
                    requestDataAndUpdateForManager(onlyOnlineBookingIntegrations = true)
                }
            }
        }
    }

    /**
     * Reports the cancel before finishing, while entrySource and the cached state are still
     * available to the report.
     */
    override fun backPressed() {
        reportOnlineBookingActionEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Stores the entry source first because both branches below report through it.
     */
    override fun start(data: EntryDataObject) {
        entrySource = data.entrySource

        // With access, view_opened is reported only after data has loaded, so the event carries
        // the loaded visibility and integration states; without access it is reported at once,
        // with searchVisibility and both partner states null.
        if (AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver)) {
            requestDataAndUpdateForManager {
                reportOnlineBookingActionEvent("view_opened")
            }
        } else {
            updateViewsForStaffer()
            reportOnlineBookingActionEvent("view_opened")
        }
    }

    /**
     * Going online needs no confirmation: a successful validation leads straight to the PUT.
     */
    fun enableOnlineBookingClicked() {
        reportOnlineBookingActionEvent("proceed_clicked")
        // The GET validates the target visibility; the PUT runs only if validation succeeds.
        requestValidateVisibilityChange(true) {
            requestVisibilityChangeAndUpdate(VisibilityParams(visible = true))
        }
    }

    /**
     * Going offline is validated first, so a business that cannot go offline sees the blocking
     * dialog or error screen instead of the confirm dialog.
     */
    fun disableOnlineBookingClicked() {
        reportOnlineBookingActionEvent("hide_booking_clicked")
        requestValidateVisibilityChange(false) {
            reportGoOfflineEvent("view_opened")
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = null,
                    header = resourcesResolver.getString(R.string.online_booking_disable_online_booking_title),
                    paragraph = resourcesResolver.getString(R.string.online_booking_disable_online_booking_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.online_booking_go_offline),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                        onClick = {
                            reportGoOfflineEvent("proceed_clicked")
                            requestVisibilityChangeAndUpdate(VisibilityParams(visible = false))
                        }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            reportGoOfflineEvent("cancel_clicked")
                        }
                    ),
                    onDismiss = {
                        reportGoOfflineEvent("cancel_clicked")
                    }
                )
            )
        }
    }

    /**
     * Default is a full reload, with business details first and then integrations; passing true
     * skips the business details request, and extraCallback runs only after the integrations
     * succeed and the views are rebuilt.
     */
    private fun requestDataAndUpdateForManager(
        onlyOnlineBookingIntegrations: Boolean = false,
        extraCallback: (() -> Unit)? = null
    ) {
        // For example, returning OK from the Google screen passes true, so only one request is
        // made.
        if (onlyOnlineBookingIntegrations) {
            requestOnlineBookingIntegrationsAndUpdateViewsForManager(extraCallback)
        } else {
            // Integrations are requested inside the success callback, so the views are rebuilt
            // only after the business response has been handled.
            requestBusinessDetails {
                requestOnlineBookingIntegrationsAndUpdateViewsForManager(extraCallback)
            }
        }
    }

    /**
     * Any failure here finishes the screen, including the reload that follows a successful
     * visibility change.
     */
    private fun requestBusinessDetails(callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint<BusinessDetailsRequest>().get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)

                callback()
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * On success it replaces the stored list, rebuilds every manager view, then runs the optional
     * callback.
     */
    private fun requestOnlineBookingIntegrationsAndUpdateViewsForManager(extraCallback: (() -> Unit)? = null) {
        resolve(
            request = getRequestEndpoint<OnlineBookingIntegrationsRequest>().get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                integrations = response.onlineBookingIntegrations

                updateViewsForManager()

                extraCallback?.invoke()
            },
            onError = {
                // Finish on request error only if we don't have integrations data yet
                if (integrations == null) {
                    // A failed refresh after data was already shown keeps the old boxes and stays
                    // on screen; only a failed first load closes the screen.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    /**
     * Shared by the enable and disable actions; errors that parseVisibilityChangeException does
     * not recognize are shown as a toast from the exception.
     */
    private fun requestValidateVisibilityChange(visibilityToValidate: Boolean, onSuccessfullyValidated: () -> Unit) {
        resolve(
            request = getRequestEndpoint<VisibilityRequest>()
                .get(cacheResolver.getBusinessId(), visibilityToValidate.toInt()),
            onSuccess = { onSuccessfullyValidated() },
            onError = { response ->
                if (!parseVisibilityChangeException(response.exception)) {
                    showErrorToastFromExceptionEvent.postValue(Event(response))
                }
            }
        )
    }

    /**
     * Used for both online/offline changes and search visibility changes; success triggers a full
     * reload so every box reflects the new state.
     */
    private fun requestVisibilityChangeAndUpdate(params: VisibilityParams) {
        resolve(
            request = getRequestEndpoint<VisibilityRequest>().put(cacheResolver.getBusinessId(), params),
            onSuccess = {
                if (params.hiddenInSearch == true) {
                    analyticsResolver.reportProfileNotPublic()
                } else if (params.hiddenInSearch == false) {
                    analyticsResolver.reportProfilePublic()
                }

                requestDataAndUpdateForManager()
            },
            onError = { response ->
                if (!parseVisibilityChangeException(response.exception)) {
                    showErrorToastFromExceptionEvent.postValue(Event(response))
                }
            }
        )
    }

    /* Handler visibility exceptions
      1. Exception invites_error for disable booking visibility
      2. Exception services_error for disable booking visibility
      3. Exception resources_error for disable booking visibility
     */
    private fun parseVisibilityChangeException(exception: Exception?): Boolean {
        // Returns true when a dialog or screen was opened for the error; a null exception or any
        // other exception type returns false, so the caller shows a toast.
        if (exception is RequestConnectionException) {
            // 1. Exception invites_error for disable booking visibility
            exception.errors.any { it.code == "invites_error" }.also { foundInvitesError ->
                if (foundInvitesError) {
                    // Reported under the cant_go_offline screen name rather than the current
                    // online/offline name.
                    reportOnlineBookingActionEvent("view_opened", "cant_go_offline")

                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = resourcesResolver.getString(R.string.online_booking_cannot_disable_online_booking_title),
                            paragraph = resourcesResolver.getString(R.string.online_booking_cannot_disable_online_booking_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = resourcesResolver.getString(R.string.got_it),
                                onClick = { }
                            ),
                        )
                    )

                    // Returning here gives invites_error priority: a response holding both
                    // invites_error and services_error only shows this dialog.
                    return true
                }
            }

            // 2. Exception services_error for disable booking visibility
            // 3. Exception resources_error for disable booking visibility
            exception.errors.any {
                it.code == "services_error" || it.code == "resources_error"
            }.also { foundServicesOrResourcesError ->
                if (foundServicesOrResourcesError) {
                    // The whole error list is passed on; that screen's choice to go to services or
                    // staffers comes back through beBackWithData.
                    navigateTo(OnlineBookingVisibilityErrorViewModel.EntryDataObject(exception.errors))

                    return true
                }
            }
        }

        // Reached when the errors hold none of the three known codes.
        return false
    }

    /**
     * Staffer view: only the partner subheader and Instagram box, with no visibility controls or
     * integration-based boxes.
     */
    private fun updateViewsForStaffer() {
        showPartnersSubheader = true
        partnerInstagramBoxParams = createPartnerInstagramParams()
    }

    /**
     * Rebuilds every manager field from the cache and the stored integrations; it is called after
     * each successful integrations response.
     */
    private fun updateViewsForManager() {
        // The enable and disable flags are always opposite; missing business details count as not
        // visible, so only the enable control shows.
        showEnableOnlineBooking = !isBusinessVisibleInMarketplace()
        searchVisibilityBoxParams = OnlineBookingBoxParams.createForSearchVisibility(
            cacheResolver,
            resourcesResolver,
            ::searchVisibilityToggleChecked
        )
        showPartnersSubheader = true
        partnerInstagramBoxParams = createPartnerInstagramParams()

        // The Google and Facebook boxes stay null when the list has no integration for that
        // partner; the Instagram and website boxes are always built.
        val googlePartnerIntegration = findIntegration(OnlineBookingIntegrationPartner.GOOGLE)
        partnerGoogleBoxParams = googlePartnerIntegration?.let {
            OnlineBookingUtils.createGoogleOnlineBookingBox(
                integration = googlePartnerIntegration,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                onClick = {
                    reportOnlineBookingActionEvent("google_clicked")
                    navigateTo(OnlineBookingGoogleViewModel.EntryDataObject(googlePartnerIntegration))
                }
            )
        }

        val facebookPartnerIntegration = findIntegration(OnlineBookingIntegrationPartner.FACEBOOK)
        partnerFacebookBoxParams = facebookPartnerIntegration?.let {
            OnlineBookingUtils.createFacebookOnlineBookingBox(
                integration = facebookPartnerIntegration,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                onClick = {
                    reportOnlineBookingActionEvent("facebook_clicked")
                    navigateTo(OnlineBookingFacebookViewModel.EntryDataObject(facebookPartnerIntegration))
                }
            )
        }

        // The website box needs no integration record, only cached data and resources.
        partnerYourWebsiteBoxParams = OnlineBookingUtils.createWebsiteOnlineBookingBox(
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            onClick = {
                reportOnlineBookingActionEvent("website_clicked")
                navigateTo(OnlineBookingWebsiteViewModel.EntryDataObject())
            }
        )

        // Computed from the same cache read as the enable flag above, so exactly one of the two is
        // true.
        showDisableOnlineBooking = isBusinessVisibleInMarketplace()
    }

    /**
     * Toggle callback from the search visibility box; nothing happens when business details are
     * not cached.
     */
    private fun searchVisibilityToggleChecked(checked: Boolean) {
        reportOnlineBookingActionEvent("search_visibility_clicked")
        val businessDetails = cacheResolver.getBusinessDetails()
        businessDetails?.also {
            // A toggle that already matches the stored state sends nothing; for example,
            // hiddenInSearch false and checked true gives false != false, so no request is made.
            if (it.hiddenInSearch != !checked) { // `businessDetails.hiddenInSearch` (is hidden) is opposite to displayed `checked` value (is visible), therefore ! check
                // Hiding asks for confirmation first, while showing again is sent right away.
                if (!checked) { // displayed value (is visible) is false, need to hide and show popup first
                    reportSearchVisibilityEvent("view_opened")
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            header = resourcesResolver.getString(R.string.online_booking_hide_in_search_title),
                            paragraph = resourcesResolver.getString(
                                if (it.boostStatus == BoostStatus.ENABLED) {
                                    // A business with boost enabled gets a different warning text
                                    // in the hide dialog.
                                    R.string.online_booking_hide_in_search_boost_description
                                } else {
                                    R.string.online_booking_hide_in_search_description
                                }
                            ),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = resourcesResolver.getString(R.string.online_booking_hide_in_search_hide),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                                onClick = {
                                    reportSearchVisibilityEvent("proceed_clicked")
                                    requestVisibilityChangeAndUpdate(
                                        VisibilityParams(hiddenInSearch = true)
                                    )
                                }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = resourcesResolver.getString(R.string.cancel),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                onClick = {
                                    reportSearchVisibilityEvent("cancel_clicked")
                                }
                            ),
                            onDismiss = {
                                reportSearchVisibilityEvent("cancel_clicked")
                            }
                        )
                    )
                } else { // displayed value (is visible) is true - need to show first and then send request
                    // Showing in search needs no confirmation, so the PUT is sent directly.
                    requestVisibilityChangeAndUpdate(VisibilityParams(hiddenInSearch = false))
                }
            }
        }
    }

    /**
     * Shared by the staffer and manager paths; the status is hidden because there is no Instagram
     * integration data to show.
     */
    private fun createPartnerInstagramParams(): OnlineBookingBoxParams {
        return OnlineBookingBoxParams.createForPartner(
            titleId = R.string.online_booking_instagram_title,
            descriptionId = R.string.online_booking_instagram_description,
            iconId = R.drawable.brands_instagram,
            statusVisibility = OnlineBookingBoxParams.StatusVisibility.Hide,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            onClick = {
                reportOnlineBookingActionEvent("instagram_clicked")
                navigateTo(OnlineBookingInstagramViewModel.EntryDataObject())
            }
        )
    }

    /**
     * Tags the action with the go_offline screen name so it is reported apart from the main
     * screen.
     */
    private fun reportGoOfflineEvent(eventAction: String) {
        reportOnlineBookingActionEvent(eventAction, "go_offline")
    }

    /**
     * Tags the action with the search_visibility screen name used by the hide-in-search dialog.
     */
    private fun reportSearchVisibilityEvent(eventAction: String) {
        reportOnlineBookingActionEvent(eventAction, "search_visibility")
    }

    /**
     * Reports different events depending on [forceScreenName].
     * If the [forceScreenName] param is null, it resolves a screen name based on online booking status
     * [forceScreenName] - used to report from different screens like go offline, can't go offline or search visibility
     */
    private fun reportOnlineBookingActionEvent(
        eventAction: String,
        forceScreenName: String? = null
    ) {
        // The screen name follows the current marketplace visibility unless it is forced; for
        // example, a visible business with no forced name reports online_booking.
        analyticsResolver.reportOnlineBookingAction(
            screenName = forceScreenName ?: if (isBusinessVisibleInMarketplace()) "online_booking" else "offline_booking",
            eventAction = eventAction,
            searchVisibility = if (AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver)) {
                // True only when details exist and hiddenInSearch is exactly false; users without
                // access report null instead.
                cacheResolver.getBusinessDetails()?.hiddenInSearch == false
            } else {
                null
            },
            facebookActive = findIntegration(OnlineBookingIntegrationPartner.FACEBOOK)?.isActive(),
            googleActive = findIntegration(OnlineBookingIntegrationPartner.GOOGLE)?.isActive(),
            entrySource = entrySource
        )
    }

    /**
     * Missing business details or a null flag count as not visible.
     */
    private fun isBusinessVisibleInMarketplace(): Boolean {
        return cacheResolver.getBusinessDetails()?.isVisibleInMarketplace == true
    }

    /**
     * Returns the first integration for the partner, or null when there is none or integrations
     * have not loaded yet.
     */
    private fun findIntegration(partner: OnlineBookingIntegrationPartner): OnlineBookingIntegration? {
        return integrations?.find { it.partner == partner }
    }

    /**
     * Carries the entry source that start stores for every later analytics report.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.OnlineBookingEntrySource
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING)

    /**
     * Carries no data; returned on back press and when the initial load fails.
     */
    class ExitDataObject : BaseExitDataObject()
}
