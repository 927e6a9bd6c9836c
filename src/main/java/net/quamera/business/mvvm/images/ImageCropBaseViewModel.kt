/*
 * Runs an image crop screen's state. On start it posts the loading state, the input and output
 * image path pair and, if a subclass supplies one, an earlier crop matrix for the view to apply.
 * The view then reports whether the input image loaded; a failed load shows an error toast and
 * closes through the subclass hook. Saving a crop posts an event that carries a callback, and the
 * view calls that callback with an exception, the new path and the matrix. The callback then
 * routes to the success function or to the error path.
 */
package net.quamera.business.mvvm.images

import androidx.lifecycle.MutableLiveData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.mvvm.Event

abstract class ImageCropBaseViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    val loading = MutableLiveData<Boolean>()
    val inputAndOutputImageFile = MutableLiveData<Pair<String, String>>()

    val setPreviousCropMatrixDataEvent = MutableLiveData<Event<FloatArray>>()
    val cropAndSaveImageEvent = MutableLiveData<Event<(Throwable?, String?, FloatArray?) -> Unit>>()

    override fun start(data: T) {
        setLoading(true)

        inputAndOutputImageFile.postValue(getInputAndOutputImagePath(data))
        getPreviousCropMatrixData(data)?.let { setPreviousCropMatrixDataEvent.postValue(Event(it)) }
    }

    fun inputImageLoadSuccess() {
        setLoading(false)
    }

    fun inputImageLoadFailed(exception: Exception) {
        // Loading stays true after a failed load, so the subclass checks that need `loading` to be
        // false keep the buttons inert while the view closes.
        setLoading(true)

        showErrorToast(exception.localizedMessage ?: "")
        finishViewOnError()
    }

    protected fun cropAndSaveImage(successCallback: (String, FloatArray) -> Unit) {
        showProgressDialog.postValue(true)

        cropAndSaveImageEvent.postValue(
            Event { exception: Throwable?, newImagePath: String?, previousCropMatrixData: FloatArray? ->
                showProgressDialog.postValue(false)

                if (exception == null) {
                    // Success needs both a non-empty path and a matrix; a null exception with an
                    // empty path or a null matrix closes the view without a toast.
                    if (!newImagePath.isNullOrEmpty() && previousCropMatrixData != null) {
                        successCallback(newImagePath, previousCropMatrixData)
                    } else {
                        finishViewOnError()
                    }
                } else {
                    showErrorToast(exception.localizedMessage ?: "")
                    finishViewOnError()
                }
            }
        )
    }

    /**
     * The progress dialog and the observable flag always change together.
     */
    private fun setLoading(loading: Boolean) {
        showProgressDialog.postValue(loading)
        this.loading.postValue(loading)
    }

    protected abstract fun getInputAndOutputImagePath(entryDataObject: T): Pair<String, String>

    /**
     * The default null means start posts no matrix event.
     */
    protected open fun getPreviousCropMatrixData(entryDataObject: T): FloatArray? = null

    protected abstract fun finishViewOnError()
}
