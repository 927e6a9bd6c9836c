/*
 * Builds a Compose screen for payout settings: a header with back navigation, an optional
 * fast-payout limit form, the payout method list and an optional block for updating payout
 * details. All displayed data is read from StripePayoutSettingsViewModel during composition, and
 * user actions go back to it through callbacks: limit text changes, save, add-method and
 * update-details clicks. The limit form appears only while fastPayoutLimitFormEnabled is non-null.
 * PayoutMethodList shows either a populated list or an empty state, depending on the ListState
 * subtype. Focus is cleared whenever the view model exposes an unhandled clear-focus event.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.business.views.compose.payments.FastPayoutBlockInfo
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class StripePayoutSettingsActivity : BaseComposeViewModelActivity<StripePayoutSettingsViewModel>() {

    /**
     * Tags let UI tests find nodes. PAYOUT_METHOD is put on every method row, so tests may match
     * several nodes. ADD_PAYOUT_METHOD_BUTTON is used by both list states, once as a listing row
     * and once as a primary button.
     */
    object EspressoTestTags {
        const val EMPTY_PAYOUT_LIST = "stripe_payout_settings_empty_payout_list"
        const val PAYOUT_METHOD = "stripe_payout_settings_payout_method"
        const val ADD_PAYOUT_METHOD_BUTTON = "stripe_payout_settings_add_payout_method_button"
        const val PAYOUT_LIMIT_TEXT_FIELD = "stripe_payout_settings_text_field"
        const val SAVE_PAYOUT_LIMIT_BUTTON = "stripe_payout_settings_save_payout_limit_button"
        const val UPDATE_PAYOUT_DETAILS_BUTTON = "stripe_payout_settings_update_payout_details_button"
    }

    /**
     * This override only attaches the PreviewParameter provider so previews can supply a view
     * model, then delegates unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripePayoutSettingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripePayoutSettingsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripePayoutSettingsViewModel) {
        val focusManager = LocalFocusManager.current
        // The effect is keyed on the event object, so it runs again whenever the view model
        // exposes a different event instance. Focus is cleared only when getEventIfNotHandled
        // returns non-null.
        LaunchedEffect(viewModel.clearFocusEvent) {
            viewModel.clearFocusEvent?.getEventIfNotHandled()?.let {
                focusManager.clearFocus()
            }
        }

        // The column scrolls vertically because the limit form, the method list and the update
        // block are stacked in one column.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.account_verification_payout_settings),
                    back = ClickableItem.Show { backPressed() },
                ),
            )

            // The nullable Boolean has three outcomes: null hides the subheader, field and save
            // button entirely; false shows them with the field disabled; true makes the field
            // editable.
            viewModel.fastPayoutLimitFormEnabled?.let { enabled ->
                Subheader(
                    params = SubheaderParams.create(title = stringResource(R.string.account_verification_payout_limit)),
                    modifier = Modifier.padding(bottom = 24.dp),
                )
                // The field is controlled. Its text comes from fastPayoutLimitText and each edit
                // is passed to onWithdrawalLimitChange, so typed input only appears once the view
                // model updates that text. Validation is always the Normal state, and only its
                // bottom message varies.
                TextFieldDecimal(
                    params = TextFieldDecimalParams(
                        text = viewModel.fastPayoutLimitText,
                        mode = with(TextFieldDecimalUtils) {
                            // createCurrencyMode is called inside with(TextFieldDecimalUtils),
                            // which brings that object's members and extensions into scope for the
                            // call. Its only argument is positive infinity.
                            TextFieldDecimalParams.createCurrencyMode(Double.POSITIVE_INFINITY)
                        },
                        label = stringResource(R.string.account_verification_fast_payout_max_daily_limit),
                        enabled = enabled,
                        validationState = FormLayoutParams.ValidationState.Normal(
                            bottomMessage = viewModel.fastPayoutLimitBottomMessage,
                        ),
                        onValueChange = { viewModel.onWithdrawalLimitChange(it) },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .testTag(EspressoTestTags.PAYOUT_LIMIT_TEXT_FIELD),
                )
                // Enablement comes from isSaveButtonEnabled alone. It is not tied to the field's
                // enabled flag, so the view model decides both separately.
                PrimaryButton(
                    text = stringResource(R.string.save),
                    modifier = Modifier
                        .padding(16.dp)
                        .testTag(EspressoTestTags.SAVE_PAYOUT_LIMIT_BUTTON),
                    enabled = viewModel.isSaveButtonEnabled,
                    onClick = viewModel::onSavePayoutLimitsClicked,
                )
            }
            // The payout details subheader is always shown, even when there is no list state to
            // render below it.
            Subheader(
                params = SubheaderParams.create(
                    title = stringResource(R.string.payout_details),
                ),
                modifier = Modifier.padding(top = 8.dp),
            )
            // A null list state leaves the area under the subheader empty, with neither the list
            // nor the empty state.
            viewModel.methodsListState?.let { methodsListState ->
                PayoutMethodList(methodsListState)
            }
            // The footer text and the update button share one flag, so they always appear or
            // disappear together.
            if (viewModel.showUpdatePayoutDetailsButton) {
                Text(
                    text = stringResource(R.string.account_verification_update_payout_settings_footer),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
                SecondaryButton(
                    text = stringResource(R.string.account_verification_update_payout_details),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .testTag(EspressoTestTags.UPDATE_PAYOUT_DETAILS_BUTTON),
                    onClick = viewModel::onUpdatePayoutDetailsClicked,
                )
            }
        }
    }

    /**
     * Click handling here goes through the activity's viewModel member rather than a parameter;
     * only the list state is passed in.
     */
    @Composable
    private fun PayoutMethodList(state: StripePayoutSettingsViewModel.ListState) {
        when (state) {
            is StripePayoutSettingsViewModel.ListState.PayoutMethods -> {
                Text(
                    text = state.payoutMethodsDescription,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
                // The rows appear in the order of state.items, each with the same test tag and
                // horizontal padding.
                state.items.forEach { listingBasicParams ->
                    ListingBasic(
                        params = listingBasicParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .testTag(EspressoTestTags.PAYOUT_METHOD),
                    )
                }
                // The fast payout info block appears under the rows only when the state carries
                // params for it.
                state.fastPayoutBlockInfoParams?.let { fastPayoutBlockInfoParams ->
                    FastPayoutBlockInfo(
                        modifier = Modifier.padding(16.dp),
                        params = fastPayoutBlockInfoParams,
                    )
                }
                // A null text means no add action is offered. Otherwise the add action appears as
                // a tappable listing row with a plus icon, and the text becomes its label.
                state.addPayoutMethodText?.let {
                    ListingBasic(
                        params = ListingBasicParams(
                            verticalPadding = ListingVerticalPadding.Dp12,
                            verticalAlign = ListingBasicParams.VerticalAlign.Center,
                            startIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_plus_small,
                                ),
                            ),
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = it,
                                    style = QuameraTextStyle.LabelL,
                                ),
                            ),
                            onClick = { viewModel.onAddPayoutDetailsClicked() },
                        ),
                        modifier = Modifier
                            .padding(16.dp)
                            .testTag(EspressoTestTags.ADD_PAYOUT_METHOD_BUTTON),
                    )
                }
            }
            is StripePayoutSettingsViewModel.ListState.Empty -> {
                // The header is a fixed string resource, while the description comes from the
                // state, so only the explanatory text changes between uses.
                EmptyState(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .testTag(EspressoTestTags.EMPTY_PAYOUT_LIST),
                    params = EmptyStateParams(
                        mode = EmptyStateParams.Mode.Medium(
                            texts = EmptyStateParams.Texts.HeaderAndDescription(
                                header = stringResource(R.string.account_verification_no_payout_method),
                                description = state.payoutMethodsDescription,
                            ),
                        ),
                        imageType = EmptyStateParams.ImageType.CreditCard,
                    ),
                )
                // In the empty case the add action is a primary button rather than a listing row,
                // but it calls the same onAddPayoutDetailsClicked and uses the same test tag.
                state.addPayoutMethodText?.let {
                    PrimaryButton(
                        text = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .testTag(EspressoTestTags.ADD_PAYOUT_METHOD_BUTTON),
                        onClick = { viewModel.onAddPayoutDetailsClicked() },
                    )
                }
            }
        }
    }
}
