/*
 * Shows one option made of an image, a title text and a description. It is set up from XML
 * attributes at construction or later through the setters and assign. init inflates the layout
 * into binding before reading attributes, so the setters it calls can reach the child views.
 * setImage records the image id in imageId so callers can read it back through image. text and
 * description are read straight from the child views.
 */
package net.quamera.business.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RelativeLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithDescriptionAndImageBinding
import net.quamera.business.utils.extensions.inflateView

class OptionWithDescriptionAndImageView @JvmOverloads constructor(context: Context,
                                                                  attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * Holds the last resource id given to setImage, and is 0 until then. assign changes the
     * drawable without touching it.
     */
    var imageId: Int = 0
    private val binding: ViewOptionWithDescriptionAndImageBinding

    val image: Int
        get() = imageId

    val text: CharSequence?
        get() = binding.text.text

    val description: CharSequence?
        get() = binding.description.text

    init {
        binding = inflateView(R.layout.view_option_with_description_and_image)

        // attribute indices: 0 - image, 1 - text, 2 - description, 3 - tint
        val styleables = R.styleable.OptionWithDescriptionAndImageView
        val a = context
                .obtainStyledAttributes(attrs, styleables, 0, 0)

        // Each attribute is applied only when present, so unset ones keep the layout's own values.
        if (a.hasValue(1)) {
            setText(a.getString(1))
        }
        if (a.hasValue(2)) {
            setDescription(a.getString(2))
        }
        // The tint attribute is read only when an image is given; without an image it is ignored.
        if (a.hasValue(0)) {
            val tint: ColorStateList?
            if (a.hasValue(3)) {
                tint = a.getColorStateList(3)
            } else {
                tint = null
            }
            setImage(a.getResourceId(0, 0), tint)
        }

        a.recycle()
    }

    fun setDescription(text: String?) {
        binding.description.text = text
    }

    fun setDescription(resId: Int) {
        binding.description.setText(resId)
    }

    /**
     * This sets the image directly, with no tint and without recording imageId.
     */
    fun assign(text: String, description: String, imageId: Int) {
        binding.image.setImageResource(imageId)
        binding.text.text = text
        binding.description.text = description
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    fun setImage(resId: Int, tint: ColorStateList? = null) {
        binding.image.setImageResource(resId)
        this.imageId = resId
        // A null tint leaves any earlier tint in place rather than clearing it.
        if (tint != null) {
            binding.image.imageTintList = tint
        }
    }
}
