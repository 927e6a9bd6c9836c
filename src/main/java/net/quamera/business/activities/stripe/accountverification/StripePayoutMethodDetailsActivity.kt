/*
 * Shows the details of one payout method in a sheet: a heading with the method's icon, optional
 * detail rows, a standard payout toggle, an optional fast payout toggle, an optional info block
 * and alert, and a remove button. StripePayoutMethodDetailsViewModel supplies all the data. The
 * screen reads its properties and collects one flow, and sends every user action (Done, toggle
 * changes, row taps, remove) back to view-model methods without holding any state of its own.
 * PayoutMethodListing is the shared row builder behind each detail and toggle row.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutMethodDetailsViewModel
import net.quamera.business.views.compose.payments.FastPayoutBlockInfo
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Both MainContent overloads are Compose entry points; the supplier overload hands off to the base
 * class, and the view-model overload draws the screen.
 */
class StripePayoutMethodDetailsActivity : BaseComposeViewModelActivity<StripePayoutMethodDetailsViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = StripePayoutMethodDetailsPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripePayoutMethodDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripePayoutMethodDetailsViewModel) {
        // This is the only value collected from a flow here, and collection runs only while the
        // lifecycle is at least STARTED; every other view-model value is read directly as a
        // property.
        val fastPayoutBlockInfoParams by viewModel.fastPayoutBlockInfoParams.collectAsStateWithLifecycle()

        // The Done header action goes through backPressed, so closing the sheet follows the view
        // model's back handling.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done { viewModel.backPressed() }
            )
        ) {
            // SpaceBetween puts the heading at the left edge and the icon at the right; Top
            // alignment plus the heading's 8dp top padding lines the text up against the 38dp
            // icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = viewModel.headerText,
                    modifier = Modifier.padding(top = 8.dp),
                    style = QuameraTheme.typography.headingM,
                )

                // Unspecified tint keeps the drawable's own colours, and the null content
                // description makes accessibility services skip the icon.
                Icon(
                    painter = painterResource(id = viewModel.methodIcon),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                    tint = Color.Unspecified,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each detail block adds a row only when the view model gives a non-null value, so
                // a method with neither block starts directly at the toggles.
                viewModel.payoutMethodNumbersDetails?.let {
                    PayoutMethodListing(textsParams = it)
                }

                viewModel.additionalPayoutMethodDetails?.let {
                    PayoutMethodListing(textsParams = it)
                }

                // The standard toggle row is always shown; its handler ignores the new checked
                // value, so the view model alone decides the resulting state.
                PayoutMethodListing(
                    textsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = viewModel.standardPayoutToggleText,
                            style = QuameraTextStyle.ParagraphL,
                        )
                    ),
                    toggleParams = ToggleParams(
                        checked = viewModel.standardPayoutToggleChecked,
                        enabled = viewModel.standardPayoutToggleEnabled,
                        size = ToggleParams.Size.Small,
                        onCheckedChange = { viewModel.onStandardPayoutToggleChecked() }
                    )
                )

                // A null fastPayoutToggleEnabled hides the whole fast payout row, while a non-null
                // value becomes the switch's enabled flag.
                viewModel.fastPayoutToggleEnabled?.let { fastPayoutToggleEnabled ->
                    PayoutMethodListing(
                        textsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = viewModel.fastPayoutToggleText,
                                style = QuameraTextStyle.ParagraphL,
                            )
                        ),
                        toggleParams = ToggleParams(
                            checked = viewModel.fastPayoutToggleChecked,
                            enabled = fastPayoutToggleEnabled,
                            size = ToggleParams.Size.Small,
                            onCheckedChange = { viewModel.onFastPayoutToggleChecked() }
                        )
                    )
                }

                // The block appears only while the collected state is non-null, and it hides again
                // when the flow emits null.
                fastPayoutBlockInfoParams?.let { fastPayoutBlockInfoParams ->
                    FastPayoutBlockInfo(
                        params = fastPayoutBlockInfoParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 8.dp)
                    )
                }

                // The alert appears only when the view model provides text for it.
                viewModel.defaultPayoutMethodAlertText?.let { defaultPayoutMethodAlertText ->
                    Alert(
                        params = AlertParams(
                            text = defaultPayoutMethodAlertText,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                    )
                }

                Spacer(Modifier.weight(1f))

                // The test tag lets UI tests find this button through the shared constant rather
                // than by its text.
                SecondaryButton(
                    text = viewModel.removePayoutMethodText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.REMOVE_BUTTON),
                    color = ActionButtonParams.SecondaryColor.Cancel,
                    onClick = { viewModel.onRemovePayoutMethodClicked() },
                )
            }
        }
    }

    /**
     * Wraps ListingBasic with centred content and 16dp side padding for every detail and toggle
     * row. A tap on the row is passed to the toggle's callback, and both callers ignore the value
     * that callback receives. For example, tapping the standard payout row calls
     * onStandardPayoutToggleChecked exactly as tapping the switch does. Rows built without
     * toggleParams do nothing on tap.
     */
    @Composable
    fun PayoutMethodListing(
        textsParams: TextsParams,
        toggleParams: ToggleParams? = null,
    ) {
        ListingBasic(
            params = ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = textsParams,
                toggleParams = toggleParams,
                // Clicking the row reports the toggle as checked
                onClick = { toggleParams?.onCheckedChange?.invoke(true) },
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    /**
     * The remove button and the tests both use these constants, so a tag string changed in one
     * place stays in step with the other.
     */
    object EspressoTestTags {
        const val REMOVE_BUTTON = "stripe_payout_method_details_remove_button"
    }
}
