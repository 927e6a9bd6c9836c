@file:JvmName("_ServicesBulkRequestImplKt")

package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Creates an instance of the "ServicesBulkRequest" definition.
 */
public fun Ktorfit.createServicesBulkRequest(): ServicesBulkRequest = _ServicesBulkRequestImpl(this)
