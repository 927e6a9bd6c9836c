@file:JvmName("_ServicesHintsRequestImplKt")

package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Creates an instance of the "ServicesHintsRequest" definition.
 */
public fun Ktorfit.createServicesHintsRequest(): ServicesHintsRequest = _ServicesHintsRequestImpl(this)
