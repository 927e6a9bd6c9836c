/*
 * Supplies fixed message-blast data for mocks and registers a fake MessageBlastRequest with a
 * MockRequestsResolver. The lazy groups, the own message and the edge-case group all reuse one
 * shared template object. mockRequests captures its arguments in an anonymous request object. Its
 * get wraps the chosen groups, the flag and the optional own message in a SimpleCall,
 * postActivateRecommended returns an empty body whose status depends on the error flag, and the
 * two single-template calls throw.
 */
package net.quamera.business.mvvm.base.mocks.blasts

import retrofit2.Call
import net.quamera.business.lib.connection.request.business.blast.MessageBlastRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.blast.MessageBlastAutomatedStatus
import net.quamera.business.lib.data.business.blast.MessageBlastGroup
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object MessageBlastsMocked {

    /**
     * Reused as the first template of every default group and of the edge-case group, so all of
     * them refer to the same object.
     */
    private val defaultActiveTemplate = MessageBlastTemplate(
        id = 1,
        name = "Powitaj nowego klienta",
        description = "Wysyłane do klientów dwie godziny po pierwszej wizycie.",
        automatedStatus = MessageBlastAutomatedStatus.ACTIVE,
        statusLabel = "ACTIVE",
        linkToGroup = null,
    )

    /**
     * Built once on first access: the range 0..2 yields three groups named Group 0, Group 1 and
     * Group 2. Each lists the active template, an inactive one with a group link, and one whose
     * status fields are null.
     */
    val defaultMessageBlastGroups by lazy {
        (0..2).map {
            MessageBlastGroup(
                "Group $it",
                "Pierwsze wrażenie",
                listOf(
                    defaultActiveTemplate,
                    MessageBlastTemplate(
                        id = 2,
                        name = "Poinformuj nowego klienta o swoich usługach",
                        description = "Poinformuj nowego klienta o swoich usługach.",
                        automatedStatus = MessageBlastAutomatedStatus.INACTIVE,
                        statusLabel = "INACTIVE",
                        linkToGroup = "LINK_TO_GROUP",
                    ),
                    MessageBlastTemplate(
                        3,
                        name = "Poinformuj nowego klienta o Kartach Podarunkowych",
                        description = "Wysyłane do klientów 30 dni po pierwszej wizycie jeśli masz dostępną minimum jedną Kartę Podarunkową.",
                        automatedStatus = null,
                        statusLabel = null,
                        linkToGroup = null,
                    ),
                )
            )
        }
    }

    /**
     * Returned as ownMessage only when mockRequests is called with ownMessageAvailable set;
     * otherwise the response carries null.
     */
    val defaultOwnMessage by lazy {
        MessageBlastTemplate(
            123,
            name = "OwnMessage",
        )
    }

    /**
     * Covers missing data: the second template has a null name, description and status label, and
     * the third is built with no arguments.
     */
    val edgeCasesMessageBlastGroup by lazy {
        MessageBlastGroup(
            "Internal name",
            "Pierwsze wrażenie",
            listOf(
                defaultActiveTemplate,
                MessageBlastTemplate(
                    2,
                    name = null,
                    description = null,
                    automatedStatus = MessageBlastAutomatedStatus.INACTIVE,
                    statusLabel = null,
                ),
                MessageBlastTemplate(),
            )
        )
    }

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        allRecommendedActivated: Boolean,
        ownMessageAvailable: Boolean,
        groups: List<MessageBlastGroup> = defaultMessageBlastGroups,
        errorPostActivate: Boolean = false,
    ) {
        // The anonymous request reads groups, the flags and errorPostActivate from this call, so
        // changing them takes another mockRequests call.
        requestsResolver.mockRequest(
            object : MessageBlastRequest {
                override fun get(businessId: Int): Call<MessageBlastResponse> {
                    return MockRequestsResolver.SimpleCall(
                        MessageBlastResponse(
                            groups = groups,
                            allRecommendedActivated = allRecommendedActivated,
                            ownMessage = if (ownMessageAvailable) defaultOwnMessage else null,
                        )
                    )
                }

                // Declared as Nothing, so any attempt by the code under test to fetch or update a
                // single template throws ShouldNotBeCalledException.
                override fun getTemplate(id: Int, templateIdOrInternalName: String): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun putTemplate(id: Int, templateId: Int, params: MessageBlastTemplateParams): Nothing {
                    throw ShouldNotBeCalledException()
                }

                // The body is always an empty response; only the status varies, taken from
                // HttpStatusUtils.getStatus(errorPostActivate).
                override fun postActivateRecommended(businessId: Int): Call<EmptyResponse> {
                    return MockRequestsResolver.SimpleCall(
                        EmptyResponse(),
                        HttpStatusUtils.getStatus(errorPostActivate),
                    )
                }
            }
        )
    }
}
