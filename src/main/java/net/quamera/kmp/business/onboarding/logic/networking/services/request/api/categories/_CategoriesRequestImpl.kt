/*
 * Fetches one page of business categories and converts the reply into
 * BaseResponse<CategoriesResponse>. The request lambda sets the method, the URL and the paging
 * query parameters. The return type data tells the Ktorfit converter helper which type to decode
 * the body into.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.categories.CategoriesResponse

/** Implementation of [CategoriesRequest] */
internal class _CategoriesRequestImpl(
    private val _ktorfit: Ktorfit,
) : CategoriesRequest {
    private val _helper = KtorfitConverterHelper(_ktorfit)
	override suspend fun get(
		page: Int,
		perPage: Int,
	): BaseResponse<CategoriesResponse> {
		val _ktorfitRequestFun: (HttpRequestBuilder).() -> Unit = {
			this.method = HttpMethod.parse("GET")
			this.url {
				takeFrom(_ktorfit.baseUrl + "categories/")
				// Page 2 with 20 per page adds categories_page=2&categories_per_page=20 to the
				// categories/ path.
				parameter("categories_page", page.toString())
				parameter("categories_per_page", perPage.toString())
			}
		}
		// The full generic type is optional; it stays null where reflection can't build it
		val _returnType: KType? = try {
			typeOf<BaseResponse<CategoriesResponse>>()
		} catch (e: Throwable) {
			null
		}
		// The raw class BaseResponse is always given; the full type, when available, adds the
		// CategoriesResponse argument for converters.
		val _returnTypeInfo = TypeData.createTypeData(typeInfo = TypeInfo(BaseResponse::class, _returnType))
		// Throws a NullPointerException if the helper returns null.
		return _helper.suspendRequest(_returnTypeInfo, _ktorfitRequestFun)!!
	}
}
