/*
 * Creates, updates and deletes a business's services over HTTP, returning decoded BaseResponse
 * objects. Each method builds a request configuration lambda that sets the HTTP method, the URL
 * path and the query flags; post and put also set the ServiceParams body. Each method then
 * captures the full generic return type and hands it, with the lambda, to the converter helper,
 * which sends the request and converts the reply. The methods share only the Ktorfit instance and
 * the helper built from it, so calls need no particular order.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import io.ktor.client.request.parameter
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom

class _ServiceRequestImpl (
    private val _ktorfit: de.jensklingenberg.ktorfit.Ktorfit
) : net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest {
    /**
     * Built once per client instance and reused by all three methods; it runs the configured
     * request and converts the reply to the requested type data.
     */
    private val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper = de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper(_ktorfit)

    /**
     * The opt-in is needed because the builder's body and bodyType are assigned directly, and Ktor
     * marks that API internal.
     */
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    override suspend fun post(businessId: kotlin.Int, useVariantsStaffers: kotlin.Int, useServiceType: kotlin.Int, serviceParams: net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams): net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse> {
        val _requestConfig: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
            this.method = io.ktor.http.HttpMethod.parse("POST")
            this.url {
                // The base URL is concatenated, so it needs a trailing slash. The Int flags are
                // sent as their decimal text. For example, businessId 7, useVariantsStaffers 1 and
                // useServiceType 0 give
                // me/businesses/7/services/?use_variants_staffers=1&use_service_type=0.
                takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() + "/services/")
                parameter("use_variants_staffers", useVariantsStaffers.toString())
                parameter("use_service_type", useServiceType.toString())
            }
            if (serviceParams == null) {
                this.body = io.ktor.http.content.NullBody
                this.bodyType = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams>()
            } else {
                // Content already in wire form is sent as-is with no bodyType, so no serializer
                // touches it. Any other value gets the ServiceParams type info so Ktor can look up
                // a serializer for it.
                if (serviceParams is io.ktor.http.content.OutgoingContent) {
                    this.body = serviceParams
                    this.bodyType = null
                } else {
                    this.body = serviceParams
                    this.bodyType = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams>()
                }
            }
        }

        // Captures the full generic type, including the ServiceResponse argument, so the helper
        // can decode the nested payload rather than an erased BaseResponse.
        val _typeInfo: io.ktor.util.reflect.TypeInfo = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse>>()
        val _returnTypeData = de.jensklingenberg.ktorfit.converter.TypeData.createTypeData(typeInfo = _typeInfo)
        // The !! turns a null result from the helper into a NullPointerException, so callers only
        // ever receive a non-null BaseResponse.
        return _helper.suspendRequest<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse>>(_returnTypeData, _requestConfig)!!
    }

    @OptIn(io.ktor.utils.io.InternalAPI::class)
    override suspend fun put(businessId: kotlin.Int, serviceId: kotlin.Int, skipExtraValidation: kotlin.Int, skipComboValidation: kotlin.Int, useVariantsStaffers: kotlin.Int, useServiceType: kotlin.Int, serviceParams: net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams): net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse> {
        val _requestConfig: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
            this.method = io.ktor.http.HttpMethod.parse("PUT")
            this.url {
                // The service id becomes a second path segment, and the path keeps a trailing
                // slash. For example, businessId 7 and serviceId 31 with all flags 0 give
                // me/businesses/7/services/31/?skip_extra_validation=0&skip_combo_validation=0&use_variants_staffers=0&use_service_type=0.
                takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() + "/services/" + serviceId.toString().encodeURLPath() + "/")
                parameter("skip_extra_validation", skipExtraValidation.toString())
                parameter("skip_combo_validation", skipComboValidation.toString())
                parameter("use_variants_staffers", useVariantsStaffers.toString())
                parameter("use_service_type", useServiceType.toString())
            }
            if (serviceParams == null) {
                this.body = io.ktor.http.content.NullBody
                this.bodyType = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams>()
            } else {
                // Same body handling as post: OutgoingContent passes through untouched, and other
                // values are typed as ServiceParams for serialization.
                if (serviceParams is io.ktor.http.content.OutgoingContent) {
                    this.body = serviceParams
                    this.bodyType = null
                } else {
                    this.body = serviceParams
                    this.bodyType = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams>()
                }
            }
        }

        val _typeInfo: io.ktor.util.reflect.TypeInfo = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse>>()
        val _returnTypeData = de.jensklingenberg.ktorfit.converter.TypeData.createTypeData(typeInfo = _typeInfo)
        return _helper.suspendRequest<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse>>(_returnTypeData, _requestConfig)!!
    }

    /**
     * Sends no body and decodes the reply as BaseResponse<EmptyResponse>. It takes only the two
     * validation flags, not the variant and service type flags that post and put use.
     */
    override suspend fun delete(businessId: kotlin.Int, serviceId: kotlin.Int, skipExtraValidation: kotlin.Int, skipComboValidation: kotlin.Int): net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse> {
        val _requestConfig: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
            this.method = io.ktor.http.HttpMethod.parse("DELETE")
            this.url {
                // Same path as put, so the same businessId and serviceId address the service being
                // removed, e.g.
                // me/businesses/7/services/31/?skip_extra_validation=1&skip_combo_validation=0.
                takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() + "/services/" + serviceId.toString().encodeURLPath() + "/")
                parameter("skip_extra_validation", skipExtraValidation.toString())
                parameter("skip_combo_validation", skipComboValidation.toString())
            }
        }

        val _typeInfo: io.ktor.util.reflect.TypeInfo = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse>>()
        val _returnTypeData = de.jensklingenberg.ktorfit.converter.TypeData.createTypeData(typeInfo = _typeInfo)
        return _helper.suspendRequest<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse>>(_returnTypeData, _requestConfig)!!
    }
}
