/*
 * Supplies three mocked view models for previewing the create-account-and-business screen, each
 * built by the factory from a different mix of mocked resolvers. The first case has only a cache
 * with a default Config. The second adds an API country and mocked agreement requests. The third
 * mocks a KYC experiment variant. Resolvers left out of a getMockedViewModelSupplier call take
 * whatever the factory uses when that argument is omitted.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.CreateAccountAndBusinessMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CreateAccountAndBusinessPreviewProvider : BasePreviewProvider<CreateAccountAndBusinessViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<CreateAccountAndBusinessViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver()
                .apply {
                    // Every field of Config keeps its default.
                    mockedConfig = (
                        Config(
                        )
                    )
                },
        ),
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver()
                .apply {
                    // This is the same default Config as in the first case, so this case differs
                    // only in its country and its agreement requests.
                    mockedConfig = (
                        Config(
                        )
                    )
                    mockedApiCountry = "pl"
                },
            requestsResolver = with(CreateAccountAndBusinessMocked) {
                // The with block brings CreateAccountAndBusinessMocked into scope so its
                // mockAgreementsForCreateAccountAndBusiness extension can be called on a fresh
                // MockRequestsResolver. The block's value, the result of that call, becomes the
                // requests resolver.
                MockRequestsResolver().mockAgreementsForCreateAccountAndBusiness()
            },
        ),
        factory.getMockedViewModelSupplier(
            externalToolsResolver = MockExternalToolsResolver()
                .apply {
                    // Only the experiment variant is mocked here and no cache resolver is passed,
                    // so this case isolates the KYC experiment.
                    mockExperimentVariant(
                        Experiments.EXPERIMENT_KYC_IN_ONBOARDING,
                        "variant_A"
                    )
                },
        )
    )
}
