/*
 * Supplies Compose preview inputs for the services hints screen: the base provider passes a
 * factory into provideValues, which turns mocked entry data into suppliers that each build a
 * mocked ServicesHintsViewModel when a preview composes them.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.ServicesHintsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServicesHintsPreviewProvider : BasePreviewProvider<ServicesHintsViewModel>() {

    /**
     * The sequence holds two suppliers, so preview tooling renders two instances; both are built
     * from the same ServicesHintsMocked.getEntryDataObject call.
     */
    override fun provideValues(factory: CommonPreviewProvider<ServicesHintsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<(@Composable () -> ServicesHintsViewModel)> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ServicesHintsMocked.getEntryDataObject()
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ServicesHintsMocked.getEntryDataObject(),
        ),
    )
}
