package net.quamera.business.activities.copilot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import net.quamera.business.R
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.shared.resources.text.asString

/**
 * The sheet body: the conversation list above the message field. The values are wrapped in State
 * holders once, so the list and the send button reread them instead of being rebuilt.
 */
@Composable
internal fun ColumnScope.ConversationSheetContent(
    model: CopilotViewModel,
    showConversationEncouragement: Boolean,
    serviceSuggestionDisplay: CopilotViewModel.ServicesSuggestionDisplay,
    conversationMessages: List<CopilotViewModel.ConversationMessage>,
    sendEnabled: Boolean,
) {
    val showConversationEncouragementState = rememberUpdatedState(showConversationEncouragement)
    val serviceSuggestionDisplayState = rememberUpdatedState(serviceSuggestionDisplay)
    val conversationMessagesState = rememberUpdatedState(conversationMessages)
    val sendEnabledState = rememberUpdatedState(sendEnabled)
    val content = remember(model) {
        CopilotMainColumnContent(
            viewModel = model,
            showConversationEncouragement = showConversationEncouragementState,
            serviceSuggestionDisplay = serviceSuggestionDisplayState,
            conversationMessages = conversationMessagesState,
            sendEnabled = sendEnabledState,
        )
    }
    with(content) { Content() }
}

/**
 * The collector of the view model's scroll signal: each signal scrolls the list to its end.
 */
internal fun ScrollToBottomEffect(lazyListState: LazyListState): suspend CoroutineScope.(Unit) -> Unit = {
    lazyListState.scrollToLastItem()
}

/**
 * The list content: the entry-point header while the conversation is empty, the services
 * suggestion while it is shown, then the messages in the order they were posted.
 */
internal fun ConversationListBuilder(
    showConversationEncouragement: State<Boolean>,
    serviceSuggestionDisplay: State<CopilotViewModel.ServicesSuggestionDisplay>,
    viewModel: CopilotViewModel,
    conversationMessages: State<List<CopilotViewModel.ConversationMessage>>,
): LazyListScope.() -> Unit = {
    if (showConversationEncouragement.value) {
        item(content = ComposableSingletons.entryPointHeader)
    }
    (serviceSuggestionDisplay.value as? CopilotViewModel.ServicesSuggestionDisplay.Show)?.let { display ->
        item { ServiceSuggestionItem(display = display, model = viewModel) }
    }
    items(conversationMessages.value) { message -> ConversationMessageItem(message) }
}

/**
 * User messages sit on the right on a dark bubble, Copilot's answers on the left on a light one.
 */
@Composable
private fun ConversationMessageItem(message: CopilotViewModel.ConversationMessage) {
    val isUserMessage = message.type == CopilotViewModel.ConversationMessage.MessageType.USER_MESSAGE
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        contentAlignment = if (isUserMessage) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Text(
            text = message.message.asString(),
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(if (isUserMessage) QuameraTheme.colors.backgroundBlack else QuameraTheme.colors.backgroundSecondary)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (isUserMessage) QuameraTheme.colors.contentWhite else QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

internal class MessageTextChangeHandler(private val viewModel: CopilotViewModel) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onMessageTextChange(text)
}

/**
 * The hint shows only while the field is empty; the text field itself is drawn over it.
 */
@Composable
internal fun MessageFieldDecoration(viewModel: CopilotViewModel, innerTextField: @Composable () -> Unit) {
    Box {
        if (viewModel.messageText.isEmpty()) {
            Text(
                text = stringResource(R.string.copilot_entry_point_message_hint),
                color = QuameraTheme.colors.contentTertiary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        innerTextField()
    }
}

/**
 * A round send button; it is greyed out and ignores taps until the message is long enough.
 */
@Composable
internal fun SendButtonContent(viewModel: CopilotViewModel, sendEnabled: State<Boolean>) {
    val enabled = sendEnabled.value
    IconButton(
        onClick = remember(viewModel) { viewModel::onSendClicked },
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(if (enabled) QuameraTheme.colors.backgroundBlack else QuameraTheme.colors.backgroundDisabled),
        enabled = enabled,
        content = ComposableSingletons.upArrowIcon,
    )
}
