/*
 * Builds the trial-status blocking screen in Jetpack Compose. The screen has a fixed header, and a
 * scrolling body holds trial content driven by state, six fixed marketing blocks, help buttons and
 * a plan-selection button. Every user action is passed as a method reference to
 * BusinessBlockingStatusTrialViewModel. The activity keeps no state of its own and reads
 * viewModel.state again on each composition. The private MarketingItem lays out each marketing
 * block from three resource ids.
 */
package net.quamera.business.activities.businessblockingstatus

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Ties the screen to its view model through the base activity's type parameter, and does all its
 * rendering in the two MainContent overloads.
 */
class BusinessBlockingStatusTrialActivity : BaseComposeViewModelActivity<BusinessBlockingStatusTrialViewModel>() {

    // Overridden only to attach the preview parameter provider
    @Composable
    override fun MainContent(
        @PreviewParameter(TrialStatusBlockingActivityPreviewProvider::class)
        viewModelSupplier: @Composable () -> BusinessBlockingStatusTrialViewModel
    ) {
        // Passes the supplier on unchanged, so runtime behaviour is the base implementation's and
        // only the parameter annotation differs.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessBlockingStatusTrialViewModel) {
        // State is nullable and is read once here for the header flags. A null state hides both
        // header actions, because the safe call yields null and null == true is false.
        val state = viewModel.state

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // takeIf turns each action into null unless its flag is true. For example,
            // isBackButtonVisible = false gives leftIcon = null, so the header gets no close icon
            // even though the click handler is still defined.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(id = R.string.subscription_trial_header),
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_close_large),
                        onClick = viewModel::backPressed
                    ).takeIf { state?.isBackButtonVisible == true },
                    button = ClickableContent<ActionButtonParams.Content>(
                        content = ActionButtonParams.Content.Text(stringResource(id = R.string.log_out)),
                        onClick = viewModel::onLogOutButtonClicked
                    ).takeIf { state?.isLogoutButtonVisible == true }
                )
            )

            // The header sits outside this column, so only the body scrolls and the header stays
            // at the top.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rereads viewModel.state rather than the local copy, and animates
                // TrialVisibleContent in once state becomes non-null. Everything after this block
                // renders whether or not state is loaded, so the marketing and help sections show
                // while loading.
                AnimatedVisibility(
                    visible = viewModel.state != null,
                ) {
                    TrialVisibleContent(viewModel)
                }


                Separator(
                    modifier = Modifier.padding(vertical = 16.dp),
                    params = SeparatorParams(
                        text = stringResource(id = R.string.subscription_trial_do_more),
                        type = SeparatorParams.Type.Dark
                    )
                )

                // The six blocks use resource suffixes 1 to 6 in a fixed order. Each one adds
                // 116dp of bottom padding through MarketingItem.
                MarketingItem(
                    title = R.string.change_package_lite_title_1,
                    description = R.string.change_package_lite_description_1,
                    image = R.drawable.change_package_lite_1,
                )
                MarketingItem(
                    title = R.string.change_package_lite_title_2,
                    description = R.string.change_package_lite_description_2,
                    image = R.drawable.change_package_lite_2,
                )
                MarketingItem(
                    title = R.string.change_package_lite_title_3,
                    description = R.string.change_package_lite_description_3,
                    image = R.drawable.change_package_lite_3,
                )
                MarketingItem(
                    title = R.string.change_package_lite_title_4,
                    description = R.string.change_package_lite_description_4,
                    image = R.drawable.change_package_lite_4,
                )
                MarketingItem(
                    title = R.string.change_package_lite_title_5,
                    description = R.string.change_package_lite_description_5,
                    image = R.drawable.change_package_lite_5,
                )
                MarketingItem(
                    title = R.string.change_package_lite_title_6,
                    description = R.string.change_package_lite_description_6,
                    image = R.drawable.change_package_lite_6,
                )


                Separator(
                    params = SeparatorParams(
                        text = stringResource(id = R.string.need_help),
                        type = SeparatorParams.Type.Dark
                    )
                )

                // Each button takes weight 1f, so the row's width minus the 12dp gap is split
                // equally between them.
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.contact_us_button),
                        onClick = viewModel::onContactUsButtonClicked
                    )
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.call_us),
                        onClick = viewModel::onCallUsButtonClicked
                    )
                }

                // The 24dp bottom padding gives the end of the scrolling content a margin below
                // the last button.
                PrimaryButton(
                    modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
                    text = stringResource(id = R.string.subscription_select),
                    onClick = viewModel::onSelectPlanButtonClicked,
                )
            }
        }
    }
}

/**
 * Stateless layout that resolves its string and drawable ids at composition. A missing id fails
 * when the resource is looked up, not at the call site.
 */
@Composable
private fun MarketingItem(
    @StringRes title: Int,
    @StringRes description: Int,
    @DrawableRes image: Int,
) {
    // The 116dp bottom padding separates consecutive items. It also separates the sixth item from
    // the "need help" separator, which has no vertical padding of its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = 116.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = title),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM,
        )

        Text(
            text = stringResource(id = description),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )

        // The 16dp top padding adds to the column's 16dp spacedBy, giving 32dp above the image.
        // The horizontal padding applies inside fillMaxWidth, so the image is the column width
        // minus 32dp, and FillWidth scales its height to keep the aspect ratio. contentDescription
        // = null makes the image decorative, so accessibility services skip it.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                )
                .padding(
                    horizontal = 16.dp,
                ),
            contentScale = ContentScale.FillWidth,
        )
    }
}
