/*
 * Displays one payout row by copying the fields of a Params object into its inflated layout;
 * Params carries a view type so it can feed a list adapter.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewPayoutItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PayoutItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: ViewPayoutItemBinding =
        DataBindingUtils.inflateView(this, R.layout.view_payout_item)

    fun assign(item: Params) {
        // A null iconId does not touch the image view at all.
        item.iconId?.let { binding.image.setImageResource(it) }
        binding.date.text = item.created
        binding.amount.text = item.parsedAmount
        binding.description.text = item.description
    }

    /**
     * viewType defaults to 0 and iconId to null; the three text fields are shown exactly as given,
     * null included.
     */
    class Params(
        override val viewType: Int = 0,
        val description: String?,
        val parsedAmount: String?,
        val iconId: Int? = null,
        val created: String?
    ) : AdapterItemViewParams()
}
