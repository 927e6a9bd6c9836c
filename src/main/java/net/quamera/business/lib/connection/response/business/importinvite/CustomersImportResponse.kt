/*
 * Parses an import reply into an "imported_count" that reads 0 when absent and a nullable list of
 * integers under "imported".
 */
package net.quamera.business.lib.connection.response.business.importinvite

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class CustomersImportResponse(
        @SerializedName("imported_count")
        val importedCount: Int = 0,
        @SerializedName("imported")
        val imported: List<Int>? = null
) : BaseResponse()
