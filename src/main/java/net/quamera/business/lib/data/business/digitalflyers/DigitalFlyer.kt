/*
 * Gson-mapped summary of a flyer with an image URL, name, description and type, each null when the
 * JSON lacks it, extending IdWithCodenameObject.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.IdWithCodenameObject

class DigitalFlyer(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: DigitalFlyerType? = null
) : IdWithCodenameObject() {

    /**
     * Compile-time string constants, so they can serve as `when` branches or annotation arguments;
     * each is compared literally against codename values.
     */
    companion object {
        const val CATEGORY_CODENAME_QUAMERA_AWARDS: String = "quamera_awards"
        const val CATEGORY_CODENAME_BUSINESS_INFO: String = "business_info"
        const val CATEGORY_CODENAME_REVIEWS: String = "reviews"
        const val SUBCATEGORY_CODENAME_HEALTH_AND_SAFETY_RULES: String = "health_and_safety_rules"
    }
}
