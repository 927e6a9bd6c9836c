/*
 * Shows one portfolio photo above a scrolling list of its comments, with a header row that holds
 * the photo and comment count. The activity forwards clicks, app bar offsets and end-of-list
 * scrolls to the view model. The view model sends back the image, the comments with their total
 * count, and a transition level that fades the header against the back icon. The enter transition
 * is held until the image arrives.
 */
package net.quamera.business.activities.portfolio

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPortfolioPhotoBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImageComment
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.portfolio.PortfolioPhotoViewModel
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.portfolio.PortfolioCommentView
import net.quamera.business.views.portfolio.PortfolioPhotoHeaderView

class PortfolioPhotoActivity : BaseBindingViewModelActivity<PortfolioPhotoViewModel, ActivityPortfolioPhotoBinding>() {

    private lateinit var commentsAdapter: PortfolioPhotoAdapter
    private var toolbarBaseHeight = 0

    override fun layoutRes() = R.layout.activity_portfolio_photo

    override fun confViews() {
        // Resumed in the image observer, so the shared-element animation waits until the photo has
        // a load started.
        supportPostponeEnterTransition()

        // Stored so onApplyWindowInsetTop can add the status bar inset to it each time insets
        // change.
        toolbarBaseHeight = resources.getDimensionPixelSize(R.dimen.header_view_height)

        binding.backIconWhite.setOnClickListener {
            viewModel.backPressed()
        }

        binding.newCommentButton.setOnClickListener {
            viewModel.addNewCommentClicked()
        }

        // The raw offset is sent with the total scroll range, and the view model turns the pair
        // into the transition level observed below.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            viewModel.imageOffsetChanged(verticalOffset, binding.appBarLayout.totalScrollRange)
        })

        binding.sharePhoto.setOnClickListener {
            viewModel.shareClicked()
        }

        binding.commentsRecyclerView.layoutManager = WideLinearLayoutManager(this)
        commentsAdapter = PortfolioPhotoAdapter()
        binding.commentsRecyclerView.adapter = commentsAdapter

        // Lets the view model load more comments when the list is scrolled to its end.
        binding.commentsRecyclerView.scrollEndListener = Runnable {
            viewModel.endOfCommentsListReached()
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.statusBarEmptyView.layoutParams?.let { it.height = insetTop }
        // The toolbar grows by the inset so its content sits below the status bar; for example, a
        // base of 56 px and an inset of 24 px give 80 px.
        binding.toolbar.layoutParams?.let { it.height = toolbarBaseHeight + insetTop }

        return true
    }

    override fun observeViewModel() {
        viewModel.image.observe(this) {
            GlideModule.load(this, ThumbnailsUtils.getThumbnailLargeSquareUrl(this, it.url), binding.photoView)
            // The photo lives in the adapter's header, so the full refresh makes the header rebind
            // with the new image.
            commentsAdapter.photo = it
            commentsAdapter.notifyDataSetChanged()

            supportStartPostponedEnterTransition()
        }
        viewModel.commentsWithCount.observe(this) {
            val comments = it.first
            val totalCount = it.second

            // Set before setItems so that any rebind setItems causes already sees the new count in
            // the header.
            commentsAdapter.commentsTotalCount = totalCount
            commentsAdapter.setItems(comments)
        }
        // The header and status bar spacer fade out as the back icon fades in; a level of 0.3
        // gives them alpha 0.7 and the icon 0.3.
        viewModel.imageToCommentsTransitionLevel.observe(this) {
            binding.commentsHeaderLayout.alpha = 1.0f - it
            binding.statusBarEmptyView.alpha = 1.0f - it
            binding.backIconWhite.alpha = it

            // Above the midpoint the light status bar flag is cleared, otherwise it is set.
            if (it > 0.5f) {
                UiUtils.clearLightStatusBar(this)
            } else {
                UiUtils.setLightStatusBar(this)
            }
        }
    }

    private inner class PortfolioPhotoAdapter :
        SimpleRecyclerAdapter<ImageComment, PortfolioCommentView>(this@PortfolioPhotoActivity) {

        /**
         * Both stay null until the view model first emits, and the header view gets them as they
         * are.
         */
        var commentsTotalCount: Int? = null
        var photo: Image? = null

        init {
            // The header is built once here; its more button goes to the view model's moreClicked.
            setHeader {
                PortfolioPhotoHeaderView(context).apply {
                    moreClickListener = {
                        viewModel.moreClicked()
                    }
                }
            }
        }

        override fun bindHeaderView(view: View) {
            (view as PortfolioPhotoHeaderView).assign(photo, commentsTotalCount)
        }

        override fun createItemView(): PortfolioCommentView {
            return PortfolioCommentView(context).apply {
                // The listener is attached when the view is created, so it follows the view
                // through recycling and passes on what the view reports.
                setMoreClickListener {
                    viewModel.commentMoreClicked(it)
                }
            }
        }

        override fun bindItemView(view: PortfolioCommentView, item: ImageComment, position: Int) {
            view.assign(item)
        }
    }
}
