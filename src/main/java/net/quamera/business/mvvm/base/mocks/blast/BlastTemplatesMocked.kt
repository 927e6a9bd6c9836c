/*
 * Supplies fixed message-blast template data and registers a fake MessageBlastRequest with a
 * MockRequestsResolver. The lazy group fixtures share defaultActiveTemplate, and mockRequests
 * captures the chosen group list and flags when it registers, then returns them from every get
 * call. Only get and postActivateRecommended return responses; the two template calls throw
 * ShouldNotBeCalledException, so any use of them surfaces as an exception.
 */
package net.quamera.business.mvvm.base.mocks.blast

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

object BlastTemplatesMocked {

    /**
     * The first template in both group fixtures, with id 1 and an ACTIVE status.
     */
    internal val defaultActiveTemplate: MessageBlastTemplate = MessageBlastTemplate(
        id = 1,
        name = "Powitaj nowego klienta",
        description = "Wysyłane do klientów dwie godziny po pierwszej wizycie.",
        automatedStatus = MessageBlastAutomatedStatus.ACTIVE,
        statusLabel = "ACTIVE",
        linkToGroup = null,
    )

    /**
     * Three groups named "Group 0" to "Group 2". Each holds the same three templates: one ACTIVE,
     * one INACTIVE with a linkToGroup, and one with a null status and label. Template ids
     * therefore repeat across groups. The list is built once, on first access.
     */
    val defaultMessageBlastGroups by lazy {
        (0..2).map {
            MessageBlastGroup(
                internalName = "Group $it",
                title = "Pierwsze wrażenie",
                templates = listOf(
                    defaultActiveTemplate,
                    MessageBlastTemplate(
                        id = 2,
                        name = "Poinformuj nowego klienta o swoich usługach",
                        description = "Poinformuj nowego klienta o swoich usługach.",
                        automatedStatus = MessageBlastAutomatedStatus.INACTIVE,
                        statusLabel = "INACTIVE",
                        linkToGroup = "LINK_TO_GROUP"
                    ),
                    MessageBlastTemplate(
                        id = 3,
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
     * A single group that mixes the normal active template with one whose name, description and
     * label are null while its status stays INACTIVE. It also holds one template built with no
     * arguments, so every field comes from the constructor defaults.
     */
    val edgeCasesMessageBlastGroup by lazy {
        MessageBlastGroup(
            internalName = "Internal name",
            title = "Pierwsze wrażenie",
            templates = listOf(
                defaultActiveTemplate,
                MessageBlastTemplate(
                    id = 2,
                    name = null,
                    description = null,
                    automatedStatus = MessageBlastAutomatedStatus.INACTIVE,
                    statusLabel = null,
                ),
                MessageBlastTemplate(),
            )
        )
    }

    /**
     * Sets only id 123 and a name; every other field is left at the constructor defaults.
     */
    val defaultOwnMessage by lazy {
        MessageBlastTemplate(
            id = 123,
            name = "OwnMessage"
        )
    }

    /**
     * The registered object closes over these arguments, so changing the scenario means calling
     * this again with new values. groups defaults to the three-group fixture.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        allRecommendedActivated: Boolean,
        ownMessageAvailable: Boolean,
        groups: List<MessageBlastGroup> = defaultMessageBlastGroups,
        errorPostActivate: Boolean = false,
    ) {
        requestsResolver.mockRequest(object : MessageBlastRequest {
            // Ignores businessId and returns the same response for any business.
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                response = MessageBlastResponse(
                    groups = groups,
                    allRecommendedActivated = allRecommendedActivated,
                    ownMessage = if (ownMessageAvailable) {
                        defaultOwnMessage
                    } else {
                        null
                    }
                )
            )

            // Template fetch and update are not served by this mock and throw if reached.
            override fun getTemplate(
                id: Int,
                templateIdOrInternalName: String
            ) = throw ShouldNotBeCalledException()

            override fun putTemplate(
                id: Int,
                templateId: Int,
                params: MessageBlastTemplateParams
            ) = throw ShouldNotBeCalledException()

            // Returns an EmptyResponse, with the status code chosen by HttpStatusUtils.getStatus
            // from errorPostActivate. It does not change allRecommendedActivated in later get
            // responses, because that value was fixed at registration.
            override fun postActivateRecommended(businessId: Int) = MockRequestsResolver.SimpleCall(
                response = EmptyResponse(),
                responseCode = HttpStatusUtils.getStatus(withError = errorPostActivate)
            )
        })
    }
}
