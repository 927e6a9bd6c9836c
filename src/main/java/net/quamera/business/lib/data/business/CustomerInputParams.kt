/*
 * Defines the customer data that is sent as JSON through Gson and a serializer that writes it out.
 * The serializer builds a JSON tree from the object, then adds explicit nulls for keys Gson left
 * out, so each of those keys is present in the output. The equals and hashCode overrides compare
 * and combine the nineteen constructor properties plus the inherited cellPhone, which a data
 * class's generated equals would ignore.
 */
package net.quamera.business.lib.data.business

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerTypeData
import net.quamera.business.lib.utils.extensions.safeEquals
import java.lang.reflect.Type

/**
 * Every property is a var with a default, so an empty constructor call is valid. The JSON key of
 * each property comes from its SerializedName, and several keys use the companion constants so the
 * serializer checks the same names.
 */
data class CustomerInputParams(
    @SerializedName("blacklisted") var blacklisted: Boolean = false,
    @SerializedName(PHOTO_KEY) var photo: Int? = null,
    @SerializedName(SECRET_NOTE_KEY) var businessSecretNote: String? = null,
    @SerializedName(ADDRESS_LINE_1_KEY) var addressLine1: String? = null,
    @SerializedName(ADDRESS_LINE_2_KEY) var addressLine2: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName(BIRTHDAY_KEY) var birthday: String? = null,
    @SerializedName("invite") var invite: Boolean? = null,
    @SerializedName(ALLERGENS_KEY) var allergens: String? = null,
    @SerializedName("discount") var discount: Int = 0,
    @SerializedName("web_communication_agreement") var webCommunicationAgreement: Boolean = false,
    @SerializedName("processing_consent") var processingConsent: Boolean = false,
    @SerializedName("trusted") var trusted: Boolean = false,
    @SerializedName("tax_id") var taxId: String? = null,
    @SerializedName("tags") var tags: List<String>? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("zipcode") var zipcode: String? = null,
    @SerializedName("type_data") var typeData: CustomerTypeData? = null
) : BasicCustomerInputParams() {

    /**
     * CELL_PHONE_KEY and REGION_KEY name no property declared in this class; the serializer
     * matches them against whatever keys the tree holds.
     */
    companion object {
        const val PHOTO_KEY = "photo"
        const val SECRET_NOTE_KEY = "business_secret_note"
        const val CELL_PHONE_KEY = "cell_phone"
        const val ADDRESS_LINE_1_KEY = "address_line_1"
        const val ADDRESS_LINE_2_KEY = "address_line_2"
        const val BIRTHDAY_KEY = "birthday"
        const val ALLERGENS_KEY = "allergens"
        const val REGION_KEY = "region"
    }

    /**
     * The Gson passed in must not have this serializer registered for CustomerInputParams;
     * otherwise toJsonTree would call serialize again and recurse without end.
     */
    class CustomerSerializer(private val gson: Gson) : JsonSerializer<CustomerInputParams> {
        override fun serialize(
            src: CustomerInputParams,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // With a Gson that does not serialize nulls, null properties are missing from this
            // tree, so the checks below cannot tell an omitted key from a null one and treat both
            // as absent.
            val jsonObject = gson.toJsonTree(src).asJsonObject

            // following fields need to be sent explicitly as null in case they were omitted
            if (!jsonObject.has(PHOTO_KEY)) {
                // JsonObject.add turns a null value into JsonNull, so the key is written as
                // "photo": null.
                jsonObject.add(PHOTO_KEY, null)
            }
            if (!jsonObject.has(REGION_KEY)) {
                jsonObject.add(REGION_KEY, null)
            }
            if (!jsonObject.has(SECRET_NOTE_KEY)) {
                jsonObject.add(SECRET_NOTE_KEY, null)
            }
            if (!jsonObject.has(ADDRESS_LINE_1_KEY)) {
                jsonObject.add(ADDRESS_LINE_1_KEY, null)
            }
            if (!jsonObject.has(ADDRESS_LINE_2_KEY)) {
                jsonObject.add(ADDRESS_LINE_2_KEY, null)
            }
            if (!jsonObject.has(BIRTHDAY_KEY)) {
                jsonObject.add(BIRTHDAY_KEY, null)
            }
            if (!jsonObject.has(ALLERGENS_KEY)) {
                jsonObject.add(ALLERGENS_KEY, null)
            }
            // The first_name and last_name keys are not properties of this class, so they are
            // filled only when the tree lacks them.
            if (!jsonObject.has("first_name")) {
                jsonObject.add("first_name", null)
            }
            if (!jsonObject.has("last_name")) {
                jsonObject.add("last_name", null)
            }
            // Email is nulled only when a cell phone is present, e.g. {"cell_phone":"123"} gains
            // "email": null, while a tree with neither key gains neither.
            if (!jsonObject.has("email") && jsonObject.has(
                    CELL_PHONE_KEY
                )
            ) {
                jsonObject.add("email", null)
            }
            // Runs after the email check, but the two never both fire: email is added only when
            // cell_phone already exists, which makes this condition false.
            if (!jsonObject.has(CELL_PHONE_KEY) && jsonObject.has("email")
            ) {
                jsonObject.add(CELL_PHONE_KEY, null)
            }

            // The returned tree is the one built by the inner Gson, not one made by the outer
            // context.
            return jsonObject
        }
    }

    /**
     * For another CustomerInputParams, each field is compared in turn and the first difference
     * returns false; strings go through safeEquals. Any other type falls back to the inherited
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CustomerInputParams) {
            val custom = other
            if (blacklisted != custom.blacklisted) {
                return false
            }
            if (photo != custom.photo) {
                return false
            }
            if (!businessSecretNote.safeEquals(custom.businessSecretNote)) {
                return false
            }
            if (!cellPhone.safeEquals(custom.cellPhone)) {
                return false
            }
            if (!addressLine1.safeEquals(custom.addressLine1)) {
                return false
            }
            if (!addressLine2.safeEquals(custom.addressLine2)) {
                return false
            }
            if (latitude != custom.latitude) {
                return false
            }
            if (longitude != custom.longitude) {
                return false
            }
            if (!birthday.safeEquals(custom.birthday)) {
                return false
            }
            if (invite != custom.invite) {
                return false
            }
            if (!allergens.safeEquals(custom.allergens)) {
                return false
            }
            if (discount != custom.discount) {
                return false
            }
            if (webCommunicationAgreement != custom.webCommunicationAgreement) {
                return false
            }
            if (processingConsent != custom.processingConsent) {
                return false
            }
            if (trusted != custom.trusted) {
                return false
            }
            if (!taxId.safeEquals(custom.taxId)) {
                return false
            }
            if (tags != custom.tags) {
                return false
            }
            if (!city.safeEquals(custom.city)) {
                return false
            }
            if (!zipcode.safeEquals(custom.zipcode)) {
                return false
            }
            if (typeData != custom.typeData) {
                return false
            }
        } else {
            return super.equals(other)
        }

        return true
    }

    /**
     * Combines the same fields in the same order as equals with the usual 31 multiplier, so any
     * field added to equals must be added here too. Example: blacklisted false gives 1237, then
     * photo 5 gives 31 * 1237 + 5 = 38352.
     */
    override fun hashCode(): Int {
        var result = blacklisted.hashCode()
        // A null photo counts as 0; a non-null photo adds its Int value directly.
        result = 31 * result + (photo ?: 0)
        result = 31 * result + (businessSecretNote?.hashCode() ?: 0)
        result = 31 * result + (cellPhone?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (invite?.hashCode() ?: 0)
        result = 31 * result + (allergens?.hashCode() ?: 0)
        // Discount is an Int, so it is added as is; Int overflow in this sum wraps around without
        // error.
        result = 31 * result + discount
        result = 31 * result + webCommunicationAgreement.hashCode()
        result = 31 * result + processingConsent.hashCode()
        result = 31 * result + trusted.hashCode()
        result = 31 * result + (taxId?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        result = 31 * result + (typeData?.hashCode() ?: 0)
        return result
    }
}
