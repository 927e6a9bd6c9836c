/*
 * Describes one SMS plan: its paid and free limits, whether it is selectable, and its cost both as
 * a number and as ready-formatted text.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, two plans with the same field values are equal.
 */
data class SmsPlan(
        @SerializedName("paid_limit")
        val paidLimit: Int = 0,
        @SerializedName("free_limit")
        val freeLimit: Int = 0,
        @SerializedName("selectable")
        val selectable: Boolean = false,
        @SerializedName("cost")
        val cost: Double? = null,
        @SerializedName("cost_formatted")
        val costFormatted: String? = null
) : Serializable
