package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Creates [CategoriesRequest]
 */
internal fun Ktorfit.createCategoriesRequest():
    CategoriesRequest = _CategoriesRequestImpl(this)
