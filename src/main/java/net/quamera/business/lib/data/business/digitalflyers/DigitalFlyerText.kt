/*
 * Gson model of one flyer text, filled by reflection; the private setters keep other code
 * read-only, and textSize stays 0 when omitted.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.IdWithCodenameObject

class DigitalFlyerText(): IdWithCodenameObject() {
    @SerializedName("text")
    var text: String? = null
        private set
    @SerializedName("text_size")
    var textSize: Int = 0
        private set
}
