/*
 * Shows further details about the jumpstart challenge and is opened from the challenge screen's
 * more-details action. Its one action opens a fixed terms document in an external browser. Back
 * finishes with an empty exit result.
 */
package net.quamera.business.mvvm.jumpstart

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class JumpstartMoreDetailsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<JumpstartMoreDetailsViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * The terms document is fixed in this constant, so pointing to new terms means changing it
         * here.
         */
        private const val TERMS_URL =
            "https://storage.googleapis.com/bks-prd-1-eu-w1-information-obligation/policies/T%26Cs_for_Jumpstart_Challenge.pdf"
    }

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.JUMPSTART_MORE_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.JUMPSTART_MORE_DETAILS

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The document opens outside the app, so this screen stays in place under the browser.
     */
    fun onTermsClicked() {
        utilsResolver.openUrlInExternalBrowser(TERMS_URL)
    }
}
