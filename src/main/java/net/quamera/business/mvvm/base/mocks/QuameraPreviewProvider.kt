/*
 * Adapts the common preview provider to this app's view models. The final provideValues override
 * receives the common factory, wraps it and passes it to the abstract overload that subclasses
 * write. The wrapper forwards each resolver and the entry data unchanged, then returns a
 * composable that asks the common supplier for a view model and runs viewModelInit on it.
 */
package net.quamera.business.mvvm.base.mocks

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Preview provider whose previews set the view model up in a composable init block, which runs
 * on the view model the base factory built (mocked resolvers, optionally started with
 * entryDataObject) each time the preview composes.
 */
abstract class QuameraPreviewProvider<VIEW_MODEL : BaseViewModel<*>> : BasePreviewProvider<VIEW_MODEL>() {

    /**
     * Subclasses implement this overload, returning one composable per preview, each giving the
     * view model to draw.
     */
    abstract fun provideValues(
        factory: MockedViewModelSupplierFactory<VIEW_MODEL>,
    ): Sequence<@Composable () -> VIEW_MODEL>

    /**
     * Final, so subclasses can't bypass the wrapper; a new wrapper is made on each call.
     */
    final override fun provideValues(
        factory: CommonPreviewProvider<VIEW_MODEL, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> VIEW_MODEL> = provideValues(MockedViewModelSupplierFactory(factory))

    class MockedViewModelSupplierFactory<VIEW_MODEL : BaseViewModel<*>>(
        private val factory: CommonPreviewProvider<VIEW_MODEL, Resolvers>.MockedViewModelSupplierFactory,
    ) {

        /**
         * Resolvers not passed are the provider's defaults.
         */
        fun getMockedViewModelSupplier(
            requestsResolver: RequestsResolver? = null,
            cacheResolver: CacheResolver? = null,
            resourcesResolver: ResourcesResolver? = null,
            analyticsResolver: AnalyticsResolver? = null,
            legacyResultResolver: LegacyResultResolver? = null,
            localizationHelperResolver: LocalizationHelperResolver? = null,
            utilsResolver: UtilsResolver? = null,
            externalToolsResolver: ExternalToolsResolver? = null,
            firestoreResolver: FirestoreResolver? = null,
            entryDataObject: CommonEntryDataObject? = null,
            viewModelInit: @Composable VIEW_MODEL.() -> Unit = {},
        ): @Composable () -> VIEW_MODEL {
            // Arguments go by name, so their order here needn't match the common method's.
            val supplier = factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = requestsResolver,
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver,
                legacyResultResolver = legacyResultResolver,
                localizationHelperResolver = localizationHelperResolver,
                utilsResolver = utilsResolver,
                externalToolsResolver = externalToolsResolver,
                firestoreResolver = firestoreResolver,
            )
            return {
                // The init block runs after supplier() returns, on the same instance that is
                // returned, so it sees whatever the supplier already set up and can change it.
                supplier().also { it.viewModelInit() }
            }
        }
    }
}
