/*
 * Runs a Stripe verification web flow for the current business. It first loads POS settings, then
 * either creates a Stripe account (optionally with an account token from an external tool) or goes
 * straight to fetching a KYC url, which it exposes through the url state for a WebView to load.
 * WebView callbacks send intercepted redirects back here: a reauth url fetches a fresh KYC url,
 * and a return url loads the account status, finishes with a result and navigates onward.
 * forceStripePba, taken from the settings, picks which status endpoint the return path calls.
 */
package net.quamera.business.mvvm.stripe

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeGetKycUrlRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeKycUrlResponse
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.mvvm.Event

class StripeKycViewModel : BaseViewModel<StripeKycViewModel.EntryDataObject>() {
    /**
     * Compose state holding the latest KYC url, assigned only when a KYC url response carries a
     * non-null url.
     */
    var url: Event<String>? by mutableStateOf(null)
    /**
     * Goes false while a new url is fetched after a reauth redirect, and onPageFinished sets it
     * back to true.
     */
    var webViewVisible by mutableStateOf(false)
    /**
     * Stays false until POS settings load, and afterwards selects the account details endpoint
     * over the plain account endpoint on return.
     */
    private var forceStripePba = false

    class EntryDataObject :
        BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.STRIPE_KYC_WEB_VIEW)


    class ExitDataObject : BaseExitDataObject()

    /**
     * Only starts the settings request; every later step is chained from its callbacks.
     */
    override fun start(data: EntryDataObject) {
        requestPosSettings()
    }

    /**
     * Also serves as the error handler for most requests, so those failures report the same
     * analytics event and finish without the OK marker.
     */
    override fun backPressed() {
        analyticsResolver.reportBCRBackToQuameraCardReader()
        finishWithResult(ExitDataObject())
    }

    /**
     * Returning true stops the WebView from loading the redirect itself. Matching is a substring
     * test on the whole url and reauth is checked first, so a url such as ".../reauth?return=x"
     * takes the reauth branch.
     */
    fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        request?.url?.toString()?.let { url ->
            if (url.contains("reauth")) {
                webViewVisible = false
                requestKycUrl()
                return true
            } else if (url.contains("return")) {
                if (forceStripePba) {
                    requestAccountDetails()
                } else {
                    requestStripeAccount()
                }
                return true
            }
        }
        return false
    }

    fun onPageFinished(url: String?) {
        // Switches only from false to true on a non-null url, so repeated page loads do not
        // reassign the state.
        if (url != null && !webViewVisible) {
            webViewVisible = true
        }
    }

    /**
     * Always claims the chooser, so the callback must be answered: null when the picker is
     * dismissed, or a one-element array with the chosen file's Uri.
     */
    fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?): Boolean {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onDismiss = {
                    callback?.onReceiveValue(null)
                },
                onImageReady = { imageFilePath ->
                    callback?.onReceiveValue(arrayOf(Uri.fromFile(File(imageFilePath))))
                }
            ),
            imageCropMode = ImageCropMode.MODE_NO_CROPPING,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY
        )
        return true
    }

    fun onPermissionRequest(request: PermissionRequest?) {
        // Only the video capture resource is ever granted. A request for both audio and video
        // grants video alone, and a request without video is denied outright.
        val permission = request?.resources?.firstOrNull { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
        if (request != null && permission != null) {
            utilsResolver.checkPermissionAndRun(
                permissionGroup = PermissionGroup.CAMERA,
                onGranted = { request.grant(arrayOf(permission)) },
                onDeclined = { request.deny() }
            )
        } else {
            request?.deny()
        }
    }

    /**
     * A success without a url changes nothing, so after reauth the WebView can stay hidden. An
     * error ends the screen without the OK marker.
     */
    private fun requestKycUrl() {
        resolve(
            getRequestEndpoint(StripeGetKycUrlRequest::class.java).post(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeKycUrlResponse ->
                response.url?.let {
                    url = Event(it)
                }
            },
            false,
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * A missing pos counts as false for all three flags, so a null pos leads to
     * createStripeAccount(false).
     */
    private fun requestPosSettings() {
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                forceStripePba = it.pos?.forceStripePba == true
                if (it.pos?.hasStripeAccount == true) {
                    // Stripe account already exists, just request KYC url
                    requestKycUrl()
                } else {
                    // Stripe account doesn't exist, create it
                    createStripeAccount(it.pos?.stripeAccountTokensEnabled == true)
                }
            },
            onError = { backPressed() }
        )
    }

    private fun requestStripeAccount() {
        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeAccountResponse ->
                navigateToKycResultIfNeeded(response.status)
            },
            onError = { backPressed() }
        )
    }

    private fun requestAccountDetails() {
        resolve(
            getRequestEndpoint(StripeAccountDetailsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeAccountDetailsResponse ->
                navigateToKycResultIfNeeded(response.status, response)
            },
            onError = { backPressed() }
        )
    }

    /**
     * The token path is asynchronous; the account request is sent only from the token callback,
     * and a token failure backs out.
     */
    private fun createStripeAccount(accountTokensEnabled: Boolean) {
        if (accountTokensEnabled) {
            // Create Stripe account using Account Tokens
            externalToolsResolver.stripeCreateAccountToken(
                callback = { token: String -> requestCreateStripeAccount(token) },
                errorCallback = { backPressed() }
            )
        } else {
            // Create Stripe account without an account token
            requestCreateStripeAccount()
        }
    }

    /**
     * A null token is still wrapped in StripeAccountToken and posted. The response body is ignored
     * and only success matters.
     */
    private fun requestCreateStripeAccount(token: String? = null) {
        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java)
                .post(cacheResolver.getBusinessId(), StripeAccountToken(token)),
            onSuccess = { _: StripeAccountDetailsResponse ->
                // Account created, request KYC url
                requestKycUrl()
            },
            false,
            onError = { backPressed() }
        )
    }

    /**
     * Finishes with an OK result before the when, so every status, including null and unmatched
     * ones, ends this screen, and navigation follows. Without accountDetails the CUSTOM check is
     * false, so calls from requestStripeAccount always reach the result screen for the three
     * listed statuses.
     */
    private fun navigateToKycResultIfNeeded(
        kycStatus: StripeKycStatus?,
        accountDetails: StripeAccountDetailsResponse? = null,
    ) {
        finishWithResult(ExitDataObject().applyResultOk())
        when (kycStatus) {
            StripeKycStatus.VERIFIED,
            StripeKycStatus.NOT_VERIFIED,
            StripeKycStatus.VERIFICATION_PENDING -> {
                // Example: details with an empty payoutMethods list and a CUSTOM account type open
                // the payout details screen, while any non-empty list goes to the result screen.
                if (accountDetails?.payoutMethods.isNullOrEmpty() &&
                    accountDetails?.providerSpecific?.accountType == StripeAccountType.CUSTOM
                ) {
                    navigateTo(
                        StripeAddPayoutDetailsViewModel.EntryDataObject(
                            accountDetails = accountDetails
                        )
                    )
                } else {
                    navigateTo(
                        StripeKycResultViewModel.EntryDataObject(
                            kycStatus == StripeKycStatus.VERIFIED,
                            accountDetails
                        )
                    )
                }
            }

            StripeKycStatus.TURNED_OFF -> {
                // TURNED_OFF only shows a toast, with no further navigation.
                showWarningToast(R.string.account_verification_finish_later)
            }

            else -> {
                // ignore
            }
        }
    }
}
