package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

/**
 * This class provides an instance of the "ServicesHintsRequest" definition.
 */
public class _ServicesHintsRequestProvider : ClassProvider<ServicesHintsRequest> {
  /**
   * Each call builds a new implementation bound to the given Ktorfit instance.
   */
  public override fun create(_ktorfit: Ktorfit): ServicesHintsRequest =
      _ServicesHintsRequestImpl(_ktorfit)
}
