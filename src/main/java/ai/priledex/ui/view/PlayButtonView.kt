/*
 * Builds a rounded play button from an inflated layout, checking that both of its required child
 * views exist before wrapping the icon view in a binding. Colors come from a lazily resolved
 * ColorsProvider. The icon gets a fixed fill color once. The background tint switches between a
 * normal and a pressed color through updateBackgroundTint. Construction applies the unpressed tint
 * before registering the pressed-state listener, so the first frame already shows the normal
 * color.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.PlayButtonBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.render.ColorsLookup
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.PlayButtonPressedBinding
import ai.priledex.obfs.widget.DimensionUtils
import ai.priledex.obfs.widget.setOnPressedStateChangeListener

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

internal class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on first access through ColorsLookup, so the colors config is read only when init
     * or a tint update first needs it.
     */
    private val colorsProvider: ColorsProvider by lazy(ColorsLookup)

    private val binding: PlayButtonBinding

    init {
        val cornerRadiusPx = DimensionUtils.dpToPx(8)
        val backgroundDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.priledex_play_button_background,
        )

        LayoutInflater.from(context).inflate(R.layout.priledex_view_play_button, this)

        // Both views of the layout are required; the id of the first missing one is reported
        var missingViewId = R.id.defaultSizeSpace
        // The space view is only checked for presence and is not kept. If it is absent, the icon
        // lookup is skipped and missingViewId still names the space, so the exception reports that
        // view.
        val playIconVectorView = if (ViewBindings.findChildViewById<Space>(this, missingViewId) != null) {
            missingViewId = R.id.playIconVectorView
            ViewBindings.findChildViewById<PriledexVectorView>(this, missingViewId)
        } else {
            null
        }
        if (playIconVectorView == null) {
            val resourceName = resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding = PlayButtonBinding(this, playIconVectorView)
        // The 8 dp value, converted to pixels, is used as the elevation.
        elevation = cornerRadiusPx.toFloat()
        background = backgroundDrawable
        // Applies the unpressed color before any pressed-state change can be delivered.
        updateBackgroundTint(false)

        setOnPressedStateChangeListener(PlayButtonPressedBinding(this))

        binding.playIconVectorView.setFillColorType(FillColorType(colorsProvider.colorsConfig.playVideoButtonPlayIconColor))
    }

    internal fun updateBackgroundTint(isPressed: Boolean) {
        val backgroundColor = if (isPressed) {
            colorsProvider.colorsConfig.playVideoButtonBackgroundPressedColor
        } else {
            colorsProvider.colorsConfig.playVideoButtonBackgroundColor
        }

        // valueOf yields a single-color list, so the tint does not vary with drawable state.
        // Pressed feedback comes only from calling this method again with the new state.
        backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    internal companion object {
        const val STATE_DEFAULT = 0
    }
}
