/*
 * Bundles the customers to import with an app instance id and a page source. Those two are
 * private, so only Gson's serialization reads them.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomersImportParams(
    @SerializedName("customers")
    val customers: List<CustomerImportParams>,

    @SerializedName("app_instance_id")
    private val appInstanceId: String,

    @SerializedName("page_source")
    private val pageSource: String
) : Serializable
