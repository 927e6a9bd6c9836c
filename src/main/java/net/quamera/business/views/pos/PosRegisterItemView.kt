/*
 * Shows one point-of-sale register as a clickable list row with its counted total, open or closed
 * badge, opening date, opener's name, opening cash and an optional note. Params.createParams turns
 * a PosBaseRegister and a currency into display strings. assign copies those strings into the
 * inflated binding and keeps the id, so a tap on the row hands that id to the listener. Layout
 * attributes choose the row background and whether the arrow shows.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosRegisterItemBinding
import net.quamera.business.lib.data.business.pos.PosBaseRegister
import net.quamera.business.lib.data.business.pos.PosRegister
import net.quamera.business.lib.data.business.pos.PosRegisterDetails
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosRegisterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callback for taps on the row; it receives the id from the most recent assign call.
     */
    interface Listener {
        fun onRegisterSelected(registerId: Int)
    }

    private val binding = DataBindingUtils.inflateView<ViewPosRegisterItemBinding>(this, R.layout.view_pos_register_item)
    /**
     * Set only by assign, so a click before any assign reports 0.
     */
    private var registerId: Int = 0

    var listener: Listener? = null

    /**
     * Styleable index 0 gives the background resource, falling back to the bottom-line drawable;
     * index 1 shows the arrow, which is hidden by default. The TypedArray is recycled once both
     * values are read.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PosRegisterItemView, 0, 0)
        ContextUtils.setBackgroundResource(binding.root, array.getResourceId(0, R.drawable.bottom_line_background_with_margins))
        binding.arrow.visibility = if (array.getBoolean(1, false)) View.VISIBLE else View.GONE
        array.recycle()
        // The lambda reads listener and registerId when the click happens, so values set after
        // construction still apply.
        setOnClickListener { listener?.onRegisterSelected(registerId) }
    }

    fun assign(item: Params) {
        binding.total.text = item.countedTotalText
        registerId = item.id
        binding.status.assign(item.statusParams)
        binding.openDate.text = item.openedAtAsDate
        binding.openedBy.text = item.openedByName
        binding.opening.text = item.openingCashText
        TextViewUtils.setTextAndVisibility(binding.note, item.openingNote)
    }

    class Params(override val id: Int, val statusParams: PosRegisterStatusView.Params, val openedAtAsDate: String?, val openedByName: String?,
                 val openingCashText: String?, val openingNote: String?, val countedTotalText: String?) : AdapterItemViewParams() {

        companion object {
            fun createParams(register: PosBaseRegister, currency: Currency?, localizationHelperResolver: LocalizationHelperResolver): Params {
                val statusParams = if (register.isOpen) PosRegisterStatusView.Params.createOpenPosRegisterStatusParams()
                else PosRegisterStatusView.Params.createClosePosRegisterStatusParams()
                val formattedDate = localizationHelperResolver.formatMediumDate(register.openedAtAsDate())

                // With a null currency both amount texts are null. The counted total depends on
                // the concrete type: PosRegister uses countedTotal, PosRegisterDetails uses
                // totalSummary's counted value (null without a summary), and any other
                // PosBaseRegister gets an empty string.
                return Params(register.id, statusParams, formattedDate, register.openedBy?.name, currency?.parseDouble(register.openingCash),
                             register.openingNote, when (register) {
                    is PosRegister -> currency?.parseDouble(register.countedTotal)
                    is PosRegisterDetails -> currency?.parseDouble(register.totalSummary?.counted)
                    else -> ""
                })
            }
        }
    }
}
