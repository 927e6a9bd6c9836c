/*
 * Creates the business's Stripe account, sends the user to a web consent page or to the KYC intro
 * screen, and finishes with the result of whichever returns. start may first get an account token
 * through external tools, then requestCreateStripeAccount posts it. The response sets
 * isCustomAccount and decides whether consent is shown. isCustomAccount must be set before
 * navigateToKycIntro reads it. A failed token or account request finishes the chain without
 * applying an OK result, and back presses are ignored, so only a returned result or an error ends
 * it.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.utils.ConsentUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * This ViewModel exists only as a container for navigation between:
 * - KycIntroViewModel
 * - webview consent (if needed)
 */
class KycIntroNavigatorViewModel : BaseViewModel<KycIntroNavigatorViewModel.EntryDataObject>() {

    /**
     * Stays false until the account response arrives, so the intro only learns the real account
     * type after a successful request.
     */
    private var isCustomAccount = false

    override fun beBackWithData(data: CommonExitDataObject) {
        // The intro's result is passed on as it is, while any return from the consent page
        // finishes with OK whatever that page reported.
        if (data is KycIntroViewModel.ExitDataObject) {
            // End this chain of navigation
            finishWithResult(ExitDataObject().applyResult(data.isResultOk()))
        } else if (data is WebViewConsentViewModel.ExitDataObject) {
            // This chain is finished
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    override fun backPressed() {
        // Back press is ignored
    }

    override fun start(data: EntryDataObject) {
        // The progress dialog is hidden on both outcomes before continuing; a token error ends the
        // chain without sending the account request.
        if (data.accountTokenRequired) {
            showProgressDialog.postValue(true)
            externalToolsResolver.stripeCreateAccountToken(
                callback = { token ->
                    showProgressDialog.postValue(false)
                    requestCreateStripeAccount(token)
                },
                errorCallback = {
                    showProgressDialog.postValue(false)
                    finishWithResult(ExitDataObject())
                }
            )
        } else {
            // No token here, so the request carries StripeAccountToken(null).
            requestCreateStripeAccount()
        }
    }

    private fun requestCreateStripeAccount(token: String? = null) {
        // The request posts under the cached business id; an error finishes without an OK result
        // and opens no screen.
        resolve(
            request = getRequestEndpoint(StripeAccountRequest::class.java)
                .post(cacheResolver.getBusinessId(), StripeAccountToken(token)),
            onSuccess = {
                this.isCustomAccount = it.providerSpecific?.accountType == StripeAccountType.CUSTOM

                if (it.userInputKyc?.show == true) {
                    // The consent code may be null and is handed to ConsentUtils as it is.
                    requestAuthTokenAndOpenWebViewConsent(it.userInputKyc?.consentCode)
                } else {
                    navigateToKycIntro()
                }
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    fun navigateToKycIntro() {
        navigateTo(KycIntroViewModel.EntryDataObject(isCustomAccount = isCustomAccount))
    }

    /**
     * Every outcome opens a screen: a consent URL opens the web consent, and either no usable URL
     * or a failed auth token falls back to the KYC intro.
     */
    private fun requestAuthTokenAndOpenWebViewConsent(consentCode: String?) {
        UrlHelper.requestAuthTokenAndHandle(this, onTokenObtained = { authToken ->
            ConsentUtils.getWebViewConsentUrl(
                authToken = authToken,
                consentCode = consentCode,
                cacheResolver = cacheResolver
            )?.letNotEmpty { consentUrl ->
                navigateTo(WebViewConsentViewModel.EntryDataObject(url = consentUrl))
            } ?: run {
                navigateToKycIntro()
            }
        }, onTokenError = {
            navigateToKycIntro()
        })
    }

    /**
     * accountTokenRequired decides whether start gets a Stripe account token before the account
     * request.
     */
    class EntryDataObject(val accountTokenRequired: Boolean) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.KYC_INTRO_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()
}
