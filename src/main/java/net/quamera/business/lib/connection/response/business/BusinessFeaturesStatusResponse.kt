/*
 * Groups status data for five business features: boost, social media, message blast, service
 * promotions and invite customers. Each feature sits under its own JSON key and has its own data
 * type. Every section is nullable and defaults to null, so callers must handle each feature
 * separately when it is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.InviteCustomersData
import net.quamera.business.lib.data.business.featuresstatus.MessageBlastData
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.lib.data.business.featuresstatus.SocialMediaData
import net.quamera.common.base.networking.response.BaseResponse

class BusinessFeaturesStatusResponse(
        @SerializedName("boost") val boost: BoostSummary? = null,
        @SerializedName("social_media") val socialMedia: SocialMediaData? = null,
        @SerializedName("message_blast") val messageBlast: MessageBlastData? = null,
        @SerializedName("service_promotions") val servicePromotions: PromotionData? = null,
        @SerializedName("invite_customers") val inviteCustomers: InviteCustomersData? = null
) : BaseResponse()
