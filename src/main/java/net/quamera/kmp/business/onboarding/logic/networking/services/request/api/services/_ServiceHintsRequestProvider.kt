/*
 * Implements Ktorfit's ClassProvider for ServiceHintsRequest: each create call returns a new
 * _ServiceHintsRequestImpl bound to the Ktorfit instance it receives.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

internal class
_ServiceHintsRequestProvider : de.jensklingenberg.ktorfit.internal.ClassProvider<net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest> {
    override fun create(_ktorfit: Ktorfit): net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
     = _ServiceHintsRequestImpl(_ktorfit)
}
