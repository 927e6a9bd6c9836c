/*
 * Wraps one optional late cancellation window under a single JSON key, so it serializes as a
 * one-field object.
 */
package net.quamera.business.lib.data.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QuameraPayLateCancellationWindowParams(
    @SerializedName("quamera_pay_late_cancellation_window")
    val quameraPayLateCancellationWindow: QuameraPayLateCancellationWindow? = null
) : Serializable
