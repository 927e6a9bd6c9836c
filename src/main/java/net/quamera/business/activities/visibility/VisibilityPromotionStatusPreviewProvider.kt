/*
 * Supplies three preview view models for the visibility promotion status screen. The first passes
 * only the activating-plan init. The other two come from getMockedSupplier, which runs the started
 * init against a billing task status mocked as SUCCESS and then as ERROR. The sequence order is
 * the preview order.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.currentComposer
import net.quamera.business.lib.data.business.billing.BillingTaskStatus
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.mvvm.visibility.VisibilityPromotionStatusViewModel

class VisibilityPromotionStatusPreviewProvider : QuameraPreviewProvider<VisibilityPromotionStatusViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionStatusViewModel>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = { ComposableSingletonsVisibilityPromotionStatusActivityKt.activatingPlanPreviewInit(this, currentComposer, 0) },
        ),
        factory.getMockedSupplier(taskStatus = BillingTaskStatus.SUCCESS),
        factory.getMockedSupplier(taskStatus = BillingTaskStatus.ERROR),
    )

    /**
     * Each call builds a fresh resolver, so the SUCCESS and ERROR previews share no mocked state.
     */
    private fun MockedViewModelSupplierFactory<VisibilityPromotionStatusViewModel>.getMockedSupplier(
        taskStatus: BillingTaskStatus,
    ) = getMockedViewModelSupplier(
        requestsResolver = MockRequestsResolver()
            .also {resolver ->
                with(MockedVisibilityPromotionHelper) {
                    resolver.mockVisibilityPromotionRequest()
                    // taskStatus is the only input that differs between the suppliers this builds.
                    resolver.mockBillingTaskStatusRequest(
                        taskStatus = taskStatus,
                    )
                }
            },
        viewModelInit = { ComposableSingletonsVisibilityPromotionStatusActivityKt.startedPreviewInit(this, currentComposer, 0) },
    )
}
