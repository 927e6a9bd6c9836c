/*
 * Confirmation screen for dropping to the LITE package. Back, from the header, leaves without
 * changes, and the ok button hands the change to the inherited requestUpdateBusinessPackage.
 */
package net.quamera.business.activities.changepackage

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ActivityBusinessPackageDowngradeConfirmBinding
import net.quamera.business.lib.data.business.BusinessPackage

class BusinessPackageDowngradeConfirmActivity : BusinessPackageBaseActivity() {

    private lateinit var binding: ActivityBusinessPackageDowngradeConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_business_package_downgrade_confirm, null, false)
        setContentView(binding.root)

        confViews()
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressed()
        }
        binding.ok.setOnClickListener {
            // The target is always LITE, whatever package is current, and the second argument is
            // passed as false.
            requestUpdateBusinessPackage(BusinessPackage.LITE, false)
        }
    }

}
