package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a pet or vehicle customer card adds; a human card leaves it all empty.
 */
data class CustomerAdditionalData(
    @SerializedName("pet_type") var petType: String? = null,
    @SerializedName("breed") var breed: String? = null,
    @SerializedName("weight") var weight: Double? = null,
    @SerializedName("manufacturer") var manufacturer: String? = null,
    @SerializedName("model") var model: String? = null,
    @SerializedName("year") var year: Int? = null,
    @SerializedName("registration_number") var registrationNumber: String? = null,
    @SerializedName("vin_number") var vinNumber: String? = null,
    @SerializedName("additional_info") var additionalInfo: String? = null,
) : Serializable
