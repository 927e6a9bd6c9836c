/*
 * Builds the Compose screen that explains the payment feature and its options, and reports the
 * user's taps and scrolling back to QuameraPayAboutViewModel. MainContent passes the view model to
 * MainContentWithScroll. That function collects the model's state flows and lays out a fixed
 * header above one scrolling column: a status badge, option cards, pricing text, numbered
 * how-it-works steps with an image, payment methods, refund rules, a cancellation-window dropdown,
 * help links and an optional deactivate link. One ScrollState is shared by the layout, the
 * first-scroll effect and the model's scroll-to-refunds events. Each tap calls a model method, and
 * the visible state changes only when the model emits new values.
 */
package net.quamera.business.activities.booksypay

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.business.utils.ComposeUtils
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethods
import net.quamera.business.views.compose.payments.CheckList
import net.quamera.business.views.compose.payments.CheckListParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.composableLetNotEmpty

/**
 * Activity which shows Quamera Pay information.
 */
class QuameraPayAboutActivity : BaseComposeViewModelActivity<QuameraPayAboutViewModel>() {

    /**
     * Only forwards to the base implementation. The annotation lets preview tooling supply a view
     * model from QuameraPayAboutPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(QuameraPayAboutPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPayAboutViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Overload that takes a view model that has already been created. It starts the screen
     * unscrolled, because MainContentWithScroll's initialScrollOffset defaults to 0.
     */
    @Composable
    override fun MainContent(viewModel: QuameraPayAboutViewModel) {
        MainContentWithScroll(viewModel)
    }

