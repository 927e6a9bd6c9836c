/*
 * Drives a screen that shows a business's Facebook online-booking integration and lets the user
 * connect, manage or disconnect it. The nullable integration flow is the single source for the box
 * parameters and the four visibility flags, so each request that loads an integration refreshes
 * the UI through it. start picks one of three entry paths: post a Facebook token and then fetch,
 * fetch integrations from the server, or use the integration passed in. A successful token post or
 * delete sets statusChanged, and that flag is handed back as the result when the view closes.
 */
package net.quamera.business.mvvm.onlinebooking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.business.lib.connection.request.business.FacebookOauthRequest
import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.connection.response.business.FacebookOauthLinkResponse
import net.quamera.business.lib.connection.response.business.onlinebooking.OnlineBookingIntegrationsResponse
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class OnlineBookingFacebookViewModel : BaseViewModel<OnlineBookingFacebookViewModel.EntryDataObject>() {

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(
        val integration: OnlineBookingIntegration? = null,
        val facebookTokenToPost: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_FACEBOOK)

    // region params
    private var enteredWithFacebookTokenToPost = false
    /**
     * Set to true only after a token post or delete succeeds, and passed to applyResult in
     * closeView so the caller learns the connection may have changed.
     */
    private var statusChanged = false
    /**
     * Stays null until an integration is loaded, so boxParams keeps its initial null and all four
     * flags stay false while loading.
     */
    private val integration = MutableStateFlow<OnlineBookingIntegration?>(null)
    // endregion

    // region State

    val boxParams = integration.filterNotNull().mapAsStateInViewModelScope(null) { integration ->
        return@mapAsStateInViewModelScope OnlineBookingUtils.createFacebookOnlineBookingBox(
            integration = integration,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            null
        )
    }

    /**
     * The description and connect button share one rule: they show only for a loaded but inactive
     * integration.
     */
    val descriptionVisible = integration.mapAsStateInViewModelScope(false) { integration ->
        return@mapAsStateInViewModelScope integration != null && !integration.isActive()
    }

    val connectButtonVisible = integration.mapAsStateInViewModelScope(false) { integration ->
        return@mapAsStateInViewModelScope integration != null && !integration.isActive()
    }

    /**
     * The manage and disconnect buttons are the mirror case: they show only for a loaded, active
     * integration.
     */
    val manageButtonVisible = integration.mapAsStateInViewModelScope(false) { integration ->
        return@mapAsStateInViewModelScope integration != null && integration.isActive()
    }

    val disconnectButtonVisible = integration.mapAsStateInViewModelScope(false) { integration ->
        return@mapAsStateInViewModelScope integration != null && integration.isActive()
    }

    // endregion

    // region start

    override fun backPressed() {
        closeView()
    }

    override fun start(data: EntryDataObject) {
        // A non-empty token wins over any integration passed in. The token is posted, then
        // integrations are fetched whatever the post's outcome, and view_opened is reported only
        // if a Facebook integration is found.
        if (!data.facebookTokenToPost.isNullOrEmpty()) {
            enteredWithFacebookTokenToPost = true
            requestFacebookOauthPostToken(
                token = data.facebookTokenToPost,
                callback = {
                    requestOnlineBookingIntegrationsForFacebook(
                        extraCallback = {
                            reportEvent("view_opened")
                        }
                    )
                }
            )
        } else if (data.integration?.partner != OnlineBookingIntegrationPartner.FACEBOOK) {
            // Covers a missing integration or one from another partner, so the Facebook one is
            // fetched from the server.
            requestOnlineBookingIntegrationsForFacebook(
                extraCallback = {
                    reportEvent("view_opened")
                }
            )
        } else {
            // A Facebook integration from the caller is used as is, with no request.
            integration.value = data.integration
            reportEvent("view_opened")
        }
    }

    // endregion

    // region user actions

    fun onConnectClicked() {
        // The browser opens only when the response holds a URL that StringUtils.letNotEmpty passes
        // on. The event below is reported at once, before the request completes.
        requestFacebookOauthLink { link ->
            utilsResolver.openUrlInExternalBrowser(link)
        }
        reportEvent("connect_clicked")
    }

    fun onDisconnectClicked() {
        // With no onError, a failed delete leaves both the integration and statusChanged
        // unchanged. On success the integrations are reloaded so the buttons switch back.
        requestFacebookOauthDeleteToken(
            callback = {
                requestOnlineBookingIntegrationsForFacebook()
            }
        )
        reportEvent("disconnect_clicked")
    }

    fun onManageClicked() {
        utilsResolver.openUrlInExternalBrowser(url = UrlHelper.getFacebookIntegrationManageUrl(
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver
        ))
        reportEvent("manage_clicked")
    }

    override fun supportFABClickedExtraAction() {
        reportEvent("help_clicked")
    }

    // endregion

    // region requests

    private fun requestOnlineBookingIntegrationsForFacebook(extraCallback: (() -> Unit)? = null) {
        // Without a loaded integration there is nothing to show
        fun closeViewIfNeeded() {
            // Closes only if nothing was ever loaded. A failed refresh after an integration is
            // shown keeps the screen with its earlier data.
            if (integration.value == null) {
                closeView()
            }
        }

        resolve(
            request = getRequestEndpoint<OnlineBookingIntegrationsRequest>()
                .get(cacheResolver.getBusinessId()),
            onError = {
                closeViewIfNeeded()
            },
            onSuccess = { response: OnlineBookingIntegrationsResponse ->
                response.onlineBookingIntegrations?.firstOrNull {
                    // The first Facebook entry is used. A null list, an empty list or a list with
                    // no Facebook entry falls to the elvis branch, and extraCallback is not run.
                    it.partner == OnlineBookingIntegrationPartner.FACEBOOK
                }?.let {
                    integration.value = it
                    extraCallback?.invoke()
                } ?: closeViewIfNeeded()
            }
        )
    }

    private fun requestFacebookOauthLink(callback: (link: String) -> Unit) {
        resolve(
            request = getRequestEndpoint<FacebookOauthRequest>()
                .getLink(cacheResolver.getBusinessId()),
            onSuccess = { response: FacebookOauthLinkResponse ->
                response.facebookDialogUrl?.let { StringUtils.letNotEmpty(it, callback) }
            }
        )
    }

    /**
     * callback runs on both error and success so the follow-up fetch always happens, but only
     * success marks statusChanged.
     */
    private fun requestFacebookOauthPostToken(token: String, callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint<FacebookOauthRequest>()
                .postToken(cacheResolver.getBusinessId(), token),
            onError = {
                callback.invoke()
            },
            onSuccess = {
                statusChanged = true
                callback.invoke()
            }
        )
    }

    private fun requestFacebookOauthDeleteToken(callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint<FacebookOauthRequest>()
                .deleteToken(cacheResolver.getBusinessId()),
            onSuccess = {
                statusChanged = true
                callback.invoke()
            }
        )
    }
    // endregion

    // region other methods

    fun reportEvent(eventAction: String) {
        // facebookActive is null when no integration has loaded yet.
        analyticsResolver.reportOnlineBookingAction(
            "facebook_integration",
            eventAction = eventAction,
            facebookActive = integration.value?.isActive(),
            withFacebookTokenToPost = enteredWithFacebookTokenToPost
        )
    }

    private fun closeView() {
        // Every close reports cancel_clicked, including a back press and a close caused by a
        // missing integration.
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject().applyResult(statusChanged))
    }

    // endregion
}
