/*
 * Supplies Ktorfit with a factory that builds a new _CategoriesRequestImpl bound to the Ktorfit
 * instance passed in.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

internal class _CategoriesRequestProvider: ClassProvider<CategoriesRequest> {
	override fun create(_ktorfit: Ktorfit): CategoriesRequest = _CategoriesRequestImpl(_ktorfit)
}
