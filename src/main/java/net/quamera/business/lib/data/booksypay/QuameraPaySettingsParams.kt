/*
 * Bundles an optional enabled flag with an optional late cancellation window; a missing flag stays
 * null, which is distinct from false.
 */
package net.quamera.business.lib.data.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QuameraPaySettingsParams(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("late_cancellation_window")
    val lateCancellationWindow: QuameraPayLateCancellationWindow? = null
) : Serializable
