package net.quamera.business.mvvm.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams

abstract class BaseLoaderSheetViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    private lateinit var minimumLoadingTimeJob: Job
    val params: MutableStateFlow<LoaderSheetParams?> = MutableStateFlow(null)

    /**
     * Only a custom sheet's outside click or a result with a Close exit mode reacts to back;
     * Loading and other results ignore it.
     */
    override fun backPressed() {
        when (val localParams = params.value) {
            is LoaderSheetParams.Custom -> localParams.onOutsideClick()
            is LoaderSheetParams.Result -> when (val exitMode = localParams.exitMode) {
                is LoaderSheetParams.Result.ExitMode.Close -> exitMode.onClick()
                else -> Unit
            }
            else -> Unit
        }
    }

    override fun start(data: T) {
        // Must run first: showResult reads the lateinit job, so calling it from startAfterSetup
        // before setup would throw.
        setup()
        startAfterSetup(data)
    }

    private fun setup() {
        minimumLoadingTimeJob = viewModelScope.launch {
            if (shouldLoadingAnimationStart()) {
                // Starts with empty text until updateLoadingText supplies some.
                params.value = LoaderSheetParams.Loading(text = "")
                delay(MINIMUM_LOADING_TIME)
            }
        }
    }

    protected fun showResult(loaderSheetParams: LoaderSheetParams) {
        // The handler runs once the loading job ends, after its delay, so a fast result still
        // waits out the minimum loading time. If the job has already finished, it runs at once. It
        // also runs if the job is cancelled.
        minimumLoadingTimeJob.invokeOnCompletion {
            params.value = loaderSheetParams
            closeAfterDelayIfNeeded()
        }
    }

    private fun closeAfterDelayIfNeeded() {
        params.value?.let { localParams ->
            if (!localParams.isCustomResultOrResultWithButtons()) {
                viewModelScope.launch {
                    delay(AFTER_RESULT_CLOSE_DELAY)
                    // Closes the sheet through the same path as a user back press, so only a Close
                    // exit mode's onClick fires.
                    backPressed()
                }
            }
        }
    }

    protected fun updateLoadingText(text: String, paragraph: String? = null) {
        params.value = LoaderSheetParams.Loading(text = text, paragraph = paragraph)
    }

    /* Can be overridden to skip the initial loading state and its minimum display time. */
    protected open fun shouldLoadingAnimationStart(): Boolean {
        return true
    }

    /**
     * Called with the entry data once the loading sheet has been set up.
     */
    protected abstract fun startAfterSetup(data: T)

    private companion object {

        /* Minimum time for which loading text is shown on Loading sheet. */
        private const val MINIMUM_LOADING_TIME = 2000L

        /* Delay after which Result sheet is automatically closed, except for custom results or results with buttons. */
        private const val AFTER_RESULT_CLOSE_DELAY = 5000L
    }
}
