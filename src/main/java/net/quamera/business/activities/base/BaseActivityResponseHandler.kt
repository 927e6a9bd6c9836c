/*
 * Delivers a BaseResponse to the main callback, either posted to the activity's UI thread or run
 * directly on the calling thread, as callCallbackInUiThread chooses.
 */
package net.quamera.business.activities.base

import net.quamera.common.base.networking.response.BaseResponse

internal class BaseActivityResponseHandler(
    private val callCallbackInUiThread: Boolean,
    private val activity: BaseActivity,
    private val callback: (response: BaseResponse) -> Unit,
    private val errorCallback: ((response: BaseResponse) -> Unit)?
) : (BaseResponse) -> Unit {

    override fun invoke(baseResponse: BaseResponse) {
        if (callCallbackInUiThread) {
            activity.runOnUiThread {
                try {
                    callback(baseResponse)
                } catch (e: ClassCastException) {
                    // A response of an unexpected type is passed on to the error callback
                    errorCallback?.invoke(baseResponse)
                }
            }
        } else {
            // On this path a ClassCastException is not caught and propagates to the caller.
            callback(baseResponse)
        }
    }
}
