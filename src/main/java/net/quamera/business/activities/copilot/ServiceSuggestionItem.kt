/*
 * Draws one lazy-list item suggesting a service to the user. The card shows a fixed title, the
 * description carried by the Show variant of the display state, and a button that forwards clicks
 * to the view model's onAiServiceSuggestionsClicked. Because the parameter type is Show, a caller
 * must already hold that variant before it can draw this item.
 */
package net.quamera.business.activities.copilot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.shared.resources.text.asString

@Composable
fun LazyItemScope.ServiceSuggestionItem(
    display: CopilotViewModel.ServicesSuggestionDisplay.Show,
    model: CopilotViewModel,
) {
    // Modifier order shapes the card. The first paddings sit outside the border as margins, the
    // border and background share the same 8dp rounded shape, and the final 16dp padding insets
    // the content inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.copilot_entry_point_service_suggestion_title),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL
        )
        Text(
            text = display.descriptionText.asString(),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )

        // This adds to the 8dp spacedBy gaps, so the button sits 8 + 8 + 8 = 24dp below the
        // description.
        Spacer(modifier = Modifier.height(8.dp))

        // remember(model) keeps the bound method reference stable while the model instance is
        // unchanged and rebinds it if a different model arrives.
        SecondaryButton(
            text = stringResource(R.string.copilot_entry_point_service_suggestion_button_see),
            onClick = remember(model) { model::onAiServiceSuggestionsClicked },
        )
    }
}
