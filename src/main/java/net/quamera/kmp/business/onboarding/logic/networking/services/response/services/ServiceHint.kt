/*
 * Holds one suggested service decoded from JSON, where snake_case keys map through SerialName and
 * any absent key leaves its field null, except popular, which becomes false.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so instances can go through Java object serialization as
 * well as JSON.
 */
@Serializable
class ServiceHint(
    @SerialName("internal_name")
    val internalName: String? = null,
    val name: String? = null,
    val treatment: Int? = null,
    val duration: Int? = null,
    val price: Double? = null,
    val type: VariantType? = null,
    @SerialName("tax_rate")
    val taxRate: Double? = null,
    val popular: Boolean = false,
) : java.io.Serializable
