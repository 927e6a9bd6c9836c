/*
 * Holds the poll data for the trial extension survey and a MockRequestsResolver extension that
 * stubs the survey's network calls. mockTrialExtensionSurvey registers two mocks, one for
 * TrialExtensionRequest and one for PollsRequest. The anonymous objects capture the call's
 * parameters, so the chosen outcomes apply each time the stubbed request runs. The poll list reply
 * comes from PollListResponse. The answer post fails only for the poll named by
 * pollNameOfFailedPostRequest. The index lists give tests choice selections that either include or
 * leave out the choice at CHOICE_INDEX_TRIGGERING_NEXT_POLL.
 */
package net.quamera.business.mvvm.base.mocks.businessblockingstatus

import net.quamera.business.lib.connection.request.business.TrialExtensionRequest
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.polls.PollsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.TrialExtensionParams
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.data.polls.PollParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/**
 * Class containing constants and methods for Trial Extension Survey
 */
data object TrialExtensionSurveyMocked {

    /**
     * Two polls, with ids 0 and 1. In each poll the last choice, "Other", is the one with
     * hasCustomText. In the first poll, choice 0 is the only one with an internalName.
     */
    val POLLS = listOf(
        Poll(
            id = 0,
            name = "trial_extension_what_happend",
            choices = listOf(
                PollChoice(
                    id = 0,
                    internalName = "didnt_use",
                    description = "I did not really use the first trial"
                ),
                PollChoice(
                    id = 1,
                    description = "I was expecting more new clients"
                ),
                PollChoice(
                    id = 2,
                    description = "It was not the right time when I first tried"
                ),
                PollChoice(
                    id = 3,
                    description = "I did not set up a good profile"
                ),
                PollChoice(
                    id = 4,
                    description = "Other",
                    hasCustomText = true
                ),
            ),
            description = "What happened during your first trial?",
            additionalDescription = "Help us understand how we can improve the trial experience.\n(Multiple choice)"
        ),
        Poll(
            id = 1,
            name = "end_up_using_trial",
            choices = listOf(
                PollChoice(
                    id = 0,
                    description = "I didn\u2019t know what to do"
                ),
                PollChoice(
                    id = 1,
                    description = "I forgot about it"
                ),
                PollChoice(
                    id = 2,
                    description = "The trial ended unexpectedly / sooner than I expected"
                ),
                PollChoice(
                    id = 3,
                    description = "I got bored"
                ),
                PollChoice(
                    id = 4,
                    description = "I was busy / not the right time"
                ),
                PollChoice(
                    id = 5,
                    description = "Other",
                    hasCustomText = true
                ),
            ),
            description = "Why did you not end up using the trial?",
            additionalDescription = "(Multiple choice)",
        ),
    )

    /**
     * Must be in sync with [POLLS]
     */
    const val CHOICE_INDEX_TRIGGERING_NEXT_POLL = 0

    /**
     * Indexes 0, 1 and 2 of the first poll, including the triggering index.
     */
    val FIRST_POLL_CHOICES_WITH_INDEX_TRIGGERING_NEXT_POLL = listOf(
        CHOICE_INDEX_TRIGGERING_NEXT_POLL,
        CHOICE_INDEX_TRIGGERING_NEXT_POLL + 1,
        CHOICE_INDEX_TRIGGERING_NEXT_POLL + 2
    )

    /**
     * Indexes 1 and 2: the same selection as above minus the triggering index.
     */
    val FIRST_POLL_CHOICES_WITHOUT_INDEX_TRIGGERING_NEXT_POLL = listOf(
        CHOICE_INDEX_TRIGGERING_NEXT_POLL + 1,
        CHOICE_INDEX_TRIGGERING_NEXT_POLL + 2
    )

    /**
     * Selects the first three choices of the second poll.
     */
    val SECOND_POLL_CHOICE_INDEXES = listOf(0, 1, 2)

    /**
     * Chooses the getList reply: a null polls list, an empty list, a bare 400 status or the two
     * POLLS.
     */
    enum class PollListResponse {
        NULL,
        EMPTY,
        ERROR,
        POLLS,
    }

    /**
     * The defaults give a successful extension, the full poll list and no failing answer post.
     */
    fun MockRequestsResolver.mockTrialExtensionSurvey(
        isTrialExtensionSuccess: Boolean = true,
        pollListResponse: PollListResponse = PollListResponse.POLLS,
        pollNameOfFailedPostRequest: String? = null
    ) {
        mockRequest(
            object : TrialExtensionRequest {
                override fun post(
                    id: Int,
                    trialExtensionParams: TrialExtensionParams
                ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                    // getStatus receives true when the extension should fail, which is the inverse
                    // of isTrialExtensionSuccess.
                    return MockRequestsResolver.SimpleCall(
                        responseCode = HttpStatusUtils.getStatus(!isTrialExtensionSuccess),
                    )
                }
            }
        )

        mockRequest(
            object : PollsRequest {
                // Fetching a single poll is not expected in this flow, so any call throws and
                // fails the test.
                override fun get(businessId: Int, name: String): Nothing =
                    throw ShouldNotBeCalledException()

                override fun getList(
                    businessId: Int,
                    groupName: String
                ): MockRequestsResolver.SimpleCall<PollsResponse> {
                    return when (pollListResponse) {
                        PollListResponse.NULL -> MockRequestsResolver.SimpleCall(
                            response = PollsResponse(polls = null)
                        )

                        PollListResponse.EMPTY -> MockRequestsResolver.SimpleCall(
                            response = PollsResponse(polls = emptyList())
                        )

                        // No response body is set, only the status code.
                        PollListResponse.ERROR -> MockRequestsResolver.SimpleCall(
                            responseCode = 400
                        )

                        PollListResponse.POLLS -> MockRequestsResolver.SimpleCall(
                            response = PollsResponse(POLLS)
                        )
                    }
                }

                override fun postAnswer(
                    businessId: Int,
                    pollParams: PollParams
                ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                    // The body is always an EmptyResponse. Only the status changes: getStatus
                    // receives true just when the posted poll name equals
                    // pollNameOfFailedPostRequest.
                    return MockRequestsResolver.SimpleCall(
                        response = EmptyResponse(),
                        responseCode = HttpStatusUtils.getStatus(pollNameOfFailedPostRequest == pollParams.pollName)
                    )
                }
            }
        )
    }
}
