/*
 * Shows the loyalty program settings screen in Jetpack Compose. It has a fixed header, then a
 * scrolling body with an on/off toggle for the program, rows for cards, settings and terms, and an
 * optional share button. The activity keeps no state of its own. The toggle value is collected
 * from the view model's loyaltyProgramEnabled flow, and each row, toggle and button action is
 * passed to a view model method.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class LoyaltyProgramActivity : BaseComposeViewModelActivity<LoyaltyProgramViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(LoyaltyProgramPreviewProvider::class) viewModelSupplier: @Composable () -> LoyaltyProgramViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from an already resolved view model; nothing here creates or keeps it.
     */
    @Composable
    override fun MainContent(viewModel: LoyaltyProgramViewModel) {
        // collectAsState subscribes to the flow while this composable stays in composition and
        // recomposes whenever the enabled flag changes, which rebuilds the toggle with the new
        // checked value.
        val loyaltyProgramEnabledState = viewModel.loyaltyProgramEnabled.collectAsState()

        Column(modifier = getDefaultRootModifier()) {
            // The back arrow calls the activity's own backPressed, while the hint icon is routed
            // to the view model.
            Header(
                HeaderParams.createSimple(
                    stringResource(id = R.string.business_settings_loyalty_program),
                    ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked),
                )
            )
            // Only this inner column scrolls; the header stays fixed because it sits in the outer
            // column.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // checked is read from the collected state, not from local state, so the switch
                // follows what the view model publishes; a flip is only reported through
                // onEnableStateChanged.
                ListingBasic(
                    ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            TextParams.Basic(
                                stringResource(R.string.business_settings_loyalty_program),
                                style = QuameraTextStyle.ParagraphL
                            ),
                        ),
                        toggleParams = ToggleParams(
                            checked = loyaltyProgramEnabledState.value,
                            onCheckedChange = { viewModel.onEnableStateChanged(it) },
                        )
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )

                // The three option rows use the same 16 dp side padding as the toggle row, so
                // their text lines up.
                ListingBasicOption(
                    ListingBasicOptionParams(
                        text = stringResource(R.string.loyalty_cards),
                        onClick = viewModel::onCardsClicked,
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )

                ListingBasicOption(
                    ListingBasicOptionParams(
                        text = stringResource(id = R.string.menu_settings),
                        onClick = viewModel::onSettingsClicked,
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )

                ListingBasicOption(
                    ListingBasicOptionParams(
                        text = stringResource(id = R.string.terms_and_conditions),
                        onClick = viewModel::onTermsClicked,
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )

                // The spacer and share button are composed only when the view model's experiment
                // flag is true; otherwise the list ends after the terms row.
                if (viewModel.shareLoyaltyProgramExperimentEnabled) {
                    Spacer(Modifier.weight(1.0f))

                    SecondaryButton(
                        ActionButtonParams.Content.TextWithIconRight(
                            text = stringResource(id = R.string.loyalty_main_share_button),
                            icon = IconParams(R.drawable.control_share)
                        ), modifier = Modifier.padding(16.dp),
                        onClick = viewModel::onShareClicked
                    )
                }
            }
        }
    }
}
