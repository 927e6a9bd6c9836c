package net.quamera.business.data

/**
 * String constants used as KYC test descriptions
 */
object KYCTestDescription {
    /**
     * Const values are inlined at compile time and can serve as when branches.
     */
    const val passed = "PASSED"
    const val invalidData = "INVALID_DATA"
}
