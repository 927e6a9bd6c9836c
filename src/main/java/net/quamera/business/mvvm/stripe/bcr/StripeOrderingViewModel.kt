/*
 * Hosts the Stripe ordering web page and turns the page's navigation into a screen result. start
 * builds the page address once and posts it to url for the view to load. The address comes from
 * the cached config plus the locale, the API country, the access token and the business id.
 * handleUrlLoading is then fed each URL the page navigates to, and it finishes the screen when it
 * recognises an outcome keyword.
 */
package net.quamera.business.mvvm.stripe.bcr

import androidx.lifecycle.MutableLiveData
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeOrderingViewModel : BaseViewModel<StripeOrderingViewModel.EntryDataObject>() {
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ORDERING_WEB_VIEW)
    class ExitDataObject : BaseExitDataObject()

    val url = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // If the config or its stripeOrderUrl is null, nothing is posted and url keeps no value.
        // The "language-country" segment, such as "en-DE", is appended with no separator in front
        // of it.
        cacheResolver.getConfig()?.stripeOrderUrl?.let { baseUrl ->
            url.postValue(
                StringBuilder(baseUrl)
                    .append("${QuameraApplication.getLocale().language}-${Request.apiCountry}")
                    .append("/?access_token=${QuameraApplication.getAccessToken()}")
                    .append("&businessId=${QuameraApplication.getBusinessId()}")
                    .toString()
            )
        }
    }

    // The ordering page reports its outcome through the URL it navigates to.
    fun handleUrlLoading(url: String?) {
        url?.let {
            // The checks run in order, so a URL containing both "failure" and "success" finishes
            // without OK. A URL matching none of the keywords, or a null URL, leaves the screen
            // open.
            when {
                url.contains("abort") -> {
                    finishWithResult(ExitDataObject())
                }
                url.contains("failure") -> {
                    finishWithResult(ExitDataObject())
                }
                url.contains("success") -> {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }
}
