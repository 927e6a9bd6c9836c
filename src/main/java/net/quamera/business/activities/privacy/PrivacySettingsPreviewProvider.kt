/*
 * Builds three mocked privacy-settings view model suppliers for Compose previews, each from a
 * default entry object and a mocked privacy-settings request resolver. The first and third use the
 * mock's default settings. The second first sets value to false on every element of the default
 * agreements list, so the preview shows all agreements off.
 */
package net.quamera.business.activities.privacy

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.privacy.PrivacySettingsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PrivacySettingsPreviewProvider : BasePreviewProvider<PrivacySettingsViewModel>() {
    /**
     * sequenceOf takes its arguments eagerly, so all three getMockedViewModelSupplier calls and
     * the agreement changes run once per provideValues call. Only the returned composable lambdas
     * run later.
     */
    override fun provideValues(factory: CommonPreviewProvider<PrivacySettingsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> PrivacySettingsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = with(PrivacySettingsMocked) { MockRequestsResolver().mockPrivacySettingsRequest() },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = with(PrivacySettingsMocked) { MockRequestsResolver().mockPrivacySettingsRequest(
                agreements = PrivacySettingsMocked.getDefaultAgreements().apply { forEach { it.value = false } },
            ) },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = with(PrivacySettingsMocked) { MockRequestsResolver().mockPrivacySettingsRequest() },
        ),
    )
}
