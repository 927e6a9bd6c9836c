/*
 * Gives Compose previews a single mocked TestScreenViewModel. The factory builds it from a default
 * EntryDataObject and a MockRequestsResolver whose polls request returns a default-constructed
 * PollsResponse through simpleCall, in place of a real request.
 */
package net.quamera.kmp.business.onboarding.android.activities.test

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.poll.PollsRequest
import net.quamera.kmp.business.onboarding.logic.networking.poll.PollsResponse
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.test.TestScreenViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class TestScreenPreviewProvider : BasePreviewProvider<TestScreenViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<TestScreenViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> TestScreenViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = TestScreenViewModel.EntryDataObject(),
            requestsResolver = MockRequestsResolver().apply {
                // apply returns the resolver itself, so it is already holding this mocked
                // PollsRequest when it is passed as requestsResolver.
                mockRequest(
                    object : PollsRequest {
                        // businessId and groupName are ignored, so every call gets the same
                        // response.
                        override suspend fun getList(
                            businessId: Int,
                            groupName: String,
                        ): BaseResponse<PollsResponse> {
                            return simpleCall(PollsResponse())
                        }
                    },
                )
            },
        )
    )
}
