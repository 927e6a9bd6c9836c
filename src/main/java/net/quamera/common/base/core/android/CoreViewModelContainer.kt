package net.quamera.common.base.core.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType
import net.quamera.common.base.core.android.activities.CoreActivity
import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver
import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver
import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver
import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.kmp.common.logic.CommonViewModelContainer
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

private typealias AnyCoreViewModel = CoreViewModel<
        CommonEntryDataObject, CoreRequestsResolver, CoreResourcesResolver, CoreCacheResolver,
        CoreAnalyticsResolver, CoreLegacyResultResolver, CoreLocalizationHelperResolver,
        CoreUtilsResolver, CoreExternalToolsResolver, CoreFirestoreResolver>

/**
 * An activity or fragment that shows a CoreViewModel: builds it with the container's resolvers,
 * shows the progress dialog while its requests run and starts it with the entry data.
 */
interface CoreViewModelContainer<
        VIEW_MODEL : CoreViewModel<*, *, *, *, *, *, *, *, *, *>,
        ACTIVITY : CoreActivity,
        RESOLVERS : CoreResolvers<*, *, *, *, *, *, *, *, *>> : CommonViewModelContainer {

    override val viewModel: VIEW_MODEL

    /**
     * The activity itself, or the fragment for a fragment container.
     */
    val lifecycleOwner: LifecycleOwner

    /**
     * The activity showing the container.
     */
    val containerActivity: ACTIVITY

    /**
     * The resolvers every view model of this container is given.
     */
    val resolvers: RESOLVERS

    fun confViews()

    fun observeViewModel()

    /**
     * Observes what every view model reports; containers add their own observers on top.
     */
    fun observeBaseViewModel() {
        viewModel.showProgressDialog.observe(lifecycleOwner) { visible ->
            if (visible) containerActivity.showProgressDialog() else containerActivity.hideProgressDialog()
        }
    }

    /**
     * The view model of the class the container names as its first view model type argument,
     * kept in the container's view model store, so a configuration change gets the same one back.
     * It is given this container's resolvers each time, as they belong to the new container.
     */
    @Suppress("UNCHECKED_CAST")
    fun createViewModel(entryDataObject: CommonEntryDataObject?, extraData: Any? = null): VIEW_MODEL {
        val storeOwner = lifecycleOwner as? ViewModelStoreOwner ?: containerActivity
        val viewModel = ViewModelProvider(storeOwner, object : ViewModelProvider.Factory {
            // A view model that takes its entry data and resolvers in its constructor gets them there.
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                modelClass.constructors.firstOrNull {
                    it.parameterTypes.size == 2 && it.parameterTypes[0].isInstance(entryDataObject) && it.parameterTypes[1].isInstance(resolvers)
                }?.newInstance(entryDataObject, resolvers) as VM? ?: modelClass.getDeclaredConstructor().newInstance()
        })[viewModelClass()]
        val resolvers = resolvers as CoreResolvers<CoreRequestsResolver, CoreResourcesResolver, CoreCacheResolver,
            CoreAnalyticsResolver, CoreLegacyResultResolver, CoreLocalizationHelperResolver, CoreUtilsResolver,
            CoreExternalToolsResolver, CoreFirestoreResolver>
        (viewModel as AnyCoreViewModel).init(
            resolvers.requestsResolver,
            resolvers.resourcesResolver,
            resolvers.cacheResolver,
            resolvers.analyticsResolver,
            resolvers.legacyResultResolver,
            resolvers.localizationHelperResolver,
            resolvers.utilsResolver,
            resolvers.externalToolsResolver,
            resolvers.firestoreResolver,
        )
        return viewModel
    }

    /**
     * Sets up the views and observers, then starts the view model with the entry data and the
     * extra data.
     */
    fun confViewsObserveViewModelAndStart(entryDataObject: CommonEntryDataObject, extraData: Any? = null) {
        confViews()
        observeBaseViewModel()
        observeViewModel()
        viewModel.startViewModel(entryDataObject, extraData)
    }

    /**
     * The first type argument up the container's class hierarchy that is a view model class, e.g.
     * CustomerViewModel in CustomerActivity : BaseComposeViewModelActivity<CustomerViewModel>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VIEW_MODEL> {
        var type: Class<*> = javaClass
        while (true) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.map { ((it as? ParameterizedType)?.rawType ?: it) }
                ?.firstOrNull { it is Class<*> && CoreViewModel::class.java.isAssignableFrom(it) }
                ?.let { return it as Class<VIEW_MODEL> }
            type = type.superclass ?: throw IllegalStateException("${javaClass.name} names no view model class")
        }
    }
}
