/*
 * Builds the item list for an image grid and publishes it through adapterItems for the adapter to
 * observe. Business images come from ImagesRequest in pages of 20. The loaded images and
 * imagesTotalCount decide when endOfListReached asks for another page, and
 * requestNextImagesTriggered blocks duplicate requests until that page's success or error callback
 * clears it. Digital flyer backgrounds with optional review photos, and photo paths read from the
 * device media store, are other sources that each replace the whole published list. Subclasses
 * supply the click handling and the reaction to a failed first page.
 */
package net.quamera.business.mvvm.digitalflyers

import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerBackground
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerType
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject

abstract class ImagesGridBaseViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Set when a next-page request starts and cleared in both the success and the error callback,
     * so only one page request runs at a time.
     */
    private var requestNextImagesTriggered = false
    protected var selectMode = false
    protected var images = mutableListOf<Image>()
        private set
    protected open fun getBusinessImagesCategory() = ImageCategory.INSPIRATION
    val adapterItems = MutableLiveData<List<ImagesGridAdapter.Item>>()
    protected var imagesTotalCount = 0

    fun endOfListReached() {
        if (!requestNextImagesTriggered && images.size < imagesTotalCount) {
            requestNextImagesTriggered = true
            // The page number comes from the loaded count. With 40 images, 40 / 20 + 1 = 3. This
            // is only right while every earlier page came back full.
            requestAndSetImages(images.size / 20 + 1, selectMode)
        }
    }

    /**
     * Portfolio flyers show the server images instead of backgrounds. For other types the order
     * is: review photos framed by two section titles, then the add tile unless the type is
     * QUAMERA_AWARDS, then a template title when the type is null, then the backgrounds.
     */
    protected fun setDigitalFlyerAdapterItems(digitalFlyerType: DigitalFlyerType?, backgrounds: List<DigitalFlyerBackground>?, reviewDetails: ReviewDetails? = null) {
        if (digitalFlyerType == DigitalFlyerType.PORTFOLIO) {
            // Need to load image from Quamera server
            requestAndSetImages(selectMode = selectMode)
        } else {
            val reviewPhotos = reviewDetails?.photos
            val itemList = mutableListOf<ImagesGridAdapter.Item>()

            // The two section titles appear only when there is at least one review photo.
            if (!reviewPhotos.isNullOrEmpty()) {
                itemList += ImagesGridAdapter.SectionTitleItem(resourcesResolver.getString(R.string.digital_flyer_reviews_photos_section))
                itemList += reviewPhotos.map { ImagesGridAdapter.ImageItem(it, it.url.orEmpty()) }
                itemList += ImagesGridAdapter.SectionTitleItem(resourcesResolver.getString(R.string.digital_flyer_reviews_photos_other_section))
            }
            if (digitalFlyerType != DigitalFlyerType.QUAMERA_AWARDS) {
                itemList += ImagesGridAdapter.DigitalFlyerAddItem(resourcesResolver.getString(R.string.digital_flyer_backgrounds_add))
            }
            if (digitalFlyerType == null) {
                itemList += ImagesGridAdapter.SectionTitleItem(resourcesResolver.getString(R.string.digital_flyer_select_templates))
            }
            backgrounds?.forEach {
                itemList += ImagesGridAdapter.ImageItem(it, it.imageUrl)
            }

            adapterItems.postValue(itemList)
        }
    }

    protected fun requestAndSetImages(page: Int = 1, selectMode: Boolean = false, extraCallback: (() -> Unit)? = null) {
        resolve(
            getRequestEndpoint(ImagesRequest::class.java).get(
                cacheResolver.getBusinessId(),
                getBusinessImagesCategory(),
                page,
                20
            ),
            {
                imagesTotalCount = it.count
                // Cleared on every response, so the next end-of-list event can fetch
                // the following page.
                requestNextImagesTriggered = false
                // A first-page response replaces the list, so a refresh does not duplicate images.
                // Later pages append.
                if (page == 1) {
                    images.clear()
                }
                images.addAll(it.images ?: listOf())
                // In select mode the add tile is left out of the grid.
                setBusinessImagesAdapterItems(images, !selectMode)
                extraCallback?.invoke()
            },
            page == 1,
            {
                requestNextImagesTriggered = false
                // A failed later page is not reported. Because the flag is reset, the next
                // end-of-list event retries that page.
                if (page == 1) {
                    loadingImagesError()
                }
            }
        )
    }

    protected abstract fun loadingImagesError()

    open fun adapterMultiplePhotoItemClicked(uris: List<String>) = Unit

    abstract fun adapterItemClicked(item: ImagesGridAdapter.Item)

    protected fun setBusinessImagesAdapterItems(images: MutableList<Image>, insertAddItemView: Boolean = true) {
        // This replaces the images field with the list passed in. requestAndSetImages passes the
        // same list, so nothing changes in that path.
        this.images = images
        val itemsList = mutableListOf<ImagesGridAdapter.Item>()
        if (insertAddItemView) {
            itemsList += ImagesGridAdapter.AddItem()
        }
        itemsList += images.map { ImagesGridAdapter.ImageItem(it, it.url ?: "") }
        adapterItems.postValue(itemsList)
    }

    /**
     * If there is no content resolver, or the query returns no cursor, an empty list is still
     * posted and clears the grid.
     */
    protected fun loadAndSetImagesFromUserGallery() {
        val photoPaths = mutableListOf<String>()
        utilsResolver.getActivityContentResolver()?.also { resolver ->
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the external-volume content URI is built explicitly. Older
                // versions use the fixed EXTERNAL_CONTENT_URI.
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            val cursor: Cursor? = resolver.query(uri, projection, null, null, null)

            cursor?.run {
                while (moveToNext()) {
                    // Reads the file path column. getColumnIndexOrThrow throws if the provider did
                    // not return that column.
                    val path = getString(getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    photoPaths.add(path)
                }
                close()
            }
        }
        // Reverses the order in which the cursor returned rows. The query passes no sort order, so
        // the starting order is whatever the provider gives.
        photoPaths.reverse()
        val itemList = photoPaths.map { ImagesGridAdapter.ImageFromGallery(it) }
        // Gallery items replace everything in the grid, with no add tile and no section titles.
        adapterItems.postValue(itemList)
    }
}
