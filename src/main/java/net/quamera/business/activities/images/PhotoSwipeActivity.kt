/*
 * Shows a horizontally swiping, one-photo-per-page viewer over a list of image URLs taken from the
 * starting Intent, with a header that reads "position of total". initData reads the Intent extras
 * and must run before confViews, because the header, the right-hand icon and the adapter all
 * depend on photoUrls, canShare and canRemove. The scroll listener keeps selectedItemIndex
 * current, and the share, remove and publish actions all read it. Removing a photo is confirmed in
 * a dialog and then returned to the caller. A successful portfolio publish sets a flag, so that
 * leaving the screen reports RESULT_OK.
 */
package net.quamera.business.activities.images

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder
import net.quamera.business.databinding.ActivityPhotoSwipeBinding
import net.quamera.business.lib.connection.request.business.PostPublishPhotoToPortfolio
import net.quamera.business.lib.data.business.PublishPhotoImageType
import net.quamera.business.lib.data.business.PublishPhotoParams
import net.quamera.business.lib.data.business.PublishablePhoto
import net.quamera.business.lib.data.business.SimpleImage
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource.CustomerPhoto
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource.ReviewPhoto
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource.ServicePhoto
import net.quamera.business.views.header.ComplexHeaderView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams

class PhotoSwipeActivity : BaseActivity() {

    private var selectedView: View? = null
    /**
     * Index into photoUrls, and into photos when that list is present, of the page on screen. It
     * starts at startPosition and afterwards changes only in the scroll listener.
     */
    private var selectedItemIndex = 0
    private var startPosition = 0
    /**
     * The default is overwritten in initData by the "shareable" extra, which itself defaults to
     * false.
     */
    private var canShare = true
    private var canRemove = false
    /**
     * Set only after a publish request succeeds. onBackPressedAction reads it to choose between
     * finishing with RESULT_OK and the normal back behaviour.
     */
    private var published = false

    private lateinit var binding: ActivityPhotoSwipeBinding
    /**
     * Assigned in initData, and never null after that. When no list extra was passed, it is an
     * empty list.
     */
    private lateinit var photoUrls: ArrayList<String>
    private lateinit var source: DigitalFlyerShareSource
    /**
     * Non-null only when the "photos" extra was supplied. requestPublishPhoto dereferences it,
     * which relies on the publish button being hidden whenever it is null.
     */
    private var photos: ArrayList<SimpleImage>? = null
    private var publishPhotoImageType: PublishPhotoImageType? = null

