/*
 * Supplies five preview variants of the boost-enable bottom layout parameters to Compose tooling.
 * Each variant is a composable lambda, because its strings are resolved through a resolver that
 * createParams builds from the composition's local context. The variants differ in three ways:
 * whether the waiver checkbox listing is present, whether its text is short or long with the box
 * checked or not, and whether the terms layout is visible. getWaiverOfWithdrawalListingParams
 * builds that listing with fixed colours and text styles and empty click handlers.
 */
package net.quamera.business.activities.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.boost.BoostEnableViewModel.EnableBottomLayoutParams
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Provides lambdas instead of ready parameters because LocalContext.current, which is needed to
 * read string resources, can only be read during composition.
 */
internal class EnableBottomLayoutPreviewProvider : PreviewParameterProvider<@Composable () -> EnableBottomLayoutParams> {

    /**
     * The variants run in this order: nothing shown; short text, unchecked; long text, unchecked;
     * long text, checked, with terms; terms only. This sequence fixes the order in which the
     * previews appear.
     */
    override val values: Sequence<@Composable () -> EnableBottomLayoutParams> = sequenceOf(
        createParams {
            // This builder ignores the resolver, since it has no text to look up.
            EnableBottomLayoutParams(
                waiverOfWithdrawalListingParams = null,
                termsLayoutVisible = false
            )
        },
        createParams { resolver ->
            EnableBottomLayoutParams(
                waiverOfWithdrawalListingParams = getWaiverOfWithdrawalListingParams(
                    textValue = resolver.getString(R.string.boost_enable_waiver_of_withdrawal_description_short),
                    checkboxValue = false
                ),
                termsLayoutVisible = false
            )
        },
        createParams { resolver ->
            EnableBottomLayoutParams(
                waiverOfWithdrawalListingParams = getWaiverOfWithdrawalListingParams(
                    textValue = resolver.getString(R.string.boost_enable_waiver_of_withdrawal_description_long),
                    checkboxValue = false
                ),
                termsLayoutVisible = false
            )
        },
        createParams { resolver ->
            EnableBottomLayoutParams(
                waiverOfWithdrawalListingParams = getWaiverOfWithdrawalListingParams(
                    textValue = resolver.getString(R.string.boost_enable_waiver_of_withdrawal_description_long),
                    checkboxValue = true
                ),
                termsLayoutVisible = true
            )
        },
        createParams {
            // This is the only variant that shows the terms layout without the waiver listing.
            EnableBottomLayoutParams(
                waiverOfWithdrawalListingParams = null,
                termsLayoutVisible = true
            )
        }
    )

    // Wraps the builder so it runs in composition with a resolver bound to the local context
    private fun createParams(
        call: @Composable (resourcesResolver: ResourcesResolver) -> EnableBottomLayoutParams
    ): @Composable () -> EnableBottomLayoutParams = {
        call(RealResourcesResolver(LocalContext.current))
    }

    /**
     * The checkbox state comes only from checkboxValue. Both click handlers are empty, so tapping
     * in a preview changes nothing and the checkbox stays as given.
     */
    private fun getWaiverOfWithdrawalListingParams(textValue: String, checkboxValue: Boolean): ListingBasicCheckboxParams {
        // The plain text uses ContentSecondary with ParagraphS. The clickable span keeps the same
        // colour but switches to LabelS and adds an underline, so only the style and underline set
        // it apart.
        return ListingBasicCheckboxParams(
            line1 = TextParams.Spanned(
                SpannedTextParams(
                    text = textValue,
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        textStyle = QuameraTextStyle.ParagraphS
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.LabelS
                        ),
                        underline = true,
                        onClick = {}
                    ),
                    textAlign = TextAlign.Left
                )
            ),
            checkBoxParams = CheckboxParams(
                checked = checkboxValue,
                onClick = {}
            )
        )
    }
}
