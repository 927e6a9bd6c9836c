/*
 * Builds two Compose preview variants of the share-profile view model that differ only in the Mode
 * passed in the entry data. All other setup sits in one private helper. The helper installs
 * ShareProfileMocked's request and cache mocks through the factory and starts the view model with
 * the given mode, so both previews see the same mocked data. Adding a preview for another mode
 * takes one more helper call and adding its result to the returned sequence.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.ShareProfileMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.utils.SubdomainUtils
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ShareProfilePreviewProvider : BasePreviewProvider<ShareProfileViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ShareProfileViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ShareProfileViewModel> {

        // Profile-share mode carrying the SHARE_FROM_PROFILE subdomain type; the boost mode below
        // is passed without parameters.
        val mockedSupplier1 = startMockedViewModel(
            mode = BaseShareProfileViewModel.Mode.ShareProfile(
                subdomainType = SubdomainUtils.Type.SHARE_FROM_PROFILE
            ),
            factory = factory
        )

        val mockedSupplier2 = startMockedViewModel(
            mode = BaseShareProfileViewModel.Mode.ShareLinkForBoost,
            factory = factory
        )

        return sequenceOf(mockedSupplier1, mockedSupplier2)
    }

    /**
     * Each call builds new mock resolvers, since the with blocks are evaluated as arguments per
     * call. The mode is captured by the viewModelInit lambda and is only read when the supplier
     * runs start.
     */
    private fun startMockedViewModel(
        mode: BaseShareProfileViewModel.Mode,
        factory: CommonPreviewProvider<ShareProfileViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): @Composable () -> ShareProfileViewModel =
        factory.getMockedViewModelSupplier(
            requestsResolver = with(ShareProfileMocked) { MockRequestsResolver().mockShareProfile() },
            cacheResolver = with(ShareProfileMocked) { MockCacheResolver().mockShareProfile() },
            viewModelInit = {
                start(
                    data = ShareProfileViewModel.EntryDataObject(
                        mode = mode
                    )
                )
            }
        )
}
