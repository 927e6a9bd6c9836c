/*
 * Shows the business details screen as a list of entries that each open an editing screen, and
 * reports back to its caller whether anything was edited. Some entries open through navigateTo
 * with an entry data object, others through NavigationUtilsOld. onActivityResult records the child
 * screens' results in the two flags. onBackPressedAction, reached by the back press or the header
 * listener, reads those flags to either finish with RESULT_OK and the flags as extras, or fall
 * back to the default back behaviour. confViews needs the binding that onCreate inflates first.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityBusinessDetailsBinding
import net.quamera.business.mvvm.amenities.AmenitiesViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.DataBindingUtils

class BusinessDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityBusinessDetailsBinding
    /**
     * Only ever set to true here, so it stays raised across later visits to any child screen.
     */
    private var businessChanged = false
    private var logoChanged = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NavigationUtils.ActivityStartParams.VENUE_PHOTOS_AND_LOGO.requestCode) {
            // A missing intent or extra yields null and leaves both flags untouched; this branch
            // reads the extra whatever the result code.
            val exitData = data?.getSerializableExtra(
                "exit_data_object"
            ) as VenuePhotosAndLogoViewModel.ExitDataObject?

            exitData?.let {
                // Overwritten rather than accumulated: a later photos visit reporting no logo
                // change clears an earlier true.
                logoChanged = it.logoChanged
                // Only a cover change raises businessChanged, so a false value never clears one
                // set earlier.
                if (it.coverChanged) {
                    businessChanged = it.coverChanged
                }
            }
        } else if (requestCode == 215 &&
            resultCode == Activity.RESULT_OK) {
            businessChanged = true
        }
        else if(requestCode == NavigationUtils.ActivityStartParams.STAFFERS.requestCode && resultCode == Activity.RESULT_OK){
            businessChanged = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_business_details
        )
        setContentView(binding.root)

        confViews()
    }

    override fun onBackPressedAction() {
        // Example: a logo edit alone finishes with RESULT_OK, logo_changed true and
        // business_changed false.
        if (logoChanged || businessChanged) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, Intent().apply {
                putExtra("logo_changed", logoChanged)
                putExtra("business_changed", businessChanged)
            })
        } else {
            super.onBackPressedAction()
        }
    }

    private fun confViews() = with(binding) {
        header.setListener {
            onBackPressedAction()
        }

        name.setOnClickListener {
            navigateTo(BusinessNameAndInfoViewModel.EntryDataObject())
        }
        venuePhotosAndLogo.setOnClickListener {
            navigateTo(VenuePhotosAndLogoViewModel.EntryDataObject())
        }
        location.setOnClickListener {
            NavigationUtilsOld.BusinessLocation.startActivity(this@BusinessDetailsActivity)
        }
        category.setOnClickListener {
            NavigationUtilsOld.SelectBusinessCategory.startActivity(this@BusinessDetailsActivity)
        }
        staffers.setOnClickListener {
            navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS))
        }
        customForms.setOnClickListener {
            NavigationUtilsOld.CustomForms.startActivity(this@BusinessDetailsActivity)
        }
        safetyRules.setOnClickListener {
            NavigationUtilsOld.SafetyRules.startActivity(this@BusinessDetailsActivity)
        }
        amenities.setOnClickListener {
            navigateTo(AmenitiesViewModel.EntryDataObject())
        }
    }

    override fun getScrollViewToShrinkSupportFAB(): ScrollView {
        return binding.scrollView
    }

    override fun shouldShowSupportFAB(): Boolean {
        return true
    }

}
