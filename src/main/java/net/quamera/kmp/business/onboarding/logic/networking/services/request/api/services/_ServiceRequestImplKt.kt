/*
 * Adds a Ktorfit extension that builds a ServiceRequest tied to this Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

public fun Ktorfit.createServiceRequest(): ServiceRequest = _ServiceRequestImpl(this)
