/*
 * Runs a chat-style assistant screen. On creation it loads service hints, may load the business's
 * services, and may show a banner suggesting more services. The view-opened event is reported only
 * after that chain ends, so its suggestion flag reflects the outcome. Sending posts the trimmed
 * text to the backend in the background, appends it to the conversation, and adds a canned
 * assistant reply if none existed when Send was pressed. The UI observes the conversation, the
 * banner and the send-enabled state as flows, and gets scroll requests through a channel.
 */
package net.quamera.business.mvvm.copilot

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.copilot.CopilotChatMessagesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServicesHintsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServicesHintsResponse
import net.quamera.business.lib.data.business.copilot.CopilotChatMessagesParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.features.copilot.CopilotEventAction
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.analytics.features.copilot.CopilotScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.pluralTextResource
import net.quamera.shared.resources.text.textResource

class CopilotViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CopilotViewModel.EntryDataObject>(resolvers) {

    /**
     * Minimum service count from the hints response. Zero skips the services request, and any
     * other value is compared with the total number of services across all categories.
     */
    private var suggestedMinServices = 0

    val conversationMessages = MutableStateFlow<List<ConversationMessage>>(listOf())
    /**
     * Starts true to match the empty conversation and turns false once the first message is
     * appended.
     */
    val showConversationEncouragement = conversationMessages.mapAsStateInViewModelScope(
        initialValue = true,
    ) { it.isEmpty() }

    /**
     * One-shot signal for the view to scroll. Unlike a state flow, a channel does not hold a value
     * for later collectors to see again.
     */
    val scrollToConversationBottom = Channel<Unit>()

    /** Services Suggestion */
    val serviceSuggestionDisplay = MutableStateFlow<ServicesSuggestionDisplay>(
        ServicesSuggestionDisplay.Hide
    )

    /** Message */
    var messageText: String by mutableStateOf<String>("")
    /**
     * Recomputed on every text change and reset to false after a message is posted.
     */
    val sendEnabled = MutableStateFlow<Boolean>(false)

    /**
     * The event is passed as the callback, so it fires only after the hints and services requests
     * finish or are skipped, with the banner state already settled.
     */
    init {
        requestServicesHints {
            reportEvent(CopilotEventAction.VIEW_OPENED)
        }
    }

