/*
 * Shows an image with a progress bar from the same inflated layout and loads pictures through the
 * Coil loader held by a lazily resolved SDK loader. Construction binds both child views, tints the
 * progress bar and sets FIT_CENTER scaling, so every public method relies on binding being set
 * during init. URL loads attach a listener built around the progress bar, while content URI loads
 * only set the target.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.ImageLoadingBinding
import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.image.ImageLoaderHolder
import ai.priledex.obfs.image.SdkImageLoader
import ai.priledex.chat.render.ImageLoaderLookup
import ai.priledex.obfs.widget.ImageLoadListener
import ai.priledex.obfs.widget.ProgressBarVisibilityAction
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import coil.request.ImageRequest

internal class ImageWithLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on the first load call, not during construction; both load methods cast it to
     * ImageLoaderHolder, which throws ClassCastException for any other kind of loader.
     */
    private val priledexSdkImageLoader: SdkImageLoader by lazy(ImageLoaderLookup)

    init {
        val progressBarTintColor = ContextCompat.getColor(context, R.color.priledex_grey_secondary)
        LayoutInflater.from(context).inflate(R.layout.priledex_view_image_with_loading, this)
        // Must run after inflation, because the lookups search this frame's children; tinting or
        // scaling before binding is assigned would throw UninitializedPropertyAccessException.
        bindViews(progressBarTintColor)
    }

    lateinit var binding: ImageLoadingBinding

    private fun bindViews(progressBarTintColor: Int) {
        // Each lookup updates the id reported if the view turns out to be missing
        var missingId = R.id.imageLoadingView
        run {
            // A null result jumps out of run to the throw below; if the progress bar exists but
            // the image view does not, the message names R.id.imageView.
            val imageLoadingView = ViewBindings.findChildViewById<ProgressBar>(this, missingId) ?: return@run
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(this, missingId) ?: return@run
            binding = ImageLoadingBinding(this, imageLoadingView, imageView)
            setLoadingViewColorTint(progressBarTintColor)
            setScaleType(ImageView.ScaleType.FIT_CENTER)
            return
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun loadImage(imageUrl: String) {
        (priledexSdkImageLoader as ImageLoaderHolder).imageLoader.enqueue(
            ImageRequest.Builder(binding.imageView.context)
                .data(imageUrl)
                .target(binding.imageView).apply {
                    // Inside this inner apply, this is the visibility action, so one object fills
                    // all four listener arguments while listener() still resolves to the request
                    // builder.
                    ProgressBarVisibilityAction(binding.imageLoadingView).apply {
                        listener(ImageLoadListener(this, this, this, this))
                    }
                }
                .build()
        )
    }

    fun setLoadingViewColorTint(@ColorInt tintColor: Int) {
        binding.imageLoadingView.indeterminateTintList = ColorStateList.valueOf(tintColor)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.imageView.scaleType = scaleType
    }

    fun loadContentUri(contentUri: ContentUri) {
        (priledexSdkImageLoader as ImageLoaderHolder).imageLoader.enqueue(
            ImageRequest.Builder(binding.imageView.context)
                .data(contentUri.uriString)
                .target(binding.imageView)
                .build()
        )
    }

}
