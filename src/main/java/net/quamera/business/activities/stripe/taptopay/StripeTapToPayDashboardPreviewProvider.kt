/*
 * Builds preview states of StripeTapToPayDashboardViewModel by swapping in an anonymous
 * MockUtilsResolver whose answers come from two flags. Each state changes one flag away from the
 * all-true default, so the previews show the normal dashboard, an uninitialized terminal and an
 * unsupported reader. Permission checks and device eligibility are fixed to succeed, so the
 * dashboard always reaches the point where it reads terminal and support status.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StripeTapToPayDashboardPreviewProvider : BasePreviewProvider<StripeTapToPayDashboardViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StripeTapToPayDashboardViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StripeTapToPayDashboardViewModel> {
        // Second entry clears only terminalInitialized and third clears only tapToPaySupported; no
        // state clears both.
        return sequenceOf(
            createAndStartViewModel(factory),
            createAndStartViewModel(factory, terminalInitialized = false),
            createAndStartViewModel(factory, tapToPaySupported = false),
        )
    }

    /**
     * Both flags default to true, so a call with only the factory gives the fully supported,
     * initialized case.
     */
    private fun createAndStartViewModel(
        factory: CommonPreviewProvider<StripeTapToPayDashboardViewModel, Resolvers>.MockedViewModelSupplierFactory,
        tapToPaySupported: Boolean = true,
        terminalInitialized: Boolean = true,
    ): @Composable () -> StripeTapToPayDashboardViewModel = factory.getMockedViewModelSupplier(
            utilsResolver = object : MockUtilsResolver() {
                // Ignores the permission group and both show flags and calls onGranted at once.
                // onDeclined and onPermissionRequestDecision are therefore never invoked in any
                // preview.
                override fun checkPermissionAndRun(
                    permissionGroup: PermissionGroup,
                    onGranted: () -> Unit,
                    onDeclined: (() -> Unit)?,
                    onPermissionRequestDecision: ((Boolean) -> Unit)?,
                    showPermissionRequest: Boolean,
                    showStandardDeclinedInfo: Boolean
                ) {
                    onGranted.invoke()
                }

                // Returns the captured parameter, so each anonymous resolver keeps the value given
                // for its own preview.
                override fun isStripeTerminalInitialized() = terminalInitialized

                override fun getStripeTapToPaySupportResult(): ReaderSupportResult {
                    return if (tapToPaySupported) {
                        ReaderSupportResult.Supported
                    } else {
                        // The unsupported case wraps a TerminalException with
                        // TAP_TO_PAY_UNSUPPORTED_DEVICE and an empty message in NotSupported.
                        ReaderSupportResult.NotSupported(TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, ""))
                    }
                }

                // Fixed to true, so in the third state the reader support result is the only check
                // that reports tap to pay as unavailable.
                override fun isDeviceEligibleForTapToPay() = true
            },
            viewModelInit = {
            },
        )
}
