package ai.priledex.ui.view

import ai.priledex.obfs.binding.PriledexViewActionButtonBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.render.ColorsLookup
import ai.priledex.obfs.widget.dp
import ai.priledex.obfs.widget.setOnPressedStateChangeListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

/**
 * Card-based button whose background colour follows its pressed state; all colours come from the
 * colours config.
 */
class ActionButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    internal lateinit var binding: PriledexViewActionButtonBinding
    private val colorsProvider: ColorsProvider by lazy(ColorsLookup)

    init {
        val radius = 12.dp()
        val elevation = 3.dp()

        val inflater = LayoutInflater.from(context)
        binding = PriledexViewActionButtonBinding.inflate(inflater, this)

        // Sets the unpressed colour before any touch, so the card never shows CardView's default
        // background.
        setPressedStateDependentBackgroundColor(pressed = false)
        setRadius(radius)
        setCardElevation(elevation)
        // The config is read again on every press change rather than cached here.
        setOnPressedStateChangeListener { pressed -> setPressedStateDependentBackgroundColor(pressed) }

        binding.buttonText.setTextColor(colorsProvider.getColorsConfig().actionButtonTextColor)
    }

    private fun setPressedStateDependentBackgroundColor(pressed: Boolean) {
        setCardBackgroundColor(
            when (pressed) {
                true -> colorsProvider.getColorsConfig().actionButtonPressedBackgroundColor
                false -> colorsProvider.getColorsConfig().actionButtonBackgroundColor
            }
        )
    }

    /**
     * Backed only by the inner text view; this class stores no copy of the text.
     */
    var buttonText: String
        get() = binding.buttonText.text.toString()
        set(value) = binding.buttonText.setText(value)
}
