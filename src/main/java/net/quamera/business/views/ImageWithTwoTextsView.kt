/*
 * Vertical view with an image above a text and an optional description. It can be configured from
 * XML attributes at construction or from Params via assign. Both paths call the same setters, so
 * the empty-description hiding and the image's bottom margin behave the same either way.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewImageWithTwoTextsBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class ImageWithTwoTextsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewImageWithTwoTextsBinding = DataBindingUtils.inflateView(this, R.layout.view_image_with_two_texts)

    init {
        orientation = VERTICAL
        // Children are not clipped to the padding or to the bounds, so they may draw outside them.
        clipToPadding = false
        clipChildren = false

        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTwoTextsView, 0, 0)
            // indices: 0 image, 1 text, 2 drawable padding, 3 description
            setImageResource(typedArray.getResourceId(0, 0))
            setDrawablePadding(typedArray.getDimensionPixelOffset(2, 0))
            setText(typedArray.getString(1))
            setDescription(typedArray.getString(3))
            typedArray.recycle()
        }
    }

    fun assign(item: Params) {
        setText(item.text)
        setDescription(item.description)
        setImageResource(item.drawableId)
        setDrawablePadding(item.drawablePadding)
    }

    fun setImageResource(imageResId: Int) {
        binding.imageView.setImageResource(imageResId)
    }

    fun setDrawablePadding(padding: Int) {
        binding.imageView.apply {
            // Assumes the image's layout params are MarginLayoutParams. The value becomes the
            // bottom margin and the other three margins are reset to 0; for example, padding 8
            // gives margins (0, 0, 0, 8) px. Reassigning layoutParams applies the change.
            val layoutParams = binding.imageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, padding)
            this.layoutParams = layoutParams
        }
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }

    fun setDescriptionMinLines(minLines: Int) {
        binding.descriptionView.minLines = minLines
    }

    fun setDescription(description: String?) {
        with(binding) {
            // Null or empty hides the view with GONE so it takes no space. The text is set only
            // when the view is shown.
            if (description.isNullOrEmpty()) {
                descriptionView.visibility = View.GONE
            } else {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = description
            }
        }
    }

    class Params(val text: String?,
                 val description: String?,
                 val drawableId: Int = 0,
                 val drawablePadding: Int = 0)
}
