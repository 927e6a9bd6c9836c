package net.quamera.kmp.business.onboarding.logic.networking.poll

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Creates [PollsRequest]
 */
internal fun Ktorfit.createPollsRequest():
    PollsRequest = _PollsRequestImpl(this)
