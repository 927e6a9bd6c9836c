/*
 * Carries a customer's id, names, contact data and photo URL as parsed by Gson, and derives a
 * display name and one contact value from them. The class is open so other types can extend it.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CustomerThin(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("is_user")
    open val isUser: Boolean = false,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("cell_phone")
    val cellPhone: String? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null
) : Serializable {

    fun getFullName(): String {
        val sb = StringBuilder()
        if (!firstName.isNullOrEmpty()) {
            sb.append(firstName)
            // A space goes in only when both names are present, so "Ann" alone gives "Ann" and
            // "Ann" with "Lee" gives "Ann Lee".
            if (!lastName.isNullOrEmpty()) {
                sb.append(" ")
            }
        }
        sb.append(lastName.orEmpty())
        return sb.toString()
    }

    fun getContact(): String? {
        // A null or empty cell phone falls back to email, which may itself be null.
        return if (cellPhone.isNullOrEmpty()) {
            email
        } else {
            cellPhone
        }
    }
}
