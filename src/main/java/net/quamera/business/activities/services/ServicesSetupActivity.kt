/*
 * Builds the services setup screen in Compose: a header with a back action, then a scrollable list
 * of two options whose taps go to handlers on the view model. The supplier overload of MainContent
 * passes its argument straight to the base activity and carries the preview annotation. The
 * view-model overload draws the layout. The scroll state that drives the list also feeds the
 * nested-scroll connection used with the support FAB, which this screen turns on.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem

class ServicesSetupActivity : BaseComposeViewModelActivity<ServicesSetupViewModel>() {

    /**
     * This overload adds only the preview parameter source and hands the supplier on unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServicesSetupPreviewProvider::class) viewModelSupplier: @Composable () -> ServicesSetupViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServicesSetupViewModel) {
        // Inside with(viewModel), unqualified calls and references resolve against the view model
        // first, then against the activity.
        with(viewModel) {
            Column(modifier = getDefaultRootModifier()) {
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(R.string.business_settings_services),
                        back = ClickableItem.Show(onClick = ::backPressed),
                    )
                )
                // The remembered state keeps the scroll offset across recompositions and is shared
                // by the nested-scroll connection and verticalScroll.
                val state = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(getSupportFABNestedScrollConnection(state))
                        .verticalScroll(state)
                ) {
                    // List order follows call order: services first, then add-ons.
                    Option(R.string.service_combos_services, ::onServicesClicked)
                    Option(R.string.add_ons, ::onAddOnsClicked)
                }
            }
        }
    }

    /**
     * Draws one padded list row from a string resource id and a click callback.
     */
    @Composable
    private fun Option(
        textId: Int,
        onClick: () -> Unit
    ) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = stringResource(textId),
                onClick = onClick
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    override fun shouldShowSupportFAB() = true
}
