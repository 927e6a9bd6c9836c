/*
 * Supplies a Ktorfit suspend response converter for endpoints declared to return BaseResponse,
 * mapping each outcome to Success or Error instead of throwing. A 2xx body is decoded as the
 * declared type argument, and other statuses decode a QuameraErrorResponse. Transport failures
 * keep their own throwable. Parse failures are logged through Napier and become an Error with the
 * same status code.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * This converter will intercept responses for any targets that uses
 * [net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse] sealed class.
 *
 * It will return [BaseResponse.Success] or [BaseResponse.Error] depending on the status code.
 */
class BaseResponseConverterFactory : Converter.Factory {

    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit,
    ): Converter.SuspendResponseConverter<HttpResponse, *>? {
        // Only the raw class is compared, so the payload type is read later from typeArgs. Any
        // other return type gets null, which leaves it to other converters.
        return if (typeData.typeInfo.type == BaseResponse::class) {
            object : Converter.SuspendResponseConverter<HttpResponse, Any?> {
                override suspend fun convert(result: KtorfitResult): BaseResponse<*> {
                    Napier.d(result.toString(), tag = "Request")
                    return when (result) {
                        is KtorfitResult.Success -> {
                            val statusCode = result.response.status.value

                            // isSuccess covers 200 to 299, so a 204 also takes this branch and
                            // still tries to decode a body.
                            if (result.response.status.isSuccess()) {
                                try {
                                    // Decodes with the first type argument, e.g. Foo for
                                    // BaseResponse<Foo>. If decoding throws, the result is an
                                    // Error that keeps the 2xx status.
                                    BaseResponse.success(
                                        statusCode,
                                        result.response.body(typeData.typeArgs.first().typeInfo)
                                    )
                                } catch (e: Exception) {
                                    Napier.e(message = "Error parsing success response", throwable = e)
                                    BaseResponse.error(statusCode, e)
                                }
                            } else {
                                try {
                                    // A non-2xx body is read as QuameraErrorResponse, which is
                                    // itself the Throwable stored in the Error.
                                    val error = result.response.body<QuameraErrorResponse>()
                                    BaseResponse.error(statusCode, error)
                                } catch (e: Exception) {
                                    Napier.e(message = "Error parsing failed response", throwable = e)
                                    // An unreadable error body still yields an Error, with an
                                    // empty QuameraErrorResponse.
                                    BaseResponse.error(statusCode, QuameraErrorResponse())
                                }
                            }
                        }

                        is KtorfitResult.Failure -> {
                            // A ResponseException still carries a response, so its status is kept.
                            // Any other throwable gets -1, because no status code exists.
                            BaseResponse.error(
                                httpStatusCode = when (val throwable = result.throwable) {
                                    is ResponseException -> throwable.response.status.value
                                    else -> -1
                                },
                                throwable = result.throwable
                            )
                        }

                    }
                }
            }
        } else {
            null
        }
    }
}
