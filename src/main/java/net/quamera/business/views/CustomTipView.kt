/*
 * Square tile for one tip option. It shows an amount and a label, is raised when selected, and
 * reports taps to an optional listener. Params.createFromTip turns a PosPaymentTip into display
 * strings using the cached currency, and assign pushes those strings and the selected flag into
 * the view.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomTipBinding
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SquareFrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCustomTipBinding
    var listener: Listener? = null

    init {
        binding = DataBindingUtils.inflateView(this, R.layout.view_custom_tip) as ViewCustomTipBinding
        // Taps on the tip layout go to the listener if one is set; with none, the tap does
        // nothing.
        binding.tipLayout.setOnClickListener {
            if (listener != null) {
                listener!!.onTipElementClicked()
            }
        }
    }

    fun assign(params: Params) {
        binding.amount.text = params.amount
        binding.label.text = params.label
        // Setting isSelected goes through the overridden setSelected below, so the elevation
        // always follows the flag.
        isSelected = params.isSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selected tiles are raised by the elevation dimension; unselected ones lie flat at zero.
        binding.tipLayout.elevation = (if (selected) resources.getDimensionPixelSize(R.dimen.elevation) else 0).toFloat()
    }

    interface Listener {
        fun onTipElementClicked()
    }

    data class Params(val amount: String, val label: String, val isSelected: Boolean) {
        companion object {
            @JvmStatic
            fun createFromTip(posPaymentTip: PosPaymentTip, isSelected: Boolean, cacheResolver: CacheResolver): Params {
                val currency = cacheResolver.getCurrency()
                // With no cached currency the amount is an empty string; otherwise it is the text
                // returned by the currency's parseDouble for the unformatted amount.
                val amount = currency?.parseDouble(posPaymentTip.amountUnformatted) ?: ""
                // A null label is shown as empty text.
                val label = posPaymentTip.label ?: ""
                return Params(amount, label, isSelected)
            }
        }

    }

}
