/*
 * Adapter list row that inflates a gray label layout and shows the label text taken from its
 * Params.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewGrayLabelWithLoaderBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class GrayLabelWithLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewGrayLabelWithLoaderBinding = DataBindingUtils.inflateView(this, R.layout.view_gray_label_with_loader)

    fun assign(item: Params) {
        binding.label.text = item.labelText
    }

    /**
     * Adapter item data. viewType defaults to 0, and labelText is the only value assign puts on
     * screen.
     */
    class Params(override val viewType: Int = 0,
                 val labelText: String) : AdapterItemViewParams()

}
