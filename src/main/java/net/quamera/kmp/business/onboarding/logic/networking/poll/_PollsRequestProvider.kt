/*
 * Lets Ktorfit build a PollsRequest backed by _PollsRequestImpl from a given Ktorfit instance.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

internal class _PollsRequestProvider: ClassProvider<PollsRequest> {
	override fun create(_ktorfit: Ktorfit): PollsRequest = _PollsRequestImpl(_ktorfit)
}
