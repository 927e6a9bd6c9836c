/*
 * Android request resolver that leaves request execution to the default resolve logic declared in
 * CoreRequestsResolver.
 */
package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

/**
 * Provides methods responsible for executing requests in background.
 */
abstract class CoreRealRequestsResolver : CoreRequestsResolver {
    /**
     * Overrides only to call that interface default through super, handing on the call, all five
     * callbacks and useCache in the same order.
     */
    override fun <T : BaseResponse> resolve(
        call: Call<out T>,
        onSuccess: ((T) -> Unit),
        onError: ((BaseResponse) -> Unit),
        onComplete: (() -> Unit),
        onProgress: ((Boolean) -> Unit),
        onFailure: ((BaseResponse) -> Unit),
        useCache: Boolean
    ) = super.resolve(call, onSuccess, onError, onComplete, onProgress, onFailure, useCache)
}
