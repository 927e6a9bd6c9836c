/*
 * Builds Compose previews of the account-deletion privacy screen. For each state it creates a
 * fresh pair of mock request and cache resolvers, seeds them through the shared mock helper, and
 * hands them to the factory together with an init block to run on the view model.
 */
package net.quamera.business.activities.privacy

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.privacy.PrivacyAccountDeletionMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PrivacyAccountDeletionPreviewProvider : BasePreviewProvider<PrivacyAccountDeletionViewModel>() {

    /**
     * Returns one preview supplier; isManagerOrOwner picks the access level, MANAGER when true and
     * RECEPTION when false, and accountDeletionRequested is passed to the mock helper along with
     * the resolvers it fills.
     */
    private fun getMockedSupplier(
        factory: CommonPreviewProvider<PrivacyAccountDeletionViewModel, Resolvers>.MockedViewModelSupplierFactory,
        isManagerOrOwner: Boolean = true,
        accountDeletionRequested: Boolean,
        viewModelInit: PrivacyAccountDeletionViewModel.() -> Unit
    ): @Composable () -> PrivacyAccountDeletionViewModel {
        // New resolvers are made on each call, so no two preview states share mocked data.
        val requestsResolver = MockRequestsResolver()
        val cacheResolver = MockCacheResolver()

        PrivacyAccountDeletionMocked.mockResolvers(
            accessLevel = if (isManagerOrOwner) AccessLevel.MANAGER else AccessLevel.RECEPTION,
            accountDeletionRequested = accountDeletionRequested,
            cacheResolver = cacheResolver,
            requestsResolver = requestsResolver
        )

        // The same resolver instances seeded above go to the factory, so the view model built by
        // the supplier sees what the helper stored in them.
        return factory.getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            viewModelInit = viewModelInit
        )
    }

    /**
     * Four states: manager, reception, manager again, and manager whose deletion was already
     * requested.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PrivacyAccountDeletionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PrivacyAccountDeletionViewModel> = sequenceOf(
        getMockedSupplier(
            factory = factory,
            accountDeletionRequested = false,
            viewModelInit = { }
        ),

        getMockedSupplier(
            factory = factory,
            isManagerOrOwner = false,
            accountDeletionRequested = false,
            viewModelInit = {
            }
        ),

        getMockedSupplier(
            factory = factory,
            accountDeletionRequested = false,
            viewModelInit = {
            }
        ),

        getMockedSupplier(
            factory = factory,
            accountDeletionRequested = true,
            viewModelInit = { }
        ),
    )
}
