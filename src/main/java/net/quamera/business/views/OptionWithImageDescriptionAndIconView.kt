/*
 * Shows a row with a title, a description, a main image and a separate icon that can be tinted.
 * The constructor reads the XML attributes and sends them through the same setters that code calls
 * later. The text and description getters read the views, so they always match the last value set.
 * The imageId field follows only setImage, so a maintainer must use setImage rather than assign
 * wherever imageId is read later.
 */
package net.quamera.business.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithImageDescriptionAndIconBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class OptionWithImageDescriptionAndIconView : LinearLayout {

    private val binding = DataBindingUtils.inflateView(
        this,
        R.layout.view_option_with_image_description_and_icon
    ) as ViewOptionWithImageDescriptionAndIconBinding

    /**
     * Last resource passed to setImage. Both assign and the icon methods leave it unchanged.
     */
    var imageId = 0

    /**
     * Delegates with null attrs, which skips all attribute reading.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.OptionWithImageDescriptionAndIconView, 0, 0
            )

            // Title and description are read without a hasValue check, so an attribute left out of
            // the XML gives null and clears the layout's text.
            setText(typedArray.getString(R.styleable.OptionWithImageDescriptionAndIconView_title))
            setDescription(typedArray.getString(R.styleable.OptionWithImageDescriptionAndIconView_description))
            // A missing image attribute gives 0, which is passed to setImage and also stored as
            // imageId.
            setImage(
                typedArray.getResourceId(
                    R.styleable.OptionWithImageDescriptionAndIconView_image, 0
                )
            )

            typedArray.recycle()
        }
    }

    val text: CharSequence
        get() = binding.text.text

    val description: CharSequence
        get() = binding.description.text

    /**
     * Sets all three at once but does not update imageId.
     */
    fun assign(text: String?, description: String?, imageId: Int) {
        binding.text.text = text
        binding.description.text = description
        binding.image.setImageResource(imageId)
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    fun setDescription(text: String?) {
        binding.description.text = text
    }

    fun setImage(resId: Int) {
        binding.image.setImageResource(resId)
        imageId = resId
    }

    /**
     * GONE removes the icon from the layout instead of keeping its space.
     */
    fun showIcon(isVisible: Boolean) {
        binding.icon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIcon(resId: Int, tintRes: Int? = null) {
        binding.icon.run {
            // Clears the old filter first, so an icon set again with no tint does not keep an
            // earlier tint.
            clearColorFilter()
            setImageResource(resId)
            // tintRes is a colour resource, turned into a colour int before it is used as the
            // filter.
            tintRes?.let { setColorFilter(ContextCompat.getColor(context, it)) }
        }
    }
}
