/*
 * Holds business details that Gson fills under the keys kept in the companion object. The methods
 * answer emptiness checks over these nullable fields, treating null and empty alike.
 */
package net.quamera.business.lib.data.business.vertexai

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.common.base.utils.StringUtils

class BusinessDataFromFlyer(
    @SerializedName(BUSINESS_NAME)
    val businessName: String? = null,
    @SerializedName(PHONE)
    val phone: String? = null,
    @SerializedName(CITY)
    val city: String? = null,
    @SerializedName(ZIP_CODE)
    val zipCode: String? = null,
    @SerializedName(STREET)
    val street: String? = null,
    @SerializedName(SERVICES)
    val services: List<ServiceDataFromFlyer>? = null,
    @SerializedName(OPENING_HOURS)
    val openingHours: List<HoursWithDay>? = null,
) : Serializable {

    /**
     * True only when name, phone, hours and services are all null or empty and the location is
     * incomplete. With only a city set, the location check is false, its negation true, so the
     * result is still true.
     */
    fun areAllDataEmpty(): Boolean {
        return businessName.isNullOrEmpty() &&
            phone.isNullOrEmpty() &&
            !areAllLocationDataFilled() &&
            openingHours.isNullOrEmpty() &&
            services.isNullOrEmpty()
    }

    fun areAllLocationDataFilled(): Boolean {
        return StringUtils.areAllNotNullOrEmpty(city, street, zipCode)
    }

    /**
     * Unlike the full check above, one non-empty part among city, street and zip code is enough.
     */
    fun isAnyLocationDataFilled(): Boolean {
        return StringUtils.isAnyNotNullOrEmpty(city, street, zipCode)
    }

    /**
     * The same constants feed the annotations, so each JSON key is written once.
     */
    companion object {
        const val BUSINESS_NAME = "business_name"
        const val PHONE = "phone"
        const val CITY = "city"
        const val ZIP_CODE = "zip_code"
        const val STREET = "street"
        const val SERVICES = "services"
        const val OPENING_HOURS = "opening_hours"
    }
}
