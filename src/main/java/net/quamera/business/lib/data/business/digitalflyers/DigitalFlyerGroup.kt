/*
 * Gson model of a flyer group holding a display image, a name and the ids of its texts and
 * backgrounds, which DigitalFlyerDetailed resolves into objects.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.IdWithCodenameObject

data class DigitalFlyerGroup(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("texts_ids") val textsIds: MutableList<Int>? = null,
    @SerializedName("backgrounds_ids") val backgroundsIds: MutableList<Int>? = null
) : IdWithCodenameObject()
