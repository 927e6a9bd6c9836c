package net.quamera.business.lib.data.business.invoice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A class that contains more details about a business in terms of the payment status.
 *
 * @property isConfirmed information about whether or not the business payment had been confirmed.
 */
data class InvoiceDetails(
        @SerializedName("is_confirmed")
        val isConfirmed: Boolean = false
) : Serializable
