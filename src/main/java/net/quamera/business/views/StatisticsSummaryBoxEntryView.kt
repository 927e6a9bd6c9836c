/*
 * Renders one statistics summary entry: a label, a value, an optional percentage change with a
 * coloured arrow, and a hint marker. Callers pass InputParams to assign. The nested ViewProcessor
 * turns those params into a ViewState, and the view writes each observed ViewState onto the bound
 * label, value and delta views. A tap calls entryClicked, which reads the processor's savedData
 * and forwards the label and hint to showHintListener. The context must be a LifecycleOwner,
 * because the observer is registered against it during construction. setTitleBoxStyle can be
 * called later to switch to larger, non-capitalised title styling.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs
import net.quamera.business.R
import net.quamera.business.databinding.ViewStatisticsSummaryBoxEntryBinding
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.utils.extensions.DataBindingUtils

class StatisticsSummaryBoxEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * delta is a signed percentage, and a null delta hides the delta view. A non-empty hint
     * enables both the hint marker and the tap handling.
     */
    data class InputParams(
        val label: String,
        val value: String,
        val delta: Int? = null,
        val isNegativeIndicator: Boolean = false,
        val hint: String? = null,
    )

    data class ViewState(
        val label: String,
        val value: String,
        val deltaState: DeltaState?,
        val showHint: Boolean,
    )

    data class DeltaState(val text: String, val textColorId: Int, val drawableId: Int)

    class ViewProcessor(context: Context) : BaseViewProcessor<InputParams, ViewState>(context) {

        var showHintListener: Consumer<Pair<String, String>>? = null

        /**
         * Example: with delta -12 and isNegativeIndicator false, the entry gets text "12%",
         * red_status and the red down arrow. A delta of 0 counts as a rise, so it is shown green
         * with an up arrow.
         */
        override fun process(data: InputParams): ViewState {
            with(data) {
                return ViewState(
                    label = label,
                    value = value,
                    deltaState = delta?.let {
                        DeltaState(
                            text = String.formatSafe("%d%%", abs(delta)),
                            textColorId = when {
                                // For a negative indicator the colour is always gray. The arrow
                                // still follows the sign, so delta 5 gives a gray up arrow.
                                isNegativeIndicator -> R.color.gray_dark
                                delta >= 0 -> R.color.green_status
                                else -> R.color.red_status
                            },
                            drawableId = when {
                                isNegativeIndicator && delta >= 0 -> R.drawable.arrow_stats_top_gray
                                isNegativeIndicator && delta < 0 -> R.drawable.arrow_stats_bottom_gray
                                delta >= 0 -> R.drawable.arrow_stats_top_green
                                else -> R.drawable.arrow_stats_bottom_red
                            }
                        )
                    },
                    showHint = !data.hint.isNullOrEmpty()
                )
            }
        }

        fun entryClicked() {
            val hint = savedData?.hint
            // This uses the same test as showHint, so taps do nothing unless the hint marker is
            // shown. A missing label falls back to an empty string.
            if (!hint.isNullOrEmpty()) {
                showHintListener?.accept(savedData?.label.orEmpty() to hint)
            }
        }
    }

    // region INITIALISATION ------------------------------------------------------------------------------------------------------------------------------
    private val binding: ViewStatisticsSummaryBoxEntryBinding = DataBindingUtils.inflateView(this, R.layout.view_statistics_summary_box_entry)
    private val viewProcessor = ViewProcessor(context).apply {
        // The cast throws ClassCastException if the view is created with a context that is not a
        // LifecycleOwner.
        processedData.observe(context as LifecycleOwner) {
            with(binding) {
                labelView.text = it.label
                valueView.text = it.value

                it.deltaState?.let { state ->
                    with(deltaView) {
                        visibility = View.VISIBLE
                        text = state.text
                        setTextColor(ContextCompat.getColor(context, state.textColorId))
                        setCompoundDrawablesWithIntrinsicBounds(state.drawableId, 0, 0, 0)
                    }
                } ?: run { binding.deltaView.visibility = View.GONE }

                // Passing 0 removes the end drawable, so the marker also disappears when the hint
                // is cleared.
                labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (it.showHint) R.drawable.hint_small else 0, 0)
            }
        }
    }

    init {
        // The whole entry is the click target, not just the hint icon.
        setOnClickListener { viewProcessor.entryClicked() }
    }
    // endregion ------------------------------------------------------------------------------------------------------------------------------------------

    // region METHODS -------------------------------------------------------------------------------------------------------------------------------------
    fun assign(inputParams: InputParams) {
        viewProcessor.update(inputParams)
    }

    fun setShowHintListener(listener: Consumer<Pair<String, String>>?) {
        viewProcessor.showHintListener = listener
    }

    /**
     * Layout param changes are skipped while the root or delta view has no layout params yet.
     * Assigning the same params back makes the view apply the new height.
     */
    fun setTitleBoxStyle() {
        binding.root.layoutParams?.apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = this
        }
        binding.labelView.apply {
            FontUtils.setTypefaceRegular(this)
        }
        // COMPLEX_UNIT_PX is used because getDimension already returns scaled pixels. Using SP
        // here would scale the size a second time.
        binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_reg))
        binding.labelView.setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
        binding.labelView.isAllCaps = false
        binding.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_large))
        binding.deltaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_reg_small))
        binding.deltaView.layoutParams?.apply {
            this.height = resources.getDimensionPixelSize(R.dimen.height_24dp)
            binding.deltaView.layoutParams = this
        }
    }
    // endregion ------------------------------------------------------------------------------------------------------------------------------------------
}
