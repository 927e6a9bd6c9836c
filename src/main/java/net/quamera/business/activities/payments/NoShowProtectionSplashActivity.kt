/*
 * Renders a single Compose screen that compares a current and a suggested deposit value, lets the
 * user pick a new percentage and forwards every choice to the view model. The activity keeps no
 * state of its own. It collects the depositValue and applyPeriodSegmentedControl flows, reads
 * fixed title and description resource ids and the current and suggested value strings, and passes
 * value changes and button clicks back through view model method references. The layout has a
 * header whose left icon calls backPressed, a scrolling middle column, and two buttons below it.
 * The private BoxWithTexts helper draws the two bordered value cards side by side.
 */
package net.quamera.business.activities.payments

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Locale
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.NoShowProtectionSplashViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.NumericalSelector
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Activity for showing splash screen related to increasing NSP deposit value.
 */
class NoShowProtectionSplashActivity : BaseComposeViewModelActivity<NoShowProtectionSplashViewModel>() {

    /**
     * Passes the supplier unchanged to the base class. The PreviewParameter annotation lets
     * Compose previews supply view models from NoShowProtectionSplashPreviewProvider.
     */
    @Composable
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun MainContent(
        @PreviewParameter(NoShowProtectionSplashPreviewProvider::class)
        viewModelSupplier: @Composable () -> NoShowProtectionSplashViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the actual screen from an already obtained view model and redraws whenever one of the
     * two collected flows emits.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun MainContent(viewModel: NoShowProtectionSplashViewModel) {
        // Collection pauses while the lifecycle is below STARTED. Reading .value further down is
        // what subscribes this composable to recomposition.
        val depositValueState = viewModel.depositValue.collectAsStateWithLifecycle()
        // A null value hides both the apply-period label and its control (see the let block
        // below).
        val segmentedControlParams = viewModel.applyPeriodSegmentedControl.collectAsStateWithLifecycle()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = getDefaultRootModifier()
        ) {
            Header(
                params = HeaderParams(
                    null,
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_close_large),
                        onClick = ::backPressed
                    )
                )
            )
            // weight(1f) gives this column all the height left over by the header and the two
            // buttons, so the buttons stay at the bottom. verticalScroll lets longer content
            // scroll inside that space instead of pushing the buttons off screen.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(id = viewModel.titleResId),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(id = viewModel.descriptionResId),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )
                // IntrinsicSize.Min, together with fillMaxHeight in each card, makes both cards as
                // tall as the taller one. For example, if one label wraps to two lines, both
                // borders still match in height.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 24.dp)
                ) {
                    // Shown in the primary content colour. The suggested value below uses the
                    // positive colour so the two cards can be told apart.
                    BoxWithTexts(
                        labelResId = R.string.promote_deposit_value_splash_current_amount,
                        value = viewModel.currentValue,
                        valueColor = QuameraTheme.colors.contentPrimary
                    )
                    BoxWithTexts(
                        labelResId = R.string.promote_deposit_value_splash_suggested_amount,
                        value = viewModel.suggestedValue,
                        valueColor = QuameraTheme.colors.contentPositive
                    )
                }
                // The shown number comes only from depositValue, and edits go to onValueChange.
                // The selector therefore updates only after the view model emits the new value.
                // The "%" suffix marks the value as a percentage.
                NumericalSelector(
                    params = NumericalSelectorParams(
                        size = NumericalSelectorParams.Size.Small,
                        label = stringResource(id = R.string.promote_deposit_value_splash_select_amount),
                        value = depositValueState.value,
                        onValueChange = viewModel::onValueChange,
                        suffix = "%"
                    )
                )
                // Both the caption and the control are drawn only when the view model provides
                // params. Otherwise neither takes any space.
                segmentedControlParams.value?.let { segmentedControl ->
                    Text(
                        text = stringResource(id = R.string.promote_deposit_value_splash_apply_change),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphM
                    )
                    SegmentedControl(params = segmentedControl)
                }
                // Always shown and centred, whether or not the apply-period control is present.
                Text(
                    text = stringResource(id = R.string.promote_deposit_value_splash_apply_disclaimer),
                    modifier = Modifier.padding(top = 12.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                    textAlign = TextAlign.Center
                )
            }
            // Placed outside the scrolling column, so it stays visible whatever the content
            // height. Clicks go straight to onApplyClicked.
            PrimaryButton(
                stringResource(id = R.string.apply_changes),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                onClick = viewModel::onApplyClicked
            )
            // Handled entirely by the view model through onGoToNSPClicked. The activity does no
            // navigation itself here.
            SecondaryButton(
                text = stringResource(id = R.string.promote_deposit_value_splash_go_to_nsp_settings),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp),
                onClick = viewModel::onGoToNSPClicked
            )
        }
    }

    /**
     * The RowScope receiver is needed for weight(1f). Two calls in the same Row each get half of
     * the width left after the 16 dp spacing.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    private fun RowScope.BoxWithTexts(@StringRes labelResId: Int, value: String, valueColor: Color) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            // Uppercased with the device's default locale, so casing rules follow the user's
            // language setting.
            Text(
                text = stringResource(id = labelResId).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(bottom = 4.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelXS
            )
            // The value is shown exactly as the view model formatted it. Only its colour varies
            // between the two cards.
            Text(
                text = value,
                color = valueColor,
                style = QuameraTheme.typography.headingM
            )
        }
    }
}
