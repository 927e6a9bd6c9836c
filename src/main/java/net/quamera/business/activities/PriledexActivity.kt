/*
 * Hosts the Priledex chat screen: onCreateWithData inflates the layout, configures Priledex from
 * cached data, records a new referral, swaps in the chat fragment and may report a push-click
 * analytics event. Back navigation finishes with an empty exit object.
 */
package net.quamera.business.activities

import ai.priledex.Priledex
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityPriledexBinding
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PushNotificationsUtils
import net.quamera.business.utils.SupportHelper
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PriledexActivity : BaseControllerActivity<PriledexActivity.EntryDataObject>() {

    private lateinit var binding: ActivityPriledexBinding

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_priledex)

        setContentView(binding.root)

        // Priledex is set up from cached data before the chat fragment is created.
        SupportHelper.configurePriledexFromCache()

        if (!data.initReferral.isNullOrEmpty()) {
            // The referral is stored and passed to SupportHelper only when it differs from the
            // cached last value, so reopening with the same referral does not set it again.
            if (cacheResolver.getString("priledex_last_referral") != data.initReferral) {
                cacheResolver.commitString("priledex_last_referral", data.initReferral)
                SupportHelper.setReferral(data.initReferral)
            }
        }

        val chatFragment = Priledex.createChatFragment()
        val transaction = supportFragmentManager.beginTransaction().apply {
            replace(binding.priledexContent.id, chatFragment)
        }
        // commitAllowingStateLoss lets the fragment swap go through even after state was saved, at
        // the cost of that change possibly being lost on restore.
        transaction.commitAllowingStateLoss()

        if (data.sendPushClickedEvent) {
            analyticsResolver.reportBusinessNotificationAction(
                "clicked",
                PushNotificationsUtils.CustomTaskType.PRILEDEX.value
            )
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val initReferral: String? = null,
        val sendPushClickedEvent: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRILEDEX)

    class ExitDataObject : BaseExitDataObject()
}
