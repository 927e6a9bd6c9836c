/*
 * Lets the user pick a loyalty card image from a paged server list, or upload a new one. Pages of
 * 20 are fetched through LoyaltyCardImagesRequest and appended to Data.designs. Data also keeps
 * the server's total count and whether a request is running, and these gate further page loads and
 * a trailing loader row. updateViews rebuilds the whole adapter list each time, marking the item
 * whose id matches selectedId. Tapping an item only moves selectedId, and OK then looks up that
 * image and returns it, while a successful upload returns the uploaded image straight away.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardImagesRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardImage
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.LoyaltyCardDesignView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class LoyaltyCardDesignViewModel : BaseViewModel<LoyaltyCardDesignViewModel.EntryDataObject>() {

    // Views
    val designsLiveData = MutableLiveData<List<AdapterItemViewParams>>()

    // Data
    private var selectedId: String? = null

    /**
     * Holds the paging state that the request callbacks and updateViews share.
     */
    private val data = Data()

    override fun start(data: EntryDataObject) {
        // An id passed in preselects that design once it shows up in a loaded page.
        selectedId = data.selectedId
        requestDesigns() // start from first page
    }

    fun onListEndReached() {
        // This check blocks overlapping requests and stops once all count designs are loaded; with
        // 40 of 55 loaded, 40 / 20 + 1 requests page 3.
        if (!data.requestInProgress && data.designs.size < data.count)
            requestDesigns(data.designs.size / 20 + 1)
    }

    fun onSelectClicked() {
        // If no loaded design matches selectedId, or nothing was chosen, the OK result carries
        // null.
        val images = data.designs.firstOrNull { design -> design.id == selectedId }
        finishWithResult(ExitDataObject(images).applyResultOk())
    }

    fun onUploadCustomClicked() {
        utilsResolver.startImageCaptureActivity(
            ImageCaptureUtils.Type.Single(
                onImageReady = { imagePath ->
                    requestUploadNewImage(imagePath)
                }
            ),
            ImageCropMode.MODE_CARD,
            ImageCaptureUtils.Mode.SELECT,
            ImageCaptureUtils.ExtraConfiguration()
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // Requests
    private fun requestDesigns(page: Int = 1) {
        // The flag is set before the request so that updateViews appends the loader row at once.
        data.requestInProgress = true
        updateViews()
        getRequestEndpoint(LoyaltyCardImagesRequest::class.java)
            .get(cacheResolver.getBusinessId(), page, perPage = 20)
            .resolve(
                onSuccess = { response ->
                    data.requestInProgress = false
                    data.count = response.count
                    response.data?.let { data.designs.addAll(it) }
                    updateViews()
                },
                false,
                onError = {
                    data.requestInProgress = false
                    updateViews()
                }
            )
    }

    /**
     * The chosen file is uploaded, and on success the screen closes with the returned image as the
     * OK result rather than adding it to the list.
     */
    private fun requestUploadNewImage(imagePath: String) {
        getRequestEndpoint(LoyaltyCardImagesRequest::class.java)
            .post(cacheResolver.getBusinessId(), ImageUploadUtils.getImagePart(imagePath, ImageUploadUtils.Name.FILE))
            .resolve(
                onSuccess = {
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    finishWithResult(ExitDataObject(it).applyResultOk())
                }
            )
    }

    // Methods
    private fun updateViews() {
        val list = mutableListOf<AdapterItemViewParams>().apply {
            data.designs.map { design ->
                LoyaltyCardDesignView.Params(
                    VIEW_TYPE_DESIGN,
                    id = design.id?.hashCode() ?: -1,
                    url = design.url,
                    selected = design.id == selectedId,
                    onClick = ItemViewParamsOnClickListener {
                        // Selecting only moves selectedId; the whole list is rebuilt so the
                        // previously selected item loses its flag.
                        selectedId = design.id
                        updateViews()
                    }
                )
            }.let { addAll(it) }

            // The loader row goes last, below the loaded designs, while a page request is running.
            if (data.requestInProgress) AdapterItemViewParams(VIEW_TYPE_LOADER).also(::add)
        }

        designsLiveData.postValue(list)
    }

    /**
     * designs only grows as pages are appended, and count is the total reported by the latest
     * response.
     */
    private class Data(
        val designs: MutableList<LoyaltyCardImage> = mutableListOf(),
        var count: Int = 0,
        var requestInProgress: Boolean = false
    )

    companion object {
        /**
         * These view types tell design rows apart from the trailing loader row in the adapter.
         */
        const val VIEW_TYPE_DESIGN = 0
        const val VIEW_TYPE_LOADER = 1
    }

    // Navigation
    class EntryDataObject(
        val selectedId: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_DESIGN)

    class ExitDataObject(
        val selected: LoyaltyCardImage? = null
    ) : BaseExitDataObject()
}
