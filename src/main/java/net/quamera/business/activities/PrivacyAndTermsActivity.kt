/*
 * Builds the about-and-legal screen, whose rows open privacy settings, terms, the privacy policy,
 * licenses, the store listing and the feedback screen. onCreate inflates the binding first because
 * confViews and both BaseActivity hooks read it. The privacy-settings row appears only for GDPR
 * configurations and users at MANAGER level or above. The version line shows a fixed version
 * string, and tapping it reveals an FCM token row that is filled in asynchronously, then shrinks
 * the support button.
 */
package net.quamera.business.activities

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityPrivacyAndTermsBinding
import net.quamera.business.fcm.FcmRegistrationManager
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.GooglePlayUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.DataBindingUtils

class PrivacyAndTermsActivity : BaseActivity() {

    private lateinit var binding: ActivityPrivacyAndTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_privacy_and_terms)
        setContentView(binding.root)

        confViews()
    }

    /**
     * Hands the base class this screen's scroll view for shrinking the support button; binding is
     * lateinit, so this is only valid after onCreate has inflated it.
     */
    override fun getScrollViewToShrinkSupportFAB(): ScrollView = binding.scrollView

    override fun shouldShowSupportFAB(): Boolean = true

    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        // Privacy and consent
        // Show it only for GDPR domains for managers and above
        val showPrivacySettings = QuameraApplication.getConfig()?.isGDPR == true &&
                AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)
        // Both conditions must hold: a null config fails the == true check, and a GDPR config with
        // access below MANAGER also hides the row.
        binding.privacy.setVisibility(if (showPrivacySettings) View.VISIBLE else View.GONE)
        binding.privacyRights.setVisibility(View.GONE)
        binding.privacy.setOnClickListener { NavigationUtilsOld.PrivacySettings.startActivity(this) }
        binding.privacyRights.setOnClickListener { NavigationUtilsOld.PrivacyRights.startActivity(this) }

        binding.terms.setOnClickListener { navigateTo(WebViewActivity.EntryDataObject.createForTerms()) }
        binding.privacyPolicy.setOnClickListener { navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy()) }
        binding.consentReceivingMessages.visibility = View.GONE
        binding.consentReceivingMessages.setOnClickListener { NavigationUtilsOld.PrivacySingleAgreement.startActivity(this, "receiving_messages_consent") }

        binding.licenses.setOnClickListener { navigateTo(WebViewActivity.EntryDataObject.createForLicenses()) }

        binding.rate.setOnClickListener { GooglePlayUtils.openStore(this, "net.quamera.business") }
        binding.feedback.setOnClickListener { NavigationUtilsOld.Feedback.startActivity(this) }
        // The version text is formatted into the options_about resource and rendered as HTML.
        binding.version.text = ContextUtils.fromHtml(StringUtils.formatSafe(getString(R.string.options_about), "3.13.1_570"))
        // The token callback writes into fcmToken whenever it returns, while the row stays hidden
        // until the version line is tapped.
        FcmRegistrationManager.getToken { token -> binding.fcmToken.text = ContextUtils.fromHtml(StringUtils.formatSafe(getString(R.string.options_fcm_token), token)) }
        binding.version.setOnClickListener {
            binding.fcmToken.visibility = View.VISIBLE
            // Runs after the token row becomes visible, so the support button is shrunk against
            // the updated scroll view.
            shrinkSupportFAB()
        }
    }
}
