/*
 * Fetches the polls of one business, filtered by group name, and converts the reply into
 * BaseResponse<PollsResponse>. Each call builds a lambda that sets up the request, plus return
 * type data. It hands both to the Ktorfit converter helper, which runs the request and decodes the
 * body.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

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

/** Implementation of [PollsRequest] */
internal class _PollsRequestImpl(private val _ktorfit: Ktorfit): PollsRequest {
	private val _helper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)
	override suspend fun getList(
		businessId: Int,
		groupName: String,
	): BaseResponse<PollsResponse> {
		val _ktorfitRequestFun: (HttpRequestBuilder).() -> Unit = {
			this.method = HttpMethod.parse("GET")
			this.url {
				// The base URL is joined by plain string concatenation, so it must end with a
				// slash; business 42 puts me/businesses/42/v3/polls/ after it.
				takeFrom(_ktorfit.baseUrl + "me/businesses/${businessId.toString().encodeURLPath()}/v3/polls/")
				if (groupName != null)parameter("group_name", groupName.toString())
			}
		}
		// The full generic type is optional; it stays null where reflection can't build it
		val _returnType: KType? = try {
			typeOf<BaseResponse<PollsResponse>>()
		} catch (e: Throwable) {
			null
		}
		val _returnTypeInfo = TypeData.createTypeData(typeInfo = TypeInfo(BaseResponse::class, _returnType))
		// The non-null assertion throws if the helper returns null instead of a decoded response.
		return _helper.suspendRequest(_returnTypeInfo, _ktorfitRequestFun)!!
	}
}
