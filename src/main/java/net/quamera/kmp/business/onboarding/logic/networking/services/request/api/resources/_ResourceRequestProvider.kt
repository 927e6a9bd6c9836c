/*
 * ClassProvider through which Ktorfit obtains a ResourceRequest; each create call wraps the given
 * instance in a new _ResourceRequestImpl.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

public class _ResourceRequestProvider : ClassProvider<ResourceRequest> {
  override fun create(_ktorfit: Ktorfit): ResourceRequest = _ResourceRequestImpl(_ktorfit)
}
