/*
 * Supplies two Compose previews of ShareProfileNewViewModel. One uses the default mocked request
 * and cache resolvers from ShareProfileMocked. The other uses a cache resolver that also sets the
 * mocked API country "fr" and the STAFF access level. getSupplier holds the defaults as parameter
 * values, so a variant overrides only what differs. Each supplier starts the view model with an
 * EntryDataObject built from its default values.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.ShareProfileMocked
import net.quamera.business.mvvm.shareprofile.ShareProfileNewViewModel

internal class ShareProfileNewPreviewProvider : QuameraPreviewProvider<ShareProfileNewViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ShareProfileNewViewModel>,
    ): Sequence<@Composable () -> ShareProfileNewViewModel> {
        return sequenceOf(
            getSupplier(factory),
            getSupplier(
                factory,
                cacheResolver = with(ShareProfileMocked) { MockCacheResolver().mockShareProfile() }.apply {
                    // Applied with apply to the resolver that mockShareProfile returned, so these
                    // settings come after that call has run.
                    mockedApiCountry = "fr"
                    // Together with the country above, this variant previews the screen for the
                    // STAFF access level with the "fr" API country.
                    setAccessLevel(AccessLevel.STAFF)
                },
            ),
        )
    }

    /**
     * Default arguments are evaluated on each call, so every supplier that omits a resolver gets
     * its own newly built one.
     */
    private fun getSupplier(
        mockedViewModelSupplierFactory: MockedViewModelSupplierFactory<ShareProfileNewViewModel>,
        requestsResolver: MockRequestsResolver =
            with(ShareProfileMocked) { MockRequestsResolver().mockShareProfile() },
        cacheResolver: MockCacheResolver =
            with(ShareProfileMocked) { MockCacheResolver().mockShareProfile() },
    ): @Composable () -> ShareProfileNewViewModel {
        // The init block calls start with a new EntryDataObject on every invocation.
        return mockedViewModelSupplierFactory.getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            viewModelInit = {
                start(ShareProfileNewViewModel.EntryDataObject())
            },
        )
    }
}
