/*
 * Shows venue photos in a grid by filling in the hooks of ImagesGridBaseActivity: the list to use,
 * a drag-and-drop callback, and two per-cell functions. The create hook adds a hidden cover marker
 * to each cell, and the bind hook shows it only for the cover image.
 */
package net.quamera.business.activities.venuephotos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import net.quamera.business.R
import net.quamera.business.activities.digitalflyers.ImagesGridBaseActivity
import net.quamera.business.databinding.ActivityVenuePhotosBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel

class VenuePhotosActivity: ImagesGridBaseActivity<VenuePhotosViewModel, ActivityVenuePhotosBinding>() {

    override fun layoutRes() = R.layout.activity_venue_photos

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * Passes the pair's two positions to the view model in the same order.
     */
    override val dragListener = Consumer<Pair<Int, Int>> {
        viewModel.imageDragAndDropped(it.first, it.second)
    }

    /**
     * The marker is appended after the cell's existing children and starts hidden, so recycled
     * cells show nothing until bound.
     */
    override val extraCreateImageViewFunction = Consumer<ViewGroup> {
        val view = LayoutInflater.from(this).inflate(R.layout.view_cover_photo_marker, null, false)
        view.visibility = View.GONE

        it.addView(view)
    }

    override val extraBindImageViewFunction = Consumer<Pair<ViewGroup, Any?>> {
        val viewGroup = it.first
        val data = it.second

        // Index 1 assumes the marker is the cell's second child. If there is no such child, the
        // safe call leaves the cell unchanged.
        viewGroup.getChildAt(1)?.visibility = if (data is Image && data.isCoverPhoto) View.VISIBLE else View.GONE
    }

    override fun confViews() {
        super.confViews()
        binding.header.setListener {
            viewModel.backPressed()
        }
    }

    override fun observeViewModel() {
        val binding = binding

        super.observeViewModel()
        viewModel.noPhotosTextVisibility.observe(this) {
            binding.noPhotosTextView.visibility = if (it) View.VISIBLE else View.GONE

            // The 16dp left inset applies only while the no-photos text is shown, and it is reset
            // to 0 otherwise.
            val recyclerPaddingLeft = if (it) resources.getDimensionPixelOffset(R.dimen.offset_16dp) else 0
            binding.recyclerView.setPadding(recyclerPaddingLeft, 0, 0, 0)
        }
    }
}
