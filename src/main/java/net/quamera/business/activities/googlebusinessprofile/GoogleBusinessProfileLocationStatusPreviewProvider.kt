/*
 * Generates one preview per location status, so every constant the enum defines gets its own
 * rendering, in enum order. For each status, a private overload mocks a requests resolver for that
 * status and pairs it with the shared mocked entry data. Only the resolver differs between
 * previews, and adding an enum constant adds a preview with no other change.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileLocationStatusMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileLocationStatusPreviewProvider : BasePreviewProvider<GoogleBusinessProfileLocationStatusViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileLocationStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = GoogleBusinessProfileLocationStatus.entries.map {
        // This one-argument call resolves to the private overload below, not to the factory's
        // named-argument method.
        factory.getMockedViewModelSupplier(it)
    }.asSequence()

    /**
     * Returns a composable supplier of the view model. The status reaches the view model only
     * through the mocked request, not through the entry data.
     */
    private fun CommonPreviewProvider<GoogleBusinessProfileLocationStatusViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedViewModelSupplier(
        googleBusinessProfileLocationStatus: GoogleBusinessProfileLocationStatus
    ): @androidx.compose.runtime.Composable () -> GoogleBusinessProfileLocationStatusViewModel {
        val requestsResolver = with(GoogleBusinessProfileLocationStatusMocked) { MockRequestsResolver().mockGoogleBusinessProfileRequest(
            googleBusinessProfileLocationStatus
        ) }
        // The named arguments select the factory's own method, and the cache resolver stays at its
        // default.
        return getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileLocationStatusMocked.entryDataObject,
            requestsResolver = requestsResolver,
        )
    }
}
