/*
 * Lists five customer fields, each bound by Gson to a lowercase JSON string such as "cell_phone"
 * or "tax_id".
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class CustomerReadOnlyField : Serializable {
    @SerializedName("email")
    EMAIL,

    @SerializedName("cell_phone")
    CELL_PHONE,

    @SerializedName("address")
    ADDRESS,

    @SerializedName("agreements")
    AGREEMENTS,

    @SerializedName("tax_id")
    TAX_ID
}
