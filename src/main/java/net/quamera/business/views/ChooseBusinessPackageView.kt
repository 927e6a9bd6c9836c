/*
 * Shows a selectable radio card for one business package, fixed at inflation from an XML
 * attribute, with the matching label, description and image. A tap anywhere on the root checks the
 * radio. The radio's checked-change handler then marks the root selected and tells the listener.
 * clearSelection unchecks the radio through setCheckedWithoutNotify and clears the selected state,
 * undoing both steps.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewChooseBusinessPackageBinding
import net.quamera.business.lib.data.business.BusinessPackage

class ChooseBusinessPackageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewChooseBusinessPackageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_choose_business_package, this, true
    )

    /**
     * Stays LITE when no attributes are passed, for example when the view is built in code with
     * only a Context.
     */
    private var businessPackage = BusinessPackage.LITE

    var listener: Listener? = null
        set(value) {
            field = value
        }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ChooseBusinessPackageView, 0, 0)
            val type = array.getInt(0, 0) // 0 means LITE, anything else PRO
            businessPackage = if (type == 0)
                BusinessPackage.LITE
            else
                BusinessPackage.PRO
            // The TypedArray is recycled right after the single read, as the Android API requires,
            // and is not used again.
            array.recycle()
        }

        if (businessPackage == BusinessPackage.LITE) {
            binding.radio.setText(R.string.change_package_choose_lite)
            binding.description.setText(R.string.change_package_choose_lite_description)
            binding.image.setImageResource(R.drawable.change_package_lite)
        } else {
            binding.radio.setText(R.string.change_package_choose_pro)
            binding.description.setText(R.string.change_package_choose_pro_description)
            binding.image.setImageResource(R.drawable.change_package_pro)
        }

        // Checking an already checked radio fires no change event, so repeated taps do not notify
        // the listener again.
        binding.root.setOnClickListener {
            binding.radio.isChecked = true
        }

        binding.radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.root.isSelected = true
                listener?.onBusinessPackageSelected(businessPackage)
            }
        }

        binding.learnMore.setOnClickListener {
            listener?.onLearnMoreClicked(businessPackage)
        }
    }

    /**
     * Call this to reset the card. Because no notification is sent, the listener hears nothing
     * about the deselection.
     */
    fun clearSelection() {
        binding.radio.setCheckedWithoutNotify(false)
        binding.root.isSelected = false
    }

    interface Listener {
        fun onBusinessPackageSelected(businessPackage: BusinessPackage)
        fun onLearnMoreClicked(businessPackage: BusinessPackage)
    }
}
