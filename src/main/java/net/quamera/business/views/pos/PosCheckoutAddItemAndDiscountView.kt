/*
 * Inflates a row with add-item and discount controls. Each action has two clickable views, a label
 * and a button, and both views of a pair call the same Listener method. The listener is read at
 * click time. While it is null, taps do nothing.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosCheckoutAddItemAndDiscountBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class PosCheckoutAddItemAndDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var binding: ViewPosCheckoutAddItemAndDiscountBinding
    var listener: Listener? = null

    init {
        binding = DataBindingUtils.inflateView(this, R.layout.view_pos_checkout_add_item_and_discount)
        binding.apply {
            addItem.setOnClickListener { listener?.onAddItemClicked() }
            addItemButton.setOnClickListener { listener?.onAddItemClicked() }
            discount.setOnClickListener { listener?.onDiscountClicked() }
            discountButton.setOnClickListener { listener?.onDiscountClicked() }
        }
    }

    /**
     * The host implements this to react to the two actions. Each method can be called from either
     * of its two views.
     */
    interface Listener {
        fun onAddItemClicked()
        fun onDiscountClicked()
    }
}
