/*
 * Supplies one Compose preview of the challenge screen. Its mocked view model gets entry data
 * marking the clients entry source, and its requests are answered by a MockRequestsResolver set up
 * with jumpstart mocks.
 */
package net.quamera.business.activities.jumpstart

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.jumpstart.MockedJumpstartHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.jumpstart.JumpstartChallengeViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class JumpstartChallengePreviewProvider : BasePreviewProvider<JumpstartChallengeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<JumpstartChallengeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = JumpstartChallengeViewModel.EntryDataObject(
                source = AnalyticsConstants.JumpstartEntrySource.CLIENTS
            ),
            requestsResolver = with(MockedJumpstartHelper) {
                // Inside with(MockedJumpstartHelper), mockJumpstartRequests is called on a new
                // MockRequestsResolver, and the value of the block becomes the requestsResolver
                // argument.
                MockRequestsResolver().mockJumpstartRequests()
            }
        )
    )
}
