/*
 * Shows a scrolling promotions screen: a header with back and hint actions above up to four
 * marketing boxes, one per promotion type. The activity collects four state flows from
 * PromotionsViewModel, and each box is drawn only while its value is non-null, so the view model
 * picks which promotions appear. Header clicks go to the activity's backPressed and to the view
 * model's onHintClicked.
 */
package net.quamera.business.activities.promotions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.views.compose.marketing.MarketingContextBox
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class PromotionsActivity : BaseComposeViewModelActivity<PromotionsViewModel>() {
    /**
     * Only forwards to the base implementation; the PreviewParameter annotation lets previews feed
     * a view model from PromotionsActivityPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PromotionsActivityPreviewProvider::class) viewModelSupplier: @Composable () -> PromotionsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PromotionsViewModel) {
        // Lifecycle-aware collection pauses while the screen is below STARTED, so a change emitted
        // in the background shows once the screen is visible again.
        val flashSale = viewModel.flashSaleParams.collectAsStateWithLifecycle()
        val lastMinute = viewModel.lastMinuteParams.collectAsStateWithLifecycle()
        val happyHours = viewModel.happyHoursParams.collectAsStateWithLifecycle()
        val peakHours = viewModel.peakHoursParams.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier(backgroundColor = QuameraTheme.colors.backgroundTertiary)) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.promotion_special_offers_title),
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )

            // The scroll modifier comes before padding, so the 16dp inset scrolls with the
            // content, and boxes beyond the screen height stay reachable.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = 16.dp,
                        vertical = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A null value renders no box and, through spacedBy, no gap.
                flashSale.value?.let { MarketingContextBox(it, modifier = Modifier.testTag(EspressoTestTags.FLASH_SALE)) }
                lastMinute.value?.let { MarketingContextBox(it, modifier = Modifier.testTag(EspressoTestTags.LAST_MINUTE)) }
                happyHours.value?.let { MarketingContextBox(it, modifier = Modifier.testTag(EspressoTestTags.HAPPY_HOURS)) }
                // Unlike the other three boxes, this one gets no test tag, and EspressoTestTags
                // has no constant for it.
                peakHours.value?.let { MarketingContextBox(it) }
            }

        }
    }

    /**
     * UI tests find nodes by these strings through testTag, so renaming a value breaks any test
     * that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "promotions_header"
        const val FLASH_SALE = "promotions_flash_sale"
        const val LAST_MINUTE = "promotions_last_minute"
        const val HAPPY_HOURS = "promotions_happy_hours"
    }
}
