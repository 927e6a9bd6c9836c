/*
 * Lets a plain callback serve as a BaseResponse handler; whatever response arrives is ignored and
 * the callback runs.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class EcommerceHintCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
