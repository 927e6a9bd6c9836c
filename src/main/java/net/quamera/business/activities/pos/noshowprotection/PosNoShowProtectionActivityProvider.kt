/*
 * Supplies Compose preview inputs for the no-show protection screen, one mocked view model per
 * request resolver. Four resolvers with different mocked service categories are built inside
 * MockedNoShowProtectionHelper's scope. Each resolver is then paired with the same entry data.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.noshowprotection.PosNoShowProtectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PosNoShowProtectionActivityProvider :
    BasePreviewProvider<PosNoShowProtectionViewModel>() {

    /**
     * with(MockedNoShowProtectionHelper) brings createServiceCategories into scope. The resulting
     * sequence is lazily mapped, so each supplier is built only when a preview asks for it. Every
     * variant opens with pay-by-app ENABLED and the entrance path "payments_and_checkout".
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PosNoShowProtectionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable (() -> PosNoShowProtectionViewModel)> = with(MockedNoShowProtectionHelper) {
        // Four variants: one with isFirstRun = false, and three with increasingly varied service
        // categories built by createServiceCategories.
        sequenceOf(
            MockRequestsResolver().mockPosNoShowProtection(isFirstRun = false),
            MockRequestsResolver().mockPosNoShowProtection(
                serviceCategories = createServiceCategories(2)
            ),
            MockRequestsResolver().mockPosNoShowProtection(
                serviceCategories = createServiceCategories(
                    ppRule1Count = 2,
                    cfRule1Count = 4
                )
            ),
            MockRequestsResolver().mockPosNoShowProtection(
                serviceCategories = createServiceCategories(1, 1, 2, 4)
            )
        )
    }.map { resolver ->
        factory.getMockedViewModelSupplier(
            entryDataObject = PosNoShowProtectionViewModel.EntryDataObject(
                posSettings = PosSettings(payByAppStatus = PosPayByAppStatus.ENABLED),
                entrancePath = "payments_and_checkout"
            ),
            requestsResolver = resolver
        )
    }
}
