/*
 * Gson model of optional flyer selections, with the category, subcategory, background and text
 * each given as one string holding an id or a codename, plus custom text. Being Serializable, it
 * can be written with Java serialization.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DigitalFlyerTargetAdditionalData(
    @SerializedName("category_id_or_codename") val categoryIdOrCodename: String? = null,
    @SerializedName("subcategory_id_or_codename") val subcategoryIdOrCodename: String? = null,
    @SerializedName("background_id_or_codename") val backgroundIdOrCodename: String? = null,
    @SerializedName("text_id_or_codename") val textIdOrCodename: String? = null,
    @SerializedName("custom_text") val customText: String? = null,
) : Serializable
