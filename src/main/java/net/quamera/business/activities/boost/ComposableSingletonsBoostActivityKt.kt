package net.quamera.business.activities.boost

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.mocks.boost.BoostMocked
import net.quamera.business.mvvm.boost.BoostViewModel

// Mocked view model suppliers used by the Boost screen previews.
internal object ComposableSingletonsBoostActivity {

    /**
     * Starts the view model from mocked entry data with a suspension-pending status.
     */
    internal val `lambda$_1496544763`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject(status = FeatureStatus.SUSPENSION_PENDING))
    }

    /**
     * Same entry data, but with a deactivated status.
     */
    internal val `lambda$1815429156`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject(status = FeatureStatus.DEACTIVATED))
    }

    /**
     * Variant whose entry data is marked as in commission season.
     */
    internal val `lambda$469441991`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    /**
     * Default mocked entry data; the other suppliers each override one argument of it.
     */
    internal val `lambda$_513551386`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    /**
     * Variant where phone input is required.
     */
    internal val `lambda$832435779`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    internal val `lambda$_150557598`: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }
}
