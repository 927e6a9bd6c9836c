/*
 * Footer row that inflates the loader footer layout into itself and has no behaviour of its own.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewLoaderFooterBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class FooterLoaderView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewLoaderFooterBinding =
        DataBindingUtils.inflateView(this, R.layout.view_loader_footer)

    /**
     * Adapter item params that carry only the view type identifying this footer row in a list.
     */
    class Params(
        override val viewType: Int
    ) : AdapterItemViewParams()
}
