/*
 * Implements ServiceSuggestionRequest with one suspend call. The call POSTs to a business's
 * service-suggestion path and decodes the reply as BaseResponse<EmptyResponse>. It pairs a
 * request-configuring lambda with the expected response type and hands both to a converter helper
 * built from the same Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse

public class _ServiceSuggestionRequestImpl(
  private val _ktorfit: Ktorfit,
) : ServiceSuggestionRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

  public override suspend fun `post`(businessId: Int): BaseResponse<EmptyResponse> {
    val _requestBuilder = { it: HttpRequestBuilder ->
      it.method = HttpMethod.parse("POST")
      it.url {
        // This is plain string concatenation, so baseUrl must end in a slash. For example,
        // businessId 42 appends me/businesses/42/service_suggestion/ to baseUrl.
        takeFrom(_ktorfit.baseUrl + "me/businesses/${businessId.toString().encodeURLPath()}/service_suggestion/")
      }
    }
    val _typeData = TypeData.createTypeData(typeInfo = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<EmptyResponse>>()))
    // A null result from the helper throws NullPointerException here instead of reaching the
    // caller.
    return _helper.suspendRequest(_typeData, _requestBuilder)!!
  }
}
