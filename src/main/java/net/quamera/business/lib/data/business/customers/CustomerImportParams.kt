package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerImportParams(
        // customers first name
        @SerializedName("first_name")
        val firstName: String? = null,
        // customers last name
        @SerializedName("last_name")
        val lastName: String? = null,
        // customers phone
        @SerializedName("phone")
        val phone: String? = null,
        // customers email
        @SerializedName("email")
        val email: String? = null
) : Serializable {

    /**
     * Splits only at the first space. For example, "Anna Maria Nowak" gives "Anna" and "Maria
     * Nowak", "Anna" gives a null last name, and a null name gives both null.
     */
    companion object {
        /** Factory method for creating object from arguments */
        fun create(name: String?, phone: String?, email: String?) =
                name?.split(Regex(" "), 2)
                        .let { CustomerImportParams(it?.getOrNull(0), it?.getOrNull(1), phone, email) }
    }
}
