/*
 * Shows a video thumbnail with a play button over it and routes clicks on either one to the same
 * assignable callback. Construction inflates the layout, requires both child views, fills the
 * background with the placeholder color from a lazily resolved ColorsProvider, and then wires the
 * click listeners. setActive toggles the play button's visibility and this view's enabled state
 * together.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.VideoThumbnailBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.render.NoOpAction
import ai.priledex.chat.render.ThemeColorsLookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBindings

internal class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Until assigned, both click targets invoke NoOpAction.
     */
    var onPlayVideoAction: () -> Unit = NoOpAction

    /**
     * Resolved on first access through ThemeColorsLookup and read once in init.
     */
    private val colorsProvider: ColorsProvider by lazy(ThemeColorsLookup)
    private lateinit var binding: VideoThumbnailBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.priledex_view_video_thumbnail, this)

        // Both views of the layout are required; the id of the first missing one is reported
        var missingViewId = R.id.imageWithLoadingView
        // If the image view is missing, the play button is not looked up and missingViewId still
        // names the image view, so the error reports the first missing view.
        val imageWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(this, missingViewId)
        val playButton = if (imageWithLoadingView != null) {
            missingViewId = R.id.playButton
            ViewBindings.findChildViewById<PlayButtonView>(this, missingViewId)
        } else {
            null
        }
        if (imageWithLoadingView == null || playButton == null) {
            val resourceName = resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding = VideoThumbnailBinding(this, imageWithLoadingView, playButton)

        // Set on this frame, so it shows wherever the children do not draw over it.
        setBackgroundColor(colorsProvider.colorsConfig.videoThumbnailPlaceholderColor)

        // Must run after binding is assigned, since the listeners are attached through it.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Both handlers read onPlayVideoAction at click time, so an action assigned after
        // construction takes effect.
        binding.imageWithLoadingView.setOnClickListener(::onThumbnailClick)
        binding.playButton.setOnClickListener(::onPlayButtonClick)
    }

    private fun onPlayButtonClick(view: View) {
        onPlayVideoAction()
    }

    private fun onThumbnailClick(view: View) {
        onPlayVideoAction()
    }

    /**
     * An inactive thumbnail hides its play button.
     */
    fun setActive(active: Boolean) {
        binding.playButton.visibility = if (active) View.VISIBLE else View.GONE
        // Only this view's own enabled flag changes; the children keep their own enabled state and
        // listeners.
        isEnabled = active
    }
}
