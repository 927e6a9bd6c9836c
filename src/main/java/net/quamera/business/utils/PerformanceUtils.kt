/*
 * Holds string keys for performance trace names and a country trace attribute.
 */
package net.quamera.business.utils

object PerformanceUtils {

    /** traces */
    const val TRACE_APP_STARTED: String = "app_started"
    const val TRACE_SPLASH_ENDED: String = "splash_ended"

    /** attributes */
    const val ATTRIBUTE_COUNTRY = "country"
}
