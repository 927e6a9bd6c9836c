package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * There are no defaults, so missing JSON keys leave the fields null or zero whatever their Kotlin
 * types say.
 */
class CustomerGroup(
        // customer group name
        @SerializedName("name")
        val name: String?,
        // customer group count
        @SerializedName("count")
        val count: Int,
        // customer group label
        @SerializedName("label")
        val label: String?,
        // customer group description
        @SerializedName("description")
        val description: String?
) : Serializable {

    companion object {
        const val ALL_CUSTOMERS_NAME = "all_customers"
    }
}
