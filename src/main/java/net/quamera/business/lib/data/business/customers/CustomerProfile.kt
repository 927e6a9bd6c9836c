/*
 * Read-only, Gson-mapped record of a customer's name, cell phone and email, using the same JSON
 * keys as the matching CustomerParams fields; every field may be null.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomerProfile(
    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("cell_phone")
    val cellPhone: String? = null,

    @SerializedName("email")
    val email: String? = null,
) : Serializable
