/*
 * Connects an activity's lifecycle and navigation callbacks to a lazily created view model.
 * onCreateWithData stores the entry data, sets the content view and starts observation. The first
 * read of viewModel consumes the stored data, and resume, pause, stop, destroy, back and result
 * events are then passed to the view model.
 */
package net.quamera.business.activities.base

import android.content.Intent
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Base class that contains common logic used in Activity containing ViewModel
 */
abstract class BaseViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseControllerActivity<CommonEntryDataObject>(),
    ViewModelContainer<T> {

    /**
     * Holds the entry data only until viewModel is first read, then is cleared; if viewModel is
     * read before onCreateWithData runs, createViewModel gets null.
     */
    private var entryDataObject: CommonEntryDataObject? = null
    final override val viewModel by lazy {
        createViewModel(entryDataObject, walkthroughNavigationObject).also { entryDataObject = null }
    }

    final override val lifecycleOwner: BaseViewModelActivity<T>
        get() = this
    final override val containerActivity: BaseViewModelActivity<T>
        get() = this

    protected abstract fun setContentView()

    protected override fun beBackWithData(data: CommonExitDataObject) {
        clearTransitionViews()
        viewModel.beBackWithData(data)
    }

    protected override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callLegacyBeBackWithData(
            requestCode,
            resultCode,
            data
        )
    }

    public final override fun backPressed() {
        viewModel.backPressed()
    }

    protected final override fun onResume() {
        super.onResume()
        viewModel.beBackToActivity()
    }

    final override fun onPause() {
        super.onPause()
        viewModel.activityPaused()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // runCatching discards any exception from activityDestroyed, including one thrown while
        // viewModel is first created here, so onDestroy still finishes after super.onDestroy.
        runCatching { viewModel.activityDestroyed() }
    }

    final override fun onStop() {
        super.onStop()
        viewModel.activityStopped()
    }

    final override fun onCreateWithData(data: CommonEntryDataObject) {
        // Stored before confViewsObserveViewModelAndStart, so a first read of viewModel during
        // that call sees this data.
        entryDataObject = data
        setContentView()
        confViewsObserveViewModelAndStart(data, walkthroughNavigationObject)
    }

    /**
     * Copies all five resolvers of this activity into the processor with one setResolvers call.
     */
    fun bindViewProcessor(baseViewProcessor: BaseViewProcessor<*, *>) {
        baseViewProcessor.setResolvers(
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver
        )
    }

    override fun supportFABClickedExtraAction() {
        viewModel.supportFABClickedExtraAction()
    }
}
