/*
 * Entry data for the import-and-invite screen: whether it runs during setup, whether an invite is
 * in progress, the page source (default "other") and whether to send a deep-link clicked event.
 */
package net.quamera.kmp.common.logic.navigation.external

import net.quamera.kmp.common.logic.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class ImportAndInviteEntryDataObject(
    val duringSetup: Boolean,
    val inviteInProgress: Boolean = false,
    val pageSource: String = AnalyticsConstants.VALUE_OTHER,
    val shouldSendDeepLinkClickedEvent: Boolean = false,
) : CommonEntryDataObject()
