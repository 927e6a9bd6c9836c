/*
 * Builds a card-styled button whose contents come from ActionButtonBinding. The init block applies
 * a 12 dp corner radius, a 3 dp elevation and a text color from the colors config. It also
 * registers a pressed-state listener that switches the card background between the pressed and
 * normal colors. The caption is read and written through buttonText.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.ActionButtonBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.render.ColorsLookup
import ai.priledex.obfs.widget.dp
import ai.priledex.obfs.widget.setOnPressedStateChangeListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

class ActionButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    internal lateinit var binding: ActionButtonBinding
    private val colorsProvider: ColorsProvider by lazy(ColorsLookup)

    init {
        val radius = 12.dp
        val elevation = 3.dp

        val inflater = LayoutInflater.from(context)
        binding = ActionButtonBinding.bind(inflater, this)

        // Gives the card its normal color before any pressed-state callback arrives.
        setPressedStateDependentBackgroundColor(pressed = false)
        setRadius(radius.toFloat())
        setCardElevation(elevation.toFloat())
        setOnPressedStateChangeListener { pressed -> setPressedStateDependentBackgroundColor(pressed) }

        binding.buttonText.setTextColor(colorsProvider.colorsConfig.actionButtonTextColor)
    }

    fun setPressedStateDependentBackgroundColor(pressed: Boolean) {
        setCardBackgroundColor(
            when (pressed) {
                true -> colorsProvider.colorsConfig.actionButtonBackgroundPressedColor
                false -> colorsProvider.colorsConfig.actionButtonBackgroundColor
            }
        )
    }

    /**
     * Delegates to the TextView in the binding; reading converts its CharSequence to a String.
     */
    var buttonText: String
        get() = binding.buttonText.text.toString()
        set(value) = binding.buttonText.setText(value)
}
