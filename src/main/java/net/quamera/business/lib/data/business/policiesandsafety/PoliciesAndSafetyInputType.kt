/*
 * Names the two input kinds a policy rule can take, mapped from the JSON strings text and bool.
 */
package net.quamera.business.lib.data.business.policiesandsafety

import com.google.gson.annotations.SerializedName

enum class PoliciesAndSafetyInputType(private val value: String) {
    @SerializedName("text")
    TEXT("text"),
    @SerializedName("bool")
    BOOL("bool")
    ;

    /**
     * Returns the lowercase wire value, text or bool, in place of the constant name TEXT or BOOL.
     */
    override fun toString(): String {
        return value
    }
}
