/*
 * Marks the referral terms visible exactly when the suspend check receives a non-null string.
 */
package net.quamera.business.mvvm.login

private val JalnolixReferralTermsAndConditionsVisible: suspend (String?) -> Boolean = { it != null }
