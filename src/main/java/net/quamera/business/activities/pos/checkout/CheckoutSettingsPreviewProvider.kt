/*
 * Supplies two mocked CheckoutSettingsViewModel suppliers for previews: one uses the default
 * resolvers, the other a mock cache with the french_certification_enabled flag set to true.
 */
package net.quamera.business.activities.pos.checkout

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CheckoutSettingsPreviewProvider : BasePreviewProvider<CheckoutSettingsViewModel>() {

    /**
     * Both suppliers are built when this runs and come out in order, default first; the empty
     * trailing lambdas add no setup.
     */
    override fun provideValues(factory: CommonPreviewProvider<CheckoutSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier { },
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver()
                .apply {
                    // apply returns the resolver itself, so the flag is already set when the
                    // factory receives it.
                    setFlag(
                        "french_certification_enabled",
                        true,
                    )
                },
        ) { },
    )
}
