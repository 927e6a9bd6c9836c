/*
 * Supplies share-profile view models for previews, each built only from mocked data sources.
 * provideValues lists the configurations, and startMockedViewModel builds each one by handing
 * mocked requests, cached values, localization and external tools to the supplied factory. Each
 * view model is started with its mode when its content starts.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.ShareProfileViewModel
import net.quamera.business.mvvm.ShareProfileViewModel.Mode
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.ShareProfileMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCachedValuesResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.utils.SubdomainUtils

internal class ShareBusinessPreviewProvider : QuameraPreviewProvider<ShareProfileViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ShareProfileViewModel>,
    ): Sequence<@Composable () -> ShareProfileViewModel?> {
        // Three previews in this order: profile sharing with the experiment off, boost link
        // sharing with it off, and profile sharing with it on.
        return sequenceOf(
            startMockedViewModel(
                mode = ShareProfileViewModel.Mode.ShareProfile(
                    type = SubdomainUtils.Type.SHARE_FROM_PROFILE,
                ),
                isExperimentEnabled = false,
                viewModelSupplierFactory = factory,
            ),
            startMockedViewModel(
                mode = Mode.ShareLinkForBoost,
                isExperimentEnabled = false,
                viewModelSupplierFactory = factory,
            ),
            startMockedViewModel(
                mode = ShareProfileViewModel.Mode.ShareProfile(
                    type = SubdomainUtils.Type.SHARE_FROM_PROFILE,
                ),
                isExperimentEnabled = true,
                viewModelSupplierFactory = factory,
            ),
        )
    }

    /**
     * The let block only scopes the shared localization resolver, and the factory's supplier is
     * what the function returns.
     */
    private fun startMockedViewModel(
        mode: Mode,
        isExperimentEnabled: Boolean,
        viewModelSupplierFactory: MockedViewModelSupplierFactory<ShareProfileViewModel>,
    ) = let {
        // This single instance goes both to the cached-values mock and to
        // localizationHelperResolver, so both use the same localization object.
        val mocksLocalization = MockLocalizationHelperResolver()

        // Each view type comes from mockShareProfile with a different resolver. Only the
        // external-tools mock gets isExperimentEnabled, and only the cached-values mock includes
        // the cache.
        viewModelSupplierFactory.getMockedViewModelSupplier(
            requestsViewType = ShareProfileMocked.mockShareProfile(
                mockValuesResolver = MockRequestsResolver(),
            ),
            localizationHelperViewType = ShareProfileMocked.mockShareProfile(
                mockValuesResolver = MockCachedValuesResolver(),
                includeCache = true,
                localizationHelper = mocksLocalization,
            ),
            localizationHelperResolver = mocksLocalization,
            mockExternalToolsViewType = ShareProfileMocked.mockShareProfile(
                mockValuesResolver = MockExternalToolsResolver(),
                isExperimentEnabled = isExperimentEnabled,
            ),
            onContentStartListener = {
                start(ShareProfileViewModel.EntryDataObject(mode))
            },
        )
    }
}
