/*
 * Shows an inner image view clipped to a white rounded rectangle, with the radius and
 * adjustViewBounds read from XML. Each setImage overload passes its URL, file, placeholder or
 * drawable to GlideModule, which loads it into that inner view. addGrayBorder wraps the image in a
 * thin border.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import java.io.File
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.ViewRoundedCornersImageBinding
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.DataBindingUtils

class RoundedCornersImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRoundedCornersImageBinding =
        DataBindingUtils.inflateView(this, R.layout.view_rounded_corners_image)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView, 0, 0).apply {
            // getDimension returns pixels, so when the attribute is absent the fallback radius is
            // 4px, not 4dp.
            val cornersRadius = getDimension(R.styleable.RoundedCornersImageView_cornersRadius, 4.0f)
            binding.imageView.background = PaintDrawable(
                ContextCompat.getColor(context, R.color.white)
            ).apply {
                setCornerRadius(cornersRadius)
            }
            binding.imageView.adjustViewBounds =
                getBoolean(R.styleable.RoundedCornersImageView_adjustViewBounds, false)
            recycle()
        }
        // Clipping follows the view's outline, which comes from the rounded PaintDrawable
        // background set above. The image corners therefore match cornersRadius.
        binding.imageView.clipToOutline = true
    }

    /**
     * The 1dp padding on every side leaves room for the root's border drawable to show around the
     * clipped image.
     */
    fun addGrayBorder() {
        val padding = resources.getDimensionPixelSize(R.dimen.offset_1dp)
        binding.root.setBackgroundResource(R.drawable.border_rounded_4dp_selector)
        binding.root.setPadding(padding, padding, padding, padding)
    }

    fun setImageResource(resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    fun setImage(image: String?) {
        GlideModule.load(context, image, binding.imageView)
    }

    fun setImage(image: String?, placeholderResId: Int) {
        GlideModule.load(context, image, placeholderResId, binding.imageView)
    }

    fun setImage(image: String?, placeholder: Drawable?) {
        GlideModule.load(context, image, placeholder, binding.imageView)
    }

    fun setImage(file: File?) {
        GlideModule.load(context, file, binding.imageView)
    }
}
