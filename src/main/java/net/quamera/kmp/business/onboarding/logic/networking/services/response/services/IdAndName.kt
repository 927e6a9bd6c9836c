/*
 * Holds an optional id and name; keys absent from the input decode to null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.Serializable

@Serializable
class IdAndName(
    val id: Int? = null,
    val name: String? = null,
) : java.io.Serializable
