/*
 * Shows the outcome screen after a business package change, driven by a package and an audience
 * flag read from the launching intent. onCreate inflates the layout, runs initData, then
 * confViews. confViews picks which button shows and sets the title, description and image for PRO
 * versus every other package.
 */
package net.quamera.business.activities.changepackage

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ActivityBusinessPackageChangedBinding
import net.quamera.business.lib.data.business.BusinessPackage
import net.quamera.business.mvvm.changepackage.BusinessPackageUpgradeSendRequestStatusViewModel
import net.quamera.business.utils.ContextUtils

class BusinessPackageChangedActivity : BusinessPackageBaseActivity() {

    private lateinit var binding: ActivityBusinessPackageChangedBinding
    /**
     * Defaults to true, so a launch without the for_manager extra gets the manager layout, with ok
     * shown and send hidden.
     */
    private var forManager: Boolean = true
    private lateinit var businessPackage: BusinessPackage


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_business_package_changed, null, false)
        setContentView(binding.root)

        // Order matters: confViews reads businessPackage, a lateinit field that only initData
        // assigns, so swapping these calls throws.
        initData()
        confViews()
    }

    private fun initData() {
        // If the extra is missing, getSerializableExtra returns null and the cast to non-null
        // BusinessPackage throws inside onCreate.
        businessPackage = intent.getSerializableExtra("business_package") as BusinessPackage
        forManager = intent.getBooleanExtra("for_manager", true)
    }

    private fun confViews() {
        // Exactly one of send and ok is visible: managers get ok, everyone else gets send.
        binding.send.isVisible = !forManager
        binding.ok.isVisible = forManager

        binding.header.setListener {
            onBackPressed()
        }
        binding.ok.setOnClickListener {
            onBackPressed()
        }
        binding.send.setOnClickListener {
            navigateTo(BusinessPackageUpgradeSendRequestStatusViewModel.EntryDataObject())
        }

        // Only PRO splits by audience. For example, PRO with forManager false shows the staffer
        // title, description and image and leaves the ok label untouched.
        when (businessPackage) {
            BusinessPackage.PRO -> {
                if (forManager) {
                    binding.title.setText(R.string.change_package_pro_scan_qr)
                    binding.description.text = ContextUtils.fromHtml(getString(R.string.change_package_pro_scan_qr_description))
                    binding.image.setImageResource(R.drawable.qr_code_download_app)
                    binding.image.scaleType = ImageView.ScaleType.CENTER
                    binding.ok.setText(R.string.welcome_pro_continue_on_mobile)
                } else {
                    binding.title.setText(R.string.change_package_pro_welcome_title_staffer)
                    binding.description.setText(R.string.change_package_pro_welcome_description_staffer)
                    binding.image.setImageResource(R.drawable.changed_package_pro)
                    binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            else -> {
                // Every non-PRO package shows the same lite content to both audiences, and the ok
                // label is set even when ok is hidden.
                binding.title.setText(R.string.welcome_lite_title)
                binding.description.setText(R.string.change_package_lite_welcome_description)
                binding.image.setImageResource(R.drawable.changed_package_lite)
                binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
                binding.ok.setText(R.string.got_it)
            }
        }
    }

}
