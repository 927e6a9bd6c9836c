/*
 * Adapts a no-argument error callback into a handler that takes a BaseResponse and ignores it.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.common.base.networking.response.BaseResponse

private fun PayoutsErrorCallback(errorCallback: () -> Unit) = { _: BaseResponse -> errorCallback() }
