/*
 * Supplies preview view models for the privacy screen, one per mocked configuration. Each supplier
 * builds its own cache and external-tools resolvers, mocks the feature flag and privacy data on
 * them, then hands them to the factory. Mocking happens before getMockedViewModelSupplier, so each
 * resulting view model is built from already configured resolvers.
 */
package net.quamera.business.activities.privacy

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.privacy.PrivacyMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PrivacyPreviewProvider : BasePreviewProvider<PrivacyViewModel>() {

    private fun getMockedSupplier(
        factory: CommonPreviewProvider<PrivacyViewModel, Resolvers>.MockedViewModelSupplierFactory,
        privacySettingsVisible: Boolean,
        frenchCertificationTextVisible: Boolean,
        showConsentIndicator: Boolean = false,
        viewModelInit: (PrivacyViewModel) -> Unit,
    ): @Composable () -> PrivacyViewModel {
        // Fresh resolvers per call keep one preview's mocked values from leaking into another.
        val cacheResolver = MockCacheResolver()
        val externalToolsResolver = MockExternalToolsResolver()
        // Sets the SMS marketing consent flag to showConsentIndicator, which defaults to false
        // when omitted.
        externalToolsResolver.mockFeatureFlag(FeatureFlags.FEATURE_SMS_MARKETING_CONSENT_US, showConsentIndicator)
        // privacySettingsVisible is passed for both of the first two arguments, so those two
        // mocked values always match in these previews.
        PrivacyMocked.mockResolvers(
            privacySettingsVisible,
            privacySettingsVisible,
            frenchCertificationTextVisible,
            cacheResolver,
            externalToolsResolver,
        )
        return factory.getMockedViewModelSupplier(
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            viewModelInit = viewModelInit,
        )
    }

    override fun provideValues(
        factory: CommonPreviewProvider<PrivacyViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PrivacyViewModel> {
        // Three variants in order: French certification text without privacy settings; privacy
        // settings without the text; privacy settings with the consent flag on. viewModelInit is a
        // no-op in each.
        return sequenceOf(
            getMockedSupplier(
                factory = factory,
                privacySettingsVisible = false,
                frenchCertificationTextVisible = true,
                showConsentIndicator = false,
                viewModelInit = {},
            ),
            getMockedSupplier(
                factory = factory,
                privacySettingsVisible = true,
                frenchCertificationTextVisible = false,
                showConsentIndicator = false,
                viewModelInit = {},
            ),
            getMockedSupplier(
                factory = factory,
                privacySettingsVisible = true,
                frenchCertificationTextVisible = false,
                showConsentIndicator = true,
                viewModelInit = {},
            ),
        )
    }
}
