/*
 * Adds a Ktorfit extension creating a ServiceTypesRequest over this Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

public fun Ktorfit.createServiceTypesRequest(): ServiceTypesRequest = _ServiceTypesRequestImpl(this)
