/*
 * Draws a calendar settings screen: a header, then one selectable card per colour palette from the
 * view model, each with a radio row and a preview image. Tapping a palette sends its type to
 * colorPaletteClicked. The card style and the radio both read the palette's selected flag, so what
 * shows as chosen comes from the view model's list, not from local UI state.
 */
package net.quamera.business.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.settings.CalendarSettingsViewModel
import net.quamera.common.ui.CardLayout
import net.quamera.common.ui.CardType
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.utils.ClickableItem

class CalendarSettingsActivity :  BaseComposeViewModelActivity<CalendarSettingsViewModel>() {

    /**
     * This override adds only the PreviewParameter annotation, so preview tooling can pass in
     * mocked view model suppliers from CalendarSettingsPreviewProvider; at run time it forwards
     * straight to the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(CalendarSettingsPreviewProvider::class) viewModelSupplier: @Composable () -> CalendarSettingsViewModel) {
        super.MainContent(viewModelSupplier)
    }
    
    @Composable
    override fun MainContent(viewModel: CalendarSettingsViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            // The left button calls backPressed, and the bottom title shows the screen's
            // description text under the main title.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.business_settings_calendar),
                    leftButtonItem = ClickableItem.Show(viewModel::backPressed),
                    bottomTitle = stringResource(id = R.string.business_settings_calendar_description)
                )
            )

            // Cards appear in list order; if colorPalettes is empty, only the header is drawn.
            viewModel.colorPalettes.forEach { data ->
                CardLayout(
                    type = if (data.selected) CardType.Selected else CardType.Outlined,
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
                    onClick = { viewModel.colorPaletteClicked(data.type) }) {
                    Column {
                        ListingBasicRadio(
                            params = ListingBasicRadioParams(
                                radioParams = RadioParams(
                                    selected = data.selected,
                                    onClick = { viewModel.colorPaletteClicked(data.type) }
                                ),
                                title = stringResource(id = data.text),
                            ),
                            modifier = Modifier
                                .padding(start = 16.dp),
                        )

                        // The image has no content description, so accessibility services skip it;
                        // the radio title already names the palette.
                        Image(
                            painter = painterResource(id = data.image),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    top = 0.dp,
                                    end = 8.dp,
                                    bottom = 8.dp
                                )
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
