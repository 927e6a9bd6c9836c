package net.quamera.business.tablet.webviewinterface.referralcode

import com.google.gson.annotations.SerializedName

/**
 * Serialized under the same referral_code key that ReferralCodeMethod reads from Branch data.
 */
class ReferralDeeplinkOutputData(@SerializedName("referral_code") val referralCode: String)