    override fun backPressed() {
        reportEvent(CopilotEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /** Message */
    fun onMessageTextChange(text: String) {
        messageText = text
        // Length is measured after trimming, so padding does not count. For example, "   hi there
        // " trims to 8 characters, which is below 15, so Send stays disabled.
        sendEnabled.value = messageTextTrimmed.length >= MIN_MESSAGE_LENGTH_TO_SEND
    }

    /**
     * The backend request must come before postUserMessage, because it reads the input text and
     * postUserMessage clears it. The event is reported before the banner is hidden, so its flag
     * records whether the banner was visible at the click.
     */
    fun onSendClicked() {
        reportEvent(CopilotEventAction.SEND_MESSAGE_CLICKED)
        requestPostChatMessage()
        postUserMessage()
        postAIAnswerIfNeeded()
        serviceSuggestionDisplay.value = ServicesSuggestionDisplay.Hide
    }

    /** Services Suggestion */
    fun onAiServiceSuggestionsClicked() {
        navigateTo(
            ServicesAndAddOnsViewModel.EntryDataObject(
                source = "copilot",
                showSuggestOption = true,
            )
        )
    }

    /** Backend */
    private fun requestPostChatMessage() {
        // The success handler is empty and no progress or error toast is shown. A failed send is
        // therefore silent, and the local conversation still updates.
        resolve(
            request = getRequestEndpoint<CopilotChatMessagesRequest>()
                .post(getBusinessId(), copilotChatMessagesParams = CopilotChatMessagesParams(messageTextTrimmed)),
            onSuccess = { emptyResponse: EmptyResponse -> },
            showProgress = false,
            showErrorToast = false,
        )
    }

    /**
     * Every branch ends in the callback: no access, a request error, a zero minimum, or the
     * services request that follows.
     */
    private fun requestServicesHints(callback: () -> Unit) {
        if (AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
            resolve(
                request = getRequestEndpoint<ServicesHintsRequest>()
                    .get(getBusinessId()),
                onSuccess = { response: ServicesHintsResponse ->
                    suggestedMinServices = response.suggestedMinServices
                    if (suggestedMinServices > 0)
                        requestServices(callback)
                    else
                        callback()
                },
                onError = { callback() },
                showErrorToast = false,
            )
        } else {
            callback()
        }
    }

    private fun requestServices(callback: () -> Unit) {
        // Categories are flattened with combos included, and a null service list counts as empty.
        // For example, with a minimum of 5 and categories holding 2 and 1 services, the total is
        // 3, which is less than 5, so the banner is shown.
        resolve(
            request = getRequestEndpoint<ServiceCategoriesRequest>()
                .get(businessId = getBusinessId()),
            onSuccess = { response: ServiceCategoryResponse ->
                val services = mutableListOf<Service>()
                val tree = utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(
                    serviceCategoryResponse = response,
                    returnWithCombo = true,
                )
                tree.forEach { category ->
                    services.addAll(category.services ?: listOf())
                }

                if (services.size < suggestedMinServices) {
                    // The suggested minimum both chooses the plural form and fills the text's
                    // placeholder.
                    serviceSuggestionDisplay.value = ServicesSuggestionDisplay.Show(
                        descriptionText = R.plurals.copilot_entry_point_service_suggestion_description
                            .pluralTextResource(
                                count = suggestedMinServices,
                                suggestedMinServices
                            )
                    )
                }
                callback()
            },
            onError = { _ ->
                callback()
            },
            showErrorToast = false,
        )
    }

    /** Conversation */
    private val messageTextTrimmed: String
        get() = messageText.trim()

    private fun postUserMessage() {
        // Assigning a new, longer list changes the StateFlow value, so collectors receive the
        // update.
        conversationMessages.value = conversationMessages.value +
                ConversationMessage(
                    message = messageTextTrimmed.textResource(),
                    type = ConversationMessage.MessageType.USER_MESSAGE,
                )
        // Clears the input and disables Send, the same state an empty text change would produce.
        messageText = ""
        sendEnabled.value = false

        // Launched separately so the scroll delay does not hold up the caller.
        viewModelScope.launch {
            scrollConversationToBottom()
        }
    }

    private fun postAIAnswerIfNeeded() {
        val present = conversationMessages.value.any {
            it.type == ConversationMessage.MessageType.AI_RESPONSE
        }
        // The check runs when Send is pressed, before the delayed reply has been appended. The
        // reply is added 2 seconds later and is followed by another scroll.
        if (!present)
            viewModelScope.launch {
                delay(AI_ANSWER_DELAY)
                conversationMessages.value = conversationMessages.value +
                        ConversationMessage(
                            message = R.string.copilot_entry_point_conversation_response
                                .textResource(),
                            type = ConversationMessage.MessageType.AI_RESPONSE,
                        )
                scrollConversationToBottom()
            }
    }

    /**
     * Waits 300 ms, then hands the signal to the view.
     */
    private suspend fun scrollConversationToBottom() {
        /** Waits a moment before signalling the view to scroll */
        delay(SCROLL_TO_CONVERSATION_BOTTOM_DELAY)
        scrollToConversationBottom.sendInViewModelScope(Unit)
    }

    /** Navigation */
    class EntryDataObject(
        val source: CopilotEventSource,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.COPILOT,
    )

    /**
     * Carries no data back to the caller and only ends the screen.
     */
    class ExitDataObject : BaseExitDataObject()

    /** Analytics */
    private fun reportEvent(
        eventAction: CopilotEventAction,
    ) {
        (analyticsResolver as AnalyticsResolver).reportCopilotAction(
            screenName = CopilotScreenName.COPILOT_ENTRY_POINT,
            eventAction = eventAction,
            source = data.source,
            additionalProperties = mapOf(
                "copilot_services_suggestion_shown" to
                        (serviceSuggestionDisplay.value is
                                ServicesSuggestionDisplay.Show),
            )
        )
    }

    /** Values */
    data class ConversationMessage(
        val message: TextResource,
        val type: MessageType,
    ) : Serializable {
        /**
         * AI_RESPONSE also decides whether the canned reply still needs to be posted.
         */
        enum class MessageType {
            AI_RESPONSE,
            USER_MESSAGE,
        }
    }

    /**
     * Hide is the initial state and is set again on every send. Show carries the description text
     * built from the suggested minimum.
     */
    sealed class ServicesSuggestionDisplay {
        data object Hide : ServicesSuggestionDisplay()

        data class Show(
            val descriptionText: TextResource,
        ) : ServicesSuggestionDisplay()

    }

    /**
     * The send threshold counts trimmed characters. The two delays pace the canned reply and the
     * scroll signal.
     */
    companion object {
        private const val MIN_MESSAGE_LENGTH_TO_SEND = 15
        private val AI_ANSWER_DELAY = 2.seconds
        private val SCROLL_TO_CONVERSATION_BOTTOM_DELAY = 300.milliseconds
    }
}
