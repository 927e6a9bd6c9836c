/*
 * Provides two preview variants of PersonalSettingsViewModel: one built with the factory's default
 * mocks, and one whose mocked cache reports two businesses, so previews can show both cases.
 */
package net.quamera.business.activities.personalsettings

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel

internal class PersonalSettingsPreviewProvider : BasePreviewProvider<PersonalSettingsViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier {
            PersonalSettingsViewModel()
        },
        factory.getMockedViewModelSupplier(
            cacheResolver = object : MockCacheResolver() {
                // Only the businesses_count key is answered with 2; every other key, along with
                // its default, goes to the base mock resolver.
                override fun getInt(key: String, defaultValue: Int): Int =
                    when (key) {
                        "businesses_count" -> 2
                        else -> super.getInt(key, defaultValue)
                    }
            }
        ) {
            PersonalSettingsViewModel()
        }
    )
}
