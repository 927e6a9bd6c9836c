/*
 * Supplies previews with one mocked venue photos and logo view model, built by the shared factory
 * from a default entry data object.
 */
package net.quamera.business.activities.venuephotos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class VenuePhotosAndLogoPreviewProvider :
    BasePreviewProvider<VenuePhotosAndLogoViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<VenuePhotosAndLogoViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> VenuePhotosAndLogoViewModel> {
        // The sequence holds a single supplier, so exactly one mocked state is offered for
        // previews.
        return sequenceOf(factory.getMockedViewModelSupplier(VenuePhotosAndLogoViewModel.EntryDataObject()))
    }
}
