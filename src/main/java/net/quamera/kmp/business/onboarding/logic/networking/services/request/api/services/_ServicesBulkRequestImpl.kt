/*
 * Sends a POST to me/businesses/{businessId}/services/registration/bulk/ on the Ktorfit base URL,
 * with the ServicesBulkParams as the body, and returns the decoded BaseResponse<EmptyResponse>. A
 * lambda describes the request by setting its method, URL and body. KtorfitConverterHelper runs
 * that lambda and decodes the reply using TypeData built from the expected response type. The
 * file-level opt-in to Ktor's InternalAPI covers the direct writes to the builder's body and
 * bodyType.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServicesBulkParams

public class _ServicesBulkRequestImpl(private val _ktorfit: Ktorfit) : ServicesBulkRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(this._ktorfit)

  override suspend fun post(businessId: Int, servicesBulkParams: ServicesBulkParams): BaseResponse<EmptyResponse> {
    // The lambda only fills in the request and sends nothing; the helper calls it later, and
    // businessId and the params are captured here.
    val function: (HttpRequestBuilder) -> Unit = { requestBuilder: HttpRequestBuilder ->
      requestBuilder.method =
          HttpMethod.Companion.parse("POST")
      requestBuilder.url { takeFrom(this@_ServicesBulkRequestImpl._ktorfit.baseUrl + """me/businesses/${businessId.toString().encodeURLPath()}/services/registration/bulk/""") }
      if (servicesBulkParams == null) {
        requestBuilder.body = NullBody
        requestBuilder.bodyType = typeInfo<ServicesBulkParams>()
      } else if (servicesBulkParams is OutgoingContent) {
        requestBuilder.body = servicesBulkParams
        requestBuilder.bodyType = null
      } else {
        requestBuilder.body = servicesBulkParams
        // The body type tells the client's serializer which type to encode the params as.
        requestBuilder.bodyType = typeInfo<ServicesBulkParams>()
      }
    }
    val data: TypeData = TypeData.Companion.createTypeData(
        `typeInfo`=typeInfo<BaseResponse<EmptyResponse>>())
    // The !! turns a null result from the helper into a NullPointerException rather than returning
    // null.
    return this._helper.suspendRequest<BaseResponse<EmptyResponse>>(data, function)!!
  }
}
