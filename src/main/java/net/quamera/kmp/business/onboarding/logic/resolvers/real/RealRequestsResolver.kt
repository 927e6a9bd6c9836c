/*
 * Hands out typed API endpoint clients and runs request lambdas for the onboarding logic, taking
 * all its settings from the HttpRequestInterface passed in. getRequestEndpoint builds a Ktorfit
 * instance from that interface and picks the generated factory that matches the requested endpoint
 * class. resolveRequest runs one call and passes its response on. resolve leaves the handling of
 * success, error, loading and completion to the default in RequestsResolver. The class keeps no
 * state of its own beyond the interface it wraps.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import kotlin.reflect.KClass

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestHandler
import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.logic.networking.poll.PollsRequest
import net.quamera.kmp.business.onboarding.logic.networking.poll.createPollsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories.CategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories.createCategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources.ResourceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources.createResourceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceCategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceSuggestionRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceTypesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesBulkRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServiceCategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServiceSuggestionRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServiceTypesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServicesBulkRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.createServicesHintsRequest
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver

class RealRequestsResolver(private val httpRequestInterface: HttpRequestInterface) : RequestsResolver {
    /**
     * Both environment properties read through to httpRequestInterface on each access, so they
     * follow any change made there.
     */
    override val isEnvironmentDev: Boolean
        get() = httpRequestInterface.isEnvironmentDev

    override val environmentName: String
        get() = httpRequestInterface.environmentName

    /**
     * Obtains the Ktorfit instance from HttpRequestHandler on every call, then returns the client
     * for the requested interface; callers pass the interface class, for example
     * getRequestEndpoint(PollsRequest::class). The cast to T in each branch holds because each
     * branch creates the interface it matched.
     */
    override fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T {
        val ktorfit = HttpRequestHandler.getKtorfit(httpRequestInterface)

        // Matching compares KClass values for equality, so only these exact interface classes are
        // recognised; a subtype or any other class falls through to else.
        return when (requestEndpointClass) {
            PollsRequest::class -> ktorfit.createPollsRequest() as T
            CategoriesRequest::class -> ktorfit.createCategoriesRequest() as T
            ResourceRequest::class -> ktorfit.createResourceRequest() as T
            ServiceCategoriesRequest::class -> ktorfit.createServiceCategoriesRequest() as T
            ServiceRequest::class -> ktorfit.createServiceRequest() as T
            ServicesHintsRequest::class -> ktorfit.createServicesHintsRequest() as T
            ServiceSuggestionRequest::class -> ktorfit.createServiceSuggestionRequest() as T
            ServicesBulkRequest::class -> ktorfit.createServicesBulkRequest() as T
            ServiceTypesRequest::class -> ktorfit.createServiceTypesRequest() as T
            ServiceHintsRequest::class -> ktorfit.createServiceHintsRequest() as T
        
            else -> {
                Any() as T
            }
        }
    }

    /**
     * Invokes requestCall exactly once and passes whatever response it returns straight to
     * callback; an exception thrown by requestCall propagates to the caller and callback is not
     * invoked.
     */
    override suspend fun <T> resolveRequest(
        requestCall: suspend () -> BaseResponse<T>,
        retryIfError: Boolean,
        callback: (BaseResponse<T>) -> Unit,
    ) {
        val response = requestCall.invoke()
        callback.invoke(response)
    }

    override suspend fun <T> resolve(
        request: suspend () -> BaseResponse<T>,
        onSuccess: (BaseResponse.Success<T>) -> Unit,
        onError: (BaseResponse.Error) -> Unit,
        onComplete: () -> Unit,
        onLoading: (Boolean) -> Unit,
        onFinalError: (BaseResponse.Error) -> Unit,
        retryIfError: Boolean,
    ) {
        // Forwards every argument unchanged to the default implementation declared in
        // RequestsResolver, so the order and meaning of the callbacks are defined there.
        super.resolve(
            request = request,
            onSuccess = onSuccess,
            onError = onError,
            onComplete = onComplete,
            onLoading = onLoading,
            onFinalError = onFinalError,
            retryIfError = retryIfError,
        )
    }
}
