/*
 * Holds personal details from the JSON and keeps the birth date as the raw string.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils

class StripePersonalDetails(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("ssn_provided")
    val ssnProvided: Boolean? = null
) : Serializable {

    /**
     * Recomputed on each access by passing the raw string to DateFormatUtils.formatAsDate, with no
     * caching; it is null whenever dateOfBirth is null.
     */
    val dateOfBirthAsDate: Date? get() =
        dateOfBirth?.let { DateFormatUtils.formatAsDate(it) }
}
