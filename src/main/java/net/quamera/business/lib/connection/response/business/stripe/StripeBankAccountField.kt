/*
 * Gson parses a Serializable description of a bank-account form field, made up of its type, title
 * and description text.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The class body is empty, so this type adds no behavior beyond the three nullable constructor
 * properties.
 */
class StripeBankAccountField(

    @SerializedName("type")
    val type: StripeBankAccountType? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,
) : Serializable {
}
