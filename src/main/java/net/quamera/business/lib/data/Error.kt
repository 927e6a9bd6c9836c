/*
 * Models an error payload read by Gson, which may nest further errors and carry notices;
 * description and toString never return null, falling back to an empty string.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Error(

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("field")
        val field: String? = null,

        @SerializedName("description")
        private val rawDescription: String? = null,

        @SerializedName("errors")
        val errors: List<Error>? = null,

        @SerializedName("notices")
        val notices: ErrorNotices? = null,

        ) : Serializable {

    val description: String
        get() = rawDescription ?: ""

    override fun toString(): String {
        // An empty own description also counts as missing, so description "" with errors
        // [Error(description = "x")] prints "x". A nested error that itself lacks a description
        // still yields "".
        return if ((rawDescription.isNullOrEmpty()) && !errors.isNullOrEmpty()) {
            // Without an own description, the first nested error's description is used.
            errors[0].rawDescription ?: ""
        } else {
            rawDescription ?: ""
        }
    }

}
