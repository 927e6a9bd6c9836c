/*
 * Supplies one mocked profile-preview view model whose request and cache resolvers both come from
 * ProfilePreviewMocked. Both resolvers are built before the sequence is returned and passed
 * together to the factory.
 */
package net.quamera.business.activities.profile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.profile.ProfilePreviewMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.ProfilePreviewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ProfilePreviewPreviewProvider : BasePreviewProvider<ProfilePreviewViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<ProfilePreviewViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ProfilePreviewViewModel> {
        // with(ProfilePreviewMocked) brings its mockProfilePreview extension on
        // MockRequestsResolver into scope; the same pattern below does this for MockCacheResolver.
        val requestsResolver = with(ProfilePreviewMocked) { MockRequestsResolver().mockProfilePreview() }

        val cacheResolver = with(ProfilePreviewMocked) { MockCacheResolver().mockProfilePreview() }

        // The sequence holds a single supplier, so the preview tool renders one variant.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfilePreviewViewModel.EntryDataObject(),
                requestsResolver = requestsResolver,
                cacheResolver = cacheResolver
            )
        )
    }
}
