package net.quamera.business.data

import java.io.Serializable

/**
 * Variants of the KYC intro flow, one per KYC provider
 */
interface KYCIntroType : Serializable {

    data class Adyen(val turnOnPbaAfterKyc: Boolean = false) : KYCIntroType

    /**
     * isCustomAccount is a mutable var, so it can be set after construction; it defaults to null.
     */
    data class Stripe(val accountTokenRequired: Boolean = false,
                      var isCustomAccount: Boolean? = null) : KYCIntroType
}
