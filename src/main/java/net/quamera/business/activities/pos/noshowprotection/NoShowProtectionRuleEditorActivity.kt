/*
 * Renders the screen for editing a no-show protection rule. It reads all of its state from
 * NoShowProtectionRuleEditorViewModel flows and sends every click back to a view model method, so
 * the activity keeps no state of its own. The scrolling list shows a value card with a percent or
 * fixed-amount switch and a numeric selector, an optional alert, the service listings and an
 * apply-to-services button. The save button and an optional delete button sit below the list.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.NumericalSelector
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.composableLetNotEmpty

/**
 * The generic argument of the base activity ties this screen to its view model type, and both
 * MainContent overloads are typed against it.
 */
class NoShowProtectionRuleEditorActivity : BaseComposeViewModelActivity<NoShowProtectionRuleEditorViewModel>() {

    /**
     * This overload exists so preview tooling can supply view models from
     * NoShowProtectionRuleEditorPreviewProvider through the annotated supplier parameter.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(NoShowProtectionRuleEditorPreviewProvider::class) viewModelSupplier: @Composable () -> NoShowProtectionRuleEditorViewModel
    ) {
        // The override adds nothing of its own and hands the supplier straight to the base
        // implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NoShowProtectionRuleEditorViewModel) {
        // Each flow is collected with collectAsStateWithLifecycle, so collection follows the
        // activity lifecycle and each new value recomposes the parts of the screen that read it.
        val alertParams by viewModel.alertParams.collectAsStateWithLifecycle()
        val serviceListings by viewModel.serviceListings.collectAsStateWithLifecycle()
        val saveEnabled by viewModel.saveEnabled.collectAsStateWithLifecycle()
        val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
        val numericalSelectorParams by viewModel.numericalSelectorParams.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(
                HeaderParams.createSimple(
                    title = viewModel.headerRes,
                    back = ClickableItem.Show(onClick = { backPressed() }),
                    hint = ClickableItem.Show(onClick = { viewModel.onHintClicked() })
                )
            )
            // weight(1f) gives the list all the height left after the header and buttons, so Save
            // and Delete stay fixed at the bottom while the list scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f).padding(top = 12.dp)
            ) {
                // The card item is emitted only when the selector params are non-null; while they
                // are null, the list begins with the alert or the spacer.
                numericalSelectorParams?.let { params ->
                    item {
                        // The selected tab comes from the view model's selectedTab index instead
                        // of local state. A tap calls onTabClicked with 0 or 1, and the highlight
                        // changes only if the view model then emits a new selectedTab.
                        ValueSelectorCard(
                            params,
                            viewModel.ruleType,
                            viewModel.ruleSettingDescription,
                            selectedTab.index,
                            viewModel::onTabClicked
                        )
                    }
                }
                // A null alertParams leaves out the alert item entirely instead of showing an
                // empty alert.
                alertParams?.let {
                    item {
                        Alert(
                            it,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp)
                        )
                    }
                }
                // The spacer is always emitted, so the gap before the listings appears even when
                // the card and alert are absent.
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                }
                // Each element of serviceListings becomes one ListingAppointment row; an empty
                // list adds no rows, and the apply button follows the spacer directly.
                items(serviceListings) {
                    ListingAppointment(
                        it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                }
                // This button is always shown, whether or not any services are listed yet.
                item {
                    TertiaryButton(
                        ActionButtonParams.Content.TextWithIconLeft(
                            stringResource(R.string.pos_no_show_protection_apply_to_services),
                            IconParams(R.drawable.control_plus_small),
                        ),
                        ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                    ) {
                        viewModel.onApplyToServicesClicked()
                    }
                }
            }
            // Save is outside the LazyColumn, and its enabled state comes only from the
            // saveEnabled flow.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = saveEnabled,
                onClick = {
                    viewModel.onSaveClicked()
                }
            )
            // The delete button is rendered through composableLetNotEmpty, which receives
            // deleteButtonText as the argument passed to the block.
            viewModel.deleteButtonText.composableLetNotEmpty { deleteButtonText ->
                SecondaryButton(
                    text = deleteButtonText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    color = ActionButtonParams.SecondaryColor.Cancel
                ) {
                    viewModel.onDeleteRuleClicked()
                }
            }
        }
    }

    /**
     * This card is stateless. The name, description, tab index and selector params are all passed
     * in, and tab clicks go out through the callback, so it shows exactly what the caller's state
     * holds.
     */
    @Composable
    fun ValueSelectorCard(
        numericalSelectorParams: NumericalSelectorParams,
        name: String,
        description: String,
        selectedTabIndex: Int,
        onTabClicked: (index: Int) -> Unit,
    ) = CardLayout(
        content = {
            Column(modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp)) {
                Text(name, style = QuameraTheme.typography.labelL, color = QuameraTheme.colors.contentPrimary)
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary,
                )
                // Tab 0 is the percentage value, tab 1 the fixed amount
                val segmentedControlParams = SegmentedControlsParams(
                    listOf(
                        SegmentedControlParams(
                            "",
                            R.drawable.payments_currency_percent,
                        ) { onTabClicked(0) },
                        SegmentedControlParams(
                            "",
                            R.drawable.payments_currency_usd,
                        ) { onTabClicked(1) },
                    ),
                    selectedIndex = selectedTabIndex,
                    tone = SegmentedControlsParams.Tone.LIGHT
                )
                // Both segments use empty labels, so the percent and currency icons are their only
                // visible content.
                SegmentedControl(
                    params = segmentedControlParams,
                    modifier = Modifier.padding(top = 24.dp)
                )
                // The selector's value and behaviour come entirely from the params object built by
                // the view model; the card adds only spacing.
                NumericalSelector(
                    params = numericalSelectorParams,
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        },
        cardType = CardType.Outlined,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
