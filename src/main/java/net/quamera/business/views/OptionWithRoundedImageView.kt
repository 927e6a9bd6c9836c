/*
 * Shows a row with text and an image loaded with a centre crop and rounded corners. The binding is
 * declared before the init block, so it is inflated before the XML attributes are applied. Images
 * come either from a drawable resource or from a URL. Both paths pass the same crop-and-round
 * transformation to GlideModule.load, with the row's image view as the target.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithRoundedImageBinding
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.DataBindingUtils

class OptionWithRoundedImageView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding = DataBindingUtils.inflateView(
        this,
        R.layout.view_option_with_rounded_image
    ) as ViewOptionWithRoundedImageBinding

    constructor(context: Context) : this(context, null)

    /**
     * Runs for both constructors. The one-argument constructor passes null attrs here, and each
     * attribute is applied only if hasValue finds it.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.OptionWithRoundedImageView, 0, 0
        )

        if (typedArray.hasValue(R.styleable.OptionWithRoundedImageView_roundedImageText)) {
            setText(typedArray.getString(R.styleable.OptionWithRoundedImageView_roundedImageText))
        }

        if (typedArray.hasValue(R.styleable.OptionWithRoundedImageView_roundedImage)) {
            // The layout editor preview skips the image load, but the text is still applied.
            if (!isInEditMode) {
                setRoundedImageWithCrop(
                    typedArray.getResourceId(R.styleable.OptionWithRoundedImageView_roundedImage, 0)
                )
            }
        }

        typedArray.recycle()
    }

    /**
     * Both the text and the image are required here. Use the separate setters to change only one.
     */
    fun assign(text: String, imageId: Int) {
        setText(text)
        setRoundedImageWithCrop(imageId)
    }

    /**
     * Reads the text view, so it returns whatever setText, assign or the XML attribute put there
     * last.
     */
    val text: CharSequence
        get() = binding.text.text

    fun setRoundedImageWithCrop(resId: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped bitmap.
        // The radius is the offset_6dp dimension in pixels.
        GlideModule.load(
            context, resId,
            MultiTransformation<Bitmap>(
                CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.offset_6dp))
            ), binding.image
        )
    }

    /**
     * The same transformation as the resource loader above, taking a URL string instead.
     */
    fun setRoundedImageWithCrop(url: String) {
        GlideModule.load(
            context, url,
            MultiTransformation<Bitmap>(
                CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.offset_6dp))
            ), binding.image
        )
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    /**
     * Loads a string resource into the text, for callers that have a resource ID instead of a
     * string.
     */
    fun setText(textResId: Int) {
        binding.text.setText(textResId)
    }
}
