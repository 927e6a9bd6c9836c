/*
 * Extension that builds the service hints client from a Ktorfit instance by wrapping it in
 * _ServiceHintsRequestImpl.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createServiceHintsRequest(): net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest = _ServiceHintsRequestImpl(this)
