/*
 * Shows a horizontally swiping, page-snapping gallery of photos passed in the launching Intent,
 * with a header that tracks the current position and offers share, remove, report or
 * publish-to-portfolio actions. initData must run before confViews, because the header text, icon
 * and listener depend on the parsed flags and URLs. The scroll listener keeps selectedItemIndex in
 * step with the snapped page, and every later action reads that index. Dialog answers come back
 * through onActivityResult and lead to sharing, removing, reporting, publishing or finishing. A
 * successful publish sets published, so going back then returns RESULT_OK.
 */
package net.quamera.business.activities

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

import java.util.ArrayList

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder
import net.quamera.business.databinding.ActivityPhotoSwipeBinding
import net.quamera.business.lib.connection.request.business.PostPublishPhotoToPortfolio
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.PublishPhotoImageType
import net.quamera.business.lib.data.business.PublishPhotoParams
import net.quamera.business.lib.data.business.PublishablePhoto
import net.quamera.business.lib.data.business.ReportObjectType
import net.quamera.business.lib.data.business.SimpleImage
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource
import net.quamera.business.views.header.ComplexHeaderView

class PhotoSwipeActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoSwipeBinding
    /**
     * Null when the Intent carried only "file_names"; in that case report and publish have no
     * photo ids to use.
     */
    private var photos: ArrayList<SimpleImage>? = null
    /**
     * Always filled by initData, either with thumbnail URLs built from photos or with the raw file
     * names, and indexed by adapter position.
     */
    private lateinit var photoUrls: ArrayList<String>
    private var publishPhotoImageType: PublishPhotoImageType? = null
    private var startPosition = 0
    private var selectedItemIndex = 0
    private var canShare = true
    private var canRemove = false
    private var canReport = false
    private var published = false
    /**
     * Picks the analytics event category and the share source; derived from publishPhotoImageType
     * in initData.
     */
    private lateinit var source: DigitalFlyerShareSource

    private var selectedView: View? = null
    private val snapHelper: SnapHelper = PagerSnapHelper()
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            selectedView = snapHelper.findSnapView(binding.recyclerView.layoutManager)
            // The adapter has exactly photoUrls.size items, so the modulo leaves valid positions
            // unchanged. With no fully visible item the position is -1, and -1 % 5 is still -1 in
            // Kotlin, so the guard below skips the update.
            val itemPositionInMiddle = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() % photoUrls.size
            if (itemPositionInMiddle >= 0) {
                selectedItemIndex = itemPositionInMiddle
                binding.header.text = String.formatSafe(resources.getString(R.string.x_of_y), selectedItemIndex + 1, photoUrls.size)

                // The safe cast gives null for plain images or when photos is null, which hides
                // the publish button.
                val photo = photos?.get(selectedItemIndex) as? PublishablePhoto
                binding.publishInPortfolio.visibility =
                    if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && photo != null && !photo.isPublished) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes with result code 1 and hands back the current index, so the caller knows which
        // photo the confirmed action applies to.
        if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
            NavigationUtilsOld.finishWithResult(this, 1, Intent().putExtra("selectedPhotoIndex", selectedItemIndex))
        } else if (requestCode == 38 && resultCode == Activity.RESULT_OK) {
            // publishing in portfolio was confirmed
            requestPublishPhoto()
        } else if (requestCode == 161) {
            // result of the photo options dialog: 1 - first button, 2 - second button
            when (resultCode) {
                // The first button is share only when canShare; otherwise confViews put remove or
                // report there, so this branch follows the same priority.
                1 -> {
                    if (canShare) {
                        sharePhoto()
                    } else if (canRemove) {
                        postDelayedAction { NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this, resources.getString(R.string.venue_photo_delete)) }
                    } else if (canReport && photos != null) {
                        postDelayedAction { NavigationUtilsOld.Report.startActivity(this, ReportObjectType.IMAGE, photos!![selectedItemIndex].id) }
                    }
                }
                // A second button exists only when canShare and at least one of remove or report
                // is allowed; remove takes priority over report, as in the dialog's label.
                2 -> {
                    if (canRemove) {
                        postDelayedAction { NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this, resources.getString(R.string.venue_photo_delete)) }
                    } else if (canReport && photos != null) {
                        postDelayedAction { NavigationUtilsOld.Report.startActivity(this, ReportObjectType.IMAGE, photos!![selectedItemIndex].id) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through DataBindingUtil and then set as the content view, so
        // binding and the on-screen views are the same objects.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_photo_swipe, null, false)
        setContentView(binding.root)
        initData()
        confViews()
        sendEvent("view_opened")
    }

    private fun initData() {
        @Suppress("UNCHECKED_CAST")
        photos = intent.getSerializableExtra("photos") as ArrayList<SimpleImage>?
        if (photos != null) {
            photoUrls = arrayListOf()
            photos!!.forEach { photoUrls.add(ThumbnailsUtils.getThumbnailImageUrl(this, it.url)) }
        } else {
            // Raw file names are shown as they are, with no thumbnail conversion.
            photoUrls = intent.getStringArrayListExtra("file_names") ?: arrayListOf()
        }
        startPosition = intent.getIntExtra("selectedPhotoIndex", 0)
        canShare = intent.getBooleanExtra("shareable", false)
        canRemove = intent.getBooleanExtra("removable", false)
        canReport = intent.getBooleanExtra("reportable", false)
        publishPhotoImageType = intent.getSerializableExtra("photo_type") as PublishPhotoImageType?
        selectedItemIndex = startPosition
        // A missing or unknown type falls back to SERVICE_PHOTO.
        source = when (publishPhotoImageType) {
            PublishPhotoImageType.USER_MORE_PHOTOS -> DigitalFlyerShareSource.CUSTOMER_PHOTO
            PublishPhotoImageType.REVIEW_PHOTOS -> DigitalFlyerShareSource.REVIEW_PHOTO
            else -> DigitalFlyerShareSource.SERVICE_PHOTO
        }
    }

    private fun confViews() {
        val binding = binding
        UiUtils.clearLightStatusBar(this)

        binding.header.text = String.formatSafe(resources.getString(R.string.x_of_y), startPosition + 1, photoUrls.size)
        // Example: shareable only → share icon and a direct share on tap; shareable and removable
        // → dots icon opening a two-button dialog; none of the three → no icon at all.
        when {
            !canShare && !canReport && !canRemove -> binding.header.hideRightImage()
            !canReport && !canRemove -> binding.header.setRightImage(R.drawable.share)
            else -> binding.header.setRightImage(R.drawable.dots_white)
        }
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onRightImageClicked() {
                if (canShare) {
                    // A dialog is needed only when share competes with remove or report.
                    if (!canRemove && !canReport) {
                        sharePhoto()
                    } else {
                        NavigationUtilsOld.ChooseOptionDialog.startActivity(
                            ChooseOptionDialogOldIntentBuilder(this@PhotoSwipeActivity)
                                .firstButton(getString(R.string.new_entry_share_photo), R.style.SecondActionButton)
                                .firstIcon(R.drawable.share_black)
                                .secondButton(
                                    getString(if (canRemove) R.string.remove_photo else R.string.report),
                                    R.style.SecondActionButtonRed
                                )
                        )
                    }
                } else if (canRemove || canReport) {
                    NavigationUtilsOld.ChooseOptionDialog.startActivity(
                        ChooseOptionDialogOldIntentBuilder(this@PhotoSwipeActivity)
                            .firstButton(
                                getString(if (canRemove) R.string.remove_photo else R.string.report),
                                R.style.SecondActionButtonRed
                            )
                    )
                }
            }
        })

        binding.recyclerView.also {
            snapHelper.attachToRecyclerView(it)
            it.addOnScrollListener(onScrollListener)
            // Sets the minimum height to the screen width, so the pager is never shorter than a
            // square page.
            it.minimumHeight = UiUtils.getScreenWidth(this)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            it.adapter = PhotosAdapter()
            (it.layoutManager as LinearLayoutManager).scrollToPosition(startPosition)
        }
        // The confirm dialog's positive answer returns through onActivityResult with request code
        // 38 and starts requestPublishPhoto.
        binding.publishInPortfolio.setOnClickListener {
            NavigationUtilsOld.ConfirmDialog.startActivity(
                this,
                getString(R.string.portfolio_publish_title),
                getString(R.string.portfolio_publish_description),
                getString(R.string.portfolio_publish_yes),
                getString(R.string.not_now)
            )
        }
    }

    private fun sharePhoto() {
        sendEvent("share_clicked")
        // Shares the URL at the current index, which is a thumbnail URL when photos were supplied.
        DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(
            photoUrls[selectedItemIndex],
            source = source
        ).apply {
            navigateTo(this)
        }
    }

    private fun requestPublishPhoto() {
        // Without a photo type there is nothing to publish, so the method returns before any
        // progress dialog appears.
        val type = publishPhotoImageType ?: return
        showProgressDialog()
        val photoId = photos!![selectedItemIndex].id
        val params = PublishPhotoParams(photoId, type)
        val request = QuameraApplication.getRetrofit().create(PostPublishPhotoToPortfolio::class.java)
        // The connection handler calls back asynchronously, so hiding progress and updating views
        // is wrapped in runOnUiThread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params)) { baseResponse ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the progress dialog; the user gets no toast.
                if (baseResponse != null) {
                    if (baseResponse.hasException()) {
                        UiUtils.showToastFromException(this, baseResponse as BaseResponse)
                    } else {
                        published = true
                        UiUtils.showSuccessToast(this, R.string.portfolio_published)
                        val photo = photos!![selectedItemIndex]
                        (photo as PublishablePhoto).isPublished = true
                        binding.publishInPortfolio.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onBackPressedAction() {
        sendEvent("back_clicked")
        // Once any photo was published, the caller gets RESULT_OK so it can react to the change;
        // otherwise the base back handling applies.
        if (published) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
        } else {
            super.onBackPressedAction()
        }
    }

    private fun sendEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            DigitalFlyerShareData(source),
            when (source) {
                DigitalFlyerShareSource.REVIEW_PHOTO -> "share_review_photo"
                else -> "share_photo"
            },
            eventAction
        )
    }

    /**
     * Each page is a bare ImageView, so no layout is inflated per item.
     */
    inner class PhotosAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(ImageView(this@PhotoSwipeActivity).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // MATCH_PARENT in both directions makes each item fill the RecyclerView, which
                // PagerSnapHelper needs to snap whole pages.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }

        public override fun getItemCount(): Int {
            return photoUrls.size
        }

        public override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // Glide loads the image asynchronously into the recycled ImageView for this position.
            GlideModule.load(this@PhotoSwipeActivity, photoUrls[position], holder.itemView as ImageView)
        }
    }

    inner class PhotoViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)
}
