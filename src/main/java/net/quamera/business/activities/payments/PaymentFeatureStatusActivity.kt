/*
 * Builds a Compose screen that shows the status of a payment feature from the state of a
 * PaymentFeatureStatusViewModel. It renders nothing inside the root column until the view model's
 * featureData is non-null. Once it is, a header with a back action sits above a scrollable column.
 * That column holds the title, the description, a banner, an optional badge, a checklist of
 * advantages, an optional rates block, up to two action buttons and an optional footer. Taps on
 * checklist text tags and on footer span tags are passed back to the view model.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel
import net.quamera.business.views.compose.payments.CheckList
import net.quamera.business.views.compose.payments.CheckListParams
import net.quamera.business.views.compose.payments.PaymentFeatureBanner
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

/**
 * Binds the activity's Compose base class to PaymentFeatureStatusViewModel, so the base class can
 * hand a resolved view model to the second MainContent overload.
 */
class PaymentFeatureStatusActivity : BaseComposeViewModelActivity<PaymentFeatureStatusViewModel>() {

    /**
     * Overrides only to attach the PreviewParameter annotation to the supplier, then passes that
     * supplier unchanged to the base implementation.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(FeatureStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> PaymentFeatureStatusViewModel,
    ) {
        // Delegation is the whole behaviour; dropping this call would leave the screen without
        // content for this overload.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Inside with(viewModel), unqualified names such as featureData, statusBadgeParams, ratesText,
     * ratesDescription, the button params and footerData resolve against the view model before the
     * activity. Each read in composition ties recomposition to that state.
     */
    @Composable
    override fun MainContent(viewModel: PaymentFeatureStatusViewModel) {
        // The view model becomes the innermost receiver, so its members shadow any activity
        // members of the same name.
        with(viewModel) {
            // The root column always composes, even when there is no feature data, so the root
            // modifier applies to an empty screen too.
            Column(
                modifier = getDefaultRootModifier(),
            ) {
                // While featureData is null, neither the header nor the back action is shown.
                // Inside this block, it refers to the feature data, and the nested lambdas below
                // give their own parameters names so they do not shadow it.
                featureData?.let {
                    // Shows a header with no title and a back action that calls backPressed. The
                    // header sits outside the scrolling column, so it stays fixed while the
                    // content scrolls.
                    Header(
                        HeaderParams.createSimple(
                            null,
                            ClickableItem.Show { backPressed() },
                        )
                    )

                    // rememberScrollState keeps the scroll offset across recompositions. Start
                    // alignment applies to every child that does not set its own alignment.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // The title fills the width and is centred within 32 dp side insets.
                        // headerResId must be a valid string resource, or stringResource fails.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.headingL,
                            text = stringResource(it.headerResId),
                        )

                        // The bottom gap comes from the data. For example, a
                        // descriptionBottomPadding of 24 puts 24 dp between the description and
                        // the banner.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 32.dp)
                                .padding(top = 16.dp, bottom = it.descriptionBottomPadding.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphM,
                            text = stringResource(it.descriptionResId),
                        )

                        // imageBottomPadding sets the gap below the banner in the same way, as a
                        // raw number converted to dp.
                        PaymentFeatureBanner(
                            params = it.bannerParams,
                            modifier = Modifier.padding(bottom = it.imageBottomPadding.dp),
                        )

                        // Display status badge
                        statusBadgeParams?.let { badgeParams ->
                            Badge(
                                params = badgeParams,
                                modifier = Modifier
                                    .padding(start = 16.dp, bottom = 20.dp),
                            )
                        }

                        // Display advantages list
                        CheckList(
                            params = CheckListParams(
                                items = it.advantagesList,
                                onTextTagClicked = { viewModel.onCheckListTextTagClicked() },
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        )

                        // Display rates data
                        if (ratesText.isNotEmpty()) {
                            // This separator opens the rates block only when ratesText is
                            // non-empty. The closing separator belongs to the description check
                            // instead. With text but no description, only this top separator
                            // appears. With a description but no text, only the bottom one
                            // appears.
                            Separator(
                                modifier = Modifier
                                    .padding(top = 20.dp, bottom = 16.dp)
                                    .padding(horizontal = 16.dp),
                            )

                            // Rates text uses the largest heading style here, so it stands out
                            // above the secondary-coloured description.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                color = QuameraTheme.colors.contentPrimary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.headingXL,
                                text = ratesText,
                            )
                        }
                        // Checked separately from ratesText, so the description can appear on its
                        // own.
                        if (ratesDescription.isNotEmpty()) {
                            // Uses the secondary content colour and a small paragraph style, which
                            // marks it as supporting detail to the rates figure.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                color = QuameraTheme.colors.contentSecondary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.paragraphS,
                                text = ratesDescription,
                            )

                            // Closes the rates block, but only when a description is present.
                            Separator(
                                modifier = Modifier
                                    .padding(top = 20.dp, bottom = 16.dp)
                                    .padding(horizontal = 16.dp),
                            )
                        }

                        // Buttons section
                        firstButtonParams?.let { params ->
                            ActionButton(
                                params = params,
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .padding(horizontal = 16.dp),
                            )
                        }

                        // Unlike the first button, this one is centred horizontally and overrides
                        // the column's Start alignment.
                        secondButtonParams?.let { params ->
                            ActionButton(
                                params = params,
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .padding(horizontal = 16.dp)
                                    .align(Alignment.CenterHorizontally),
                            )
                        }
                        // This 24 dp gap always composes, even when neither button is present, so
                        // the footer keeps its distance from the content above it.
                        Spacer(modifier = Modifier.height(24.dp))

                        // Display footer
                        footerData?.let { footerData ->
                            if (footerData.firstText.isNotBlank()) {
                                // firstText is skipped when it is blank, so whitespace-only text
                                // is also hidden. The spanned text below still renders whenever
                                // footerData exists.
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 4.dp),
                                    color = QuameraTheme.colors.contentSecondary,
                                    textAlign = TextAlign.Center,
                                    style = QuameraTheme.typography.paragraphS,
                                    text = footerData.firstText,
                                )
                            }
                            // Resolves secondSpannableTextId and styles the plain runs in the
                            // secondary colour and the clickable runs in the primary colour, both
                            // in the small paragraph style. The tag of any tapped span is
                            // forwarded as-is to onFooterTagClicked.
                            SpannedText(
                                params = SpannedTextParams(
                                    text = stringResource(footerData.secondSpannableTextId),
                                    textProperties = SpannedTextParams.TextProperties(
                                        color = QuameraColor.ContentSecondary,
                                        textStyle = QuameraTextStyle.ParagraphS,
                                    ),
                                    clickableTextProperties =
                                    SpannedTextParams.ClickableTextProperties(
                                        textProperties = SpannedTextParams.TextProperties(
                                            color = QuameraColor.ContentPrimary,
                                            textStyle = QuameraTextStyle.ParagraphS,
                                        ),
                                        onClick = { tag ->
                                            viewModel.onFooterTagClicked(tag)
                                        },
                                    ),
                                ),
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(bottom = 24.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
