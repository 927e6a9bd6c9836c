/*
 * Extension that builds a new ServiceCategoriesRequest implementation on this Ktorfit instance
 * every time it is called.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

public fun Ktorfit.createServiceCategoriesRequest(): ServiceCategoriesRequest =
    _ServiceCategoriesRequestImpl(this)
