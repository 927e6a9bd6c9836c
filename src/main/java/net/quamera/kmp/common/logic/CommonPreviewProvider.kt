/*
 * Builds Compose preview parameters as composable suppliers. Each supplier creates the provider's
 * view model by reflection and fills each resolver from an argument or the subclass default. It
 * then runs init, viewModelInit and extraActionsNeededForPreview in that order. Only after these
 * does it call startIfNew, and only when entry data is given.
 */
package net.quamera.kmp.common.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.lang.reflect.ParameterizedType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver
import net.quamera.kmp.common.logic.resolvers.CommonResolvers
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver
import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

/**
 * Star-projected bounds turn init's parameters into Nothing, so the reflected instance is cast to
 * this fixed parameterization to call it.
 */
private typealias AnyCommonViewModel = CommonViewModel<
        CommonEntryDataObject, Any?, CommonResourcesResolver, CommonCacheResolver, CommonAnalyticsResolver,
        CommonLegacyResultResolver, CommonLocalizationHelperResolver, CommonUtilsResolver,
        CommonExternalToolsResolver, CommonFirestoreResolver>

/**
 * Supplies view models built on mocked resolvers to Compose previews. Subclasses give the default
 * resolvers and list the previews in provideValues.
 */
abstract class CommonPreviewProvider<
        VIEW_MODEL : CommonViewModel<*, *, *, *, *, *, *, *, *, *>,
        RESOLVERS : CommonResolvers<*, *, *, *, *, *, *, *, *>,
        > : PreviewParameterProvider<@Composable () -> VIEW_MODEL> {

    // Nullable, unlike the other defaults, because the requests resolver type has no bound and
    // goes to init without a cast.
    abstract fun getDefaultRequestsResolver(): Any?

    @Composable
    abstract fun getDefaultResourcesResolver(): Any

    // Each default is cast to its common interface inside the supplier, so a wrong type fails with
    // ClassCastException when the preview composes.
    abstract fun getDefaultCacheResolver(): Any
    abstract fun getDefaultAnalyticsResolver(): Any
    abstract fun getDefaultLegacyResultResolver(): Any
    abstract fun getDefaultLocalizationHelperResolver(): Any
    abstract fun getDefaultUtilsResolver(): Any
    abstract fun getDefaultExternalToolsResolver(): Any
    abstract fun getDefaultFirestoreResolver(): Any

    /**
     * Runs on each view model before it is started, for screens that need more setup.
     */
    open fun extraActionsNeededForPreview(viewModel: VIEW_MODEL) {}

    // Lists the preview cases, each built through the given factory so it uses this provider's
    // defaults and view model class.
    abstract fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> VIEW_MODEL>

    // Calls provideValues again on every read, with a new factory each time.
    override val values: Sequence<@Composable () -> VIEW_MODEL>
        get() = provideValues(MockedViewModelSupplierFactory())

    // Inner, so its suppliers reach the enclosing provider's defaults, hooks and viewModelClass.
    inner class MockedViewModelSupplierFactory {

        /**
         * A supplier of the view model, built with its no-argument constructor, given the
         * resolvers (defaults for those not passed) and started with entryDataObject when one is
         * given; without one, viewModelInit alone sets what the preview shows.
         */
        fun getMockedViewModelSupplier(
            entryDataObject: CommonEntryDataObject? = null,
            requestsResolver: Any? = null,
            resourcesResolver: Any? = null,
            cacheResolver: Any? = null,
            analyticsResolver: Any? = null,
            legacyResultResolver: Any? = null,
            localizationHelperResolver: Any? = null,
            utilsResolver: Any? = null,
            externalToolsResolver: Any? = null,
            firestoreResolver: Any? = null,
            viewModelInit: (VIEW_MODEL.() -> Unit)? = null,
        ): @Composable () -> VIEW_MODEL = {
            val resources = resourcesResolver ?: getDefaultResourcesResolver()
            remember(entryDataObject) {
                // Keyed only on entryDataObject, so passing other resolvers alone does not rebuild
                // the view model. The class must declare a no-argument constructor, or
                // getDeclaredConstructor throws NoSuchMethodException.
                @Suppress("UNCHECKED_CAST")
                val viewModel = viewModelClass().getDeclaredConstructor().newInstance() as AnyCommonViewModel
                viewModel.init(
                    requestsResolver ?: getDefaultRequestsResolver(),
                    resources as CommonResourcesResolver,
                    (cacheResolver ?: getDefaultCacheResolver()) as CommonCacheResolver,
                    (analyticsResolver ?: getDefaultAnalyticsResolver()) as CommonAnalyticsResolver,
                    (legacyResultResolver ?: getDefaultLegacyResultResolver()) as CommonLegacyResultResolver,
                    (localizationHelperResolver ?: getDefaultLocalizationHelperResolver()) as CommonLocalizationHelperResolver,
                    (utilsResolver ?: getDefaultUtilsResolver()) as CommonUtilsResolver,
                    (externalToolsResolver ?: getDefaultExternalToolsResolver()) as CommonExternalToolsResolver,
                    (firestoreResolver ?: getDefaultFirestoreResolver()) as CommonFirestoreResolver,
                )
                @Suppress("UNCHECKED_CAST")
                (viewModel as VIEW_MODEL).also {
                    // Runs after init, so its resolvers are already set, and before startIfNew, so
                    // state set here exists before start.
                    viewModelInit?.invoke(it)
                    extraActionsNeededForPreview(it)
                    // When entryDataObject is null, start never runs and the view model's eager
                    // states never begin collecting.
                    entryDataObject?.let { data -> viewModel.startIfNew(data) }
                }
            }
        }
    }

    // Walks up from the concrete provider's class; a parameterized argument such as Wrapper<Foo>
    // yields its raw class, Wrapper.
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VIEW_MODEL> {
        // The first class argument up the hierarchy, e.g. DurationViewModel in
        // DurationPreviewProvider : BasePreviewProvider<DurationViewModel>.
        var type: Class<*> = javaClass
        while (true) {
            // A superclass with no type arguments, or whose first argument is a type variable,
            // matches nothing here, and the walk moves one class up.
            val argument = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            ((argument as? ParameterizedType)?.rawType ?: argument)?.let { if (it is Class<*>) return it as Class<VIEW_MODEL> }
            type = type.superclass
        }
    }
}
