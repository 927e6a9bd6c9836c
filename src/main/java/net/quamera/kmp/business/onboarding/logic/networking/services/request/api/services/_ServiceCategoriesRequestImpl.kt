/*
 * Implements ServiceCategoriesRequest in the same way as the resource implementation. A request
 * lambda sets GET and the URL, and TypeData describes BaseResponse<ServiceCategoryResponse>.
 * KtorfitConverterHelper, built from the same Ktorfit instance, then runs the call and converts
 * the body.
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

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceCategoryResponse

public class _ServiceCategoriesRequestImpl(
  private val _ktorfit: Ktorfit,
) : ServiceCategoriesRequest {
  private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

  override suspend fun get(businessId: Int): BaseResponse<ServiceCategoryResponse> {
    val _request: (HttpRequestBuilder) -> Unit = {
      it.method = HttpMethod.parse("GET")
      it.url {
        // The query string is part of the text passed to takeFrom, which parses it from the URL;
        // businessId 7 gives baseUrl + "me/businesses/7/service_categories/?with_combos=1".
        takeFrom(_ktorfit.baseUrl + "me/businesses/" + businessId.toString().encodeURLPath() +
            "/service_categories/?with_combos=1")
      }
    }
    // A throwing typeOf is caught and leaves a null KType, so TypeInfo then holds only the
    // BaseResponse class.
    val _typeData: TypeData = run {
      var _type: KType? = null
      try {
        _type=typeOf<BaseResponse<ServiceCategoryResponse>>()
      } catch (_: Throwable) {
      }
      TypeData.createTypeData(typeInfo=TypeInfo(BaseResponse::class,
          _type))

    }
    // A null result from the helper makes !! throw a NullPointerException instead of returning
    // null.
    return _helper.suspendRequest<BaseResponse<ServiceCategoryResponse>>(_typeData,_request)!!
  }
}
