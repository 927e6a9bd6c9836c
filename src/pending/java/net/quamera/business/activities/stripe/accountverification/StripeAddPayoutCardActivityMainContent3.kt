/*
 * Builds the add-debit-card screen: a header, a scrolling middle section, and a save button below
 * it. The middle section holds a card-entry view that the view model creates, an optional error
 * row, and up to two payout toggles. Every value shown is read from the view model, and every user
 * action goes to one of its handlers, so the only state kept here is the scroll position. The
 * toggle rows are drawn by the activity's DefaultPayoutTypeListing.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.quamera.business.R
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Holds the view model and the activity so that callers can draw the screen by calling an instance
 * like a function.
 */
@Suppress("ktlint:standard:filename")
internal class StripeAddPayoutCardActivityMainContent3(
    private val model: StripeAddPayoutCardViewModel,
    private val activity: StripeAddPayoutCardActivity,
) {
    /**
     * Lays out the header, the middle section and the save button from top to bottom; the
     * sheetScope argument is not read in the body shown.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params =
                    HeaderParams.createComplex(
                        title = stringResource(R.string.account_verification_add_debit_card),
                    ),
                modifier =
                    Modifier
                        .padding(bottom = 16.dp),
            )

            // weight(1f) gives this column whatever height the header and button leave, so the
            // button stays in view and only this part scrolls. Each optional row appears only
            // while its view model value is non-null. The standard toggle uses its nullable value
            // as the checked state. The fast toggle uses its nullable value as the enabled flag
            // and reads its checked state from a separate property.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // factory asks the view model to build the platform card-input view once, when the
                // view is created. update hands that same view back to the view model after
                // creation and on later updates, so the view model can read or adjust it.
                AndroidView(
                    factory = { context -> model.createCardInputView(context) },
                    modifier =
                        Modifier
                            .padding(horizontal = 11.dp),
                    update = { view -> model.onCardInputViewUpdated(view) },
                )

                // The error row is shown only while verificationError is non-null; setting it to
                // null removes the row.
                model.verificationError?.let { error ->
                    Row(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .padding(start = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // contentDescription is null because the text beside the icon carries the
                        // message; both use the negative content colour.
                        Icon(
                            painter = painterResource(id = R.drawable.control_warning_circle_fill_off),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = QuameraTheme.colors.contentNegative,
                        )
                        Text(
                            text = error,
                            modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                            color = QuameraTheme.colors.contentNegative,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                }

                // standard payout toggle
                model.standardPayoutToggleChecked?.let { isChecked ->
                    activity.DefaultPayoutTypeListing(
                        title = stringResource(R.string.account_verification_use_card_for_standard_payouts),
                        isChecked = isChecked,
                        tag = "stripe_add_payout_card_default_standard_toggle",
                        onCheckedChange = { model.onStandardPayoutToggleClicked() },
                    )
                }

                // fast payout toggle
                model.fastPayoutToggleEnabled?.let { isEnabled ->
                    activity.DefaultPayoutTypeListing(
                        title = stringResource(R.string.account_verification_use_card_for_fast_payouts),
                        isChecked = model.fastPayoutToggleChecked,
                        tag = "stripe_add_payout_card_default_fast_payout_toggle",
                        isEnabled = isEnabled,
                        onCheckedChange = { model.onFastPayoutToggleClicked() },
                    )
                }
            }

            // The button's enabled state comes only from saveButtonEnabled, and a tap is passed to
            // onSaveClicked. The test tag lets UI tests find the button.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier =
                    Modifier
                        .padding(16.dp)
                        .testTag("stripe_add_payout_card_save_button"),
                isEnabled = model.saveButtonEnabled,
                onClick = { model.onSaveClicked() },
            )
        }
    }
}
