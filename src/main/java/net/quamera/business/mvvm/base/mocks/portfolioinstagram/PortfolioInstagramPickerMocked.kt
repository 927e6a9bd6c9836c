/*
 * Stubs the Instagram portfolio request interface on a MockRequestsResolver so the picker screen
 * gets a fixed profile and generated pages of images, and builds the entry data that screen starts
 * from. mockRequests must run before the view model sends requests. It stores the next-page token
 * in the shared nextPageToken field, which every getImages answer returns. Login-code and
 * image-post calls throw, so any such call fails the run.
 */
package net.quamera.business.mvvm.base.mocks.portfolioinstagram

import net.quamera.business.lib.connection.request.business.portfolioinstagram.PortfolioInstagramRequest
import net.quamera.business.lib.connection.response.business.portfolioinstagram.PortfolioInstagramImagesResponse
import net.quamera.business.lib.connection.response.business.portfolioinstagram.PortfolioInstagramProfileResponse
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImageParams
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramLoginCodeParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramPickerViewModel

object PortfolioInstagramPickerMocked {
    const val TOKEN = "token"
    const val USERNAME = "Username"

    /**
     * Held in the singleton, so it outlives one test. The most recent mockRequests call sets it,
     * and every later page response reports it, including null to mark the last page.
     */
    var nextPageToken: String? = null

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        photosCount: Int,
        nextPageToken: String? = null,
    ) {
        this.nextPageToken = nextPageToken
        requestsResolver.mockRequest(object : PortfolioInstagramRequest {
            override fun postLoginCode(businessId: Int, params: PortfolioInstagramLoginCodeParams): Nothing {
                throw Exception("Should not be called")
            }

            override fun getProfile(businessId: Int, accessToken: String) =
                MockRequestsResolver.SimpleCall(
                    PortfolioInstagramProfileResponse(
                        username = USERNAME,
                    )
                )

            // Ignores limit and always returns photosCount images with ids 1 to photosCount, each
            // URL tagged with the requested pageToken. For example, photosCount 3 and pageToken
            // "p2" give ids 1, 2 and 3, with URLs joining each id and "p2", so pages can be told
            // apart.
            override fun getImages(
                businessId: Int,
                accessToken: String,
                limit: Int,
                pageToken: String?,
            ) = MockRequestsResolver.SimpleCall(
                PortfolioInstagramImagesResponse(
                    images = List(photosCount) {
                        MockedPortfolioInstagramImageHelper.getPortfolioInstagramImage(
                            id = it + 1,
                            pageToken = pageToken,
                        )
                    },
                    nextPageToken = PortfolioInstagramPickerMocked.nextPageToken,
                )
            )

            override fun postImage(businessId: Int, params: PortfolioInstagramImageParams): Nothing {
                throw Exception("Should not be called")
            }
        })
    }

    /**
     * Carries TOKEN, the same constant the mocked calls accept as accessToken.
     */
    fun getEntryDataObject() = PortfolioInstagramPickerViewModel.EntryDataObject(
        token = TOKEN,
    )
}
