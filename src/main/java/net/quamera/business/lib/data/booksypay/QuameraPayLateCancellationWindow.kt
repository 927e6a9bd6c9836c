/*
 * Pairs a TimeInterval value with its display label for a late cancellation window; both are
 * nullable.
 */
package net.quamera.business.lib.data.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.TimeInterval

data class QuameraPayLateCancellationWindow(
    @SerializedName("value")
    val value: TimeInterval? = null,
    @SerializedName("label")
    val label: String? = null
) : Serializable
