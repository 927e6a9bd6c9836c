/*
 * Shows whether this business's internal push notifications reach this device and lets the user
 * turn them on or off. On create, it inflates the layout and wires the views, then loads the
 * business's push receivers from the server. The switch counts as on when any receiver's
 * identifier equals this device's FCM token. Toggling the switch registers or unregisters through
 * FcmRegistrationManager under a progress dialog. Both the load and the toggle finish in
 * confNotifyViews on the UI thread, which keeps the switch, the label and the settings button in
 * step.
 */
package net.quamera.business.activities

import android.content.Intent
import android.provider.Settings
import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityPushNotificationsBinding
import net.quamera.business.fcm.FcmRegistrationManager
import net.quamera.business.lib.connection.request.business.PushNotificationsRequest
import net.quamera.business.lib.connection.response.business.PushNotificationsResponse
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PushNotificationsActivity : BaseControllerActivity<PushNotificationsActivity.EntryDataObject>() {

    private lateinit var binding: ActivityPushNotificationsBinding

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PUSH_NOTIFICATIONS)
    class ExitDataObject : BaseExitDataObject()

    /**
     * The views are wired before the request starts, because the response callback writes to the
     * switch and the labels through binding.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_push_notifications)
        setContentView(binding.root)

        confViews()
        requestInternalNotificationsSettings()

        analyticsResolver.reportInternalNotificationsClicked()
    }

    /**
     * Leaving the screen always returns an empty exit object, both from the header and after a
     * failed load.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun confViews() {
        binding.header.setListener { backPressed() }

        // go to app's system notifications settings (ON/OFF)
        binding.settings.setOnClickListener {
            // Opens the system settings screen for one notification channel of this app, chosen by
            // the package and channel-id extras.
            val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, "channel_id_2")
            startActivity(intent)
        }

        // enable/disable internal notifications
        binding.enableSwitch.setOnCheckedChangeListener { isChecked ->
            showProgressDialog()

            analyticsResolver.reportInternalNotificationsChanged(isChecked)

            if (isChecked) {
                FcmRegistrationManager.register { success -> handleFcmAction(true, success) }
            } else {
                FcmRegistrationManager.unregister(
                    unregisterAlsoInternally = true
                ) { success -> handleFcmAction(false, success) }
            }
        }
    }

    /**
     * Works out the true state after an FCM call. A successful register means enabled, a failed
     * register means disabled, a successful unregister means disabled and a failed unregister
     * means still enabled. So confNotifyViews(true) is called after registration=false with
     * success=false.
     */
    private fun handleFcmAction(registration: Boolean, success: Boolean) {
        // FCM callbacks may arrive off the main thread, so all UI work is posted to it.
        runOnUiThread {
            hideProgressDialog()

            if (success) {
                UiUtils.showSuccessToast(this, R.string.saved)
            } else {
                UiUtils.showErrorToast(this, if (registration) R.string.gcm_register_error else R.string.gcm_unregister_error)
            }
            confNotifyViews(if (registration) success else !success)
        }
    }

    private fun confNotifyViews(notificationsEnabled: Boolean) {
        // Both the server-loaded state and the result of each toggle go through this call.
        binding.enableSwitch.setCheckedWithoutNotification(notificationsEnabled)

        // The label and the system-settings button are visible only while notifications are
        // enabled.
        binding.notifyLabel.visibility = if (notificationsEnabled) View.VISIBLE else View.GONE
        binding.settings.visibility = if (!notificationsEnabled) View.GONE else View.VISIBLE
    }

    private fun requestInternalNotificationsSettings() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PushNotificationsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.get(QuameraApplication.getBusinessId())) { baseResponse -> val response = baseResponse as PushNotificationsResponse?
                runOnUiThread {
                    hideProgressDialog()

                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this, it)
                            // A failed load leaves the screen instead of showing a state that may
                            // be wrong.
                            backPressed()
                        } else {
                            // For example, if the receiver identifiers are [X, Y] and this
                            // device's token is Y, the switch is shown as on.
                            FcmRegistrationManager.getToken { token ->
                                confNotifyViews(it.getPushReceivers().any { receiver -> receiver.identifier == token })
                            }
                        }
                    }
                }
            }
    }
}
