/*
 * Shows one language option as a row with a radio button, a flag image and a label. The layout is
 * inflated once, when the view is built. A caller passes Params to assign, which sets the checked
 * state, image and text. Both a change of the radio and a tap on the row call the same onClick.
 */
package net.quamera.business.views.personalsettings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewLanguageItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

/**
 * View used to configure and display language option in language picker view
 */
class LanguageItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated here and kept; assign only updates it, so the same view can be assigned again.
     */
    private val binding: ViewLanguageItemBinding = DataBindingUtils.inflateView(this, R.layout.view_language_item)

    /**
     * Bind passed data with view's binding
     */
    fun assign(params: Params) {
        binding.apply {
            // Set before the change listener below is replaced.
            radio.setCheckedWithoutNotify(params.isSelected)
            flag.setImageResource(params.flagId)
            text.setText(params.text)
            // Calls onClick on any change, checked or unchecked; the new state is ignored.
            radio.setOnCheckedChangeListener { _, _ -> params.onClick() }
            setOnClickListener { params.onClick() }
        }
    }

    /**
     * View parameters used to configure view, see assign(params: Params)
     */
    data class Params(
            val isSelected: Boolean,
            @DrawableRes val flagId: Int,
            val text: String?,
            override val onClick: ItemViewParamsOnClickListener
    ): AdapterItemViewParams()

}
