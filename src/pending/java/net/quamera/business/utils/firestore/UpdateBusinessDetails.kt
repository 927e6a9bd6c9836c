package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails

private fun FirestoreCalendarHelper.updateBusinessDetails(value: FirestoreBusinessDetails?) {
    businessDetails.update { value }

    // A null value or missing time zone leaves the cached zone unchanged.
    value?.location?.timeZone?.let {
        cacheResolver.setString("business_time_zone", it)
    }
}
