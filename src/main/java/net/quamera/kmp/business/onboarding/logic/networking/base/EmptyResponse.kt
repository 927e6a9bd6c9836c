/*
 * Declares a serializable type with no properties or state.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import kotlinx.serialization.Serializable

@Serializable
class EmptyResponse
