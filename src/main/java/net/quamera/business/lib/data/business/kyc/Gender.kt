/*
 * Gender choices for KYC data: MALE, FEMALE and an UNKNOWN value.
 */
package net.quamera.business.lib.data.business.kyc

enum class Gender {
    UNKNOWN, MALE, FEMALE;
}
