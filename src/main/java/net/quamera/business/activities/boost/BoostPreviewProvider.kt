/*
 * Supplies the preview states of the boost screen, each as a composable returning a mocked
 * BoostViewModel. For each state, fresh request, cache and external tools resolvers are created
 * and filled by BoostMocked.mockResolvers from a few flags and a set of get-noticed conditions.
 * The same resolver instances are then passed to the supplier, so the view model reads exactly
 * what was mocked for that state.
 */
package net.quamera.business.activities.boost

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.boost.BoostMocked
import net.quamera.business.mvvm.base.mocks.boost.MockedBoostGetNoticedConditionsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.boost.BoostViewModel

internal class BoostPreviewProvider : BasePreviewProvider<BoostViewModel>() {

    /**
     * By default every availability flag is false and all get-noticed conditions are met, so each
     * preview passes only the flags that set it apart from that baseline.
     */
    private fun MockedViewModelSupplierFactory.getMockedSupplier(
        landingPageAvailable: Boolean = false,
        termsAvailable: Boolean = false,
        getNoticedConditions: BoostGetNoticedConditions = MockedBoostGetNoticedConditionsHelper.getAllMet(),
        subdomainAvailable: Boolean = false,
        viewModelInit: BoostViewModel.() -> Unit,
    ): @Composable () -> BoostViewModel {

        // New resolvers are made on each call so that no mocked state leaks from one preview into
        // another.
        val requestsResolver = MockRequestsResolver()

        val cacheResolver = MockCacheResolver()

        val externalToolsResolver = MockExternalToolsResolver()

        // Fills the three resolvers in place; it must run before they are passed to
        // getMockedViewModelSupplier below, since the supplier gets these same instances.
        BoostMocked.mockResolvers(
            landingPageAvailable = landingPageAvailable,
            termsAvailable = termsAvailable,
            getNoticedConditions = getNoticedConditions,
            subdomainAvailable = subdomainAvailable,
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
        )

        return getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            viewModelInit = viewModelInit,
        )
    }

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BoostViewModel> {
        // Every viewModelInit here is empty, so the previews differ only in the flags and
        // conditions passed; the loading case is the only one that meets just the first condition,
        // via getFirstMet.
        return sequenceOf(
            // Loading
            factory.getMockedSupplier(
                getNoticedConditions = MockedBoostGetNoticedConditionsHelper.getFirstMet(),
                viewModelInit = {},
            ),
            // Default
            factory.getMockedSupplier(
                landingPageAvailable = true,
                termsAvailable = true,
                subdomainAvailable = true,
                viewModelInit = {},
            ),
            // Second screen
            factory.getMockedSupplier(
                subdomainAvailable = true,
                viewModelInit = {
                },
            ),
            // Second screen - landing page connected
            factory.getMockedSupplier(
                subdomainAvailable = true,
                landingPageAvailable = true,
                viewModelInit = {
                },
            ),
            // Second screen - landing page not available
            factory.getMockedSupplier(
                viewModelInit = {
                },
            ),
            // Second screen Earn
            factory.getMockedSupplier(
                viewModelInit = {
                },
            ),
        )
    }
}
