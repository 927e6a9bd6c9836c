/*
 * Renders a feature row with a title and two status dots, one per column, each shown as active or
 * inactive. The title and the row background come from layout attributes. The dots change only
 * through the two public setters, which both go through setFeatureActive.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeDeviceFeatureItemBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StripeDeviceFeatureItemView : LinearLayout {

    val binding: ViewStripeDeviceFeatureItemBinding =
        DataBindingUtils.inflateView(this, R.layout.view_stripe_device_feature_item)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // styleable indices: 0 background, 1 title
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StripeDeviceFeatureItemView, 0, 0)
            typedArray.getString(1)?.let {
                binding.title.text = it
            }
            // Without a background attribute the row falls back to white. When there are no
            // attributes at all, this step is skipped.
            ContextUtils.setBackgroundResource(binding.root, typedArray.getResourceId(0, R.color.white))
            typedArray.recycle()
        }
    }

    fun setLeftFeatureActive(isActive: Boolean) {
        setFeatureActive(isActive, Column.LEFT)
    }

    fun setRightFeatureActive(isActive: Boolean) {
        setFeatureActive(isActive, Column.RIGHT)
    }

    private fun setFeatureActive(isActive: Boolean, column: Column) {
        val imageView = when(column) {
            Column.LEFT -> binding.leftCircle
            Column.RIGHT -> binding.rightCircle
        }
        // Active shows the dark green dot and inactive shows the light gray one. For example,
        // setRightFeatureActive(false) puts the gray dot in rightCircle.
        imageView.setImageResource(
            if (isActive) R.drawable.dot_green_very_dark else R.drawable.dot_gray_light)
    }

    enum class Column {
        LEFT, RIGHT
    }

}
