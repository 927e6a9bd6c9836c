/*
 * Lets Ktorfit obtain ServiceSuggestionRequest objects through ClassProvider, and each create call
 * returns a new implementation wrapping the given Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

public class _ServiceSuggestionRequestProvider : ClassProvider<ServiceSuggestionRequest> {
  public override fun create(_ktorfit: Ktorfit): ServiceSuggestionRequest =
      _ServiceSuggestionRequestImpl(_ktorfit)
}
