/*
 * Response callback that discards any response passed to it.
 */
package net.quamera.business.mvvm.services

import net.quamera.common.base.networking.response.BaseResponse

private object RequestAllResourcesResponseIgnorer : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) = Unit
}
