/*
 * Exposes one offline-migration deadline Date, built once from a Calendar.
 */
package net.quamera.business.utils

import java.util.Calendar
import java.util.Date

class BillingUtils {
    companion object {
        /**
         * The time of day comes from class-load time.
         */
        val OFFLINE_MIGRATION_DEADLINE: Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2023)
            set(Calendar.MONTH, Calendar.JULY)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
    }
}