    /**
     * Makes each fling settle on exactly one item, so every page shows one full-width photo.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            selectedView = snapHelper.findSnapView(binding.recyclerView.layoutManager)
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            // While a swipe is in progress, no item may be fully visible, and the call returns -1.
            // In Kotlin, -1 % size is still -1, so the check below skips that frame. For example,
            // with 3 photos, position 2 sets the header to the x_of_y text formatted with 3 and 3.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition() % photoUrls.size
            if (position >= 0) {
                selectedItemIndex = position
                binding.header.setText(
                    StringUtils.formatSafe(resources.getString(R.string.x_of_y), selectedItemIndex + 1, photoUrls.size))
                // The button shows only if the portfolio feature is accessible, photos exist, and
                // the current entry is a PublishablePhoto that is not yet published. A plain
                // SimpleImage, or an already published photo, hides it.
                binding.publishInPortfolio.visibility =
                    if (AccessLevelUtils.Feature.PORTFOLIO.isAccessible(cacheResolver) && photos != null && (photos!![selectedItemIndex] as? PublishablePhoto).let { if (it != null) { !it.isPublished } else false })
                        View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the option dialog: 1 for its first button, 2 for its second button
        if (requestCode == 161) {
            when (resultCode) {
                1 -> {
                    // With both flags set, button 1 is share. With only canRemove set, the dialog
                    // has a single remove button, which also reports 1, so the canRemove branch
                    // handles it.
                    when {
                        canShare -> sharePhoto()
                        canRemove -> postDelayedAction {
                            showConfirmRemovePhotoDialog()
                        }
                    }
                }
                // Button 2 exists only in the dialog that offers both share and remove.
                2 -> {
                    if (canRemove) postDelayedAction {
                        showConfirmRemovePhotoDialog()
                    }
                }
                else -> Unit
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then installed as the whole content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_photo_swipe, null, false)
        setContentView(binding.root)

        // The order matters: confViews reads the fields that initData fills.
        initData()
        confViews()

        sendEvent("view_opened")
    }

    private fun initData() {
        // This is an unchecked cast of the serialized list. Each entry's url is converted through
        // ThumbnailsUtils, so photoUrls holds thumbnail URLs rather than the raw ones.
        photos = intent.getSerializableExtra("photos") as ArrayList<SimpleImage>?
        if (photos != null) {
            this.photoUrls = ArrayList()
            for (entry in photos!!) {
                this.photoUrls.add(ThumbnailsUtils.getThumbnailImageUrl(this, entry.url))
            }
        } else {
            this.photoUrls = intent.getStringArrayListExtra("file_names") ?: ArrayList()
        }
        // This value is not range-checked against photoUrls. It seeds both the header text and the
        // initial scroll position.
        startPosition = intent.getIntExtra("selectedPhotoIndex", 0)
        canShare = intent.getBooleanExtra("shareable", false)
        canRemove = intent.getBooleanExtra("removable", false)
        publishPhotoImageType = intent.getSerializableExtra("photo_type") as PublishPhotoImageType?
        selectedItemIndex = startPosition
        // Only two photo types map to their own analytics source. Null and every other type fall
        // back to ServicePhoto.
        source = when (publishPhotoImageType) {
            PublishPhotoImageType.USER_MORE_PHOTOS -> CustomerPhoto
            PublishPhotoImageType.REVIEW_PHOTOS -> ReviewPhoto
            else -> ServicePhoto
        }
    }

    private fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.header.setText(
            StringUtils.formatSafe(resources.getString(R.string.x_of_y), startPosition + 1, photoUrls.size))

        // With neither action allowed, the icon is hidden. If removal is allowed, a dots menu icon
        // is shown; otherwise, a share icon.
        if (!(canShare || canRemove)) {
            binding.header.hideRightImage()
        } else if (canRemove) {
            binding.header.setRightImage(R.drawable.dots_white)
        } else {
            binding.header.setRightImage(R.drawable.share)
        }

        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            // With both actions allowed, a two-option dialog opens. With share only, sharing
            // starts directly. With remove only, a one-option dialog opens. All dialog results
            // arrive in onActivityResult.
            override fun onRightImageClicked() {
                if (canShare) {
                    if (canRemove) {
                        NavigationUtilsOld.ChooseOptionDialog.startActivity(
                            ChooseOptionDialogOldIntentBuilder(
                                this@PhotoSwipeActivity
                            ).firstButton(
                                getString(R.string.new_entry_share_photo),
                                R.style.SecondActionButton
                            ).firstIcon(R.drawable.share_black).secondButton(
                                getString(R.string.remove_photo),
                                R.style.SecondActionButtonRed
                            )
                        )
                    } else {
                        sharePhoto()
                    }
                } else if (canRemove) {
                    NavigationUtilsOld.ChooseOptionDialog.startActivity(
                        ChooseOptionDialogOldIntentBuilder(
                            this@PhotoSwipeActivity
                        ).firstButton(
                            getString(R.string.remove_photo),
                            R.style.SecondActionButtonRed
                        )
                    )
                }
            }
        })

        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(onScrollListener)
        // A minimum height equal to the screen width keeps the pager at least square before images
        // load.
        binding.recyclerView.minimumHeight = UiUtils.getScreenWidth(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = PhotosAdapter()
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(startPosition)
        // A confirm dialog opens. Its positive button runs requestPublishPhoto for the current
        // page, and "not now" only closes it.
        binding.publishInPortfolio.setOnClickListener {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = null,
                    header = getString(R.string.portfolio_publish_title),
                    paragraph = getString(R.string.portfolio_publish_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.portfolio_publish_yes),
                        onClick = ::requestPublishPhoto
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.not_now),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {}
                    )
                )
            )
        }
    }

    private fun showConfirmRemovePhotoDialog() {
        val description = getString(R.string.venue_photo_delete)
        // Once the user confirms, the activity finishes with result code 1, which equals
        // Activity.RESULT_FIRST_USER. The selected index is returned so the caller can remove that
        // photo itself.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(description, resourcesResolver) {
                val returnIntent = Intent()
                returnIntent.putExtra("selectedPhotoIndex", selectedItemIndex)
                NavigationUtilsOld.finishWithResult(this, 1, returnIntent)
            }
        )
    }

    private fun sharePhoto() {
        sendEvent("share_clicked")
        // The shared URL is the entry in photoUrls, so when photos were supplied it is the
        // thumbnail URL.
        val photoUrl = photoUrls[selectedItemIndex]
        navigateTo(DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(photoUrl, source = source))
    }

    private fun requestPublishPhoto() {
        // Nothing happens without a photo type, because PublishPhotoParams needs one.
        publishPhotoImageType ?: return
        showProgressDialog()
        val imageId = photos!![selectedItemIndex].id
        val params = PublishPhotoParams(imageId, publishPhotoImageType!!)
        // The request is sent for the current business and photo id. The callback may run off the
        // main thread, so all UI work is posted through runOnUiThread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PostPublishPhotoToPortfolio::class.java)
                .post(
                    QuameraApplication.getBusinessId(),
                    params
                )
        ) {
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the progress dialog, with no message.
                it?.also {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        published = true
                        UiUtils.showSuccessToast(this, R.string.portfolio_published)
                        (photos!![selectedItemIndex] as PublishablePhoto).isPublished = true
                        binding.publishInPortfolio.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Finishing with RESULT_OK after a publish lets the caller know that portfolio data changed.
     */
    override fun onBackPressedAction() {
        sendEvent("back_clicked")
        if (published) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
        } else {
            super.onBackPressedAction()
        }
    }

    /**
     * The screen name is "share_review_photo" only for review photos, and "share_photo" for every
     * other source.
     */
    private fun sendEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(source = source),
            screenName = if (source == ReviewPhoto) {
                "share_review_photo"
            } else {
                "share_photo"
            },
            eventAction = eventAction
        )
    }

    internal inner class PhotosAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(
                ImageView(this@PhotoSwipeActivity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                }
            )
        }

        /**
         * The item count follows photoUrls, so an empty list shows no pages.
         */
        override fun getItemCount() = this@PhotoSwipeActivity.photoUrls.size

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // Each bind loads the URL at the adapter position through GlideModule into the
            // recycled ImageView, replacing whatever that view showed before.
            GlideModule.load(this@PhotoSwipeActivity, this@PhotoSwipeActivity.photoUrls[position], (holder.itemView as ImageView))
        }
    }

    internal inner class PhotoViewHolder(view: ImageView) :
        RecyclerView.ViewHolder(view)
}
