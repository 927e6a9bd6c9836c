/*
 * Renders a scrollable hint screen driven entirely by a HintDialogViewModel. It shows a header
 * with the view model's title and a back action, then an optional subtitle, then the hint text.
 * The screen keeps no state of its own apart from the scroll position.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.ClickableItem
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import net.quamera.kmp.common.ui.utils.parseBold

@Composable
fun HintDialogScreen(viewModel: HintDialogViewModel) {
    Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header sits in the outer column, so it stays fixed while the content below scrolls.
        // Its clickable item forwards to viewModel.backPressed().
        Header(HeaderParams.createSimple(viewModel.title, ClickableItem.Show { viewModel.backPressed() }))
        // Padding comes before verticalScroll, so the horizontal inset lies outside the scrollable
        // area. rememberScrollState keeps the offset across recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null subtitle emits nothing, so the hint then starts right below the header
            // without the 8/16 dp spacing.
            viewModel.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .testTag(HintDialogTestTags.SUBTITLE),
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary
                )
            }
            // The hint passes through parseBold before display. The 32 dp bottom padding leaves
            // room at the end of the scrolled content.
            Text(
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .testTag(HintDialogTestTags.TITLE),
                text = viewModel.hint.parseBold(),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentPrimary
            )
        }
    }
}
