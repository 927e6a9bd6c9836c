/*
 * Supplies a single Compose preview of ShareProfileQRViewModel, built with ShareProfileMocked's
 * request and cache resolvers.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.ShareProfileMocked
import net.quamera.business.mvvm.shareprofile.ShareProfileQRViewModel

internal class ShareProfileQRPreviewProvider: QuameraPreviewProvider<ShareProfileQRViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ShareProfileQRViewModel>,
    ): Sequence<@Composable () -> ShareProfileQRViewModel> {
        // Unlike the other share-profile providers, this hands the EntryDataObject straight to the
        // factory instead of calling start in a viewModelInit block.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ShareProfileQRViewModel.EntryDataObject(),
                requestsResolver = with(ShareProfileMocked) { MockRequestsResolver().mockShareProfile() },
                cacheResolver = with(ShareProfileMocked) { MockCacheResolver().mockShareProfile() },
           )
        )
    }

}
