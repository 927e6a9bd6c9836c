/*
 * Holds one preview initializer for the language screen, which fills the view model's
 * languagesListing with a fixed two-row list so that a preview always shows the same selection.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.runtime.Composable
import net.quamera.business.R
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * As a singleton object, it creates the lambda instance once, and every preview that refers to it
 * reuses that instance.
 */
object ComposableSingletonsLanguageActivity {
    /**
     * Replaces languagesListing outright with two center-aligned rows, each with a flag icon, one
     * text line and a radio button: English (United States) is checked and Polish is not. Both
     * onClick handlers are empty, so tapping a row never moves the selection. To change which row
     * appears selected, edit the checked flags here. The cast gives the result its declared
     * composable function type.
     */
    internal val englishAndPolishPreviewInit: @Composable ((LanguageViewModel) -> Unit) = androidx.compose.runtime.internal.composableLambdaInstance(
        5753668,
        false,
        @Composable { viewModel: LanguageViewModel ->
            viewModel.languagesListing = (
                listOf(
                    ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        startIcon = ClickableContent(
                            content = IconParams(iconId = R.drawable.flags_en_us, QuameraColor.Unspecified)
                        ),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(text = "English (United States)", QuameraTextStyle.ParagraphL)
                        ),
                        radioParams = RadioParams(
                            onClick = {},
                            checked = true
                        )
                    ),
                    ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        startIcon = ClickableContent(
                            content = IconParams(iconId = R.drawable.flags_pl_pl, QuameraColor.Unspecified)
                        ),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(text = "Polish", QuameraTextStyle.ParagraphM)
                        ),
                        radioParams = RadioParams(
                            checked = false,
                            onClick = {}
                        )
                    )
                )
            )
        }
    ) as @Composable ((LanguageViewModel) -> Unit)
}
