/*
 * Shows a selectable card that pairs a radio button with a description and an optional badge, all
 * inside an inflated layout. XML attributes set its starting checked state, enabled state, title
 * and description. Later, assign() overwrites all of these from a Params value and sends both card
 * taps and radio changes to the same callback. The enabled state is kept on the inner root and
 * radio, and isEnabled reads it back from the radio.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomRadioCardTypeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils

class CustomRadioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {

    private val binding: ViewCustomRadioCardTypeBinding =
        DataBindingUtils.inflateView(this, R.layout.view_custom_radio_card_type)

    /**
     * Captured once, before any disabling, so that setEnabled(true) can restore the layout's
     * original color state list instead of leaving the gray.
     */
    private val defaultDescriptionColors = binding.description.textColors

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CustomRadioCardView, 0, 0)
        // Attribute index 1 drives both the card's selected state and the radio's checked state,
        // so the two start out in agreement.
        binding.root.isSelected = a.getBoolean(1, false)
        binding.radio.isChecked = a.getBoolean(1, false)
        isEnabled = a.getBoolean(0, true)
        binding.radio.text = a.getString(2)
        binding.description.text = a.getString(3)

        a.recycle()
    }

    fun assign(params: Params) {
        binding.radio.text = params.title
        binding.description.text = params.description
        TextViewUtils.setTextAndVisibility(binding.badge, params.badge)
        isEnabled = params.enabled
        binding.root.isSelected = params.checked
        binding.radio.setCheckedWithoutNotify(params.checked)
        // Both listeners call the same onClick without passing the new state, so the caller must
        // track which card is now chosen.
        binding.root.setOnClickListener { params.onClick() }
        binding.radio.setOnCheckedChangeListener { _, _ ->
            params.onClick()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        binding.root.isEnabled = enabled
        binding.radio.isEnabled = enabled

        // Disabling grays the description. Enabling again restores its original colors.
        if (!enabled)
            binding.description.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
        else
            binding.description.setTextColor(defaultDescriptionColors)
    }

    /**
     * Reads the radio because setEnabled never calls super, so the LinearLayout's own flag is not
     * kept up to date.
     */
    override fun isEnabled(): Boolean {
        return binding.radio.isEnabled
    }

    /**
     * Only title is required, and the defaults give an enabled, unchecked card whose click does
     * nothing.
     */
    data class Params(
        val title: String,
        val description: String? = null,
        val badge: String? = null,
        val enabled: Boolean = true,
        val checked: Boolean = false,
        val onClick: () -> Unit = {}
    ) : Serializable
}
