/*
 * Holds one business category as Gson reads it from JSON, with each property bound to the
 * snake_case key in its @SerializedName. Every parameter has a default, so an absent key leaves id
 * at 0 and each string null. The raw and translated names are private and read only through
 * getName, which picks the translated text when it is non-empty. The companion holds a fixed Java
 * serialization id and a set of category label strings.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * equals and hashCode use all seven properties, private ones included, so two categories with the
 * same id but different names are not equal. For getName, translatedName "" with name "Yoga" gives
 * "Yoga"; both null gives "".
 */
data class Category(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("internal_name") val internalName: String? = null,
    @SerializedName("placeholder") val placeholder: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("translated_name") private val translatedName: String? = null,
    @SerializedName("icon") val icon: String? = null
) : Serializable {

    // Prefers the translated name, falling back to the plain name or an empty string
    fun getName(): String =
        if (!translatedName.isNullOrEmpty()) translatedName else name ?: ""

    companion object {

        /**
         * Pins the Java serialization version id, so serialized instances still read back after
         * this class changes; a new value makes older serialized data fail to deserialize.
         */
        private const val serialVersionUID = 993083538255676123L

        /**
         * Plain label strings; this class never compares them with its own fields, and Kotlin
         * string equality is case-sensitive, so "Day SPA" would not match "Day Spa".
         */
        const val CATEGORY_TATTOO_ARTISTS = "Tattoo artists"
        const val CATEGORY_FINANCE = "Financial Institutions"
        const val CATEGORY_TELECOM = "Telecom"
        const val CATEGORY_HOLISTIC_MEDICINE = "Holistic Medicine"
        const val CATEGORY_NAIL_SALONS = "Nail salons"
        const val CATEGORY_SKIN_CARE = "Skin care"
        const val CATEGORY_AUTOMOTIVE = "Automotive"
        const val CATEGORY_HOME_SERVICES = "Home services"
        const val CATEGORY_DIETICIAN = "Dietician"
        const val CATEGORY_PERSONAL_TRAINERS = "Personal trainers"
        const val CATEGORY_MASSAGE = "Massage"
        /**
         * The stored value, not the constant name, is what a comparison sees: this one holds
         * "Therapy", and CATEGORY_E_LEARNING holds "Tutor".
         */
        const val CATEGORY_PHYSICAL_THERAPY = "Therapy"
        const val CATEGORY_YOGA = "Yoga"
        const val CATEGORY_HAIR_REMOVAL = "Hair Removal"
        const val CATEGORY_BROWS_AND_LASHES = "Brows & Lashes"
        const val CATEGORY_MAKE_UP = "Make-up"
        const val CATEGORY_BRAIDS = "Braids"
        const val CATEGORY_PIERCING = "Piercing"
        const val CATEGORY_CHIROPRACTIC = "Chiropractic"
        const val CATEGORY_PODIATRY = "Podiatry"
        const val CATEGORY_AESTHETIC_MEDICINE = "Aesthetic medicine"
        const val CATEGORY_PSYCHOTHERAPY = "Psychotherapy"
        const val CATEGORY_OTHER = "Other"
        const val CATEGORY_E_LEARNING = "Tutor"
        const val CATEGORY_HEALTH = "Health"
        const val CATEGORY_SHOPPING = "Shopping"
        const val CATEGORY_DENTAL = "Dental"
        const val CATEGORY_HEALTH_AND_WELLNESS = "Health & Wellness"
        const val CATEGORY_DAY_SPA = "Day SPA"
        const val CATEGORY_ONLINE_SERVICES = "Online Services"
        const val CATEGORY_BARBERS = "Barbers"
        const val CATEGORY_WOSP = "WOSP"
        const val CATEGORY_WEIGHT_LOSS = "Weight Loss"
        const val CATEGORY_PET_SERVICES = "Pet services"
        const val CATEGORY_HAIR_SALONS = "Hair salons"
        const val CATEGORY_PROFESSIONAL_SERVICES = "Professional Services"
        const val CATEGORY_WEDDING_MAKEUP_ARTIST = "Wedding Makeup Artist"
    }
}
