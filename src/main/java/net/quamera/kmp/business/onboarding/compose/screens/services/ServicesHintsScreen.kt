/*
 * Draws the onboarding screen for picking services, driven entirely by ServicesHintsViewModel. The
 * screen collects three of the view model's flows (list state, button text, enabled flag) and
 * recomposes whenever any of them emits. A header's back action is routed to backPressed. The
 * middle area switches on the list state: Loading draws nothing, Empty shows a centred message,
 * and Listing shows a scrolling list that mixes label rows with service rows. A primary button
 * below calls onContinueClicked, and the two private composables draw the popular label and a
 * single service row.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.select_services
import lanlevik.business_onboarding.generated.resources.service_suggested_empty
import lanlevik.business_onboarding.generated.resources.service_suggested_more_popular
import lanlevik.business_onboarding.generated.resources.service_suggested_popular
import lanlevik.business_onboarding.generated.resources.service_suggested_popular_description
import lanlevik.lanlevik_ui.generated.resources.misc_magic_stars
import lanlevik.lanlevik_ui.generated.resources.Res as KmpCommonUiRes
import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServicesHintsViewModel
import net.quamera.kmp.common.ui.Subheader
import net.quamera.kmp.common.ui.SubheaderParams
import net.quamera.kmp.common.ui.buttons.ActionButton
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.ClickableItem
import net.quamera.kmp.common.ui.utils.drawBottomLine
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import org.jetbrains.compose.resources.painterResource

@Composable
fun ServicesHintsScreen(
    viewModel: ServicesHintsViewModel
) {

    // Collection is bound to the lifecycle, so it pauses while the screen is not at least started;
    // reading each value through `by` makes this composable recompose on every new emission.
    val listState by viewModel.listState.collectAsStateWithLifecycle()
    val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()
    val buttonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()

    Column(modifier = getDefaultRootModifier()) {
        Header(
            HeaderParams.createSimple(
                title = ComposeUtils.stringResource(Res.string.select_services),
                back = ClickableItem.Show(viewModel::backPressed)
            )
        )

        // Copying into a local val is needed for the smart casts below, because a delegated
        // property cannot be smart cast.
        when (val state = listState) {
            is ServicesHintsViewModel.State.Loading -> {
                // nothing is shown
            }

            is ServicesHintsViewModel.State.Empty -> {
                // weight(1f) gives this box all the height left between the header and the button,
                // which keeps the button pinned to the bottom. In the Loading branch nothing is
                // weighted, so the button sits directly under the header.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = ComposeUtils.stringResource(Res.string.service_suggested_empty),
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 64.dp),
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphL
                    )
                }
            }

            is ServicesHintsViewModel.State.Listing -> {
                // The same weight confines the list to the space above the button, so only the
                // list scrolls while the button stays visible.
                LazyColumn(
                    modifier = Modifier.weight(1f)
                ) {
                    // Each element becomes one row, identified by its position, and its runtime
                    // type decides which row composable draws it.
                    items(state.items) {
                        when (val itemState = it) {
                            is ServicesHintsViewModel.Item.PopularLabel -> {
                                PopularLabel()
                            }

                            is ServicesHintsViewModel.Item.ServiceHintParams -> {
                                ServiceHintItem(itemState)
                            }

                            is ServicesHintsViewModel.Item.OtherLabel -> {
                                // The second section heading is a plain Subheader, unlike the
                                // custom PopularLabel used for the first section.
                                Subheader(
                                    SubheaderParams.create(
                                        title = ComposeUtils.stringResource(Res.string.service_suggested_more_popular)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // The button sits outside the when, so it appears in every list state. Both its label and
        // whether it can be pressed come from the view model.
        PrimaryButton(
            text = buttonText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp),
            enabled = buttonEnabled,
            onClick = viewModel::onContinueClicked
        )
    }
}

@Composable
private fun PopularLabel() {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and rely on the text beside it.
            Icon(
                painter = painterResource(KmpCommonUiRes.drawable.misc_magic_stars),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = ComposeUtils.stringResource(Res.string.service_suggested_popular),
                modifier = Modifier.padding(start = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM
            )
        }
        Text(
            text = ComposeUtils.stringResource(Res.string.service_suggested_popular_description),
            modifier = Modifier.padding(top = 6.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
    }
}

@Composable
private fun ServiceHintItem(params: ServicesHintsViewModel.Item.ServiceHintParams) {
    // Modifier order matters here. The horizontal padding comes before drawBottomLine, so that
    // modifier sees a width already inset by 16dp on each side. The vertical padding comes after
    // it, so the line spans the full row height including that padding. The line is drawn only
    // when the view model sets bottomLineVisible.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.bottomLineVisible
            )
            .padding(vertical = 16.dp)
    ) {
        // weight(1f) gives the name all the width the button leaves free, so a long name wraps
        // instead of pushing the button out of the row.
        Text(
            text = params.name,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL
        )
        // The button's content and behaviour come entirely from buttonParams supplied by the view
        // model; the row only sets its alignment and spacing.
        ActionButton(
            params = params.buttonParams,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp)
        )
    }
}
