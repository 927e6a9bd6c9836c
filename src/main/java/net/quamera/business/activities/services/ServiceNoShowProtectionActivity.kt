/*
 * Renders the screen where a business turns no-show protection on or off for a service, picks a
 * deposit or a cancellation-fee rule, chooses how that rule's amount is expressed and saves. State
 * flows one way. The activity collects values from ServiceNoShowProtectionViewModel and draws
 * them, and each user action goes back to a view model method, so the view model owns all state.
 * RuleTypeCard draws one rule option and shows its value controls only while that rule is the
 * selected one. The EspressoTestTags constants let UI tests find each control.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.services.ServiceNoShowProtectionViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.NumericalSelector
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

class ServiceNoShowProtectionActivity : BaseComposeViewModelActivity<ServiceNoShowProtectionViewModel>() {

    /**
     * Both cards use the SEGMENTED_CONTROL and NUMERICAL_SELECTOR tags. Those controls appear only
     * in the card whose rule equals the single selectedRuleType, so at most one node carries each
     * of these tags at a time.
     */
    object EspressoTestTags {
        const val HEADER = "service_no_show_protection_header"
        const val TOGGLE = "service_no_show_protection_toggle"
        const val CANCELLATION_FEE_CARD = "service_no_show_protection_cancellation_fee_card"
        const val SEGMENTED_CONTROL = "service_no_show_protection_segmented_control"
        const val NUMERICAL_SELECTOR = "service_no_show_protection_numerical_selector"
        const val SAVE_BUTTON = "service_no_show_protection_save_button"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(ServiceNoShowProtectionPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceNoShowProtectionViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServiceNoShowProtectionViewModel) {
        // Each read of .value subscribes this composable, so a new value emitted by the view model
        // recomposes the screen. Collection pauses while the lifecycle is below STARTED.
        val hasNoShowProtectionEnabled =
            viewModel.noShowProtectionEnabled.collectAsStateWithLifecycle().value
        val selectedRuleType = viewModel.selectedRuleType.collectAsStateWithLifecycle().value
        // One tab index is shared by both cards. It always describes the visible segmented
        // control, because only the selected card draws one. Each card still sends clicks to its
        // own tab handler.
        val selectedTab = viewModel.selectedTab.collectAsStateWithLifecycle().value
        // Both selector params are nullable. A null value hides that rule's whole card.
        val depositNumericalSelectorParams =
            viewModel.depositNumericalSelectorParams.collectAsStateWithLifecycle().value
        val cancellationFeeNumericalSelectorParams =
            viewModel.cancellationFeeNumericalSelectorParams.collectAsStateWithLifecycle().value
        val isSaveEnabled = viewModel.saveEnabled.collectAsStateWithLifecycle().value
        // This is remembered across recompositions, so the card list keeps its scroll position
        // when state changes.
        val scrollState = rememberScrollState()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.pos_no_show_protection),
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            // The toggle and the whole row call the same view model method. The row passes the
            // negation of the current value, so tapping it while protection is enabled sends
            // false. The top padding comes before clickable and stays outside the touch area. The
            // horizontal padding comes after it and is inside.
            ListingBasic(
                params = ListingBasicParams(
                    verticalPadding = ListingVerticalPadding.Dp16,
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        TextParams.Basic(
                            text = stringResource(R.string.pos_no_show_protection),
                            style = QuameraTextStyle.ParagraphL,
                        ),
                    ),
                    toggleParams = ToggleParams(
                        checked = hasNoShowProtectionEnabled,
                        size = ToggleParams.Size.Small,
                        onCheckedChange = viewModel::onNoShowProtectionCheckChanged,
                    ),
                ),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clickable { viewModel.onNoShowProtectionCheckChanged(!hasNoShowProtectionEnabled) }
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.TOGGLE),
            )
            // weight(1f) gives this column the height left over, so the header, the toggle row and
            // the save button stay fixed and only the cards scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The deposit card takes no top padding, because the column above already adds
                // 16dp.
                if (depositNumericalSelectorParams != null) {
                    RuleTypeCard(
                        selectedRuleType = selectedRuleType,
                        ruleType = ServiceNoShowProtectionViewModel.RuleType.DEPOSIT,
                        selectedTabIndex = selectedTab,
                        numericalSelectorParams = depositNumericalSelectorParams,
                        onCardClick = viewModel::onRuleCardClicked,
                        onTabClicked = viewModel::onDepositValueTypeTabClicked,
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                    )
                }
                // This card always adds its own 16dp top gap, even when the deposit card above is
                // absent.
                if (cancellationFeeNumericalSelectorParams != null) {
                    RuleTypeCard(
                        selectedRuleType = selectedRuleType,
                        ruleType = ServiceNoShowProtectionViewModel.RuleType.CANCELLATION_FEE,
                        selectedTabIndex = selectedTab,
                        numericalSelectorParams = cancellationFeeNumericalSelectorParams,
                        onCardClick = viewModel::onRuleCardClicked,
                        onTabClicked = viewModel::onCancellationFeeValueTypeTabClicked,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                            .testTag(EspressoTestTags.CANCELLATION_FEE_CARD),
                    )
                }
            }
            // The enabled state is taken from the view model as it is. The screen does not decide
            // on its own when saving is allowed.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.SAVE_BUTTON),
                enabled = isSaveEnabled,
                onClick = viewModel::onSaveClicked,
            )
        }
    }

    /**
     * Draws one selectable rule option. The caller supplies the current selection, this card's
     * rule and its handlers, and the card reports clicks back with its own ruleType.
     */
    @Composable
    private fun RuleTypeCard(
        selectedRuleType: ServiceNoShowProtectionViewModel.RuleType,
        ruleType: ServiceNoShowProtectionViewModel.RuleType,
        selectedTabIndex: Int,
        numericalSelectorParams: NumericalSelectorParams,
        onCardClick: (ServiceNoShowProtectionViewModel.RuleType) -> Unit,
        onTabClicked: (Int) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // This one comparison drives the card style, the radio state and whether the value
        // controls are shown.
        val isSelected = selectedRuleType == ruleType
        // Tapping the card and tapping its radio both call onCardClick with this card's rule.
        // Selecting a card that is already selected sends the same rule again.
        CardLayout(
            modifier = modifier,
            cardType = if (isSelected) CardType.Selected else CardType.Outlined,
            onClick = { onCardClick(ruleType) },
        ) {
            // animateContentSize animates the height change when the segmented control and
            // selector appear or disappear as selection moves between cards.
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label and the paragraph are string resource ids held on the RuleType value,
                // so each rule supplies its own texts.
                ListingBasic(
                    params = ListingBasicParams(
                        verticalPadding = ListingVerticalPadding.Dp16,
                        radioParams = RadioParams(
                            checked = isSelected,
                            onClick = { onCardClick(ruleType) },
                        ),
                        mainTextsParams = TextsParams(
                            TextParams.Basic(
                                text = stringResource(ruleType.label),
                                style = QuameraTextStyle.LabelL,
                            ),
                            TextParams.Basic(
                                text = stringResource(ruleType.paragraph),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary,
                            ),
                        ),
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                if (isSelected) {
                    // Segment position sets the index sent to onTabClicked and matched against
                    // selectedIndex. Index 0 is the percent icon and index 1 is the currency icon,
                    // so a tab index of 1 highlights the currency segment.
                    SegmentedControl(
                        params = SegmentedControlsParams(
                            listOf(
                                SegmentedControlParams(
                                    text = "",
                                    icon = R.drawable.payments_currency_percent,
                                    onClick = { onTabClicked(0) },
                                ),
                                SegmentedControlParams(
                                    text = "",
                                    icon = R.drawable.payments_currency_usd,
                                    onClick = { onTabClicked(1) },
                                ),
                            ),
                            selectedIndex = selectedTabIndex,
                            tone = SegmentedControlsParams.Tone.LIGHT,
                        ),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.SEGMENTED_CONTROL),
                    )
                    // The selector params are passed through exactly as the view model built them
                    // for this rule.
                    NumericalSelector(
                        params = numericalSelectorParams,
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 8.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.NUMERICAL_SELECTOR),
                    )
                }
            }
        }
    }

}
