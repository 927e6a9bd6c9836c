/*
 * Lets the user compare the Pro and Lite packages on a two-option selector and request a switch.
 * Option 0 is Pro and option 1 is Lite. The selector listener toggles the two layouts, records
 * businessPackageSelected, and sets the change button's visibility and label based on the current
 * package. Intent extras choose the starting tab and whether the Lite confirmation is skipped.
 * Clicking change opens the downgrade confirmation, sends the inherited update request, or opens
 * the package-changed screen. The base class handles the results that come back.
 */
package net.quamera.business.activities.changepackage

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ActivityBusinessPackageChangeBinding
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.BusinessPackage
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtilsOld

class BusinessPackageChangeActivity : BusinessPackageBaseActivity() {

    private lateinit var binding: ActivityBusinessPackageChangeBinding
    private var showProTab = true
    private var skipLiteConfirm = false
    /**
     * Set only inside the selector listener, and the change click reads it. Reading it before that
     * listener has run throws UninitializedPropertyAccessException.
     */
    private lateinit var businessPackageSelected: BusinessPackage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_business_package_change,
            null,
            false
        )
        setContentView(binding.root)
        initData()
        confViews()
    }

    private fun initData() {
        // When the extras are absent, the Pro tab opens first and the Lite confirmation stays
        // required.
        showProTab = intent.getBooleanExtra(" show_pro_tab", true)
        skipLiteConfirm = intent.getBooleanExtra(" skip_lite_confirm", false)
    }

    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        // Both flags are false when business details are null or the package is neither PRO nor
        // LITE. In that case neither label gets the current-subscription suffix, and the change
        // button shows on both tabs.
        val isActualPackagePro =
            QuameraApplication.getBusinessDetails(this)?.businessPackage == BusinessPackage.PRO
        val isActualPackageLite =
            QuameraApplication.getBusinessDetails(this)?.businessPackage == BusinessPackage.LITE

        // The current package's option label gets a suffix via formatSafe. For example, the Pro
        // option reads as "<pro> (<current subscription>)".
        if (isActualPackagePro) {
            binding.selector.setOptionLabel(
                0,
                String.formatSafe(
                    "%s (%s)",
                    getString(R.string.package_pro),
                    getString(R.string.change_package_current_subscription)
                )
            )
            binding.selector.setOptionLabel(1, getString(R.string.package_lite))
        } else if (isActualPackageLite) {
            binding.selector.setOptionLabel(0, getString(R.string.package_pro))
            binding.selector.setOptionLabel(
                1,
                String.formatSafe(
                    "%s (%s)",
                    getString(R.string.package_lite),
                    getString(R.string.change_package_current_subscription)
                )
            )
        } else {
            binding.selector.setOptionLabel(0, getString(R.string.package_pro))
            binding.selector.setOptionLabel(1, getString(R.string.package_lite))
        }

        binding.selector.setOptionSelectorListener { position ->

            binding.proLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            // Any position other than 0 is treated as Lite.
            binding.liteLayout.visibility = if (position == 0) View.GONE else View.VISIBLE

            if (position == 0) {
                businessPackageSelected = BusinessPackage.PRO
                // The change button hides on the tab that matches the current package, so a Pro
                // business sees no button on the Pro tab.
                binding.change.visibility = if (isActualPackagePro) View.GONE else View.VISIBLE
                binding.proSwitchDescription.visibility =
                    if (isActualPackagePro) View.GONE else View.VISIBLE
                // A Lite business sees the "switch" wording, while one with no known package sees
                // the "choose" wording.
                if (isActualPackageLite) {
                    binding.change.setText(R.string.change_package_pro_switch)
                } else {
                    binding.change.setText(R.string.change_package_choose_pro_choose)
                }
            } else {
                businessPackageSelected = BusinessPackage.LITE
                binding.change.visibility = if (isActualPackageLite) View.GONE else View.VISIBLE
                binding.proSwitchDescription.visibility = View.GONE
                if (isActualPackagePro) {
                    binding.change.setText(R.string.change_package_lite_switch)
                } else {
                    binding.change.setText(R.string.change_package_choose_lite_choose)
                }
            }
        }

        // The listener is registered above, before this initial selection, so the notified
        // selection can reach it.
        if (showProTab) {
            binding.selector.selectOptionWithNotify(0)
        } else {
            binding.selector.selectOptionWithNotify(1)
        }

        binding.change.setOnClickListener {
            // The order of checks matters. A Lite choice without skipLiteConfirm always goes to
            // the confirmation screen, whatever the access level. Otherwise managers and above
            // send the update request, and lower levels open the package-changed screen with the
            // arguments PRO and false.
            if (businessPackageSelected == BusinessPackage.LITE && !skipLiteConfirm) {
                NavigationUtilsOld.BusinessPackageDowngradeConfirm.startActivity(this)
            } else if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)) {
                requestUpdateBusinessPackage(businessPackageSelected, skipLiteConfirm)
            } else {
                NavigationUtilsOld.BusinessPackageChanged.startActivity(this, BusinessPackage.PRO, false)
            }
        }
    }
}
