/*
 * Holds one customer record whose fields are filled from JSON keys through Gson's SerializedName
 * mapping, and the class can be Java-serialized. Beyond the raw fields, it derives a birthday
 * Calendar, a single contact string, and two flags from the three-state active-member value. Only
 * photo and attachedFiles can be reassigned after construction.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar

import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.RegionDetailed
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class CustomerMergedData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("address_line_2") val addressLine2: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("blacklisted") val blacklisted: Boolean = false,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("business_secret_note") val businessSecretNote: String? = null,
    @SerializedName("cell_phone") val cellPhone: String? = null,
    @SerializedName("recurring") val recurring: Boolean? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("region") val region: RegionDetailed? = null,
    @SerializedName("photo") var photo: CustomerPhoto? = null,
    @SerializedName("more_photos") val morePhotos: List<CustomerMorePhoto>? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("allergens") val allergens: String? = null,
    @SerializedName("discount") val discount: Int = 0,
    @SerializedName("trusted") val trusted: Boolean = false,
    @SerializedName("badge") val badge: CustomerBadge? = null,
    @SerializedName("attached_files") var attachedFiles: List<AttachedFile>? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipcode: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("tax_id") val taxId: String? = null,
    @SerializedName("web_communication_agreement") val webCommunicationAgreement: Boolean = false,
    @SerializedName("processing_consent") val processingConsent: Boolean = false,
    @SerializedName("is_active_member") val isActiveMember: Boolean? = null,
    @SerializedName("type_data") val typeData: CustomerTypeData? = null
) : Serializable {

    // Parsing the birthday string is left entirely to DateFormatUtils, including what happens when
    // it is null.
    fun getBirthdayAsCalendar(): Calendar? {
        return DateFormatUtils.getStringAsCalendarOnlyDate(birthday)
    }

    // Cell phone when present, otherwise e-mail
    val contact: String?
        get() {
            // An empty cell phone counts as absent, so "" with email "a@b" gives "a@b". A blank "
            // " is not empty and is returned as is. If both are missing, the result is null.
            if (cellPhone == null || cellPhone.isEmpty()) {
                return email
            }
            return cellPhone
        }

    // A null isActiveMember makes both this flag and isInactiveFamilyMember false, so the two are
    // not negations of each other.
    val isActiveFamilyMember: Boolean
        get() = (isActiveMember == true)

    val isInactiveFamilyMember: Boolean
        get() = (isActiveMember == false)

}
