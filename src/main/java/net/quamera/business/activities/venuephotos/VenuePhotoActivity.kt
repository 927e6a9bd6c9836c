/*
 * Shows venue photos one at a time in a horizontal, page-snapping list, and sends header,
 * set-as-cover and delete taps to the view model. Position is kept in sync both ways: the scroll
 * listener reports each settled page to the view model, and the view model's selectedImagePosition
 * scrolls the list. The selectedImagePosition observer casts the layout manager without a null
 * check, so it relies on confViews having set it first.
 */
package net.quamera.business.activities.venuephotos

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityVenuePhotoBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.venuephotos.VenuePhotoViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.ComplexHeaderView
import net.quamera.business.views.venuephotos.VenuePhotoItemView

class VenuePhotoActivity : BaseBindingViewModelActivity<VenuePhotoViewModel, ActivityVenuePhotoBinding>() {
    override fun layoutRes() = R.layout.activity_venue_photo

    private val adapter = Adapter()
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Callbacks with dx of 0, such as those sent after a layout or a scrollToPosition, are
            // skipped, so only horizontal movement reports a position.
            if (dx != 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // While a swipe is between pages no item is fully visible, the call returns
                    // -1, and nothing is reported until a page settles.
                    if (position >= 0) {
                        viewModel.swipedToPosition(position)
                    }
                }
            }
        }
    }

    override fun confViews() = with(binding) {
        UiUtils.clearLightStatusBar(this@VenuePhotoActivity)

        header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() = viewModel.backPressed()
            override fun onRightImageClicked() = viewModel.shareClicked()
        })
        setAsCoverButton.setOnClickListener { viewModel.setAsCoverImageClicked() }
        deleteButton.setOnClickListener { viewModel.deleteClicked() }

        // Each fling snaps to a single item, and because items are MATCH_PARENT, one item is one
        // photo.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(onScrollListener)
        // The minimum height equals the screen width, so a 1080 px wide screen gives a pager at
        // least 1080 px tall.
        recyclerView.minimumHeight = UiUtils.getScreenWidth(this@VenuePhotoActivity)
        recyclerView.layoutManager = LinearLayoutManager(this@VenuePhotoActivity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun observeViewModel() = with(viewModel) {
        headerText.observe(this@VenuePhotoActivity) {
            binding.header.setText(it)
        }
        images.observe(this@VenuePhotoActivity) {
            adapter.setItems(it)
        }
        selectedImagePosition.observe(this@VenuePhotoActivity) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPosition(it)
        }
        coverButtonVisibility.observe(this@VenuePhotoActivity) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it toggles.
            binding.setAsCoverButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        // The block must end in Unit to match the override's return type, since the last observe
        // call's value is not used.
        Unit
    }

    inner class Adapter : SimpleRecyclerAdapter<Image, VenuePhotoItemView>(this@VenuePhotoActivity) {
        override fun createItemView() = VenuePhotoItemView(this@VenuePhotoActivity).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
        }

        override fun bindItemView(view: VenuePhotoItemView, item: Image, position: Int) {
            view.assign(item)
        }
    }
}
