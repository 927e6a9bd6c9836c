/*
 * Draws the auto-issue setting for the loyalty program settings screen: a checkbox row with a
 * title, followed by a longer description. The checkbox holds no state of its own. Its checked
 * value comes in as a parameter and each click goes straight to the activity's view model, so the
 * box only changes when the caller renders this again with a new value.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Composable
fun AutoIssueCheckboxContent(checkboxSelected: Boolean?, activity: LoyaltyProgramSettingsActivity) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val viewModel = activity.viewModel
        // The caller must pass a non-null checkboxSelected, because the !! below throws on null
        // instead of drawing an unchecked box.
        ListingBasicCheckbox(
            ListingBasicCheckboxParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.loyalty_settings_issue_automatically_new_and_existing_clients_title),
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentPrimary,
                ),
                checkBoxParams = CheckboxParams(
                    checked = checkboxSelected!!,
                    onClick = viewModel::onAutoIssueNewAndExistingClientsClicked
                )
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        // Uses only horizontal padding so the description lines up with the row's 16dp inset and
        // sits directly beneath it.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.loyalty_settings_issue_automatically_new_and_existing_clients_description),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}
