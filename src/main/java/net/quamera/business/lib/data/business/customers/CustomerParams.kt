/*
 * Holds the editable fields of a customer as a Gson-mapped, Java-serializable data class whose
 * defaults let any subset be set. Its Serializer turns the object into a JSON tree with an
 * injected Gson, which drops null properties unless that Gson is set to serialize nulls. It then
 * writes explicit nulls back for a fixed set of keys. The private key constants feed both the
 * field annotations and those checks.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The Boolean and Int properties are non-null with defaults of false and 0, so they are always
 * written.
 */
data class CustomerParams(
    @SerializedName(FIRST_NAME_KEY)
    var firstName: String? = null,
    @SerializedName(LAST_NAME_KEY)
    var lastName: String? = null,
    @SerializedName(CELL_PHONE_KEY)
    var cellPhone: String? = null,
    @SerializedName(EMAIL_KEY)
    var email: String? = null,
    @SerializedName("blacklisted")
    var blacklisted: Boolean = false,
    @SerializedName(PHOTO_KEY)
    var photo: Int? = null,
    @SerializedName(SECRET_NOTE_KEY)
    var businessSecretNote: String? = null,
    @SerializedName("address_line_1")
    var addressLine1: String? = null,
    @SerializedName("address_line_2")
    var addressLine2: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName(BIRTHDAY_KEY)
    var birthday: String? = null,
    @SerializedName("invite")
    var invite: Boolean? = null,
    @SerializedName(ALLERGENS_KEY)
    var allergens: String? = null,
    @SerializedName("discount")
    var discount: Int = 0,
    @SerializedName("web_communication_agreement")
    var webCommunicationAgreement: Boolean = false,
    @SerializedName("processing_consent")
    var processingConsent: Boolean = false,
    @SerializedName("trusted")
    var trusted: Boolean = false,
    @SerializedName("tax_id")
    var taxId: String? = null,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("zipcode")
    var zipcode: String? = null,
    @SerializedName("type_data")
    var typeData: CustomerTypeData? = null,
) : Serializable {

    // adds explicit nulls for keys that gson left out of the serialized object
    class Serializer(private val gson: Gson) : JsonSerializer<CustomerParams> {
        /**
         * The tree comes from the injected gson rather than from context, because
         * context.serialize(src) would call this serializer again wherever it is registered for
         * CustomerParams. That Gson must not have it registered.
         */
        override fun serialize(
            src: CustomerParams,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val json: JsonObject = gson.toJsonTree(src).asJsonObject
            if (!json.has(PHOTO_KEY)) {
                json.add(PHOTO_KEY, null)
            }
            // No property is annotated with region, so this key is always absent here and always
            // added as null.
            if (!json.has(REGION_KEY)) {
                json.add(REGION_KEY, null)
            }
            if (!json.has(SECRET_NOTE_KEY)) {
                json.add(SECRET_NOTE_KEY, null)
            }
            // The address keys repeat the literal names in the annotations above, and these checks
            // only match while both spellings agree.
            if (!json.has(ADDRESS_LINE_1_KEY)) {
                json.add(ADDRESS_LINE_1_KEY, null)
            }
            if (!json.has(ADDRESS_LINE_2_KEY)) {
                json.add(ADDRESS_LINE_2_KEY, null)
            }
            if (!json.has(BIRTHDAY_KEY)) {
                json.add(BIRTHDAY_KEY, null)
            }
            if (!json.has(ALLERGENS_KEY)) {
                json.add(ALLERGENS_KEY, null)
            }
            if (!json.has(FIRST_NAME_KEY)) {
                json.add(FIRST_NAME_KEY, null)
            }
            if (!json.has(LAST_NAME_KEY)) {
                json.add(LAST_NAME_KEY, null)
            }
            // Email and phone are paired: a missing one is nulled only when the other is present.
            // With cellPhone "555" and email null the result gets email null, while both null
            // leaves both keys out.
            if (!json.has(EMAIL_KEY) && json.has(CELL_PHONE_KEY)) {
                json.add(EMAIL_KEY, null)
            }
            if (!json.has(CELL_PHONE_KEY) && json.has(EMAIL_KEY)) {
                json.add(CELL_PHONE_KEY, null)
            }
            // Null latitude, longitude, invite, taxId, tags, city, zipcode and typeData are not
            // added back.
            return json
        }
    }

    private companion object {
        private const val PHOTO_KEY = "photo"
        private const val REGION_KEY = "region"
        private const val SECRET_NOTE_KEY = "business_secret_note"
        private const val ADDRESS_LINE_1_KEY = "address_line_1"
        private const val ADDRESS_LINE_2_KEY = "address_line_2"
        private const val BIRTHDAY_KEY = "birthday"
        private const val ALLERGENS_KEY = "allergens"
        private const val CELL_PHONE_KEY = "cell_phone"
        private const val FIRST_NAME_KEY = "first_name"
        private const val LAST_NAME_KEY = "last_name"
        private const val EMAIL_KEY = "email"
    }
}
