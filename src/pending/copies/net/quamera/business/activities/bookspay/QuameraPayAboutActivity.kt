/*
 * Shows an informational screen about the payment wallet: a header with a close icon, then one
 * scrolling list of headings, bold-parsed paragraphs, benefit, instruction and FAQ rows, and a
 * learn-more button. The view model supplies the three row lists, collected with
 * collectAsStateWithLifecycle, and receives two events: a scroll notice and the learn-more click.
 * Each FAQ row keeps its own expanded flag locally, so the view model never learns which answers
 * are open. Preview functions render the same content at several starting scroll offsets.
 */
package net.quamera.business.activities.bookspay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlin.random.Random

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.business.views.compose.payments.FeatureBenefit
import net.quamera.business.views.compose.payments.FeatureInstruction
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.common.ui.utils.parseBold

/**
 * Activity whose screen content comes from the MainContent overrides below, with
 * QuameraPayAboutViewModel as the base class's type argument.
 */
class QuameraPayAboutActivity : BaseComposeViewModelActivity<QuameraPayAboutViewModel>() {

    /**
     * Passes the supplier straight to the base implementation; its only difference from the base
     * version is the PreviewParameter annotation naming QuameraPayAboutPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraPayAboutPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraPayAboutViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Runtime entry point: renders the list with the default starting offset of 0.
     */
    @Composable
    override fun MainContent(viewModel: QuameraPayAboutViewModel) {
        MainContentWithScroll(viewModel = viewModel)
    }

