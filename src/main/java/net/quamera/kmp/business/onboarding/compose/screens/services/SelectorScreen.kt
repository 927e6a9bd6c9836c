/*
 * Builds a screen entirely from a SelectorViewModel: a header at the top, an optional selector in
 * the middle and a primary button at the bottom. The header and button hand user actions back to
 * the view model's methods. The screen keeps no state of its own and reads its title, hint
 * visibility, selector params and button text from the view model.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.pickers.Selector
import net.quamera.kmp.common.ui.utils.ClickableItem
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

@Composable
fun SelectorScreen(viewModel: SelectorViewModel) {
    Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(
            HeaderParams.createSimple(
                title = viewModel.title,
                back = ClickableItem.Show(viewModel::backPressed),
                hint = if (viewModel.isHintVisible) ClickableItem.Show(
                    viewModel::onHintClicked
                ) else ClickableItem.Hide
            )
        )
        // The two equal-weight spacers split the leftover height evenly, centering the selector
        // vertically; when selectorParams is null they still push the button to the bottom.
        Spacer(Modifier.weight(1f))
        viewModel.selectorParams?.let { selectorParams ->
            Selector(
                selectorParams, Modifier.padding(horizontal = 16.dp),
            )
        }
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            text = viewModel.buttonText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp),
            onClick = {
                viewModel.onButtonClicked()
            },
        )
    }
}
