/*
 * Shows a vector drawable tinted with one colour. The init block reads the drawable resource and
 * scale type from the styled attributes once. The drawable can later be replaced with
 * setVectorDrawableResourceId. Every assignment to fillColorType, including through
 * setFillColorType, updates imageTintList at once.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.chat.render.BackgroundColorType
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.GradientColorStyle
import ai.priledex.chat.render.VectorModel
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows one vector drawable filled with a colour. The drawable and its scaling come from the
 * priledexVectorView attributes or from setVectorDrawableResourceId; a gradient fill uses its
 * start colour.
 */
internal class PriledexVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A null value removes the tint, so the drawable shows its own colours.
     */
    var fillColorType: BackgroundColorType? = null
        set(value) {
            field = value
            // The when has no else branch, so it compiles only while it covers every
            // BackgroundColorType subtype, and a new subtype must be handled here.
            imageTintList = when (value) {
                is FillColorType -> ColorStateList.valueOf(value.color)
                is GradientColorStyle -> ColorStateList.valueOf(value.startColor)
                null -> null
            }
        }

    var vectorModel: VectorModel? = null

    var bounds: RectF = RectF()

    init {
        // The returned TypedArray must be recycled. That happens below, once both values have been
        // copied out.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PriledexVectorView, defStyleAttr, 0)
        // 0 stands for an absent attribute, so no image is set from XML.
        val drawableResourceId = attributes.getResourceId(R.styleable.PriledexVectorView_priledexVectorViewDrawableResourceId, 0)
        // An unset or unknown value falls back to FIT_CENTER. For example, 1 gives CENTER_INSIDE
        // and 7 gives FIT_CENTER.
        scaleType = when (attributes.getInt(R.styleable.PriledexVectorView_priledexVectorViewScaleType, SCALE_FIT_CENTER)) {
            SCALE_CENTER -> ScaleType.CENTER
            SCALE_CENTER_INSIDE -> ScaleType.CENTER_INSIDE
            else -> ScaleType.FIT_CENTER
        }
        attributes.recycle()
        // Skipped for 0, which is not a valid resource id.
        if (drawableResourceId != 0) setImageResource(drawableResourceId)
    }

    /**
     * The tint set through fillColorType also applies to the new drawable.
     */
    fun setVectorDrawableResourceId(drawableResourceId: Int) {
        setImageResource(drawableResourceId)
    }

    /**
     * JvmName keeps this method from clashing on the JVM with the property's generated setter,
     * which has the same name and parameter type. Java callers use applyFillColorType.
     */
    @JvmName("applyFillColorType")
    fun setFillColorType(fillColorType: BackgroundColorType) {
        this.fillColorType = fillColorType
    }

    /**
     * The integer values read from priledexVectorViewScaleType. SCALE_FIT_CENTER is also the
     * default when the attribute is unset.
     */
    private companion object {
        const val SCALE_CENTER = 0
        const val SCALE_CENTER_INSIDE = 1
        const val SCALE_FIT_CENTER = 2
    }
}
