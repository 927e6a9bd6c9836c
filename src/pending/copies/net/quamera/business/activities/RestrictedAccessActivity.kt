/*
 * Shows a blocking screen for a feature the business cannot use yet. The caller's EntryDataObject
 * picks the Feature, and confViews turns that Feature into one of two title and description pairs.
 * Back press finishes the screen with an empty ExitDataObject. The "maybe later" button calls
 * onBackPressedAction.
 */
package net.quamera.business.activities

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityRestrictedAccessBinding
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class RestrictedAccessActivity : BaseControllerActivity<RestrictedAccessActivity.EntryDataObject>() {

    private lateinit var binding: ActivityRestrictedAccessBinding
    /**
     * Starts as MobilePayments but is replaced by the entry data in onCreateWithData before
     * confViews reads it.
     */
    var feature: Feature = Feature.MobilePayments

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_restricted_access)
        setContentView(binding.root)
        // Must be assigned before confViews, because both the text branch and the button
        // visibility read it.
        feature = data.feature

        confViews()
    }

    private fun confViews() {
        binding.contactUs.setup(this)
        binding.maybeLater.setOnClickListener { onBackPressedAction() }
        when (feature) {
            Feature.MobilePayments -> {
                binding.title.text = getString(R.string.kyc_restricted_access)
                binding.description.text = getString(R.string.kyc_restricted_access_dsc2)
            }
            Feature.Stripe -> {
                binding.title.text = getString(R.string.stripe_blocked_title)
                binding.description.text = getString(R.string.stripe_blocked_dsc)
            }
        }
        // Only MobilePayments keeps the maybe-later button. For Stripe it is GONE and takes no
        // layout space.
        binding.maybeLater.visibility = if (feature == Feature.MobilePayments) View.VISIBLE else View.GONE
    }

    /**
     * Carries the Feature into the screen, and tags the start with the RESTRICTED_ACCESS start
     * parameter.
     */
    class EntryDataObject(val feature: RestrictedAccessActivity.Feature) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RESTRICTED_ACCESS)

    class ExitDataObject : BaseExitDataObject()

    enum class Feature {
        MobilePayments, Stripe
    }
}
