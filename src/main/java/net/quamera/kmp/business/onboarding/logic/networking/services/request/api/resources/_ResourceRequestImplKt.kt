/*
 * Extension shortcut that returns a new ResourceRequest implementation bound to this Ktorfit
 * instance.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources

import de.jensklingenberg.ktorfit.Ktorfit

public fun Ktorfit.createResourceRequest(): ResourceRequest = _ResourceRequestImpl(this)
