/*
 * Shows a card suggesting a package change. For a LITE business it shows the PRO image, the "need
 * more features" texts and the cost; for any other package it shows the LITE image and "simpler"
 * texts and hides the cost. assign can be called repeatedly because each branch sets every view it
 * touches.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewChangePackageBinding
import net.quamera.business.lib.data.business.BusinessPackage

class ChangePackageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewChangePackageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_change_package, this, true
    )

    fun assign(businessPackage: BusinessPackage) {
        // Only LITE gets the upgrade pitch; every other value, including PRO, takes the else
        // branch.
        if (businessPackage == BusinessPackage.LITE) {
            binding.image.setImageResource(R.drawable.change_package_pro)
            binding.title.setText(R.string.change_package_pro_need_more_features_title)
            binding.description.setText(R.string.change_package_pro_need_more_features_description)
            binding.cost.visibility = View.VISIBLE
        } else {
            binding.image.setImageResource(R.drawable.change_package_lite)
            binding.title.setText(R.string.change_package_lite_simpler_title)
            binding.description.setText(R.string.change_package_lite_simpler_description)
            binding.cost.visibility = View.GONE
        }
    }
}
