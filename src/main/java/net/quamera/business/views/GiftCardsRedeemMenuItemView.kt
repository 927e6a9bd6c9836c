/*
 * Custom row that inflates its gift card redeem item layout into itself and fills the icon and
 * label from XML attributes. The binding is a property initializer, so it is inflated right after
 * the superclass constructor and before any constructor body calls init.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardRedeemMenuItemBinding
import android.view.LayoutInflater

class GiftCardsRedeemMenuItemView : LinearLayout {

    private val binding: ViewGiftCardRedeemMenuItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.view_gift_card_redeem_menu_item, this, true)

    constructor(context: Context?) : super(context) {
        init(attrs = null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        init(attrs)
    }

    /**
     * Reads the styleable attributes. When attrs is null, as from the one-argument constructor,
     * nothing changes. An attribute is applied only if it has a value, so a missing one keeps the
     * layout's own default.
     */
    fun init(attrs: AttributeSet?) {

        if (attrs != null) {

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftCardsRedeemMenuItemView, 0, 0)

            // index 0: icon resource
            if (typedArray.hasValue(0)) {
                binding.icon.setImageResource(typedArray.getResourceId(0, 0))
            }

            // index 1: label text
            if (typedArray.hasValue(1)) {
                binding.text.text = typedArray.getString(1)
            }

            typedArray.recycle()
        }
    }
}
