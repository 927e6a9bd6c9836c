/*
 * Request resolver in the mocks package that keeps the default resolve logic declared in
 * CoreRequestsResolver.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

/**
 * Provides methods responsible for executing requests in background.
 */
abstract class CoreMockRequestsResolver : CoreRequestsResolver {
    /**
     * Reaches the interface default through super, passing the call, all five callbacks and
     * useCache unchanged.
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
