/*
 * Runs the Instagram login step inside a WebView. start builds the login URL, and
 * shouldWebViewOverrideUrlLoading watches each navigation for the redirect page that carries an
 * authorization code. That code is exchanged for an access token, which is stored in the cache
 * with a timestamp before the screen finishes with an OK result. Every other outcome finishes with
 * a plain, non-OK result. Back presses go first to the WebView callback registered by
 * onWebViewReady.
 */
package net.quamera.business.mvvm.portfolioinstagram

import android.webkit.WebResourceRequest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.data.PortfolioInstagramTokenWithTimestamp
import net.quamera.business.lib.connection.request.business.portfolioinstagram.PortfolioInstagramRequest
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramLoginCodeParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PortfolioInstagramLoginViewModel : BaseViewModel<PortfolioInstagramLoginViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_INSTAGRAM_LOGIN)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Registered by onWebViewReady. When it returns true the screen stays open. While it is null,
     * back always finishes the screen.
     */
    private var webViewBackPressedCallback: (() -> Boolean)? = null

    var instagramLoginUrl by mutableStateOf("")

    override fun backPressed() {
        // A null callback or a false result falls through, and the screen finishes with a non-OK
        // exit object.
        if (webViewBackPressedCallback?.invoke() == true) {
            return
        }
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        instagramLoginUrl = UrlHelper.getPortfolioInstagramLoginUrl(cacheResolver)
    }

    fun onWebViewReady(backPressedCallback: () -> Boolean) {
        this.webViewBackPressedCallback = backPressedCallback
    }

    fun shouldWebViewOverrideUrlLoading(webResourceRequest: WebResourceRequest): Boolean {
        val uri = webResourceRequest.url
        // Host and path are joined without scheme or query, so the check below ignores the
        // protocol and parameters. A null url yields the text "nullnull", which never matches.
        val uriString = "${uri?.host}${uri?.path}"

        // The redirect page carries the authorization code as a query parameter
        if (uriString == "salon.example/pro/instagram.html" && uri?.queryParameterNames.orEmpty().contains("code")) {
            val code = uri?.getQueryParameter("code")

            // A missing or empty code returns false, so the WebView loads the page normally and no
            // token request is sent.
            if (!code.isNullOrEmpty()) {
                requestPortfolioInstagramToken(code)
                return true
            }

            return false
        }

        // Returning true stops the WebView from loading about:blank. Every other URL loads as
        // usual.
        return "$uri" == "about:blank"
    }

    /**
     * Sends the code together with the same redirect page that shouldWebViewOverrideUrlLoading
     * matched. The result of this request decides how the screen finishes.
     */
    private fun requestPortfolioInstagramToken(code: String) {
        resolve(
            request = getRequestEndpoint<PortfolioInstagramRequest>().postLoginCode(
                businessId = cacheResolver.getBusinessId(),
                PortfolioInstagramLoginCodeParams(
                    code = code,
                    redirectUri = "https://salon.example/pro/instagram.html",
                ),
            ),
            onSuccess = { response ->
                val token = response.accessToken

                if (!token.isNullOrEmpty()) {
                    // Written under the key that the navigator reads in getOrAcquireToken. The
                    // timestamp is the current time in milliseconds, and the navigator later
                    // checks it for validity.
                    cacheResolver.commitObjectAsJson(
                        "portfolio_instagram_token_with_timestamp",
                        PortfolioInstagramTokenWithTimestamp(
                            token = token,
                            timestamp = localizationHelperResolver.getCalendarInstance().timeInMillis,
                        ),
                    )

                    finishWithResult(ExitDataObject().applyResultOk())
                } else {
                    // An empty token is treated like a failed request. The navigator reads both as
                    // a declined login.
                    finishWithResult(ExitDataObject())
                }
            },
            onFailure = {
                finishWithResult(ExitDataObject())
            },
        )
    }
}
