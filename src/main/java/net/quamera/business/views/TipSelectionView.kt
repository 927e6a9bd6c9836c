/*
 * A tip picker with three preset slots and a fourth custom slot. assignTips fills the preset slots
 * from the available tips and marks the selected one. A selected tip that no preset slot shows
 * goes into the custom slot instead. A click clears every slot, highlights the clicked one and
 * reports it to tipSelectionListener. Selection shows as the selected state, a raised elevation
 * and a semibold amount, and each tip object reaches the click handler through its layout's tag.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewTipSelectionBinding
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.pos.PosUtils

class TipSelectionView : LinearLayout {

    var tipSelectionListener: TipSelectionListener? = null

    private val binding: ViewTipSelectionBinding = inflateView(R.layout.view_tip_selection)
    /**
     * Resolved on first use. It is null when the application has no config, and amount texts are
     * then set to null.
     */
    private val currency: Currency? by lazy {
        QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    interface TipSelectionListener {
        fun onCustomTipSelected()
        fun onTipSelected(tip: PosPaymentTip?)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        // Shared by all four slots; everything is cleared first, so at most one slot stays
        // highlighted after a click.
        val onClickListener = OnClickListener { view ->
            unselectAll()

            if (view.id == binding.firstTipLayout.id)
                selectOption(view, binding.firstTipAmount)
            if (view.id == binding.secondTipLayout.id)
                selectOption(view, binding.secondTipAmount)
            if (view.id == binding.thirdTipLayout.id)
                selectOption(view, binding.thirdTipAmount)
            if (view.id == binding.fourthTipLayout.id)
                selectOption(view, binding.fourthTipAmount)

            tipSelectionListener?.let {
                // The custom slot reports no tip. Preset slots report the tip that assignTips
                // stored in their tag, or null if none was stored.
                if (binding.fourthTipLayout.id == view.id) {
                    it.onCustomTipSelected()
                } else {
                    it.onTipSelected(view.tag as? PosPaymentTip)
                }
            }
        }
        binding.firstTipLayout.setOnClickListener(onClickListener)
        binding.secondTipLayout.setOnClickListener(onClickListener)
        binding.thirdTipLayout.setOnClickListener(onClickListener)
        binding.fourthTipLayout.setOnClickListener(onClickListener)
    }

    /**
     * Clears the selection and elevation on all four layouts and resets every amount to the
     * regular font and the unselected state.
     */
    private fun unselectAll() {
        setTipLayoutSelected(binding.firstTipLayout, false)
        setTipLayoutSelected(binding.secondTipLayout, false)
        setTipLayoutSelected(binding.thirdTipLayout, false)
        setTipLayoutSelected(binding.fourthTipLayout, false)

        unselectAmount(binding.firstTipAmount)
        unselectAmount(binding.secondTipAmount)
        unselectAmount(binding.thirdTipAmount)
        unselectAmount(binding.fourthTipAmount)
    }

    private fun unselectAmount(amountView: TextView) {
        amountView.isSelected = false
        FontUtils.setTypefaceRegular(amountView)
    }

    private fun selectOption(optionLayout: View, amountView: TextView) {
        setTipLayoutSelected(optionLayout, true)
        FontUtils.setTypefaceSemiBold(amountView)
    }

    private fun setTipLayoutSelected(tipLayout: View, selected: Boolean) {
        tipLayout.isSelected = selected
        if (selected) {
            // Selected slots are raised by the elevation dimension; unselected ones lie flat at 0.
            ViewCompat.setElevation(
                tipLayout,
                resources.getDimensionPixelSize(R.dimen.elevation).toFloat()
            )
        } else {
            ViewCompat.setElevation(tipLayout, 0f)
        }
    }

    fun assignTips(tips: List<PosPaymentTip>?, selectedTip: PosPaymentTip?) {
        // Preset slots start hidden, and only those given a tip below are shown again; the custom
        // slot's visibility is not changed here.
        binding.firstTipLayout.visibility = View.GONE
        binding.secondTipLayout.visibility = View.GONE
        binding.thirdTipLayout.visibility = View.GONE

        // Null or empty tips hide the whole view.
        if (tips.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            val paidLabel = resources.getString(R.string.paid)
            val availableTips = PosUtils.getAvailableTips(tips, selectedTip, paidLabel)

            unselectAll()
            var isMainSelected = false
            var index = 0
            for (tip in availableTips) {
                // With more than three available tips only the main ones are shown; with three or
                // fewer every tip is shown, e.g. five tips with two main shows just those two.
                if (!tip.isMain && availableTips.size > 3) continue
                val amountView: AppCompatTextView
                val labelView: TextView
                val tipLayout: LinearLayout
                // Indices past 1 all map to the third slot, so with four or more main tips each
                // later one overwrites it.
                when (index) {
                    0 -> {
                        amountView = binding.firstTipAmount
                        labelView = binding.firstTipLabel
                        tipLayout = binding.firstTipLayout
                    }
                    1 -> {
                        amountView = binding.secondTipAmount
                        labelView = binding.secondTipLabel
                        tipLayout = binding.secondTipLayout
                    }
                    else -> {
                        amountView = binding.thirdTipAmount
                        labelView = binding.thirdTipLabel
                        tipLayout = binding.thirdTipLayout
                    }
                }

                amountView.text =
                    currency?.parseDouble(tip.amountUnformatted)
                labelView.text = tip.label
                tipLayout.isEnabled = tip.isDisabled.not()

                // Records whether any shown tip is selected; this decides what the custom slot
                // shows below.
                if (tip.isSelected) {
                    selectOption(tipLayout, amountView)
                    isMainSelected = true
                }

                tipLayout.tag = tip
                tipLayout.visibility = View.VISIBLE

                index++
            }

            // A selected tip that appears in no preset slot is shown in the custom slot, which is
            // then selected; otherwise the custom slot shows a fixed placeholder.
            if (isMainSelected.not() && selectedTip?.amountUnformatted != null) {
                binding.fourthTipAmount.text =
                    currency?.parseDouble(selectedTip.amountUnformatted)
                selectOption(binding.fourthTipLayout, binding.fourthTipAmount)
            } else {
                binding.fourthTipAmount.text =
                    "\u2022\u2022\u2022"
            }
        }
    }
}
