/*
 * Empty class marked serializable, carrying no properties or state.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services

import kotlinx.serialization.Serializable

@Serializable
class Variant()
