/*
 * Hosts PortfolioInstagramNavigatorViewModel in a Compose activity whose screen content is
 * deliberately left empty.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramNavigatorViewModel

class PortfolioInstagramNavigatorActivity :
    BaseComposeViewModelActivity<PortfolioInstagramNavigatorViewModel>() {

    /**
     * Emits no composables, so this screen draws nothing of its own.
     */
    @Composable
    override fun MainContent(viewModel: PortfolioInstagramNavigatorViewModel) {
        //EMPTY
    }
}
