/*
 * Presents service suggestions in a bottom sheet. The list state, button text and button enabled
 * flag are collected from the view model, and a when over the list state shows nothing, an empty
 * message, or a lazy list of labels and hint rows. Closing through the sheet's close icon and
 * dismissing it both call backPressed. The Continue button below is drawn whatever the list state,
 * taking its text and enabled flag from the view model. PopularLabel and ServiceHintItem draw the
 * two custom row kinds.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.utils.drawBottomLine

class ServicesHintsActivity : BaseComposeViewModelActivity<ServicesHintsViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(provider = ServicesHintsPreviewProvider::class) viewModelSupplier: @Composable () -> ServicesHintsViewModel) {
        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServicesHintsViewModel) {

        val listState by viewModel.listState.collectAsStateWithLifecycle()
        val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()

        // The same backPressed serves the header's close icon and onDismiss, so both ways of
        // closing the sheet behave alike.
        val params = SheetHeaderParams(SheetHeaderParams.Type.Close(listener = ::backPressed))
        Sheet(params, onDismiss = ::backPressed) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is centred on its own through align, even though the column aligns
                // children to the start.
                Text(
                    text = stringResource(id = R.string.select_services),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                )

                // Binding listState to a local val lets each branch smart-cast it, which a
                // delegated property alone does not allow. Loading adds nothing at all.
                when (val state = listState) {
                    is ServicesHintsViewModel.State.Loading -> {}

                    is ServicesHintsViewModel.State.Empty -> {
                        // weight(1f) gives the Box the free height, so the message is centred
                        // between title and button.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(id = R.string.service_suggested_empty),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 64.dp),
                                color = QuameraTheme.colors.contentSecondary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.paragraphL,
                            )
                        }
                    }

                    is ServicesHintsViewModel.State.Listing -> LazyColumn(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Each item kind maps to a row: the popular label, a subheader for the
                        // other suggestions, or one row per hint. Without keys, rows are
                        // identified by position.
                        items(state.items) { item ->
                            when (item) {
                                is ServicesHintsViewModel.Item.PopularLabel -> PopularLabel()
                                is ServicesHintsViewModel.Item.OtherLabel -> Subheader(params = SubheaderParams.create(stringResource(R.string.service_suggested_more_popular)))
                                is ServicesHintsViewModel.Item.ServiceHintParams -> {
                                    ServiceHintItem(item)
                                }
                            }
                        }
                    }
                }


                // Drawn after the when. In the Loading state nothing takes the free height, so the
                // button sits right under the title instead of at the bottom of the sheet.
                PrimaryButton(
                    text = buttonText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                    enabled = buttonEnabled,
                    onClick = viewModel::onContinueClicked,
                )
            }
        }
    }


}

// Simulates a click on the button of the second listed item
private val servicesHintsSecondItemClick: @Composable ServicesHintsViewModel.() -> Unit = {
    ((listState.value as ServicesHintsViewModel.State.Listing).items[1] as ServicesHintsViewModel.Item.ServiceHintParams).buttonParams.onClick()
}

/**
 * A two-line heading for popular suggestions: a 24 dp icon and label on one row with a description
 * beneath, inside 16 dp side and 12 dp vertical padding.
 */
@Composable
private fun PopularLabel() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.misc_magic_stars),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(R.string.service_suggested_popular),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )
        }
        Text(
            text = stringResource(R.string.service_suggested_popular_description),
            modifier = Modifier
                .padding(top = 6.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

/**
 * One hint row, with the hint's name and its action button vertically centred. drawBottomLine sits
 * between the horizontal and vertical padding, so it receives the row inset 16 dp at the sides,
 * and bottomLineVisible is passed as its visible argument.
 */
@Composable
private fun ServiceHintItem(
    params: ServicesHintsViewModel.Item.ServiceHintParams
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                visible = params.bottomLineVisible,
            )
            .padding(
                vertical = 16.dp
            )
    ) {
        // weight(1f) gives the name the width left after the button, so a long name wraps rather
        // than pushing the button out.
        Text(
            text = params.name,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
        // The button's look and click come entirely from the hint's buttonParams.
        ActionButton(
            params = params.buttonParams,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp)
        )
    }
}
