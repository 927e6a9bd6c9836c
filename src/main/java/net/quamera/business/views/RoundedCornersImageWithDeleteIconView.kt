/*
 * Shows a bordered rounded image with a remove button and reports taps on either to one listener.
 * The picture is loaded from a URL or a file through the inner view's setImage.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.File
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.ViewRoundedCornersImageWithDeleteIconBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class RoundedCornersImageWithDeleteIconView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {

        fun onRemoveClicked()
        fun onPhotoClicked()
    }

    /**
     * Read at click time; while it is null, taps on the photo and on the remove button do nothing.
     */
    var listener: Listener? = null

    private val binding: ViewRoundedCornersImageWithDeleteIconBinding = DataBindingUtils.inflateView(this, R.layout.view_rounded_corners_image_with_delete_icon)

    init {
        binding.image.addGrayBorder()

        binding.image.setOnClickListener { listener?.onPhotoClicked() }
        binding.remove.setOnClickListener { listener?.onRemoveClicked() }
    }

    /**
     * Loads without a placeholder, using the single-argument setImage overloads.
     */
    fun assign(url: String) {
        binding.image.setImage(url)
    }

    fun assign(file: File) {
        binding.image.setImage(file)
    }
}
