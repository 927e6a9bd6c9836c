/*
 * Shows the POS no-show protection settings screen in Compose, fed entirely by
 * PosNoShowProtectionViewModel. The supplier overload of MainContent hands control to the base
 * activity, while the view-model overload draws the screen. It reads the view model's options
 * listing as lifecycle-aware state and renders a header followed by one listing row per option.
 * Back presses and the header button call back into the view model, so the screen keeps no state
 * of its own.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.pos.noshowprotection.PosNoShowProtectionViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PosNoShowProtectionActivity : BaseComposeViewModelActivity<PosNoShowProtectionViewModel>() {


    @Composable
    override fun MainContent(
        @PreviewParameter(PosNoShowProtectionActivityProvider::class)
        viewModelSupplier: @Composable () -> PosNoShowProtectionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosNoShowProtectionViewModel) {
        // The flow is collected only while the activity's lifecycle is at least STARTED, and each
        // new list it emits recomposes the rows below.
        val optionsParams = viewModel.optionsListingParams.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon calls viewModel.backPressed, and the view model's headerButton is
            // rewrapped as a ClickableContent of ActionButtonParams.Content, copying its content
            // and onClick unchanged.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.pos_no_show_protection),
                    description = stringResource(R.string.business_settings_no_show_protection_description),
                    leftIcon = ClickableContent(
                        content = IconParams(R.drawable.control_back),
                        onClick = viewModel::backPressed
                    ),
                    button = viewModel.headerButton.let { ClickableContent<ActionButtonParams.Content>(it.content, it.onClick) }
                )
            )

            // Rows follow the list order, each padded 16dp horizontally; an empty list leaves only
            // the header on screen.
            optionsParams.value.forEach {
                ListingBasic(it, modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
