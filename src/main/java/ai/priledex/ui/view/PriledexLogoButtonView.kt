/*
 * Builds a pill-shaped logo button by inflating a layout into itself, binding three required
 * children by id and styling the row's background drawable. The constructor installs a
 * GradientDrawable as that background before anything reads buttonBackground, then applies the
 * inactive look through setActive. setActive switches the stroke and fill between pressed and
 * normal colors taken from the colors provider. onSizeChanged rounds the corners from the current
 * height. Pressed-state changes are routed to a LogoButtonPressedBinding that holds this view.
 */
package ai.priledex.ui.view

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.R
import ai.priledex.obfs.binding.PriledexLogoButtonBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.LogoButtonPressedBinding
import ai.priledex.obfs.widget.dp
import ai.priledex.obfs.widget.setOnPressedStateChangeListener
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings

/**
 * The PriledexLogoButtonView class implements the Priledex logo button with an active and an inactive look.
 */
internal class PriledexLogoButtonView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.priledex_view_priledex_logo_button, this)
        binding = run {
            // Holds the id of the view that is looked up, for the error message
            var id = R.id.buttonLinearLayout
            val buttonLinearLayout = ViewBindings.findChildViewById<LinearLayout>(this, id)
            if (buttonLinearLayout != null) {
                id = R.id.weRunOnVectorView
                val weRunOnVectorView = ViewBindings.findChildViewById<PriledexVectorView>(this, id)
                if (weRunOnVectorView != null) {
                    id = R.id.priledexVectorView
                    val priledexVectorView = ViewBindings.findChildViewById<PriledexVectorView>(this, id)
                    if (priledexVectorView != null) {
                        return@run PriledexLogoButtonBinding(this, buttonLinearLayout, weRunOnVectorView, priledexVectorView)
                    }
                }
            }
            // Reached only when one of the three lookups returned null, so the message names the
            // first missing child and later ids are never tried.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }
        // Must come before setActive and onSizeChanged, because buttonBackground casts this
        // background to GradientDrawable.
        binding.buttonLinearLayout.background = GradientDrawable()
        // The outline follows the background shape, so clipping and shadow match the rounded
        // corners set in onSizeChanged.
        binding.buttonLinearLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        // Starts inactive: no stroke and the normal background color.
        setActive(false)
        setOnPressedStateChangeListener(
            LogoButtonPressedBinding(this)
        )
        binding.apply {
            priledexVectorView.fillColorType = FillColorType(colorsProvider.colorsConfig.greyPrimaryColor)
            weRunOnVectorView.fillColorType = FillColorType(colorsProvider.colorsConfig.greyTertiaryColor)
        }
    }

    private val binding: PriledexLogoButtonBinding
    /**
     * Resolved on first use, which happens inside setActive during construction.
     */
    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLookup)
    /**
     * Read afresh on every access, and the cast throws if the background has been replaced by
     * another drawable type.
     */
    private val buttonBackground: GradientDrawable
        get() = binding.buttonLinearLayout.background as GradientDrawable

    fun setActive(isActive: Boolean) {
        // mutate() gives this drawable its own state, so the changes below do not reach other
        // drawables sharing the same constant state.
        buttonBackground.mutate()
        if (isActive) {
            buttonBackground.setStroke(1.dp, colorsProvider.colorsConfig.priledexLogoButtonPressedStrokeColor)
        } else {
            // A width of 0 with a null color removes the stroke drawn while active.
            buttonBackground.setStroke(0, null)
        }
        buttonBackground.setColor(
            ColorStateList.valueOf(
                if (isActive) {
                    colorsProvider.colorsConfig.priledexLogoButtonBackgroundPressedColor
                } else {
                    colorsProvider.colorsConfig.priledexLogoButtonBackgroundColor
                }
            )
        )
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buttonBackground.mutate()
        // Half the height makes both ends semicircles; for example, a height of 48 px gives a
        // radius of 24.
        buttonBackground.cornerRadius = h.toFloat() / 2
        invalidate()
    }

    companion object {
        /**
         * Passed as defStyle when a constructor is called without one.
         */
        const val DEFAULT_VALUE = 0
    }
}
