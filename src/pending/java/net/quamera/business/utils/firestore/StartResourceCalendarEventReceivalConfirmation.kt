package net.quamera.business.utils.firestore

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.DatadogUtils

private suspend fun startResourceCalendarEventReceivalConfirmation(externalToolsResolver: ExternalToolsResolver) =
    coroutineScope {
        // Reports the lack-of-updates action only after the full delay; cancelling this coroutine
        // during the delay skips the report.
        delay(FirestoreCalendarHelper.CALENDAR_EVENT_RECEIVAL_CONFIRMATION_DELAY)
        externalToolsResolver.datadogReportRumCustomAction(
            DatadogUtils.RumCustomAction.CALENDAR_FIRESTORE_LACK_OF_UPDATES,
            FirestoreCalendarHelper.createCustomActionAttributesForFirestoreCalendarEventReceival(),
        )
    }
