/*
 * Static screen comparing the packages: it inflates its layout and wires only the header's back
 * action, so the content comes entirely from the layout resource.
 */
package net.quamera.business.activities.changepackage

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityPackagesComparisonBinding

class PackagesComparisonActivity : BaseActivity() {

    private lateinit var binding: ActivityPackagesComparisonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_packages_comparison, null, false)
        setContentView(binding.root)

        confViews()
    }

    private fun confViews() {
        // The header listener is the only behaviour here; it just calls onBackPressed.
        binding.header.setListener {
            onBackPressed()
        }
    }

}
