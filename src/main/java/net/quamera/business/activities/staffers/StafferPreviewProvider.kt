package net.quamera.business.activities.staffers

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.staffers.MockedStaffersHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StafferViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Staffer screen previews against different mocked staffer responses.
 */
internal class StafferPreviewProvider : BasePreviewProvider<StafferViewModel>() {

    /**
     * Each supplier yields one preview. The first two pass no requestsResolver and rely on the
     * factory's default.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StafferViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StafferViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(),
        factory.getMockedViewModelSupplier(),
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().also { mockRequestsResolver ->
                with(MockedStaffersHelper) {
                    // Runs inside also, so the resolver already answers staffer requests as the
                    // current staffer before the supplier receives it.
                    mockRequestsResolver.mockStaffers(
                        isCurrentStaffer = true,
                    )
                }
            },
        ),
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().also { mockRequestsResolver ->
                with(MockedStaffersHelper) {
                    // Only isStafferOwner is set, so every other staffer flag keeps the default that
                    // mockStaffers gives it.
                    mockRequestsResolver.mockStaffers(
                        isStafferOwner = true,
                    )
                }
            },
        ),
    )
}
