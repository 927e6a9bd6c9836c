/*
 * Shows the personal settings screen and wires its rows to navigation: notifications, language,
 * business selection and logout. A logout click reports a "view_opened" analytics event and opens
 * a confirm dialog. For request code 38, onActivityResult reports the choice and logs out only on
 * RESULT_OK. The binding is created in onCreate before confViews runs, and every listener and
 * getScrollViewToShrinkSupportFAB depend on it.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityPersonalSettingsBinding
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils

class PersonalSettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPersonalSettingsBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 38) {
            // Result codes other than OK and CANCELED are ignored and send no analytics event.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    RealAnalyticsResolver.reportLogout("logout_clicked")
                    LogoutUtils.logout(this, LogoutUtils.Type.UserRequest)
                }
                Activity.RESULT_CANCELED -> {
                    RealAnalyticsResolver.reportLogout("cancel_clicked")
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be inflated and set as content before confViews, which reaches every view
        // through the binding.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_personal_settings)
        setContentView(binding.root)

        confViews()
    }

    /**
     * Returns the layout's scroll view to the base activity, so it is only valid once onCreate has
     * set the binding.
     */
    override fun getScrollViewToShrinkSupportFAB(): ScrollView? {
        return binding.scrollView
    }

    override fun shouldShowSupportFAB(): Boolean {
        return true
    }

    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        binding.notifications.setOnClickListener { navigateTo(PushNotificationsActivity.EntryDataObject()) }

        binding.language.setOnClickListener {
            navigateTo(LanguageViewModel.EntryDataObject("personal_settings"))
        }

        binding.selectBusiness.setOnClickListener { NavigationUtilsOld.SelectBusiness.startActivity(this) }

        binding.logout.setOnClickListener {
            RealAnalyticsResolver.reportLogout("view_opened")
            NavigationUtilsOld.ConfirmDialog.startActivity(
                this,
                getString(R.string.business_setting_logout_from_app),
                null,
                getString(R.string.business_setting_logout_yes),
                getString(R.string.not_now), true
            )
        }

        // The business selection row is shown only when there are two or more businesses. With 0
        // or 1 it is GONE.
        binding.selectBusiness.visibility = if (QuameraApplication.getBusinessesCount() > 1) View.VISIBLE else View.GONE
    }
}