    /**
     * The initialScrollOffset parameter exists so a preview can open partway down the page. The
     * activity path always passes the default, 0.
     */
    @Composable
    private fun MainContentWithScroll(
        model: QuameraPayAboutViewModel,
        initialScrollOffset: Int = 0
    ) {
        // The two resource strings are combined into one annotated text, so that only the second
        // part can be tapped.
        val deactivateButtonText = stringResource(R.string.payments_quamera_pay_onboarding_us_deactivate_button_text)
        val deactivateButtonUnderlined = stringResource(R.string.payments_quamera_pay_onboarding_us_deactivate_button_underlined)
        // The remember keys are the two resolved strings, so the annotated text is rebuilt only
        // when one of them changes, such as after a language change. With a lead string of length
        // 10 and an underlined string of length 5, the result has length 16, and the tag and
        // underline cover offsets 11 to 16 (end exclusive).
        val text = remember(deactivateButtonText, deactivateButtonUnderlined) {
            buildAnnotatedString {
                append(deactivateButtonText)
                append(" ")
                // The annotation is pushed before the style, and the two pop() calls below close
                // them in reverse order. Text appended after them would carry neither the tag nor
                // the underline, so the tap lookup below depends on this ordering.
                pushStringAnnotation(tag = DEACTIVATE_TAG, annotation = DEACTIVATE_TAG)
                pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                append(deactivateButtonUnderlined)
                pop()
                pop()
            }
        }
        // The initial value is used only when this state is first created. Later recompositions
        // keep the current scroll position and ignore initialScrollOffset.
        val scrollState = rememberScrollState(initialScrollOffset)
        // Every model flow is collected with lifecycle awareness, so collection pauses while the
        // screen is below the started state and resumes with the latest value.
        val statusBadgeParams = model.statusBadgeParams.collectAsStateWithLifecycle()
        val selectedInstruction = model.selectedInstructionIndex.collectAsStateWithLifecycle()
        val selectedInstructionImage = model.selectedInstructionImageResId.collectAsStateWithLifecycle()
        val selectedLateCancellationWindowLabel =
            model.selectedLateCancellationWindowLabel.collectAsStateWithLifecycle()
        val tipsStatusBadge = model.tipsStatusBadge.collectAsStateWithLifecycle()
        val paymentMethodsParams =
            model.quameraPayPaymentMethodsParams.collectAsStateWithLifecycle()
        val pricingDetails = model.pricingDetails.collectAsStateWithLifecycle()
        val getHelpTextHtml = model.getHelpText.collectAsStateWithLifecycle()
        val disableSectionVisible = model.disableSectionVisible.collectAsStateWithLifecycle()

        // Keyed on scrollState, so the effect runs once for each scroll state. snapshotFlow emits
        // the scroll position, and first suspends until a value above 0 appears, so
        // onScrollStarted is called at most once. In the scrolled preview the first emission is
        // already 4000, so it fires at once. If the screen leaves composition before any scroll,
        // the coroutine is cancelled and no call is made.
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.value }.first { it > 0 }.let { model.onScrollStarted() }
        }

        // Each scrollToRefundsInfo emission animates to scrollState.maxValue. That is the very
        // bottom of the scrolling column, which lies below the refunds section (the help and
        // deactivate sections come after it), not at the refunds heading.
        with(ComposeUtils) {
            model.scrollToRefundsInfo.launchAndCollectIn(Unit) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        // The header sits outside the inner verticalScroll column, so it stays in place while
        // everything below it scrolls.
        Column(modifier = getDefaultRootModifier()) {
            // Header
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.quamera_pay),
                    back = ClickableItem.Show(::onBackPressed),
                ),
            )

            // Content
            Column(modifier = Modifier.padding(top = 8.dp).verticalScroll(scrollState)) {
                // Top badge
                statusBadgeParams.value?.let {
                    // The badge appears only while the model supplies non-null params. Its bottom
                    // padding keeps the title below it spaced the same way as when it is absent.
                    Badge(it, modifier = Modifier.padding(start = 16.dp, bottom = 16.dp))
                }

                // Title
                Text(
                    text = stringResource(R.string.quamera_pay_about_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingS,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 8.dp, bottom = 16.dp)
                )

                // Options in cards
                OptionInCard(
                    textResId = R.string.quamera_pay_about_earnings_option_tips,
                    modifier = Modifier.padding(bottom = 12.dp),
                    additionalBadgeParams = tipsStatusBadge.value,
                    onClick = { model.onEarningOptionTipsClicked() }
                )
                // Only the tips card receives a badge. The other cards leave additionalBadgeParams
                // null, so OptionInCard draws no badge for them.
                OptionInCard(
                    textResId = R.string.quamera_pay_about_earnings_option_social_post,
                    modifier = Modifier.padding(bottom = 12.dp),
                    onClick = { model.onEarningOptionSocialPostClicked() }
                )
                // This card has no bottom padding of its own. Any gap between it and the next
                // section comes from the pricing text, or from the heading's 24dp top padding when
                // the pricing text is absent.
                OptionInCard(
                    textResId = R.string.quamera_pay_about_earnings_option_refunds,
                    onClick = { model.onEarningOptionRefundsClicked() }
                )

                // Pricing details
                pricingDetails.value?.composableLetNotEmpty {
                    // Here "this" is the non-null pricingDetails value handed in by
                    // composableLetNotEmpty. When pricingDetails is null, this block never runs
                    // and nothing takes its place.
                    Text(
                        text = this,
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphL,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                // Title
                Text(
                    text = stringResource(R.string.stripe_how_it_works),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                )

                // Subtitle
                Text(
                    text = stringResource(R.string.quamera_pay_about_how_it_works_dsc),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                // Instruction image
                Image(
                    painter = painterResource(selectedInstructionImage.value),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
                    contentScale = ContentScale.FillWidth,
                )

                // List of instructions
                model.howItWorksTextResIds
                    .forEachIndexed { index, instructionTextResId ->
                        val isSelected = index == selectedInstruction.value

                        // A row is highlighted only when its index equals the model's selected
                        // index. Tapping a row calls onInstructionClicked, and both the highlight
                        // and the image above change only after the model emits new values.
                        // Numbers shown are index + 1, so index 0 reads "1.". If the selected
                        // index matches no row, no row is highlighted.
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)
                                .clickable { model.onInstructionClicked(index) }
                                .height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Vertical rounded bar colored by selection
                            Box(
                                modifier = Modifier.width(4.dp).fillMaxHeight()
                                    .background(
                                        color = if (isSelected) QuameraTheme.colors.quameraPay else QuameraTheme.colors.contentTertiary,
                                        shape = RoundedCornerShape(16.dp)
                                    )
                            )

                            // Item number
                            Text(
                                text = "${index + 1}.",
                                color = if (isSelected) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary,
                                style = QuameraTheme.typography.paragraphM,
                                modifier = Modifier.padding(start = 12.dp, end = 2.dp)
                            )

                            // Item text
                            Text(
                                text = stringResource(instructionTextResId),
                                color = if (isSelected) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary,
                                style = QuameraTheme.typography.paragraphM
                            )
                        }
                    }

                // Payment methods
                paymentMethodsParams.value?.let { paymentMethods ->
                    QuameraPayPaymentMethods(
                        params = paymentMethods,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }

                // Refunds title
                Text(
                    text = stringResource(R.string.quamera_pay_about_refunds_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                )

                // Refunds subtitle
                Text(
                    text = stringResource(R.string.quamera_pay_about_refunds_dsc),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphL,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp).padding(horizontal = 16.dp)
                )

                // On time cancellations
                CancellationItem(
                    CancellationItemParams(
                        titleResId = R.string.quamera_pay_about_refunds_on_time_cancellations,
                        dscResId = R.string.quamera_pay_about_refunds_on_time_cancellations_dsc,
                        instructions = listOf(
                            stringResource(R.string.quamera_pay_about_refunds_on_time_cancellations_instruction_1),
                            stringResource(R.string.quamera_pay_about_refunds_on_time_cancellations_instruction_2),
                            stringResource(R.string.quamera_pay_about_refunds_on_time_cancellations_instruction_3),
                        )
                    )
                )

                // Spacer
                Spacer(modifier = Modifier.padding(bottom = 32.dp))

                // Late cancellations
                CancellationItem(
                    CancellationItemParams(
                        titleResId = R.string.quamera_pay_about_refunds_late_cancellations,
                        dscResId = R.string.quamera_pay_about_refunds_late_cancellations_dsc,
                        instructions = listOf(
                            stringResource(R.string.quamera_pay_about_refunds_late_cancellations_instruction_1),
                            stringResource(R.string.quamera_pay_about_refunds_late_cancellations_instruction_2),
                            stringResource(R.string.quamera_pay_about_refunds_late_cancellations_instruction_3),
                        )
                    )
                )

                // Select late cancellation window
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .border(
                            width = 1.dp,
                            color = QuameraTheme.colors.contentTertiary,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(
                            color = QuameraTheme.colors.backgroundTertiary,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title
                    Text(
                        text = stringResource(R.string.quamera_pay_about_refunds_set_late_cancellation),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingM
                    )

                    // Description
                    Text(
                        text = stringResource(R.string.quamera_pay_about_refunds_set_late_cancellation_dsc),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphL,
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 16.dp
                        )
                    )

                    // Dropdown
                    Dropdown(
                        params = DropdownParams(
                            text = selectedLateCancellationWindowLabel.value,
                            label = stringResource(R.string.quamera_pay_about_refunds_late_cancellation_window),
                            onClick = { model.onCancellationWindowDropdownClicked() }
                        )
                    )
                }

                // Get help title
                Text(
                    text = stringResource(R.string.get_help),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingS,
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)
                )

                // Get help text
                SpannedText(
                    SpannedTextParams(
                        text = getHelpTextHtml.value,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.ParagraphL
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.ParagraphL
                            ),
                            underline = true,
                            onClick = { model.onContactSupportClicked() }
                        ),
                        textAlign = TextAlign.Start
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                // Go to Help Center button
                SecondaryButton(
                    text = stringResource(R.string.go_to_help_center),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 12.dp),
                    onClick = { model.onGoToHelpCenterClicked() }
                )

                // Deactivation Quamera Pay account section
                if (disableSectionVisible.value) {
                    // The divider and deactivate link are composed only while
                    // disableSectionVisible is true. When it is false, the Go to Help Center
                    // button is the last item in the column.
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 20.dp)
                    )

                    // onClick receives the character offset of the tap. getStringAnnotations with
                    // start and end both set to that offset returns only annotations covering it,
                    // so only taps on the underlined part call onDeactivateClicked. In the length
                    // 10 plus 5 example, offset 3 gives an empty list and no call, while offset 12
                    // finds the tag and triggers it.
                    ClickableText(
                        text = text,
                        style = QuameraTheme.typography.paragraphL.copy(
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier.fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                bottom = 32.dp
                            ),
                        onClick = { offset ->
                            text.getStringAnnotations(
                                tag = DEACTIVATE_TAG,
                                start = offset,
                                end = offset
                            ).firstOrNull()?.let { model.onDeactivateClicked() }
                        }
                    )
                }
            }
        }
    }

    /**
     * Shared layout for each option card: an elevated card with the resolved text and an optional
     * badge. The caller's modifier comes first, so its padding, such as the 12dp bottom gap, is
     * applied outside the 16dp horizontal inset added here. The whole card forwards its taps to
     * onClick.
     */
    @Composable
    private fun OptionInCard(
        @StringRes textResId: Int,
        modifier: Modifier = Modifier,
        additionalBadgeParams: BadgeParams? = null,
        onClick: () -> Unit
    ) {
        // Where the text and badge sit inside the card, and how they are arranged, is decided by
        // CardLayout's content handling.
        CardLayout(
            cardType = CardType.Elevated,
            modifier = modifier.padding(horizontal = 16.dp),
            onClick = onClick
        ) {
            Text(
                text = stringResource(textResId),
                style = QuameraTheme.typography.paragraphL
            )
            // No badge is composed when params are null. The tips card is the only caller that can
            // pass non-null params.
            additionalBadgeParams?.let { Badge(it) }
        }
    }

    /**
     * Emits a title, a description and a check list straight into the caller's column, with no
     * wrapping container. Spacing between two items is therefore left to the caller, which uses a
     * Spacer between the on-time and late sections.
     */
    @Composable
    private fun CancellationItem(params: CancellationItemParams) {
        // Title
        Text(
            text = stringResource(params.titleResId),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM,
            modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 16.dp)
        )

        // Subtitle
        Text(
            text = stringResource(params.dscResId),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphL,
            modifier = Modifier.padding(bottom = 24.dp).padding(horizontal = 16.dp)
        )

        // Instructions
        CheckList(
            params = CheckListParams(params.instructions),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    /**
     * Holds string resource ids for the title and description, but already-resolved strings for
     * the instructions. The caller resolves the instruction strings with stringResource in its own
     * composable scope before building the list, and CancellationItem passes them unchanged to
     * CheckListParams.
     */
    private data class CancellationItemParams(
        @StringRes val titleResId: Int,
        @StringRes val dscResId: Int,
        val instructions: List<String>
    )

    /**
     * Shows the screen at its top position, using a view model supplied by
     * QuameraPayAboutPreviewProvider through the preview parameter.
     */
    @Composable
    private fun QuameraPayAboutPreview(
        @PreviewParameter(QuameraPayAboutPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPayAboutViewModel
    ) {
        MainContentWithScroll(
            model = viewModelSupplier()
        )
    }

    /**
     * Same as the top-position preview, but the scroll state starts at
     * PREVIEW_SCROLLED_VALUE_FIRST. This shows the lower sections, and it also makes the
     * first-scroll effect call onScrollStarted straight away.
     */
    @Composable
    private fun QuameraPayAboutPreviewScrolled(
        @PreviewParameter(QuameraPayAboutPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPayAboutViewModel
    ) {
        MainContentWithScroll(
            model = viewModelSupplier(),
            initialScrollOffset = PREVIEW_SCROLLED_VALUE_FIRST
        )
    }

    companion object {
        private const val PREVIEW_HEIGHT_DP = 2000
        /**
         * Scroll state values are in pixels, so this offset is in pixels, not dp.
         */
        private const val PREVIEW_SCROLLED_VALUE_FIRST = 4000

        /**
         * Used both as the annotation tag and as its value. The tap handler searches by tag only,
         * so the stored value is never read.
         */
        private const val DEACTIVATE_TAG = "deactivate"
    }
}
