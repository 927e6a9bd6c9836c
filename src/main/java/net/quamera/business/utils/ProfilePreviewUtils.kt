/*
 * Constants for scaled profile previews: a service count limit and a scale factor.
 */
package net.quamera.business.utils

object ProfilePreviewUtils {
    const val MAX_SERVICES_COUNT_FOR_SCALED_PREVIEW = 2
    const val SCALED_VIEW_SCALE = 0.5f
}
