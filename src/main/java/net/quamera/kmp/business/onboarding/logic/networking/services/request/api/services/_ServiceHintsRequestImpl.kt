/*
 * Sends a GET request for one business's service hints and returns the decoded response. The get
 * method builds a request configuration lambda and captures the full generic return type. It
 * passes both to a converter helper, which is created once from the shared Ktorfit instance. The
 * helper performs the call and converts the reply into BaseResponse<ServiceHintsResponse>.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import io.ktor.client.request.parameter
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom

class _ServiceHintsRequestImpl (
    private val _ktorfit: de.jensklingenberg.ktorfit.Ktorfit
) : net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest {
    private val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper = de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper(_ktorfit)

    override suspend fun get(businessId: kotlin.Int, withDefaults: kotlin.Boolean, text: kotlin.String): net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse> {
        val _requestConfig: io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit = {
            this.method = io.ktor.http.HttpMethod.parse("GET")
            this.url {
                // The base URL is joined by plain concatenation, so it must end with a slash.
                // takeFrom parses the fixed limit=10 query, and the parameter calls then add to
                // it. For example, businessId 42, withDefaults true and text cut give
                // me/businesses/42/service_hints/?limit=10&with_defaults=true&text=cut.
                takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() + "/service_hints/?limit=10")
                parameter("with_defaults", withDefaults.toString())
                if(text != null) {
                    parameter("text", text)
                }
            }
        }

        val _typeInfo: io.ktor.util.reflect.TypeInfo = io.ktor.util.reflect.typeInfo<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse>>()
        val _returnTypeData = de.jensklingenberg.ktorfit.converter.TypeData.createTypeData(typeInfo = _typeInfo)
        return _helper.suspendRequest<net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse<net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse>>(_returnTypeData, _requestConfig)!!
    }
}
