/*
 * Shows a sheet in which the user picks one entry from a list and confirms it with a button. The
 * view model supplies the list rows and the button's enabled flag as flows. The screen collects
 * them as state, so it redraws when either changes, and it sends clicks and dismissal back to the
 * model. Test tags mark each row and the button.
 */
package net.quamera.business.activities.boost

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.boost.BoostClaimPollSelectionViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class BoostClaimPollSelectionActivity : BaseComposeViewModelActivity<BoostClaimPollSelectionViewModel>() {

    /**
     * This override only delegates to super; what it adds is the annotation that supplies a view
     * model for previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = BoostClaimPollPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> BoostClaimPollSelectionViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: BoostClaimPollSelectionViewModel) {
        // Collection follows the activity lifecycle, so updates are not collected while the screen
        // is stopped.
        val listingParams by model.listingParams.collectAsStateWithLifecycle()
        val buttonEnabled by model.buttonEnabled.collectAsStateWithLifecycle()

        // The back arrow calls the activity's backPressed, while dismissing the sheet calls the
        // model's backPressed instead.
        Sheet(
            headerParams = SheetHeaderParams(
                SheetHeaderParams.Type.Back(onBackClick = this::backPressed),
            ),
            onDismiss = model::backPressed,
        ) {
            // The header's own back control is hidden because the sheet header already shows one.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.boost_client_claim_dropdown),
                    back = ClickableItem.Hide,
                ),
            )

            // Weight makes the list fill the space left over, keeping the button below it on
            // screen.
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // The row index is appended to the tag, so the row at index 2 gets
                // "boost_claim_poll_selection_option_2".
                itemsIndexed(listingParams) { index, listingItemParams ->
                    ListingBasic(
                        params = listingItemParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag("${EspressoTestTags.OPTION}$index")
                    )
                }
            }

            PrimaryButton(
                text = stringResource(id = R.string.select),
                modifier = Modifier
                    .testTag(EspressoTestTags.SELECT_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = buttonEnabled,
                onClick = model::buttonClicked,
            )
        }
    }

    object EspressoTestTags {
        /**
         * A prefix, completed with the row index.
         */
        const val OPTION = "boost_claim_poll_selection_option_"
        const val SELECT_BUTTON = "boost_claim_poll_selection_select_button"
    }
}
