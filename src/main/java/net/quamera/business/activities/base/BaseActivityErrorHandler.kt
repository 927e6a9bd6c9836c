/*
 * Hands a failed BaseResponse to the optional error callback on the activity's UI thread; with a
 * null callback the response is dropped.
 */
package net.quamera.business.activities.base

import net.quamera.common.base.networking.response.BaseResponse

internal class BaseActivityErrorHandler(
    private val errorCallback: ((response: BaseResponse) -> Unit)?,
    private val activity: BaseActivity
) : (BaseResponse) -> Unit {

    override fun invoke(baseResponse: BaseResponse) {
        errorCallback?.also { actualErrorCallback ->
            activity.runOnUiThread { actualErrorCallback(baseResponse) }
        }
    }
}
