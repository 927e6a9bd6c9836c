// Stand-in for uCrop (com.github.yalantis:ucrop is not served by the registry): a crop view made of the
// image view that is moved and scaled under the crop area (GestureCropImageView) and the overlay that dims
// everything outside it (OverlayView).
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    val cropImageView = GestureCropImageView(context)
    val overlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cropImageView.onCropRectChanged = { overlayView.setCropViewRect(it) }
    }

    /** Touches go to the image; the overlay only draws. */
    override fun shouldDelayChildPressedState() = false
}
