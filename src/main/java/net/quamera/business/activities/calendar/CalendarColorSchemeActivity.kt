/*
 * Shows a screen of calendar color palettes as selectable cards, each holding a radio row and a
 * preview image. The view model exposes colorPalettes as a flow, and each new list it emits
 * recomposes the cards. A tap on a card and a tap on its radio both call colorPaletteClicked with
 * that palette's type. The back arrow calls backPressed. The screen keeps no selection of its own,
 * so the highlighted card follows only the selected flags that the model emits.
 */
package net.quamera.business.activities.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.utils.ClickableItem

class CalendarColorSchemeActivity : BaseComposeViewModelActivity<CalendarColorSchemeViewModel>() {


    /**
     * The PreviewParameter annotation names CalendarColorSchemePreviewProvider as the preview
     * source for viewModelSupplier, and the body only forwards to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = CalendarColorSchemePreviewProvider::class) viewModelSupplier: @Composable () -> CalendarColorSchemeViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: CalendarColorSchemeViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so updates made while the screen
        // is in the background arrive when it returns.
        val colorPalettes by model.colorPalettes.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.business_settings_calendar),
                    back = ClickableItem.Show({ model.backPressed() }),
                    description = stringResource(id = R.string.business_settings_calendar_description),
                )
            )
            // One card is drawn per palette, in the order the model emits them. An empty list
            // leaves only the header.
            colorPalettes.forEach { data ->
                val type: CardType = if (data.selected) {
                    CardType.Selected
                } else {
                    CardType.Outlined
                }
                // The 24dp top padding spaces each card from the one above it. The card's onClick
                // repeats the radio's action, so a tap anywhere on the card selects that palette.
                CardLayout(
                    cardType = type,
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    onClick = { model.colorPaletteClicked(data.type) }
                ) {
                    Column(modifier = Modifier) {
                        ListingBasicRadio(
                            params = ListingBasicRadioParams(
                                radioParams = RadioParams(
                                    checked = data.selected,
                                    onClick = { model.colorPaletteClicked(data.type) }
                                ),
                                label = stringResource(id = data.text)
                            ),
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        // A null contentDescription marks the preview as decorative. Crop scales
                        // the image to fill the full width and clips any overflow.
                        Image(
                            painter = painterResource(id = data.image),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

        }
    }
}
