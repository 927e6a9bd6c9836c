/*
 * Shows the closing onboarding screen: it inflates a data-bound layout, fills a description with
 * the logged-in account's email, and wires the start button to report completion and navigate
 * onward. The binding is assigned in onCreate before confViews runs, and the header's back
 * listener, inset handling and text setup all go through it.
 */
package net.quamera.business.activities.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityOnboardingFinishedProBinding
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class OnBoardingFinishedProActivity : BaseActivity() {

    /**
     * Assigned in onCreate; any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOnboardingFinishedProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_onboarding_finished_pro,
            null,
            false
        )

        setContentView(binding.root)

        confViews()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)

        return true
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }

        // The description text depends on whether the business is already visible
        val businessDetails = QuameraApplication.getBusinessDetails(this)
        // A null details object or a null visible flag takes the else branch, the same as visible
        // being false.
        if (businessDetails?.visible == true) {
            // With no logged-in account the email argument is null, and that null is what
            // formatSafe receives.
            binding.description.text = ContextUtils.fromHtml(
                String.formatSafe(
                    getString(R.string.onboarding_postponed_activation_splash_description_now),
                    QuameraApplication.getLoggedInAccount()?.email
                )
            )
        } else {
            binding.description.text = ContextUtils.fromHtml(
                String.formatSafe(
                    getString(R.string.onboarding_postponed_activation_splash_description),
                    QuameraApplication.getLoggedInAccount()?.email
                )
            )
        }

        binding.start.setOnClickListener {
            // The completion event is sent on every tap, before navigation starts.
            RealAnalyticsResolver.reportBusinessRegistrationCompleted()
            navigateTo(
                ImportAndInviteEntryDataObject(
                    true,
                    false,
                    "onboarding",
                )
            )
        }
    }
}
