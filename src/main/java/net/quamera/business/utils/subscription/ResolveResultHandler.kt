/*
 * Routes a resolve-subscription response to the success callback, or to the error callback with
 * its HTTP status code, optionally showing the error first.
 */
package net.quamera.business.utils.subscription

import net.quamera.common.base.networking.response.BaseResponse

private class ResolveResultHandler(
    private val showErrorFromException: Boolean,
    private val helper: GoogleSubscriptionHelper,
    private val errorCallback: (Int?) -> Unit,
    private val callback: (BaseResponse) -> Unit,
    private val callErrorForEmptyResponse: Boolean
) : (BaseResponse?) -> Unit {

    override fun invoke(
        resolveSubscriptionResponse: BaseResponse?
    ) {
        // A null response calls nothing unless callErrorForEmptyResponse is set.
        if (resolveSubscriptionResponse != null) {
            if (resolveSubscriptionResponse.hasException()) {
                if (showErrorFromException) {
                    // 409 shows the helper's already-owned info instead of the generic exception
                    // toast.
                    if (resolveSubscriptionResponse.httpStatusCode == 409) {
                        helper.showAlreadyOwnedInfo()
                    } else {
                        helper.activityInterface.showToastFromException(
                            resolveSubscriptionResponse
                        )
                    }
                }
                // The error callback runs even when no error is shown; e.g. 409 with display off
                // still yields 409.
                errorCallback.invoke(resolveSubscriptionResponse.httpStatusCode)
            } else {
                callback.invoke(resolveSubscriptionResponse)
            }
        } else if (callErrorForEmptyResponse) {
            errorCallback.invoke(null)
        }
    }

}
