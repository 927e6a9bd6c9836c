/*
 * Lets the user pick values from one or two item lists and confirm the choice, with every piece of
 * state taken from DurationViewModel. The selected indices and the save flag are collected as
 * lifecycle-aware state, so the screen recomposes whenever those flows emit. User actions go
 * straight back to the view model through method references, and the screen never changes state
 * itself.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import lanlevik.business_onboarding.generated.resources.ok
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_back
import lanlevik.lanlevik_ui.generated.resources.control_info_circle_fill_off

import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.pickers.Selector
import net.quamera.kmp.common.ui.pickers.SelectorParams
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.ClickableContent
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

import lanlevik.business_onboarding.generated.resources.Res as OnboardingRes

@Composable
fun DurationScreen(viewModel: DurationViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made in the background are picked up when the screen becomes visible again.
    val firstSelectorSelectedIndex by viewModel.firstSelectorSelectedIndex.collectAsStateWithLifecycle()
    // This index can be null and is defaulted when it is passed to the second selector below.
    val secondSelectorSelectedIndex by viewModel.secondSelectorSelectedIndex.collectAsStateWithLifecycle()
    // Controls only whether the OK button at the bottom is enabled.
    val saveEnabled by viewModel.saveEnabled.collectAsStateWithLifecycle()

    Column(
        modifier = getDefaultRootModifier(),
    ) {
        // The right icon is null when hintVisible is false, so the header gets no hint action in
        // that case. Back and hint clicks both go to the view model.
        Header(
            params = HeaderParams.createComplex(
                title = viewModel.title,
                leftIcon = ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.control_back,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = viewModel::backPressed,
                ),
                rightIcon = if (viewModel.hintVisible) ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.control_info_circle_fill_off,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = viewModel::onHintClicked,
                )
                else null,
            ),
            modifier = Modifier.testTag("duration_header"),
        )
        // Inside the Column, weight(1f) lets this box take all the height the header and button
        // leave over. That keeps the button at the bottom and centers the selectors vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
            ,
            contentAlignment = Alignment.Center
        ) {
            Row(
                Modifier.fillMaxWidth()
            ) {
                // Each selector has weight(1f), so two selectors split the row evenly and a single
                // one fills the whole width.
                Selector(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("duration_first_selector")
                    ,
                    params = SelectorParams(
                        items = viewModel.firstSelectorItems,
                        selectedItemIndex = firstSelectorSelectedIndex,
                        onValueUpdate = viewModel::onFirstSelectorValueChanged,
                    ),
                )
                // The second selector appears only when its item list is non-null. A null index
                // then falls back to 0, which highlights the first item until the view model
                // supplies an index.
                viewModel.secondSelectorItems?.let {
                    Selector(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp)
                            .testTag("duration_second_selector")
                        ,
                        params = SelectorParams(
                            items = it,
                            selectedItemIndex = secondSelectorSelectedIndex ?: 0,
                            onValueUpdate = viewModel::onSecondSelectorValueChanged,
                        ),
                    )
                }
            }
        }
        // The click is sent to onSaveClicked, and the button stays disabled while saveEnabled is
        // false.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp)
                .testTag("duration_ok_button")
            ,

            text = ComposeUtils.stringResource(OnboardingRes.string.ok),
            enabled = saveEnabled,
            onClick = viewModel::onSaveClicked,
        )
    }
}
