/*
 * Callback that is handed a request's response, which may be null.
 */
package net.quamera.business.lib.connection

import net.quamera.common.base.networking.response.BaseResponse

fun interface RequestResultListener {
    fun onRequestResultReady(response: BaseResponse?)
}
