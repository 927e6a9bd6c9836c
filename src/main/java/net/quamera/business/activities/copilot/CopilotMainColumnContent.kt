/*
 * Builds the copilot chat column: a scrolling conversation list above a rounded message input row
 * with a send button. The class keeps the view model and several State holders, and Content reads
 * them each time it composes. A scroll-to-bottom effect tied to the list state collects the view
 * model's scroll events. The list content, the text-change handler and the effect are kept in
 * remember blocks, so recomposition reuses the same instances until their keys change.
 */
package net.quamera.business.activities.copilot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.business.utils.ComposeUtils
import net.quamera.common.ui.theme.QuameraTheme

internal class CopilotMainColumnContent(
    private val viewModel: CopilotViewModel,
    private val showConversationEncouragement: State<Boolean>,
    private val serviceSuggestionDisplay: State<CopilotViewModel.ServicesSuggestionDisplay>,
    private val conversationMessages: State<List<CopilotViewModel.ConversationMessage>>,
    private val sendEnabled: State<Boolean>,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same list state is handed to the scroll effect and to the LazyColumn, so the
            // effect's scroll events move the visible list.
            val lazyListState = rememberLazyListState()
            // Keyed on the list state, so recompositions reuse the same effect object and it
            // always targets the current list.
            val scrollToBottomEffect = remember(lazyListState) {
                ScrollToBottomEffect(lazyListState)
            }
            with(ComposeUtils) {
                viewModel.scrollToConversationBottom.launchAndCollectIn(
                    Unit,
                    action = scrollToBottomEffect,
                )
            }
            // Keyed on the State holders rather than their current values, so new messages do not
            // create a new builder; a fresh builder is made only when a holder or the view model
            // itself is replaced.
            val conversationListBuilder = remember(
                showConversationEncouragement,
                serviceSuggestionDisplay,
                viewModel,
                conversationMessages,
            ) {
                ConversationListBuilder(
                    showConversationEncouragement = showConversationEncouragement,
                    serviceSuggestionDisplay = serviceSuggestionDisplay,
                    viewModel = viewModel,
                    conversationMessages = conversationMessages,
                )
            }
            // The 1f weight gives the list all height left over by the input row, which stays
            // pinned below it. Bottom arrangement packs a short conversation against the input row
            // instead of the top.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = lazyListState,
                verticalArrangement = Arrangement.Bottom,
                content = conversationListBuilder,
            )
            // The order of modifiers matters: the outer padding makes a margin, then clip and
            // background draw the rounded pill inside it, and the last padding insets the content
            // within the pill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(QuameraTheme.colors.backgroundSecondary)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Remembered per view model so the same handler instance is passed to the text
                // field on each recomposition.
                val messageTextChangeHandler = remember(viewModel) {
                    MessageTextChangeHandler(viewModel = viewModel)
                }
                // The text comes from the view model and edits go through the handler, so the
                // field shows only what the view model holds. It starts two lines tall, grows as
                // text is added, and bottom alignment keeps the send button on the last line.
                BasicTextField(
                    value = viewModel.messageText,
                    onValueChange = messageTextChangeHandler,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    textStyle = QuameraTheme.typography.paragraphM.merge(
                        TextStyle(color = QuameraTheme.colors.contentPrimary),
                    ),
                    singleLine = false,
                    minLines = 2,
                    cursorBrush = SolidColor(QuameraTheme.colors.contentPrimary),
                    decorationBox = { innerTextField ->
                        MessageFieldDecoration(
                            viewModel = viewModel,
                            innerTextField = innerTextField,
                        )
                    },
                )
                // Turning off minimum touch-target enforcement stops Material from enlarging the
                // send button to its minimum interactive size inside the compact pill.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    SendButtonContent(
                        viewModel = viewModel,
                        sendEnabled = sendEnabled,
                    )
                }
            }
        }
    }
}
