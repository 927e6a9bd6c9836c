/*
 * Maps the gift-card about JSON onto typed fields through Gson: each property reads one snake_case
 * key, and keys missing from the payload keep their null default.
 */
package net.quamera.business.lib.connection.response.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsExample
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsQuote
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The quotes key fills a single QuameraGiftCardsQuote rather than a list; example is likewise one
 * nested object.
 */
data class QuameraGiftCardsAboutResponse(
    @SerializedName("yt_id")
    val youtubeId: String? = null,
    @SerializedName("faq_url")
    val faqUrl: String? = null,
    @SerializedName("quotes")
    val quote: QuameraGiftCardsQuote? = null,
    @SerializedName("bgc_commission_info")
    val commissionInfo: String? = null,
    @SerializedName("bgc_with_boost_commission_info")
    val commissionWithBoostInfo: String? = null,
    @SerializedName("example")
    val example: QuameraGiftCardsExample? = null
) : BaseResponse()
