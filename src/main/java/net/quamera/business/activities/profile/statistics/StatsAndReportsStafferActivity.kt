/*
 * Renders one staffer's statistics screen in Compose. The activity collects its view model's state
 * flows and lays out a back header, the staffer listing, an optional tab control, a date navigator
 * and a scrolling column of sections; most sections are drawn only while their flow holds a
 * non-null value. The text cards go through StaffStatisticsCard, which stacks a title, an upper
 * block and an optional lower block, with TwoTextsRow and ThreeTextsRow laying out label and value
 * rows. CalculationMethod draws the hint button, and each click is passed straight to a view model
 * handler. The view model supplies all data and callbacks; the activity only reads state and wires
 * clicks back.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.mikephil.charting.utils.Utils
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferReviews
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel
import net.quamera.business.views.compose.profile.statistics.CommissionSection
import net.quamera.business.views.compose.profile.statistics.CommissionSectionParams
import net.quamera.business.views.compose.profile.statistics.Statistics
import net.quamera.business.views.compose.profile.statistics.StatisticsParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Activity built on BaseComposeViewModelActivity, typed to StatsAndReportsStafferViewModel; both
 * MainContent overloads below override members of that base class.
 */
class StatsAndReportsStafferActivity : BaseComposeViewModelActivity<StatsAndReportsStafferViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StatsAndReportsStafferViewModelPreviewProvider::class) viewModelSupplier: @Composable () -> StatsAndReportsStafferViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Screen body. Each flow is read through collectAsStateWithLifecycle, so collection follows
     * the activity's lifecycle, and the `by` delegates make the UI recompose whenever a value
     * changes.
     */
    @Composable
    override fun MainContent(viewModel: StatsAndReportsStafferViewModel) {
        // Feeds the ListingBasic row under the header.
        val stafferParams by viewModel.stafferParams.collectAsStateWithLifecycle()

        // The SegmentedControl takes its selectedIndex from this flow instead of holding its own
        // selection state.
        val segmentedControlsParamsSelectedIndex by viewModel.segmentedControlsParamsSelectedIndex.collectAsStateWithLifecycle()

        // A null value removes the whole date navigation row.
        val arrowsDatePickerSection by viewModel.arrowsDatePickerSection.collectAsStateWithLifecycle()
        val calendarOccupancy by viewModel.calendarOccupancy.collectAsStateWithLifecycle()
        val revenueAndCommissionRows by viewModel.revenueAndCommissionRows.collectAsStateWithLifecycle()
        val commissionRows by viewModel.commissionRows.collectAsStateWithLifecycle()
        // Shared by two cards: the revenue and commissions card shows both totals, and the
        // commissions card shows only the commission total. While totals is null, both total rows
        // show empty strings.
        val totals by viewModel.totals.collectAsStateWithLifecycle()
        val tips by viewModel.tips.collectAsStateWithLifecycle()
        val reviews by viewModel.reviews.collectAsStateWithLifecycle()
        // Only adds the outlined empty-state card; it does not hide any of the sections below it.
        val showEmptyState by viewModel.showEmptyState.collectAsStateWithLifecycle()
        val statisticsParams by viewModel.statisticsParams.collectAsStateWithLifecycle()
        val commissionSectionParams by viewModel.commissionSectionParams.collectAsStateWithLifecycle()

        // The header, listing and separator stay fixed, and only the inner column below them
        // scrolls.
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The back icon calls backPressed.
            HeaderSmall(
                params = HeaderSmallParams(
                    icon = ClickableContent(
                        IconParams(iconId = R.drawable.control_back),
                        ::backPressed,
                    ),
                    title = viewModel.title
                )
            )

            ListingBasic(
                params = stafferParams,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            Separator()

            // Modifier order matters. The background comes before the padding, so the tinted area
            // includes the 24dp vertical padding, and verticalScroll comes after fillMaxSize so
            // the scroll container fills the remaining space. spacedBy(16.dp) spaces only children
            // that are emitted, so a section skipped because its value is null leaves no extra
            // gap.
            Column(
                modifier = Modifier
                    .background(QuameraTheme.colors.backgroundTertiary)
                    .padding(vertical = 24.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The feature flag is read as a plain property on each composition; when it is
                // false, the tab control is left out entirely.
                if (viewModel.stafferStatsFeatureEnabled) {
                    SegmentedControl(
                        params = SegmentedControlsParams(
                            items = viewModel.segmentedControlTabList,
                            selectedIndex = segmentedControlsParamsSelectedIndex,
                            tone = SegmentedControlsParams.Tone.LIGHT,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp)
                            .fillMaxWidth()
                    )
                }

                // The label takes weight 1f, so it fills whatever width is left and pushes the two
                // chevron buttons to the row's end, 12dp apart.
                arrowsDatePickerSection?.let { params ->
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = params.dateLabel,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelL
                        )

                        // Enabled state and click handler come straight from the params, so the
                        // view model decides when earlier or later periods can be reached.
                        SecondaryButton(
                            content = ActionButtonParams.Content.Icon(
                                IconParams(
                                    iconId = R.drawable.control_chevron_left_large
                                )
                            ),
                            size = ActionButtonParams.Size.Medium,
                            enabled = params.previousButtonEnabled,
                            onClick = params.onPreviousButtonClicked,
                        )
                        SecondaryButton(
                            content = ActionButtonParams.Content.Icon(
                                IconParams(
                                    iconId = R.drawable.control_chevron_right_large
                                )
                            ),
                            size = ActionButtonParams.Size.Medium,
                            enabled = params.nextButtonEnabled,
                            onClick = params.onNextButtonClicked,
                        )
                    }
                }

                // An outlined card with the same 16dp side padding as the statistics cards.
                if (showEmptyState) {
                    CardLayout(
                        cardType = CardType.Outlined,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                    }
                }

                // Shows the occupancy string as the value of a single row, with the
                // calculation-method hint below it.
                calendarOccupancy?.let { occupancy ->
                    StaffStatisticsCard(
                        title = stringResource(R.string.individual_staff_statistics_calendar_occupancy),
                        upperContent = {
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_occupancy_level),
                                secondText = occupancy
                            )
                        },
                        lowerContent = {
                            CalculationMethod(
                                onClick = viewModel::onCalendarOccupancyHintClicked
                            )
                        }
                    )
                }

                // The card has a secondary-coloured header row, one row per map entry in the map's
                // iteration order, and a bold total row. For example, two entries give four rows:
                // header, two entries, total. The key is the revenue type; the value supplies
                // revenue and commission.
                revenueAndCommissionRows?.let { revenueAndCommissionRows ->
                    StaffStatisticsCard(
                        title = stringResource(R.string.individual_staff_statistics_revenue_and_commissions),
                        upperContent = {
                            ThreeTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_revenue_type),
                                secondText = stringResource(R.string.individual_staff_statistics_revenue),
                                thirdText = stringResource(R.string.individual_staff_statistics_commission),
                                modifier = Modifier.padding(bottom = 8.dp),
                                color = QuameraTheme.colors.contentSecondary
                            )
                            revenueAndCommissionRows.forEach { entry ->
                                ThreeTextsRow(
                                    firstText = entry.key,
                                    secondText = entry.value.revenue,
                                    thirdText = entry.value.commission
                                )
                            }
                            ThreeTextsRow(
                                firstText = stringResource(R.string.total),
                                secondText = totals?.revenue ?: "",
                                thirdText = totals?.commission ?: "",
                                style = QuameraTheme.typography.labelM,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        },
                        lowerContent = {
                            CalculationMethod(
                                onClick = viewModel::onRevenueAndCommissionsHintClicked
                            )
                        }
                    )
                }

                // Same layout as the card above but with two columns, so each map value is a
                // single commission string.
                commissionRows?.let { commissionRows ->
                    StaffStatisticsCard(
                        title = stringResource(R.string.individual_staff_statistics_commissions),
                        upperContent = {
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_revenue_type),
                                secondText = stringResource(R.string.individual_staff_statistics_commission),
                                color = QuameraTheme.colors.contentSecondary,
                                modifier = Modifier.padding(bottom = 8.dp),
                            )
                            commissionRows.forEach { entry ->
                                TwoTextsRow(
                                    firstText = entry.key,
                                    secondText = entry.value,
                                )
                            }
                            TwoTextsRow(
                                firstText = stringResource(R.string.total),
                                secondText = totals?.commission ?: "",
                                style = QuameraTheme.typography.labelM,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        },
                        lowerContent = {
                            CalculationMethod(
                                onClick = viewModel::onCommissionsHintClicked
                            )
                        }
                    )
                }

                // The average goes in the lower slot instead of a hint button. Its 16dp top
                // padding separates it from the number and value rows above.
                tips?.let { tips ->
                    StaffStatisticsCard(
                        title = stringResource(R.string.individual_staff_statistics_tips),
                        upperContent = {
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_tips_number),
                                secondText = tips.number
                            )
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_tips_value),
                                secondText = tips.value
                            )
                        },
                        lowerContent = {
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_tips_average),
                                secondText = tips.average,
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                    )
                }

                // Number and average are turned into text with toString and no formatting. No
                // lower content is passed, so this card has no hint button.
                reviews?.let { reviews ->
                    StaffStatisticsCard(
                        title = stringResource(R.string.individual_staff_statistics_reviews),
                        upperContent = {
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_reviews_number),
                                secondText = reviews.number.toString()
                            )
                            TwoTextsRow(
                                firstText = stringResource(R.string.individual_staff_statistics_reviews_average),
                                secondText = reviews.average.toString()
                            )
                        }
                    )
                }

                // Utils.init is the chart library's setup from a Context. It runs on every
                // composition of this block, before Statistics is composed.
                statisticsParams?.let { params ->
                    Utils.init(LocalContext.current)
                    Statistics(
                        params = params
                    )
                }

                // Drawn last in the scrolling column, only while its params are non-null.
                commissionSectionParams?.let { params ->
                    CommissionSection(
                        params = params
                    )
                }
            }
        }
    }

    /**
     * Outlined card with 16dp side padding. The title uses Text's default style, not a theme
     * typography. When lowerContent is null, the card ends after the upper block.
     */
    @Composable
    private fun StaffStatisticsCard(
        title: String,
        upperContent: @Composable () -> Unit,
        lowerContent: (@Composable () -> Unit)? = null
    ) {
        CardLayout(
            cardType = CardType.Outlined,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Column {
                Text(
                    text = title,
                )
                upperContent()
                if (lowerContent != null) {
                    lowerContent()
                }
            }
        }
    }

    /**
     * Black tertiary button with a help icon and the calculation-method label. The caller supplies
     * which view model hint handler runs on click.
     */
    @Composable
    private fun CalculationMethod(
        onClick: () -> Unit,
    ) {
        TertiaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                stringResource(R.string.individual_staff_statistics_calculation_method),
                IconParams(iconId = R.drawable.control_help_circle),
            ),
            color = ActionButtonParams.TertiaryColor.Black,
            size = ActionButtonParams.Size.Medium,
            onClick = onClick,
        )
    }

    /**
     * The label sits at the left edge and the value at the right edge. The caller's modifier is
     * applied before the built-in 8dp bottom padding, so the two add up. For example, the header
     * row's extra bottom padding of 8dp gives 16dp below it, and the tips average row gets 16dp
     * above and 8dp below.
     */
    @Composable
    private fun TwoTextsRow(
        firstText: String,
        secondText: String,
        modifier: Modifier = Modifier,
        style: TextStyle = QuameraTheme.typography.paragraphM,
        color: Color = QuameraTheme.colors.contentPrimary,
    ) {
        Row(
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = firstText,
                style = style,
                color = color,
            )
            // End alignment only changes anything when the value wraps onto more than one line;
            // otherwise SpaceBetween already places it at the right edge.
            Text(
                text = secondText,
                textAlign = TextAlign.End,
                style = style,
                color = color,
            )
        }
    }

    /**
     * The columns are split 40/30/30 by weight, whatever the text length. For example, a 300dp row
     * gives 120dp, 90dp and 90dp, so the columns line up across the header, entry and total rows.
     */
    @Composable
    private fun ThreeTextsRow(
        firstText: String,
        secondText: String,
        thirdText: String,
        modifier: Modifier = Modifier,
        style: TextStyle = QuameraTheme.typography.paragraphM,
        color: Color = QuameraTheme.colors.contentPrimary,
    ) {
        Row(
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.weight(.4f),
                text = firstText,
                style = style,
                color = color,
            )
            // The two numeric columns are end-aligned, so revenue and commission values line up on
            // their right edges even when their lengths differ.
            Text(
                modifier = Modifier.weight(.3f),
                text = secondText,
                textAlign = TextAlign.End,
                style = style,
                color = color,
            )
            Text(
                modifier = Modifier.weight(.3f),
                text = thirdText,
                textAlign = TextAlign.End,
                style = style,
                color = color,
            )
        }
    }
}
