/*
 * Gives Ktorfit ServiceTypesRequest objects through ClassProvider, and each create call constructs
 * a new implementation around the supplied Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

public class _ServiceTypesRequestProvider : ClassProvider<ServiceTypesRequest> {
  public override fun create(_ktorfit: Ktorfit): ServiceTypesRequest =
      _ServiceTypesRequestImpl(_ktorfit)
}
