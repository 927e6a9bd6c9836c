package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.VoucherRedeemViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class VoucherRedeemActivity : BaseComposeViewModelActivity<VoucherRedeemViewModel>() {

    /**
     * This override only attaches VoucherRedeemPreviewProvider to the supplier parameter for
     * previews. The body delegates to super, so runtime behaviour is unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(VoucherRedeemPreviewProvider::class) viewModelSupplier: @Composable () -> VoucherRedeemViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VoucherRedeemViewModel) {
        with(viewModel) {
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
            // The explicit `this.` targets the view model's flows, because these locals reuse
            // their names.
            val dropdownParams by this.dropdownParams.collectAsStateWithLifecycle()
            val selectedTabIndex by this.selectedTabIndex.collectAsStateWithLifecycle()
            val voucherListState by this.voucherListState.collectAsStateWithLifecycle()
            val showBottomLoader by this.showBottomLoader.collectAsStateWithLifecycle()

            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(
                    HeaderParams.createSimple(
                        stringResource(R.string.gift_cards_search),
                        ClickableItem.Show(this@VoucherRedeemActivity::backPressed),
                    ),
                )

                // searchParams is passed as is, not collected here. The other state arguments are
                // the values collected above, so a change in any of them recomposes this content.
                VoucherSearchContent(
                    searchParams,
                    dropdownParams,
                    selectedTabIndex,
                    voucherListState,
                    showBottomLoader,
                    ::onSearchByCardClicked,
                    ::onSearchByClientClicked,
                    ::onEndOfListReached,
                )
            }
        }
    }
}
