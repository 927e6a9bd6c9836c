/*
 * Implements ResourceRequest by building a GET request as a lambda over HttpRequestBuilder and
 * pairing it with TypeData that describes BaseResponse<ResourcesResponse>. It hands both to
 * KtorfitConverterHelper, which runs the call and converts the body. The shared Ktorfit instance
 * supplies both the base URL and the helper.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.ResourceType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.ResourcesResponse

public class _ResourceRequestImpl(
  private val _ktorfit: Ktorfit,
) : ResourceRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

  override suspend fun getAll(
    businessId: Int,
    resourceType: ResourceType?,
    page: Int,
    perPage: Int,
  ): BaseResponse<ResourcesResponse> {
    val _request: (HttpRequestBuilder) -> Unit = { builder ->
      builder.method = HttpMethod.parse("GET")
      builder.url {
        // The path is joined to the base URL by plain string concatenation, so the base URL needs
        // a trailing slash; businessId 42 gives baseUrl + "me/businesses/42/resources/".
        takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() +
            "/resources/")
        if (resourceType != null) {
          // The value sent is whatever ResourceType's toString returns.
          builder.parameter("type", resourceType.toString())
        }
        // Page 1 with perPage 20 adds resources_page=1&resources_per_page=20, after type=... when
        // a type is given.
        builder.parameter("resources_page", page.toString())
        builder.parameter("resources_per_page", perPage.toString())
      }
    }
    // If typeOf throws, the error is swallowed and the KType stays null, so TypeInfo carries only
    // the raw BaseResponse class.
    val _typeData: TypeData = run {
      var _type: KType? = null
      try {
        _type=typeOf<BaseResponse<ResourcesResponse>>()
      } catch (_: Throwable) {
      }
      TypeData.createTypeData(typeInfo=TypeInfo(BaseResponse::class,
          _type))

    }
    // The !! turns a null result from the helper into a NullPointerException, so callers never see
    // null.
    return _helper.suspendRequest<BaseResponse<ResourcesResponse>>(_typeData,_request)!!
  }
}
