/*
 * ClassProvider through which Ktorfit obtains a ServiceCategoriesRequest; create wraps the
 * supplied Ktorfit instance in a fresh _ServiceCategoriesRequestImpl.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

public class _ServiceCategoriesRequestProvider : ClassProvider<ServiceCategoriesRequest> {
  override fun create(_ktorfit: Ktorfit): ServiceCategoriesRequest =
      _ServiceCategoriesRequestImpl(_ktorfit)
}
