/*
 * Gson-mapped referral pop-up content: an image choice, three text lines, a button label and an
 * event type, all nullable. It extends BasePopUp and is Serializable.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.BasePopUp

/**
 * Gson leaves an enum field null when image_type or event_type holds a code that the enum does not
 * declare.
 */
class ReferralPopUp(
    @SerializedName("image_type")
    val imageType: ReferralPopUpImageType?,
    @SerializedName("text_1")
    val textFirst: String?,
    @SerializedName("text_2")
    val textSecond: String?,
    @SerializedName("text_3")
    val textThird: String?,
    @SerializedName("text_button")
    val textButton: String?,
    @SerializedName("event_type")
    val type: ReferralPopUpType?
) : BasePopUp(), Serializable
