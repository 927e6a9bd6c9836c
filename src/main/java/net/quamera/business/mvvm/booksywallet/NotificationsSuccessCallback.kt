/*
 * Wraps a no-argument callback so it can accept a BaseResponse, which it ignores.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.common.base.networking.response.BaseResponse

private fun NotificationsSuccessCallback(callback: () -> Unit) = { _: BaseResponse -> callback() }
