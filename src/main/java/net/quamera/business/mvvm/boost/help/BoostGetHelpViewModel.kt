/*
 * Drives the boost help menu. start fetches the boost conditions for the cached business, keeps
 * the response and reports whether terms exist, and the click handlers then open the individual
 * help screens. The pricing and terms handlers depend on that stored response, so they do nothing
 * before it arrives. If the request fails, the screen is finished instead.
 */
package net.quamera.business.mvvm.boost.help

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.boost.BoostConditionsRequest
import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse
import net.quamera.business.lib.utils.extensions.letNotEmpty
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostGetHelpViewModel : BaseViewModel<BoostGetHelpViewModel.EntryDataObject>() {

    val termsVisible = MutableLiveData<Boolean>()

    /**
     * Null until the conditions request succeeds; the pricing and terms handlers read it.
     */
    private var boostConditions: BoostConditionsResponse? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        resolve(
            getRequestEndpoint(BoostConditionsRequest::class.java)
                .get(businessId = cacheResolver.getBusinessId()),
            { conditions: BoostConditionsResponse ->
                boostConditions = conditions
                // A null or empty terms value hides the terms link.
                termsVisible.postValue(!conditions.terms.isNullOrEmpty())
            },
            onFailure = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    fun onHowDoesItWorkClicked() {
        navigateTo(BoostHowItWorksViewModel.EntryDataObject())
    }

    fun onClaimYourClientsClicked() {
        navigateTo(BoostClaimYourClientViewModel.EntryDataObject())
    }

    fun onPreventAccidentalChargesClicked() {
        navigateTo(BoostPreventChargesViewModel.EntryDataObject())
    }

    fun onIdentifyingNewClientsClicked() {
        navigateTo(BoostIdentifyingNewClientsViewModel.EntryDataObject())
    }

    fun onBoostPricingClicked() {
        // The pricing screen needs the whole conditions response passed along, so this click is
        // ignored until the response has loaded.
        boostConditions?.let {
            navigateTo(BoostPricingViewModel.EntryDataObject(it))
        }
    }

    fun onTermsClicked() {
        // Opens the terms value as a URL in a web view, titled with the boost terms string.
        boostConditions?.terms.letNotEmpty {
            navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(
                    url = it,
                    title = resourcesResolver.getString(R.string.boost_terms)
                )
            )
        }
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.BOOST_GET_HELP)

    class ExitDataObject : BaseExitDataObject()
}
