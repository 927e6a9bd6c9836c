/*
 * Shows a single peak-hours row drawn in Compose. It has a boost icon on a secondary background, a
 * localized "peak hours" title, and the given surcharge as trailing text. No content is set until
 * assign runs. Each call then replaces the whole composition with a new one built from the given
 * amount.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PeakHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding

    /**
     * surchargeAmount is shown exactly as passed, so any currency formatting must already be done
     * by the caller. Calling setContent again discards the previous content rather than updating
     * state.
     */
    fun assign(surchargeAmount: String) {
        binding.composeView.setContent {
            // The icon, the title and the trailing amount are centred vertically. The title uses
            // ParagraphL and the amount uses LabelL, both in the primary content colour. The
            // startIcon is wrapped in ClickableContent, but no click handler is given to it here.
            // The row gets 16dp horizontal padding.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    startIcon = ClickableContent(
                        content = IconParams(
                            backgroundParams = BackgroundParams.Color(
                                tint = QuameraColor.BackgroundSecondary
                            ),
                            iconId = R.drawable.misc_promotion__boost,
                            iconTint = QuameraColor.ContentSecondary,
                        )
                    ),
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.peak_hours),
                            style = QuameraTextStyle.ParagraphL,
                            color = QuameraColor.ContentPrimary
                        )
                    ),
                    additionalTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = surchargeAmount,
                            style = QuameraTextStyle.LabelL,
                            color = QuameraColor.ContentPrimary
                        )
                    ),

                    ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
