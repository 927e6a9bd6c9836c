/*
 * Shows a full-screen prompt with a congratulations title and subtitle, a swipeable carousel of
 * feature cards, page dots and a button whose click goes to the view model's
 * onSelectClientsClicked. The cards come from the file-level promptItems list. That list also sets
 * the pager's page count, the number of pages kept composed and the dot count, so an edit there
 * updates all of them. A remembered maxPageHeight lets every card grow to the height of the
 * tallest one measured. The close icon in the header calls backPressed.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.R
import net.quamera.common.ui.utils.QuameraColor
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.math.max
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.ImportAndInvitePromptViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.swiper.Swiper
import net.quamera.common.ui.swiper.SwiperParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional

/**
 * All drawing happens in the MainContent overload that takes a resolved view model; the supplier
 * overload only adds the preview annotation and defers to the base class.
 */
class ImportAndInvitePromptActivity : BaseComposeViewModelActivity<ImportAndInvitePromptViewModel>() {

    /**
     * Passes the supplier unchanged to the base implementation. The PreviewParameter annotation
     * lets Compose preview tooling feed it mocked view models from
     * ImportAndInvitePromptPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ImportAndInvitePromptPreviewProvider::class) viewModelSupplier: @Composable () -> ImportAndInvitePromptViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Draws the screen top to bottom in one Column: header, title, subtitle, pager, dots, a
     * weighted spacer and the button.
     */
    @Suppress("LongMethod")
    @Composable
    override fun MainContent(viewModel: ImportAndInvitePromptViewModel) {
        // The page-count lambda reads promptItems.size, so there is one page per prompt item,
        // three here.
        val pagerState = rememberPagerState { promptItems.size }
        // Holds the tallest card height measured so far, in pixels, and 0 until a card is
        // measured. Because it is held in remember, it survives recomposition but starts again at
        // 0 when the composition is recreated.
        var maxPageHeight by remember { mutableIntStateOf(0) }
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's only clickable content is a large close icon on the left, wired to
            // backPressed.
            Header(
                params = HeaderParams.createComplex(
                    null,
                    leftIcon =
                        ClickableContent(
                            IconParams(R.drawable.control_close_large),
                            ::backPressed,
                        ),
                ),
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.calendar_first_booking_congrats_title),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.calendar_first_booking_congrats_subtitle),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )

            // PROMPT ITEMS SECTION
            HorizontalPager(
                modifier = Modifier
                    .padding(top = 32.dp),
                contentPadding = PaddingValues(horizontal = 56.dp),
                beyondViewportPageCount = promptItems.size,
                pageSpacing = 24.dp,
                snapPosition = SnapPosition.Center,
                state = pagerState,
            ) { index ->
                val promptShape = RoundedCornerShape(24.dp)
                // The pager only passes indices from 0 to promptItems.size - 1, so this lookup
                // stays in range.
                val item = promptItems[index]
                // Density is needed to turn the pixel value in maxPageHeight into dp for heightIn.
                val localDensity = LocalDensity.current
                // The minimum height comes before onSizeChanged, so the reported size includes it,
                // and the background comes after, so it paints the full height. Example: cards
                // measuring 600, 720 and 650 px leave maxPageHeight at 720, and each card then
                // gets a minimum of 720 px in dp. Because the pager keeps promptItems.size pages
                // composed beyond the viewport, off-screen cards are measured too. The value only
                // grows, so a card that later gets shorter keeps the old minimum.
                Box(
                    modifier = Modifier
                        .conditional(
                            maxPageHeight > 0,
                            Modifier.heightIn(min = with(localDensity) { maxPageHeight.toDp() }),
                        )
                        .onSizeChanged { size ->
                            // pages share the height of the tallest one measured so far
                            maxPageHeight = max(
                                a = maxPageHeight,
                                b = size.height,
                            )
                        }
                        .background(
                            color = QuameraTheme.colors.backgroundSecondary,
                            shape = promptShape,
                        ),
                ) {
                    // Centering the content keeps it in the middle of a card that has been
                    // stretched to the shared minimum height, with the extra space split above and
                    // below.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 32.dp, vertical = 64.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The modifiers run background, then padding of 16, then size 40, so the
                        // colored circle is about 72 dp across with the white icon inside it.
                        Icon(
                            painter = painterResource(id = item.iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .background(
                                    color = item.iconBackgroundColor(),
                                    shape = CircleShape,
                                )
                                .padding(16.dp)
                                .size(40.dp),
                            tint = QuameraTheme.colors.contentWhite,
                        )

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                            text = stringResource(id = item.titleRes),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.headingXS,
                        )

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            text = stringResource(id = item.descriptionRes),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphL,
                        )
                    }
                }
            }

            // The dots follow pagerState.currentPage and update as the user swipes. Their count
            // matches the page count because both read promptItems.size.
            Swiper(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                params = SwiperParams(
                    style = SwiperParams.DotsStyle.Black,
                    itemCount = promptItems.size,
                    currentItemIndex = pagerState.currentPage,
                )
            )
            // The weighted spacer takes whatever vertical space is left, pushing the button to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))

            // What happens after the click is decided entirely by the view model's
            // onSelectClientsClicked.
            PrimaryButton(
                text = stringResource(id = R.string.calendar_first_booking_congrats_button_mobile),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                onClick = viewModel::onSelectClientsClicked,
            )
        }
    }
}

/**
 * Lists the feature cards in display order. Entries can be added, removed or reordered here alone,
 * since the pager, the composed-page count and the dots all read this list's size.
 */
private val promptItems = listOf(
    PromptItem(
        iconRes = R.drawable.misc_user_check,
        iconBackgroundColor = QuameraColor.BackgroundSea,
        titleRes = R.string.calendar_first_booking_congrats_features_reviews_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_reviews_description
    ),
    PromptItem(
        iconRes = R.drawable.calendar_clock,
        iconBackgroundColor = QuameraColor.BackgroundReviewLight,
        titleRes = R.string.calendar_first_booking_congrats_features_bookings_availability_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_bookings_availability_description
    ),
    PromptItem(
        iconRes = R.drawable.notification_no_show,
        iconBackgroundColor = QuameraColor.BackgroundViolet,
        titleRes = R.string.calendar_first_booking_congrats_features_no_shows_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_no_shows_description
    ),
)
