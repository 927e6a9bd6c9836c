/*
 * Holds lambdas that each run on a BoostViewModel receiver and call start with mocked entry data,
 * so a preview can set the screen's feature status before drawing.
 */
package net.quamera.business.activities.boost

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.mocks.boost.BoostMocked
import net.quamera.business.mvvm.boost.BoostViewModel

// Mocked view model suppliers used by the Boost screen previews.
internal object ComposableSingletonsBoostActivity {

    /**
     * Starts with entry data whose status is FeatureStatus.SUSPENSION_PENDING.
     */
    internal val suspensionPendingPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject(status = FeatureStatus.SUSPENSION_PENDING))
    }

    /**
     * Starts with entry data whose status is FeatureStatus.DEACTIVATED.
     */
    internal val deactivatedPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject(status = FeatureStatus.DEACTIVATED))
    }

    /**
     * Calls mockEntryDataObject with its default arguments; the next three initializers make the
     * identical call, so all four start from the same data.
     */
    internal val activeFirstPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    internal val activeSecondPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    internal val activeThirdPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }

    internal val activeFourthPreviewInit: @Composable BoostViewModel.() -> Unit = {
        start(BoostMocked.mockEntryDataObject())
    }
}
