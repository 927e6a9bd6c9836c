package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A customer as sent by an import: a name (whole, or in parts), a cell phone and an email.
 */
open class BasicCustomerInputParams(
    @SerializedName("full_name") var fullName: String? = null,
    @SerializedName(CustomerInputParams.CELL_PHONE_KEY) var cellPhone: String? = null,
    @SerializedName("email") var email: String? = null,
) : Serializable {
    @SerializedName("first_name") var firstName: String? = null
    @SerializedName("last_name") var lastName: String? = null
}
