/*
 * Serializable list of errors that can also be thrown as an exception.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import kotlinx.serialization.Serializable

@Serializable
data class QuameraErrorResponse(
    val errors: List<Error>? = null,
): Exception()
