/*
 * Supplies mocked StafferAccessLevelViewModel instances for previews, one for each listed
 * AccessLevel, built through the factory from entry data.
 */
package net.quamera.business.activities.staffers

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StafferAccessLevelViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferAccessLevelPreviewProvider : BasePreviewProvider<StafferAccessLevelViewModel>() {

    /**
     * Yields four suppliers in the order STAFF, ADVANCED, RECEPTION, MANAGER; they share the same
     * first argument 1000, so only the access level differs between them.
     */
    override fun provideValues(factory: CommonPreviewProvider<StafferAccessLevelViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(StafferAccessLevelViewModel.EntryDataObject(1000, AccessLevel.STAFF)),
        factory.getMockedViewModelSupplier(StafferAccessLevelViewModel.EntryDataObject(1000, AccessLevel.ADVANCED)),
        factory.getMockedViewModelSupplier(StafferAccessLevelViewModel.EntryDataObject(1000, AccessLevel.RECEPTION)),
        factory.getMockedViewModelSupplier(StafferAccessLevelViewModel.EntryDataObject(1000, AccessLevel.MANAGER)),
    )
}
