/*
 * Supplies fake data and request stubs for the boost claim screen. mockRequests registers two
 * anonymous request implementations with the MockRequestsResolver: a polls request that serves the
 * claim poll, and a boost claim request that covers posting the claim, generating image upload
 * URLs and uploading images. Its parameters pick the poll's shape and status, the returned claim
 * result, and the upload outcome. The polls methods getList and postAnswer throw
 * ShouldNotBeCalledException, so any test that reaches them fails.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.connection.request.business.boost.BoostClaimRequest
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.boost.BoostClaimGenerateImageUploadUrlsResponse
import net.quamera.business.lib.connection.response.business.boost.BoostClaimResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.boost.BoostClaimGenerateImageUploadUrlsParams
import net.quamera.business.lib.data.business.boost.BoostClaimParams
import net.quamera.business.lib.data.business.boost.BoostClaimResult
import net.quamera.business.lib.data.polls.PollParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.boost.BoostClaimViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import okhttp3.RequestBody

object BoostClaimMocked {

    const val CLAIM_EXPLANATION =
        "This client found me via Instagram after I’ve posted one special offer made outside of Quamera App."

    const val IMAGE_PATH = "path/image.png"

    /**
     * Builds the URL from the index. Index 2 gives "url_to_upload_2". postGenerateImageUploadUrls
     * uses the same function, so tests can compute the expected URLs.
     */
    fun getUploadUrl(index: Int) = "url_to_upload_$index"

    fun getEntryDataObject() =
        BoostClaimViewModel.EntryDataObject(MockedBoostClientHelper.getBoostClient())

    fun mockRequests(
        resolver: MockRequestsResolver,
        pollResponseType: PollResponseType = PollResponseType.DEFAULT,
        claimResult: BoostClaimResult = BoostClaimResult.SENT,
        imagesUploadFail: Boolean = false
    ) {

        resolver
            .mockRequest(object : PollsRequest {
                // EMPTY and ERROR both produce a poll with no choices. Only ERROR also passes true
                // to HttpStatusUtils.getStatus.
                override fun get(businessId: Int, name: String) = MockRequestsResolver.SimpleCall(
                    MockedBoostClaimPollHelper.getPoll(withEmptyChoices = pollResponseType != PollResponseType.DEFAULT),
                    HttpStatusUtils.getStatus(pollResponseType == PollResponseType.ERROR)
                )

                override fun getList(businessId: Int, groupName: String): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postAnswer(businessId: Int, pollParams: PollParams): Nothing {
                    throw ShouldNotBeCalledException()
                }
            })

        resolver
            .mockRequest(object : BoostClaimRequest {
                // Ignores both arguments and always answers with the claimResult captured when
                // mockRequests ran.
                override fun post(
                    businessId: Int,
                    boostClaimParams: BoostClaimParams
                ) = MockRequestsResolver.SimpleCall(BoostClaimResponse(claimResult = claimResult))

                override fun postGenerateImageUploadUrls(
                    businessId: Int,
                    generateImageUploadUrlsParams: BoostClaimGenerateImageUploadUrlsParams
                ) = MockRequestsResolver.SimpleCall(
                    BoostClaimGenerateImageUploadUrlsResponse(
                        urls =
                        buildList {
                            // Adds one URL per requested image extension. Three extensions yield
                            // url_to_upload_0 through url_to_upload_2, and zero extensions yield
                            // an empty list.
                            repeat(
                                generateImageUploadUrlsParams.imageExtensions.size
                            )
                            { index -> add(getUploadUrl(index)) }
                        }
                    )
                )

                // Every upload gets the same status whatever the url is, so imagesUploadFail makes
                // all images succeed or fail together.
                override fun putUploadImage(url: String, imageRequestBody: RequestBody) =
                    MockRequestsResolver.SimpleCall(
                        EmptyResponse(),
                        HttpStatusUtils.getStatus(imagesUploadFail)
                    )
            })
    }

    /**
     * DEFAULT serves the full choice list. EMPTY serves no choices. ERROR serves no choices and
     * also passes the failure flag to the status.
     */
    enum class PollResponseType {
        DEFAULT,
        EMPTY,
        ERROR
    }
}
