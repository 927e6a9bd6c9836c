/*
 * A status screen that posts an ask-pro-version request for the cached business id as soon as its
 * entry data arrives. The caller learns the outcome only through the exit object: confirming
 * returns it marked OK, while a failed request or a back press returns it unmarked.
 */
package net.quamera.business.mvvm.changepackage

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AskProVersionRequest
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BusinessPackageUpgradeSendRequestStatusViewModel : BaseStatusViewModel<
    BusinessPackageUpgradeSendRequestStatusViewModel.EntryDataObject,
    BusinessPackageUpgradeSendRequestStatusViewModel.ExitDataObject>() {

    /**
     * The entry data is ignored, so initialising only fires the request.
     */
    override fun initData(data: EntryDataObject) {
        requestAskProVersion()
    }

    /**
     * Posts only fixed success resources and never checks success.
     */
    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.green_status)
        postImage(R.drawable.status_success)
        postTitle(R.string.change_package_staffer_request_sent)
        postDescription(R.string.change_package_staffer_request_sent_description)
        postConfirmText(R.string.got_it)
    }

    override fun onConfirmButtonClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    private fun requestAskProVersion() {
        resolve(
            request = getRequestEndpoint(AskProVersionRequest::class.java)
                .post(cacheResolver.getBusinessId()),
            onSuccess = {
                success = true
            },
            onError = {
                canLeaveOnBack = true
                finishWithResult(ExitDataObject())
            },
        )
    }

    /**
     * A back press gives the same unmarked result as the failure path.
     */
    override fun getExitDataObjectForBackPressFinish(): ExitDataObject = ExitDataObject()

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_PACKAGE_SEND_REQUEST_STATUS)

    class ExitDataObject : BaseExitDataObject()
}
