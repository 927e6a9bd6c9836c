/*
 * Supplies Compose previews of ShareProfileViewModel in two modes: sharing the profile, tagged
 * with the share-from-profile subdomain type, and sharing a link for boost. provideValues builds
 * one supplier per mode through startMockedViewModel. That method gives the factory request and
 * cache resolvers from ShareProfileMocked and an init block that starts the view model with the
 * chosen mode. The two previews differ only in the mode passed to start.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.ShareProfileMocked
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.utils.SubdomainUtils

internal class ShareBusinessPreviewProvider : QuameraPreviewProvider<ShareProfileViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ShareProfileViewModel>,
    ): Sequence<@Composable () -> ShareProfileViewModel> {
        // Two suppliers, one per mode, both built from the same factory.
        return sequenceOf(
            startMockedViewModel(
                BaseShareProfileViewModel.Mode.ShareProfile(
                    SubdomainUtils.Type.SHARE_FROM_PROFILE
                ),
                factory
            ),
            startMockedViewModel(
                BaseShareProfileViewModel.Mode.ShareLinkForBoost,
                factory
            ),
        )
    }

    /**
     * Returns a composable supplier instead of a view model, and start sits in viewModelInit, so
     * starting happens as part of what the factory supplies rather than here.
     */
    private fun startMockedViewModel(
        mode: BaseShareProfileViewModel.Mode,
        factory: MockedViewModelSupplierFactory<ShareProfileViewModel>,
    ): @Composable () -> ShareProfileViewModel {
        // Each call builds new MockRequestsResolver and MockCacheResolver instances before passing
        // them through ShareProfileMocked's mockShareProfile extension.
        return factory.getMockedViewModelSupplier(
            requestsResolver = with(ShareProfileMocked) { MockRequestsResolver().mockShareProfile() },
            cacheResolver = with(ShareProfileMocked) { MockCacheResolver().mockShareProfile() },
            viewModelInit = {
                start(ShareProfileViewModel.EntryDataObject(mode))
            }
        )
    }
}
