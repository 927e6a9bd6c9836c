/*
 * Fetches service hints for one business with a GET to
 * me/businesses/{businessId}/services/hints/?popular_sorting=true on the Ktorfit base URL, and
 * returns them as BaseResponse<ServicesHintsResponse>. A lambda sets the method and URL and sends
 * no body. KtorfitConverterHelper executes the lambda and decodes the reply against TypeData made
 * from the response type.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServicesHintsResponse

public class _ServicesHintsRequestImpl(private val _ktorfit: Ktorfit) : ServicesHintsRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(this._ktorfit)

  override suspend fun get(businessId: Int): BaseResponse<ServicesHintsResponse> {
    // The base URL and the path are joined by plain concatenation, so the base URL must end with a
    // slash for the path to attach correctly.
    val function: (HttpRequestBuilder) -> Unit = { requestBuilder: HttpRequestBuilder ->
      requestBuilder.method =
          HttpMethod.Companion.parse("GET")
      requestBuilder.url { takeFrom(this@_ServicesHintsRequestImpl._ktorfit.baseUrl + """me/businesses/${businessId.toString().encodeURLPath()}/services/hints/?popular_sorting=true""") }
    }
    val data: TypeData = TypeData.Companion.createTypeData(
        `typeInfo`=typeInfo<BaseResponse<ServicesHintsResponse>>())
    // A null result from the helper surfaces here as a NullPointerException.
    return this._helper.suspendRequest<BaseResponse<ServicesHintsResponse>>(data, function)!!
  }
}
