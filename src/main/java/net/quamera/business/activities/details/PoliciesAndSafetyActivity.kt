/*
 * Draws a policies and safety editing screen from a list supplied by PoliciesAndSafetyViewModel,
 * under a small header with a back icon and above a save button. The list stream is collected with
 * lifecycle awareness, and each entry is rendered by its kind: category subheader, multi-line text
 * input or checkbox row. Text inputs read their current value from the view model's
 * textFieldStates by item id and report edits back through onTextChanged. Saving is delegated
 * entirely to onSaveClicked.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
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
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The activity is typed on PoliciesAndSafetyViewModel so that the base class hands that view model
 * to the MainContent overloads below.
 */
class PoliciesAndSafetyActivity : BaseComposeViewModelActivity<PoliciesAndSafetyViewModel>() {

    /**
     * Forwards the supplier to the base implementation unchanged; the PreviewParameter annotation
     * lets preview tooling supply a view model from PoliciesAndSafetyPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PoliciesAndSafetyPreviewProvider::class) viewModelSupplier: @Composable () -> PoliciesAndSafetyViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PoliciesAndSafetyViewModel) {

        // Collection pauses while the lifecycle is below STARTED, and each new list the view model
        // emits recomposes the LazyColumn.
        val listItems by viewModel.listItems.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left icon is wired to backPressed, so tapping it acts like the system back
            // action.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    title = stringResource(R.string.policies_and_safety_rules),
                    leftIcon = ClickableItem.Show(::backPressed)
                )
            )
            // The weight of 1f gives the list all height left after the header and button, so the
            // save button stays pinned at the bottom while the list scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                items(listItems) { listItem ->
                    when(listItem) {
                        is PoliciesAndSafetyViewModel.ListItem.Category -> {
                            Subheader(
                                params = SubheaderParams.create(listItem.title),
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                        is PoliciesAndSafetyViewModel.ListItem.Input -> {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = listItem.description,
                                    modifier = Modifier.padding(top = 16.dp),
                                    color = QuameraTheme.colors.contentPrimary,
                                    style = QuameraTheme.typography.paragraphM
                                )
                                // The field is controlled: it always shows what textFieldStates
                                // holds for this id, so typed text appears only once the view
                                // model stores it, and orEmpty shows an empty field when no value
                                // is stored yet.
                                TextFieldBasic(
                                    params = TextFieldBaseParams(
                                        value = viewModel.textFieldStates[listItem.id].orEmpty(),
                                        label = listItem.label,
                                        singleLine = false,
                                        minLines = 3,
                                        onValueChange = { text ->
                                            viewModel.onTextChanged(listItem.id, text)
                                        }
                                    ),
                                    modifier = Modifier.padding(top = 16.dp)
                                )
                            }
                        }
                        is PoliciesAndSafetyViewModel.ListItem.Checkbox -> {
                            // Checked state and labels come entirely from the item's params; this
                            // screen adds only horizontal padding.
                            ListingBasicCheckbox(
                                params = listItem.params,
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }
            // The button sits outside the scrolling list, so it can be reached at any scroll
            // position.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = viewModel::onSaveClicked
            )
        }
    }
}
