/*
 * Supplies three preview view models for the debug feature-flags screen, each for one combination
 * of eppoInitialized and userLoggedIn. Every supplier gets its own fresh mock cache and
 * external-tools resolvers. DebugFeatureFlagsMocked.mockResolvers sets them up first, and then the
 * factory's getMockedViewModelSupplier builds a DebugFeatureFlagsViewModel against them.
 */
package net.quamera.business.activities.debugpanel

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.featureflags.DebugFeatureFlagsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.debugpanel.DebugFeatureFlagsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FeatureFlagsDebugPreviewProvider : BasePreviewProvider<DebugFeatureFlagsViewModel>() {

	/**
	 * The return call passes resolvers and a lambda, which this extension does not take, so it
	 * reaches the factory's own overload and does not recurse.
	 */
	private fun CommonPreviewProvider<DebugFeatureFlagsViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedViewModelSupplier(
		eppoInitialized: Boolean,
		userLoggedIn: Boolean
	): @Composable () -> DebugFeatureFlagsViewModel {
		val cacheResolver = MockCacheResolver()
		val externalToolsResolver = MockExternalToolsResolver()

		// Puts both fresh resolvers into the requested state before they are handed to the
		// supplier below.
		DebugFeatureFlagsMocked.mockResolvers(
			eppoInitialized = eppoInitialized,
			userLoggedIn = userLoggedIn,
			cacheResolver = cacheResolver,
			externalToolsResolver = externalToolsResolver,
		)

		return getMockedViewModelSupplier(
			cacheResolver = cacheResolver,
			externalToolsResolver = externalToolsResolver,
		) {
			DebugFeatureFlagsViewModel()
		}
	}

	override fun provideValues(
		factory: CommonPreviewProvider<DebugFeatureFlagsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> DebugFeatureFlagsViewModel> {

		// Only three of the four combinations are previewed; eppoInitialized = false with a
		// logged-in user is not among them.
		return sequenceOf(
			//First preview - user not logged in
			factory.getMockedViewModelSupplier(
				eppoInitialized = false,
				userLoggedIn = false,
			),
			//Second preview - user not logged in
			factory.getMockedViewModelSupplier(
				eppoInitialized = true,
				userLoggedIn = false
			),
			//Third preview - user logged in
			factory.getMockedViewModelSupplier(
				eppoInitialized = true,
				userLoggedIn = true
			)
		)
	}
}
