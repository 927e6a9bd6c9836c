/*
 * Implements ServiceTypesRequest with two suspend calls. The first GETs the service-type list,
 * optionally filtered by a query string. The second POSTs suggested service types for one
 * business. Each call builds a lambda that sets the method, URL and body on an HttpRequestBuilder.
 * It pairs that lambda with a TypeData naming the full generic response type and passes both to
 * the one KtorfitConverterHelper this instance holds.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.SuggestServiceTypeParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceTypesResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.SuggestServiceTypesResponse

public class _ServiceTypesRequestImpl(
  private val _ktorfit: Ktorfit,
) : ServiceTypesRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

  public override suspend fun `get`(query: String?): BaseResponse<ServiceTypesResponse> {
    val _requestBuilder = { builder: HttpRequestBuilder ->
      builder.method = HttpMethod.parse("GET")
      builder.url {
        // The URL already carries version=2, so any query is appended after it. For example, query
        // "hair" gives service_types/?version=2&query=hair, while a null query adds no parameter.
        takeFrom(_ktorfit.baseUrl + "service_types/?version=2")

        query?.let {
          builder.parameter("query", query.toString())
        }
      }
    }
    // Both the raw BaseResponse class and the full generic type are given, so the converter can
    // decode the inner ServiceTypesResponse.
    val _typeData = TypeData.createTypeData(typeInfo = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<ServiceTypesResponse>>()))
    return _helper.suspendRequest(_typeData, _requestBuilder)!!
  }

  public override suspend fun postSuggest(id: Int, suggestServiceTypeParams:
      SuggestServiceTypeParams): BaseResponse<SuggestServiceTypesResponse> {
    val _requestBuilder = { builder: HttpRequestBuilder ->
      builder.method = HttpMethod.parse("POST")
      builder.url {
        // For example, id 7 appends me/businesses/7/services/suggest_service_types/ to baseUrl,
        // which must end in a slash because this is plain concatenation.
        takeFrom(_ktorfit.baseUrl + "me/businesses/${id.toString().encodeURLPath()}/services/suggest_service_types/")
      }
      if (suggestServiceTypeParams == null) {
        builder.body = NullBody
        builder.bodyType = TypeInfo(SuggestServiceTypeParams::class,
            typeOf<SuggestServiceTypeParams>())
      } else {
        // A value that is already OutgoingContent is sent as is with no bodyType, so no serializer
        // runs on it. Any other value is tagged as SuggestServiceTypeParams for serialization.
        if (suggestServiceTypeParams is OutgoingContent) {
          builder.body = suggestServiceTypeParams
          builder.bodyType = null
        } else {
          builder.body = suggestServiceTypeParams
          builder.bodyType = TypeInfo(SuggestServiceTypeParams::class,
              typeOf<SuggestServiceTypeParams>())
        }
      }
    }
    val _typeData = TypeData.createTypeData(typeInfo = TypeInfo(BaseResponse::class,
        typeOf<BaseResponse<SuggestServiceTypesResponse>>()))
    // Throws NullPointerException if the helper returns null.
    return _helper.suspendRequest(_typeData, _requestBuilder)!!
  }
}
