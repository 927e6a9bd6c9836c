/*
 * Shows a status badge made of an icon and a line of text, both drawn in one color, over a tinted
 * background. Every value comes from the Params passed to assign.
 */
package net.quamera.business.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewStatusBinding
import net.quamera.business.utils.extensions.inflateView

class StatusView(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = inflateView(R.layout.view_status) as ViewStatusBinding

    fun assign(params: Params) {
        binding.icon.setImageResource(params.iconId)
        // The layout color is resolved once and tints both the icon and the text, so the two
        // always match.
        val color = ContextCompat.getColor(context, params.layoutColor)
        binding.icon.imageTintList = ColorStateList.valueOf(color)
        binding.text.setTextColor(color)
        // This tints whatever background the inflated layout defines instead of replacing it, so
        // that drawable's shape is kept.
        binding.root.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, params.backgroundColor)
        )
        binding.text.text = params.text
    }

    /**
     * iconId is a drawable resource id. The two color fields are color resource ids, resolved
     * through ContextCompat only when assign runs.
     */
    class Params(
        val iconId: Int,
        @ColorRes
        val layoutColor: Int,
        @ColorRes
        val backgroundColor: Int,
        val text: String
    )
}
