/*
 * Records the details of one digital flyer share in a Serializable data class whose fields start
 * out null and can be set later. Two companion helpers turn whether a background or text object is
 * present into the string "own" or "quamera".
 */
package net.quamera.business.data

import java.io.Serializable

import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerBackground
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerText
import net.quamera.business.utils.analytics.AnalyticsConstants

data class DigitalFlyerShareData @JvmOverloads constructor(
    val source: AnalyticsConstants.DigitalFlyerShareSource,
    var categoryCodename: String? = null,
    var subcategoryCodename: String? = null,
    var backgroundCodename: String? = null,
    var backgroundChoice: String? = null,
    var textChoice: String? = null,
    var reviewsAvailable: Boolean? = null,
    var logoAdded: Boolean? = null,
    var backgroundChanged: Boolean? = null,
    var textEdited: Boolean? = null,
    var editFormat: String? = null,
    var hashtagsAdded: Boolean? = null,
    var channelName: String? = null,
    var channelPackageName: String? = null,
) : Serializable {

    /**
     * The two getValue overloads differ only by parameter type, so a bare literal null argument is
     * ambiguous and must be typed to pick one.
     */
    companion object {

        /**
         * A null background maps to "own"; any non-null background maps to "quamera".
         */
        fun getValue(digitalFlyerBackground: DigitalFlyerBackground?) = if (digitalFlyerBackground == null) "own" else "quamera"

        /**
         * Same rule for text: null gives "own", non-null gives "quamera".
         */
        fun getValue(digitalFlyerText: DigitalFlyerText?) = if (digitalFlyerText == null) "own" else "quamera"

    }

}
