/*
 * Turns an Android activity into the host of an onboarding view model. The activity supplies the
 * resolvers, views and lifecycle. createViewModel finds the view model class from the
 * implementer's generic type argument and gets or builds the instance through the activity's
 * ViewModelProvider. confViewsObserveViewModelAndStart reads the viewModel property, sets up the
 * views, wires navigation and finishing to the lifecycle, and starts the view model. viewModel
 * must therefore be available before that call.
 */
package net.quamera.kmp.business.onboarding.android

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.LocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.CommonViewModelContainer
import net.quamera.kmp.common.logic.ViewModelWithEntryDataFactory
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver

/**
 * An activity that shows an onboarding view model: builds it with the activity's resolvers, starts
 * it with the entry data, opens the screens it navigates to and finishes with its exit data.
 */
interface ViewModelContainer<T : BaseViewModel<*>> : CommonViewModelContainer {

    /**
     * This is the instance that confViewsObserveViewModelAndStart observes and starts.
     */
    override val viewModel: T
    /**
     * The scope whose lifecycle starts and stops the event collectors.
     */
    val lifecycleOwner: LifecycleOwner
    /**
     * The activity must also be a ViewModelStoreOwner; the cast in createViewModel throws
     * ClassCastException otherwise.
     */
    val containerActivity: Activity

    fun getRequestsResolver(): RequestsResolver
    fun getResourcesResolver(): ResourcesResolver
    fun getCacheResolver(): CacheResolver
    fun getAnalyticsResolver(): AnalyticsResolver
    fun getLegacyResultResolver(): CommonLegacyResultResolver
    fun getLocalizationHelperResolver(): LocalizationHelperResolver
    fun getUtilsResolver(): UtilsResolver
    fun getExternalToolsResolver(): ExternalToolsResolver
    fun getFirestoreResolver(): CommonFirestoreResolver

    /**
     * Runs before observeViewModel and before any event is collected.
     */
    fun confViews()
    fun observeViewModel()

    /**
     * The view model of the class named by the container's type argument, kept in the activity's
     * view model store, so a configuration change gets the same one back. One whose constructor
     * takes the entry data and the resolvers is built with them (ViewModelWithEntryDataFactory);
     * any other is built empty and given the resolvers through init.
     */
    fun createViewModel(dataObject: CommonEntryDataObject?): T {
        // The class is found by reflection each call; see viewModelClass for the search.
        val viewModelClass = viewModelClass()
        val resolvers = Resolvers(
            getRequestsResolver(),
            getResourcesResolver(),
            getCacheResolver(),
            getAnalyticsResolver(),
            getLegacyResultResolver(),
            getLocalizationHelperResolver(),
            getUtilsResolver(),
            getExternalToolsResolver(),
            getFirestoreResolver(),
        )
        // The first public constructor with two or more parameters is taken as the one for entry
        // data and resolvers. getConstructors returns public constructors only, in no set order.
        val dataConstructor = viewModelClass.constructors.firstOrNull { it.parameterCount >= 2 }
        val factory = dataConstructor?.let { ViewModelWithEntryDataFactory(it, dataObject, resolvers, null) }
            ?: object : ViewModelProvider.Factory {
                // The fallback needs a no-argument constructor; getDeclaredConstructor throws
                // NoSuchMethodException if there is none.
                override fun <VM : androidx.lifecycle.ViewModel> create(modelClass: Class<VM>): VM =
                    modelClass.getDeclaredConstructor().newInstance()
            }
        // The factory runs only when the store holds no instance of this class. Otherwise the
        // stored view model is returned and the factory is ignored.
        val viewModel = ViewModelProvider(containerActivity as ViewModelStoreOwner, factory)[viewModelClass]
        // init runs on every call for view models without a data constructor, including a reused
        // one. The reused instance then receives the current activity's resolvers.
        if (dataConstructor == null) {
            viewModel.init(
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
        }
        return viewModel
    }

    /**
     * Sets up the views, collects the view model's navigation and finishing while the container is
     * started, then starts the view model with the entry data.
     */
    fun confViewsObserveViewModelAndStart(dataObject: CommonEntryDataObject) {
        // The views are configured before observeViewModel, and both happen before the view model
        // is started.
        confViews()
        observeViewModel()
        // Captured once, so the collectors below keep using this instance even if the property
        // changes.
        val viewModel = viewModel
        // Each call launches another pair of collectors in lifecycleScope.
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the owner drops below STARTED and
            // relaunches them on return. Navigation and finishing therefore never run while
            // stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // receiveAsFlow reads the channel, so each event is taken once; a new
                    // collector does not replay earlier ones.
                    viewModel.goToNewViewEvent.receiveAsFlow().collect {
                        Navigation.start(containerActivity, it)
                    }
                }
                launch {
                    viewModel.finishViewEvent.receiveAsFlow().collect {
                        // The exit data goes back to the caller under Navigation.EXIT_DATA_OBJECT
                        // with RESULT_OK before the activity finishes.
                        containerActivity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(Navigation.EXIT_DATA_OBJECT, it),
                        )
                        containerActivity.finish()
                    }
                }
            }
        }
        // The cast is unchecked at runtime through erasure, so it never throws here.
        @Suppress("UNCHECKED_CAST")
        (viewModel as BaseViewModel<CommonEntryDataObject>).startIfNew(dataObject)
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<T> {
        // The search starts at the implementer's runtime class and walks up its superclasses.
        var type: Class<*> = javaClass
        while (true) {
            // At each class it checks the generic superclass and the directly declared generic
            // interfaces. Only the first type argument of each is examined, and it must be a class
            // extending BaseViewModel. For example, an activity declared as ViewModelContainer of
            // SomeViewModel matches on the first pass.
            val argument = (listOf(type.genericSuperclass) + type.genericInterfaces)
                .filterIsInstance<ParameterizedType>()
                .mapNotNull { it.actualTypeArguments.firstOrNull() }
                .firstOrNull { it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it) }
            if (argument != null) return argument as Class<T>
            // A type variable, such as the argument of a generic base activity, is not a Class.
            // That level is skipped, and the search moves to the superclass.
            type = type.superclass
        }
    }
}
