/*
 * Loads the referral terms text from the server and exposes it to the terms screen. start clears
 * terms before it sends the request. A success posts the returned text, and an error finishes the
 * screen with the same empty exit object that a back press uses.
 */
package net.quamera.business.mvvm.referral

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.referral.GetReferralTermsRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ReferralTermsViewModel : BaseViewModel<ReferralTermsViewModel.EntryDataObject>() {

    val terms: MutableLiveData<String?> = MutableLiveData()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Because terms is cleared before the request, a repeated start shows the empty state
        // until the response arrives instead of the previous text.
        terms.postValue(null)
        requestAndSetReferralTerms()
    }

    private fun requestAndSetReferralTerms() {
        val request = getRequestEndpoint(GetReferralTermsRequest::class.java)

        // There is no retry on error. The caller gets the same exit object as for back, so it
        // cannot tell the two cases apart.
        resolve(request = request.get(),
            onSuccess = {
                terms.postValue(it.terms)
            },
            onError = {
                finishWithResult(ExitDataObject())
            },
        )
    }

    // --------------------------------------------------------------------------------------------

    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.REFERRAL_TERMS)

    class ExitDataObject : BaseExitDataObject()
}
