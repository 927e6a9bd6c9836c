/*
 * Mutable, Serializable holder for onboarding input: a staff account, a business-details builder,
 * agreements that stay null until set, and a Stripe consent flag that starts false.
 */
package net.quamera.business.data

import java.io.Serializable
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.Staff

class OnBoardingData : Serializable {

    var account = Staff()
    var businessDetailsBuilder = BusinessDetailsParams.Builder()
    var agreements: List<Agreement>? = null
    var stripeConsentAccepted = false
}
