/*
 * Supplies two mocked previews of the gift-card edit screen, both started with the same mocked
 * entry data. The first uses the default request mocks. The second mocks requests with
 * validUntilEnabled set to false and adds an external-tools resolver that reports strict voucher
 * migration mode, so the two previews differ only in those settings.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardEditMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardEditViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardEditPreviewProvider : BasePreviewProvider<GiftCardEditViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<GiftCardEditViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(factory.getMockedViewModelSupplier(
            requestsResolver = getRequestsResolver(),
            viewModelInit = { start(GiftCardEditMocked.getEntryDataObject()) },
    ), factory.getMockedViewModelSupplier(
            requestsResolver = getRequestsResolver(validUntilEnabled = false),
            externalToolsResolver = MockExternalToolsResolver().apply {
                mockVoucherMigrationMode(voucherMigrationMode = VoucherMigrationMode.Strict)
            },
            viewModelInit = { start(GiftCardEditMocked.getEntryDataObject()) },
    ))

    /**
     * Each call builds a fresh resolver, so each preview gets its own registered mocks;
     * validUntilEnabled defaults to true, which the first preview relies on.
     */
    private fun getRequestsResolver(validUntilEnabled: Boolean = true): MockRequestsResolver =
            MockRequestsResolver().apply {
                GiftCardEditMocked.mockRequests(requestsResolver = this, validUntilEnabled = validUntilEnabled)
            }
}
