/*
 * Shows a toast built from the failed BaseResponse, but only when showErrorFromException was set
 * at construction; otherwise each call does nothing.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.UiUtils
import net.quamera.common.base.networking.response.BaseResponse

internal class BaseActivityErrorToastHandler(
    private val showErrorFromException: Boolean,
    private val activity: BaseActivity
) : (BaseResponse) -> Unit {

    override fun invoke(baseResponse: BaseResponse) {
        if (showErrorFromException) {
            UiUtils.showToastFromException(activity, baseResponse)
        }
    }
}
