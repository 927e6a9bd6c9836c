/*
 * Shows a labelled input with a tappable icon on its right, using a data-bound layout. XML
 * attributes are read once in init and passed through assign, which code such as an adapter can
 * also call with its own Params; icon taps go to onIconClicked.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewInputWithLabelWithImageOnRightBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class InputWithLabelWithImageOnRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewInputWithLabelWithImageOnRightBinding = DataBindingUtils.inflateView(this, R.layout.view_input_with_label_with_image_on_right)
    /**
     * Can be replaced at any time, because the listener set in init calls whatever lambda this
     * holds when the icon is tapped.
     */
    var onIconClicked = {}

    init {
        attrs?.let {
            val typedArray = getContext().obtainStyledAttributes(it, R.styleable.InputWithLabelWithImageOnRightView, 0, 0)
            // Attributes are read by their index in the styleable. A missing icon attribute gives
            // 0 and a missing enabled flag gives false.
            val labelText = typedArray.getString(2)
            val iconId = typedArray.getResourceId(1, 0)
            val isEnabled = typedArray.getBoolean(0, false)
            assign(
                Params(labelText = labelText,
                       isEnabled = isEnabled,
                       iconId = iconId))
            typedArray.recycle()
        }

        binding.icon.setOnClickListener{ onIconClicked() }
    }

    fun setText(text: String?) {
        binding.inputLabel.text = text
    }

    fun assignError(errorText: String?) {
        // Null or empty text is ignored, so an earlier error and the red icon stay in place.
        if (!errorText.isNullOrEmpty()) {
            binding.inputLabel.showError(errorText)
            binding.icon.setImageResource(R.drawable.hint_red)
        }
    }

    fun assign(item: Params) {
        // A null label or null icon leaves the current value alone. inputText, isEnabled and
        // extraImageId are always written, so a null inputText clears the field.
        item.labelText?.let { labelText ->
            binding.inputLabel.setLabel(labelText)
            binding.inputLabel.setHint(labelText)
        }

        item.iconId?.let { iconId ->
            binding.icon.setImageResource(iconId)
        }

        binding.inputLabel.text = item.inputText
        binding.inputLabel.isEnabled = item.isEnabled
        binding.inputLabel.setBiggerExtraImage(item.extraImageId)
    }

    class Params(val labelText: String? = null, var inputText: String? = null, val isEnabled: Boolean = false,
                 val extraImageId: Int = 0,
                 @DrawableRes val iconId: Int? = null): AdapterItemViewParams()
}
