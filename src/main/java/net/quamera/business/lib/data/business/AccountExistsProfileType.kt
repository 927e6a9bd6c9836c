package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Describes a type of a profile that exists for an account
 */
enum class AccountExistsProfileType {
    /**
     * Serialized as single letters: C for customer, B for business.
     */
    @SerializedName("C")
    CUSTOMER,

    @SerializedName("B")
    BUSINESS
}
