/*
 * Supplies the resolvers and setup used when a view model is shown in a Compose preview. Each
 * default getter returns a mock resolver, except the resources getter, which builds a real
 * resolver from the current Compose context. After the inherited setup, it subscribes to the view
 * model's delayed-call stream so that each delayed callback runs at once instead of waiting.
 */
package net.quamera.business.mvvm.base.mocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import net.quamera.business.basic.android.BasicPreviewProvider
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockFirestoreResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.base.utils.mvvm.EventObserver

/**
 * Base class for providing data for previews.
 * It creates mocked resolvers and executes needed actions.
 * Its additional functionalities:
 * * provide default implementations of all resolvers
 * * do extra actions needed for View, that has some extra setup before showing content
 */
abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> : BasicPreviewProvider<VIEW_MODEL, Resolvers>() {

    // region RESOLVERS

    override open fun getDefaultRequestsResolver(): MockRequestsResolver =
        MockRequestsResolver()

    /**
     * Marked composable because `LocalContext.current` can only be read during composition, so
     * this getter must be called from composable code.
     */
    @Composable
    override open fun getDefaultResourcesResolver(): RealResourcesResolver =
        RealResourcesResolver(context = LocalContext.current)

    override open fun getDefaultCacheResolver(): MockCacheResolver =
        MockCacheResolver()

    override open fun getDefaultAnalyticsResolver(): MockAnalyticsResolver =
        MockAnalyticsResolver()

    override open fun getDefaultLegacyResultResolver(): MockLegacyResultResolver =
        MockLegacyResultResolver()

    override open fun getDefaultLocalizationHelperResolver(): MockLocalizationHelperResolver =
        MockLocalizationHelperResolver()

    override open fun getDefaultUtilsResolver(): MockUtilsResolver =
        MockUtilsResolver()

    override open fun getDefaultExternalToolsResolver(): MockExternalToolsResolver =
        MockExternalToolsResolver()

    /**
     * Referenced without a constructor call, so the same single instance is returned on every call
     * rather than a fresh one.
     */
    override open fun getDefaultFirestoreResolver(): MockFirestoreResolver =
        MockFirestoreResolver

    // endregion RESOLVERS

    override open fun extraActionsNeededForPreview(viewModel: VIEW_MODEL) {
        // The inherited preview setup runs first, and only then is the delayed-call observer
        // attached.
        super.extraActionsNeededForPreview(viewModel)
        // delayed calls are run immediately in previews
        viewModel.callDelayedEvent.observeForever(EventObserver {
            // Each event carries a pair, and only its second element, the callback, is invoked.
            // `observeForever` keeps the observer active without any lifecycle owner, and it is
            // never removed here.
            it.second.invoke()
        })
    }
}
