/*
 * Summarises a customer import: counts of imported, omitted and invited entries, a task id string,
 * and the omitted inputs.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.common.base.networking.response.BaseResponse

class CustomersImportResponse(
    @SerializedName("omitted")
    val omittedCustomerInputs: List<CustomerParams>? = null,

    @SerializedName("imported_count")
    val importedCount: Int = 0,

    @SerializedName("omitted_count")
    val omittedCount: Int = 0,

    @SerializedName("invited_count")
    val invitedCount: Int = 0,

    @SerializedName("task_id")
    val taskId: String? = null
) : BaseResponse()
