package net.quamera.business.activities.payments

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityRestrictedAccessBinding
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Activity informing the user that access to a given feature is restricted.
 */
class RestrictedAccessActivity : BaseControllerActivity<RestrictedAccessActivity.EntryDataObject>() {

    private lateinit var binding: ActivityRestrictedAccessBinding
    /**
     * Placeholder until onCreateWithData replaces it with the feature from the entry data.
     */
    var feature: Feature = Feature.MobilePayments

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_restricted_access)
        setContentView(binding.root)

        // Must be assigned before confViews, which picks the texts and the "maybe later"
        // visibility from it.
        feature = data.feature

        confViews()
    }

    /**
     * Back always finishes with an empty ExitDataObject, so the caller receives a result.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun confViews() {
        binding.contactUs.setup(this)

        binding.maybeLater.setOnClickListener {
            onBackPressedAction()
        }

        // Any new Feature value needs its own title and description here.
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
        // Only MobilePayments offers "maybe later"; for Stripe the button is hidden.
        binding.maybeLater.visibility = if (Feature.MobilePayments == feature) View.VISIBLE else View.GONE
    }

    //region EntryDataObject

    /**
     * Entry data model class to pass to [RestrictedAccessActivity] launcher which defines its start behavior.
     */
    class EntryDataObject(val feature: Feature) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RESTRICTED_ACCESS)

    /**
     * Exit data model class to define object which will be returned after finishing [RestrictedAccessActivity].
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Enum of features that can be blocked.
     */
    enum class Feature {
        MobilePayments,
        Stripe
    }

    //endregion
}
