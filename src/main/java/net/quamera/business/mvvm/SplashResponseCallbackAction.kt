/*
 * Makes a no-argument callback usable as a BaseResponse handler, ignoring the response and running
 * the callback.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class SplashResponseCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
