/*
 * Stubs the Instagram portfolio request interface so the upload screen's image posts succeed or
 * fail in a chosen pattern, and builds the list of images to upload. Only postImage answers. The
 * other calls throw, so an unexpected request fails the run. Each mockRequests call starts its own
 * request counter, so the FIRST_FAILED pattern restarts with each new mock.
 */
package net.quamera.business.mvvm.base.mocks.portfolioinstagram

import net.quamera.business.lib.connection.request.business.portfolioinstagram.PortfolioInstagramRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImageParams
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramLoginCodeParams
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramUploadViewModel

object PortfolioInstagramUploadMocked {
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        requestResult: RequestResult,
    ) {
        // Captured by the anonymous request object and raised before each postImage response is
        // built, so the first call sees 1.
        var requestCounter = 0
        requestsResolver.mockRequest(object : PortfolioInstagramRequest {
            override fun postLoginCode(businessId: Int, params: PortfolioInstagramLoginCodeParams): Nothing {
                throw Exception("Should not be called")
            }

            override fun getProfile(businessId: Int, accessToken: String): Nothing {
                throw Exception("Should not be called")
            }

            override fun getImages(
                businessId: Int,
                accessToken: String,
                limit: Int,
                pageToken: String?,
            ): Nothing {
                throw Exception("Should not be called")
            }

            override fun postImage(
                businessId: Int,
                params: PortfolioInstagramImageParams,
            ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                requestCounter++
                return MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = when (requestResult) {
                        // The status comes from the chosen result and, for FIRST_FAILED, from the
                        // call count. For example, with three images FIRST_FAILED yields 400, 200,
                        // 200, while ALL_FAILED yields 400 three times.
                        RequestResult.SUCCESS -> 200
                        RequestResult.FIRST_FAILED -> if (requestCounter == 1) 400 else 200
                        RequestResult.ALL_FAILED -> 400
                        RequestResult.ALL_FAILED_WITH_INSTAGRAM_API_ERROR -> 400
                    },
                    errors = when (requestResult) {
                        RequestResult.SUCCESS -> null
                        RequestResult.FIRST_FAILED -> null
                        RequestResult.ALL_FAILED -> null
                        // Only this result attaches an error list. ALL_FAILED and this result
                        // share status 400 and differ only in the "instagram_api_error" code.
                        RequestResult.ALL_FAILED_WITH_INSTAGRAM_API_ERROR -> listOf(Error(code = "instagram_api_error"))
                    },
                )
            }
        })
    }

    /**
     * Builds images with ids 0 to photosCount - 1 and no page token, so each URL is the plain id
     * string. A photosCount of 0 gives an empty list.
     */
    fun getEntryDataObject(photosCount: Int) = PortfolioInstagramUploadViewModel.EntryDataObject(
        imagesToUpload = buildList {
            repeat(photosCount) {
                add(MockedPortfolioInstagramImageHelper.getPortfolioInstagramImage(it))
            }
        },
    )

    /**
     * Picks the response pattern that postImage applies to every call made under one mockRequests
     * setup.
     */
    enum class RequestResult {
        SUCCESS,
        FIRST_FAILED,
        ALL_FAILED,
        ALL_FAILED_WITH_INSTAGRAM_API_ERROR,
    }
}
