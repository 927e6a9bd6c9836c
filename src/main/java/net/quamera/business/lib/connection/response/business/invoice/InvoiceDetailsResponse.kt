/*
 * As a data class, its equality, hashCode and copy cover only the invoice details under "data",
 * not any state inherited from BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.invoice

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.invoice.InvoiceDetails
import net.quamera.common.base.networking.response.BaseResponse

data class InvoiceDetailsResponse(@SerializedName("data") val data: InvoiceDetails? = null) : BaseResponse()
