/*
 * Function object that turns a BaseResponse into a toast by passing it, with the activity as
 * Context, to UiUtils.showToastFromException.
 */
package net.quamera.business.activities.base

import android.content.Context

import net.quamera.business.utils.UiUtils
import net.quamera.common.base.networking.response.BaseResponse

internal class ShowToastFromException(private val activity: BaseActivity) : (BaseResponse) -> Unit {

    override fun invoke(it: BaseResponse) {
        UiUtils.showToastFromException(activity as Context, it)
    }
}
