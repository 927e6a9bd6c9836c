/*
 * Shows a square tile with an image loaded from a local file and a text badge whose background is
 * a drawable resource. Each adapter item builds a Params and passes it to assign, which replaces
 * both the image and the badge.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import java.io.File
import net.quamera.business.R
import net.quamera.business.databinding.ViewMultipleSelectionImageBinding
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class MultipleSelectionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SquareFrameLayout(context, attrs, defStyleAttr) {

    val binding = DataBindingUtils.inflateView(
        this,
        R.layout.view_multiple_selection_image
    ) as ViewMultipleSelectionImageBinding

    fun assign(item: Params) {
        with(binding) {

            // With a null uri no load starts, so the image view is cleared instead.
            if (item.uri == null) image.setImageDrawable(null)
            // The string is treated as a file path, not a URI scheme, since it is wrapped in File.
            item.uri?.let {
                GlideModule.load(context, File(it), image)
            }

            // The first value is the badge text and the second is the drawable resource id used as
            // the badge background.
            val numberAndBackground = item.numberAndBackground
            val text = numberAndBackground.first
            val backgroundResId = numberAndBackground.second

            number.setText(text)
            number.setBackgroundResource(backgroundResId)
        }
    }

    /**
     * Extends AdapterItemViewParams so that adapters can pass it as item data.
     */
    class Params(
        val uri: String?,
        val numberAndBackground: Pair<String, Int>
    ) : AdapterItemViewParams()
}
