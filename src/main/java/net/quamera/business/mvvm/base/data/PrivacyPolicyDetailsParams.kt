/*
 * Serializable pair of a header and the policy text to show.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

data class PrivacyPolicyDetailsParams(
        val header: String,
        val policy: String
) : Serializable
