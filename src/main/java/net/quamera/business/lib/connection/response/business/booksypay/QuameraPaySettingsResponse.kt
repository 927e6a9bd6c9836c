/*
 * Holds pay settings read by Gson: whether the feature is on and may be switched on or off, a
 * description, the current late-cancellation window with its choices, and a status badge.
 */
package net.quamera.business.lib.connection.response.business.booksypay

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksypay.QuameraPayLateCancellationWindow
import net.quamera.business.lib.data.booksypay.QuameraPayStatusBadge
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The three flags default to false, so a payload that lacks them reads as off and not switchable
 * either way; every other field defaults to null.
 */
data class QuameraPaySettingsResponse(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("can_be_enabled")
    val canBeEnabled: Boolean = false,
    @SerializedName("can_be_disabled")
    val canBeDisabled: Boolean = false,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("late_cancellation_window")
    val lateCancellationWindow: QuameraPayLateCancellationWindow? = null,
    @SerializedName("late_cancellation_window_options")
    val lateCancellationWindowOptions: List<QuameraPayLateCancellationWindow>? = null,
    @SerializedName("quamera_pay_status_badge")
    val quameraPayStatusBadge: QuameraPayStatusBadge? = null
) : BaseResponse()
