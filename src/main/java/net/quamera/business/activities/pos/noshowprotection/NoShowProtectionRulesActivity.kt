/*
 * Renders the no-show protection rules screen, driven entirely by a
 * NoShowProtectionRulesViewModel. The view model's flows are collected as Compose state, so any
 * change to subheader, content, clear-button visibility or dropdown parameters recomposes the
 * affected parts. From top to bottom the layout is a fixed header, a scrollable middle section,
 * and buttons pinned below it. The middle section holds an optional card verification notice, an
 * optional dropdown, an optional subheader, and either an empty state or the rule listings. User
 * actions are passed straight to view model methods as function references, so this screen keeps
 * no state of its own.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRulesViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * The base class is parameterised with the view model type and calls the MainContent overloads
 * below.
 */
class NoShowProtectionRulesActivity : BaseComposeViewModelActivity<NoShowProtectionRulesViewModel>() {

    /**
     * Marks the supplier parameter with a preview provider so tooling previews can inject a view
     * model, then hands the supplier to the base implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(NoShowProtectionRulesPreviewProvider::class)
        viewModelSupplier: @Composable () -> NoShowProtectionRulesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from an already obtained view model; nothing here mutates state directly.
     */
    @Composable
    override fun MainContent(viewModel: NoShowProtectionRulesViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // updates arriving in the background are picked up when the screen returns.
        val subHeaderText by viewModel.subHeaderText.collectAsStateWithLifecycle()
        val content by viewModel.content.collectAsStateWithLifecycle()
        val isClearButtonVisible by viewModel.isClearButtonVisible.collectAsStateWithLifecycle()
        // A null value hides the dropdown entirely (see the let below) rather than showing an
        // empty one.
        val dropdownParams by viewModel.noShowCancelTimeParams.collectAsStateWithLifecycle()
        // collected but not read here
        val isAutoCharge by viewModel.isAutoChargeCancellationFee.collectAsStateWithLifecycle()

        // The root column stacks header, scroll area and buttons; only the middle child is
        // weighted, so the buttons keep their natural height at the bottom.
        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    viewModel.headerTitle,
                    ClickableItem.Show(::backPressed),
                    viewModel.headerDescription,
                    ClickableItem.Show(viewModel::onHintClicked),
                )
            )

            // weight(1f) gives the scroll area whatever height remains after the header and
            // buttons are measured, so long rule lists scroll instead of pushing the buttons off
            // screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {

                // Read as a plain property rather than a collected flow, so a change to it alone
                // does not trigger recomposition.
                if (viewModel.isCardVerificationInfoVisible) {
                    // Modifier order matters: the first 16dp padding insets the card from the
                    // screen edges, the rounded background is drawn inside that, and the second
                    // 16dp padding keeps the row contents away from the coloured edge.
                    ListingBasic(
                        params = ListingBasicParams(
                            startIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.payments_shield_secured,
                                    iconTint = QuameraColor.CalendarStrongBlue4
                                )
                            ),
                            mainTextsParams = TextsParams(
                                TextParams.Basic(
                                    text = stringResource(R.string.settings_cancellation_fee_card_verification_info_title),
                                    style = QuameraTextStyle.ParagraphL,
                                )
                            ),
                            endIcon = ClickableContent(
                                content = IconParams(iconId = R.drawable.control_help_circle),
                                onClick = viewModel::onCardVerificationInfoHintClicked
                            ),
                            bottomLineVisible = false
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .background(
                                color = QuameraTheme.colors.calendarLightBlue3,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 16.dp)
                    )
                }

                dropdownParams?.let {
                    Dropdown(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                    )
                }

                // Skipped when null, so no empty subheader row takes up space.
                subHeaderText?.let { headerText ->
                    Subheader(
                        params = SubheaderParams.create(headerText),
                        modifier = Modifier
                            .padding(top = 16.dp)
                    )
                }

                // Content is copied into a local val because a delegated property cannot be
                // smart-cast; the local lets the Listing branch read listings directly.
                when (val currentContent = content) {
                    // The empty branch asks for the remaining height and centres the empty-state
                    // illustration and texts within it.
                    NoShowProtectionRulesViewModel.Content.Empty -> Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyState(
                            params = EmptyStateParams(
                                mode = EmptyStateParams.Mode.Medium(
                                    texts = EmptyStateParams.Texts.HeaderAndDescription(
                                        header = viewModel.noRulesHeader,
                                        description = viewModel.noRulesDescription
                                    )
                                ),
                                imageType = EmptyStateParams.ImageType.Elements,
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                        )
                    }

                    is NoShowProtectionRulesViewModel.Content.Listing -> {
                        // Listings are drawn in the order the view model supplies, each one full
                        // width with 16dp horizontal insets.
                        currentContent.listings.forEach { params ->
                            ListingBasic(
                                params = params,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
                // Adds bottom space inside the scroll area so the last listing does not sit flush
                // against the buttons.
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
            }

            // Always shown, whether or not rules exist, so a first rule can be added from the
            // empty state.
            PrimaryButton(
                text = stringResource(R.string.no_show_protection_add_new_deposit_rule),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                onClick = viewModel::onAddNewRuleClicked,
            )

            // Shown only when the view model reports it; when hidden, the primary button is the
            // last element.
            if (isClearButtonVisible) {
                SecondaryButton(
                    text = viewModel.clearAllText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    color = ActionButtonParams.SecondaryColor.Cancel,
                    onClick = viewModel::onClearAllRulesClicked,
                )
            }
        }
    }
}
