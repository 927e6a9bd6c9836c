/*
 * Maps a nullable feature color from the backend to the color shown by ActiveView.
 */
package net.quamera.business.utils

import kotlin.jvm.JvmStatic
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.views.ActiveView

class MarketingBoxUtils {

    companion object {
        @JvmStatic
        fun getColor(color: FeatureColor?): ActiveView.Color {
            return when (color) {
                FeatureColor.GREEN -> ActiveView.Color.GREEN
                FeatureColor.RED -> ActiveView.Color.RED
                // ORANGE is shown as YELLOW, and null or any other value falls back to GRAY.
                FeatureColor.ORANGE -> ActiveView.Color.YELLOW
                else -> ActiveView.Color.GRAY
            }
        }
    }

}
