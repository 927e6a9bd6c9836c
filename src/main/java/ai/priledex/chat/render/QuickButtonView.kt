/*
 * Builds a text button whose rounded background shape is recolored whenever its pressed state
 * changes. The constructor inflates the layout, binds its text view and installs a rounded
 * GradientDrawable as both background and outline. It then paints the unpressed colors and
 * registers a pressed-state listener that calls back into changeColorsOnPressedStateChanged. All
 * colors come from a colors provider that each instance fetches lazily.
 */
package ai.priledex.chat.render

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.R
import ai.priledex.obfs.binding.SimpleTextBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.widget.DimensionUtils
import ai.priledex.obfs.widget.setOnPressedStateChangeListener

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

internal class QuickButtonView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The provider object is fetched on first access and reused for this view's lifetime, while
     * its colorsConfig is read again on every recolor.
     */
    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLookup)
    private val binding: SimpleTextBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.priledex_view_quick_button, this)
        // A missing textView child in the inflated layout fails fast with a NullPointerException
        // naming the id.
        val view = ViewBindings.findChildViewById<TextView>(this, R.id.textView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.textView)
            )
        binding = SimpleTextBinding(this, view)

        val shape = GradientDrawable().apply {
            cornerRadius = DimensionUtils.dpToPx(12).toFloat()
        }
        background = shape
        // The outline follows the background drawable, so shadows and any outline clipping follow
        // the 12dp rounded corners.
        outlineProvider = ViewOutlineProvider.BACKGROUND

        // Must run after the background is set, because recoloring only acts on a GradientDrawable
        // background.
        changeColorsOnPressedStateChanged(false)
        setOnPressedStateChangeListener(QuickButtonPressedBinding(this))
        binding.text.setTextColor(colorsProvider.colorsConfig.quickButtonTextColor)
    }

    var buttonText: String
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
        }

    fun changeColorsOnPressedStateChanged(isPressed: Boolean) {
        val strokeColor = if (isPressed) {
            colorsProvider.colorsConfig.quickButtonPressedStrokeColor
        } else {
            colorsProvider.colorsConfig.quickButtonStrokeColor
        }
        val fillColor = if (isPressed) {
            colorsProvider.colorsConfig.quickButtonBackgroundPressedColor
        } else {
            colorsProvider.colorsConfig.quickButtonBackgroundColor
        }

        (background as? GradientDrawable)?.let { drawable ->
            drawable.setStroke(
                DimensionUtils.dpToPx(1),
                strokeColor
            )
            drawable.color = ColorStateList.valueOf(fillColor)
        }

        invalidate()
    }
}