    /**
     * scrollState is a plain starting offset, not a state object; rememberLazyListState reads it
     * only when the state is first created, so later changes to the argument have no effect.
     */
    @Composable
    fun MainContentWithScroll(
        viewModel: QuameraPayAboutViewModel,
        scrollState: Int = 0,
    ) {
        // No start index is given, so the offset is measured from the first list item, the "what
        // is" heading.
        val lazyListState = rememberLazyListState(initialFirstVisibleItemScrollOffset = scrollState)
        val benefits by viewModel.benefits.collectAsStateWithLifecycle()
        val instructions by viewModel.instructions.collectAsStateWithLifecycle()
        val faqs by viewModel.faqs.collectAsStateWithLifecycle()

        // The key flips both when a scroll begins and when it ends, so this check runs at each
        // edge of a gesture. onScrollStarted is called whenever the offset inside the current
        // first visible item is positive at that moment, which can happen twice for one gesture,
        // or not at all if a scroll stops exactly on an item boundary.
        LaunchedEffect(lazyListState.isScrollInProgress) {
            if (lazyListState.firstVisibleItemScrollOffset > 0) {
                viewModel.onScrollStarted()
            }
        }

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // Header with no title; its left close icon calls the activity's backPressed.
            Header(
                params = HeaderParams.createComplex(
                    null,
                    clickableContent = ClickableContent(
                        leftIcon = IconParams(R.drawable.control_close_large, QuameraColor.ContentPrimary),
                        onClick = ::backPressed
                    )
                )
            )
            // Every section sits in this one lazy list, so headings, rows and the button all
            // scroll together under the fixed header.
            LazyColumn(
                state = lazyListState,
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                item {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.what_is_bookspay),
                        style = QuameraTheme.typography.headingS,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // Body paragraphs and FAQ answers go through parseBold before display, while
                // section headings use the raw string.
                item {
                    Text(
                        modifier = Modifier.padding(top = 12.dp, start = 24.dp, end = 24.dp),
                        text = parseBold(stringResource(R.string.quamera_pay_is_a_digital_wallet_that_allows_you_to_link_your_credit_card_for_hassle_free_payments_when_booking_or_paying_for_services)),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }

                // The 40dp bottom padding separates the intro text from the benefits heading.
                item {
                    Text(
                        modifier = Modifier.padding(top = 12.dp, bottom = 40.dp, start = 24.dp, end = 24.dp),
                        text = parseBold(stringResource(R.string.your_card_information_is_stored_securely_with_booksypay_s_trusted_third_party_payment_processor_ensuring_a_direct_and_secure_connection)),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }

                item {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.quamera_pay_benefits),
                        style = QuameraTheme.typography.headingS,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // One row per benefit, in list order. An empty list emits no rows, but the heading
                // above still shows.
                items(benefits) { benefit ->
                    FeatureBenefit(
                        benefit = benefit,
                        modifier = Modifier
                            .padding(bottom = 40.dp)
                            .padding(horizontal = 24.dp)
                    )
                }

                item {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.how_to_use_bookspay),
                        style = QuameraTheme.typography.headingS,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // Same layout as the benefit rows: 40dp below each row, then a 24dp side inset.
                items(instructions) { instruction ->
                    FeatureInstruction(
                        instruction = instruction,
                        modifier = Modifier
                            .padding(bottom = 40.dp)
                            .padding(horizontal = 24.dp)
                    )
                }

                item {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.faqs),
                        style = QuameraTheme.typography.headingS,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // FAQ rows carry no spacing of their own. Each row draws a line on its top edge,
                // so the last answer needs the spacer below to close it.
                items(faqs) { faq ->
                    FaqItem(params = faq)
                }

                // Closing line under the last FAQ entry
                item {
                    // Modifier order sets the result. The side inset comes first, so the line
                    // spans the inset width. drawTopLine then draws at the top edge, and the later
                    // 40dp bottom padding gives the empty spacer its height, leaving the line
                    // above the gap.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                            .padding(bottom = 40.dp)
                    )
                }
                item {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(id = R.string.can_i_contact_support),
                        style = QuameraTheme.typography.headingS,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }
                // Top 8dp under the heading and bottom 12dp above the button, matching the
                // button's own 12dp vertical padding.
                item {
                    Text(
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 12.dp,
                            start = 24.dp,
                            end = 24.dp
                        ),
                        text = parseBold(stringResource(id = R.string.to_learn_more_or_contact_customer_support_please_visit_the_link_below)),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
                // The label comes from the activity's getString, not stringResource. The click is
                // forwarded to the view model, which decides where "learn more" leads.
                item {
                    SecondaryButton(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        text = getString(R.string.learn_more),
                        onClick = viewModel::onLearnMoreClicked,
                    )
                }
            }
        }
    }

    /**
     * Collapsible question row. The flag uses remember, so it starts collapsed each time the item
     * enters composition, and opening one answer does not affect the others.
     */
    @Composable
    private fun FaqItem(
        params: QuameraPayAboutViewModel.FaqItemParams
    ) {
        // Toggled only by the row's click handler, except in previews.
        var expanded by remember { mutableStateOf(false) }

        // Previews show a random expanded/collapsed state
        if (LocalInspectionMode.current) {
            // This assignment runs on every composition in inspection mode, so a preview's open or
            // closed state is random and can change whenever it recomposes.
            expanded = Random.nextBoolean()
        }

        // clickable comes after both paddings, so taps register only inside the padded content
        // area, not in the 24dp side margins. The bottom padding shrinks from 24dp to 12dp when
        // expanded, so the answer sits closer to its question.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                .padding(
                    top = 24.dp,
                    bottom = if (expanded) 12.dp else 24.dp
                )
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1F) gives the question all the width the fixed 24dp icon leaves free, so long
            // questions wrap instead of pushing the icon off the row.
            Text(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1F),
                text = stringResource(params.question),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.subheadingS,
            )
            // The chevron points up while expanded and down while collapsed. It has no content
            // description, so screen readers announce only the question text.
            Icon(
                painter = painterResource(
                    id = if (expanded) R.drawable.control_chevron_up_small
                    else R.drawable.control_chevron_down_small
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = QuameraTheme.colors.contentPrimary,
            )
        }
        // Enter and exit read the same integer resource, so opening and closing take equal time.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(tween(integerResource(id = R.integer.animation_duration))),
            exit = shrinkVertically(tween(integerResource(id = R.integer.animation_duration))),
        ) {
            Text(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 24.dp),
                text = parseBold(stringResource(params.answer)),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
        }
    }

    /**
     * Every preview builds its view model from the first value of QuameraPayAboutPreviewProvider
     * and differs only in starting offset; this one uses the default offset of 0.
     */
    @Preview
    @Composable
    private fun QuameraPayAboutPreview() {
        MainContentWithScroll(QuameraPayAboutPreviewProvider().values.first().invoke())
    }

    @Preview
    @Composable
    private fun QuameraPayAboutPreview2() {
        // Starts at offset 4000 (2000 × 2).
        MainContentWithScroll(QuameraPayAboutPreviewProvider().values.first().invoke(), PREVIEW_SCROLLED_VALUE_FIRST)
    }

    @Preview
    @Composable
    private fun QuameraPayAboutPreview3() {
        // Starts at offset 6000 (2000 × 3).
        MainContentWithScroll(QuameraPayAboutPreviewProvider().values.first().invoke(), PREVIEW_SCROLLED_VALUE_SECOND)
    }

    @Preview
    @Composable
    private fun QuameraPayAboutPreview4() {
        // Starts at offset 8000 (2000 × 4).
        MainContentWithScroll(QuameraPayAboutPreviewProvider().values.first().invoke(), PREVIEW_SCROLLED_VALUE_THIRD)
    }

    @Preview
    @Composable
    private fun QuameraPayAboutPreview5() {
        // Starts at offset 11000 (2000 × 5 + 1000), the furthest of the previews.
        MainContentWithScroll(QuameraPayAboutPreviewProvider().values.first().invoke(), PREVIEW_SCROLLED_VALUE_FOURTH)
    }

    /**
     * Starting offsets for the previews, all multiples of PREVIEW_HEIGHT_DP. The list state reads
     * them as pixel offsets: 4000, 6000, 8000 and 11000.
     */
    companion object {
        private const val PREVIEW_HEIGHT_DP = 2000
        private const val PREVIEW_SCROLLED_VALUE_FIRST = PREVIEW_HEIGHT_DP * 2
        private const val PREVIEW_SCROLLED_VALUE_SECOND = PREVIEW_HEIGHT_DP * 3
        private const val PREVIEW_SCROLLED_VALUE_THIRD = PREVIEW_HEIGHT_DP * 4
        private const val PREVIEW_SCROLLED_VALUE_FOURTH = PREVIEW_HEIGHT_DP * 5 + 1000
    }
}
