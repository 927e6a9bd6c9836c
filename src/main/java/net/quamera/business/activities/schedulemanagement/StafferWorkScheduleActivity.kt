/*
 * Shows a staffer's working schedule as a header with a back action above a scrolling list, with
 * one row per entry in the view model's stafferWorkdaysSchedule. The supplier overload carries the
 * preview annotation and passes the supplier to the base activity. The view-model overload builds
 * the layout. Each row shows the entry's weekDay, date, workingHours and optional breakHours as
 * two columns of two lines each.
 */
package net.quamera.business.activities.schedulemanagement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.schedulemanagement.StafferWorkScheduleViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

class StafferWorkScheduleActivity : BaseComposeViewModelActivity<StafferWorkScheduleViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StafferWorkSchedulePreviewProvider::class)
        viewModelSupplier: @Composable() () -> StafferWorkScheduleViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from an already resolved view model, reading its schedule list on each
     * recomposition.
     */
    @Composable
    override fun MainContent(viewModel: StafferWorkScheduleViewModel) {
        // The root modifier comes from the base activity, so the padding and background stay the
        // same as on other screens.
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The back arrow calls viewModel.backPressed, so navigation away from the screen is
            // handled by the view model.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.shift_work_your_working_hours),
                    back = ClickableItem.Show(
                        onClick = viewModel::backPressed
                    )
                )
            )
            LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // Items are keyed by position only, so the list shows entries in the order the
                // view model gives them.
                items(viewModel.stafferWorkdaysSchedule) {
                    // The left column holds the day name over the date, and the right column holds
                    // the working hours over the break hours. When breakHours is null, the second
                    // right-hand line is null and that row shows only its working hours.
                    ListingBasic(params = ListingBasicParams(
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = it.weekDay,
                                style = QuameraTextStyle.LabelL,
                            ),
                            line2 = TextParams.Basic(
                                text = it.date,
                                style = QuameraTextStyle.ParagraphS,
                                color = QuameraColor.ContentSecondary,
                            )
                        ),
                        additionalTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = it.workingHours,
                                style = QuameraTextStyle.LabelL,
                            ),
                            line2 = it.breakHours?.let { breakHours ->
                                TextParams.Basic(
                                    text = breakHours,
                                    style = QuameraTextStyle.ParagraphS,
                                    color = QuameraColor.ContentSecondary,
                                )
                            }
                        )
                    ))
                }
            }
        }
    }
}
