/*
 * Shows the Copilot conversation screen. MainContent collects four state flows from the view model
 * and passes their current values, along with the view model itself, to ConversationSheetContent.
 * That content sits inside a Sheet whose dismiss header closes the screen through backPressed. The
 * supplier overload only delegates to the base class, and its PreviewParameter annotation lets
 * CopilotPreviewProvider supply the view model.
 */
package net.quamera.business.activities.copilot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams

class CopilotActivity : BaseComposeViewModelActivity<CopilotViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(CopilotPreviewProvider::class) viewModelSupplier: @Composable () -> CopilotViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: CopilotViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and each new
        // emission recomposes this function with the updated value.
        val showConversationEncouragement by viewModel.showConversationEncouragement.collectAsStateWithLifecycle()
        val conversationMessages by viewModel.conversationMessages.collectAsStateWithLifecycle()
        val serviceSuggestionDisplay by viewModel.serviceSuggestionDisplay.collectAsStateWithLifecycle()
        val sendEnabled by viewModel.sendEnabled.collectAsStateWithLifecycle()

        val sheetTitle = stringResource(R.string.copilot_entry_point_conversation_title)
        // Keying remember on the activity keeps the same function reference across recompositions,
        // so the header is not handed a new callback on every pass.
        val closeSheet = remember(this) { ::backPressed }

        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Dismiss(sheetTitle, closeSheet))
        ) {
            ConversationSheetContent(
                model = viewModel,
                showConversationEncouragement = showConversationEncouragement,
                serviceSuggestionDisplay = serviceSuggestionDisplay,
                conversationMessages = conversationMessages,
                sendEnabled = sendEnabled
            )
        }
    }
}
