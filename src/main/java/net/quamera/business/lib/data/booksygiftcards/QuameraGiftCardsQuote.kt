/*
 * Carries a quote's text with its author and business name, all optional strings mapped from
 * snake_case JSON keys.
 */
package net.quamera.business.lib.data.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraGiftCardsQuote(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("business_name")
    val businessName: String? = null
) : Serializable
