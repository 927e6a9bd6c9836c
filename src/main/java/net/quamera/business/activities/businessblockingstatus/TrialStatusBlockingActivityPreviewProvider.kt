/*
 * Supplies three mocked trial blocking-status view models for Compose previews. Each one is built
 * by startMockedViewModel from a fresh MockRequestsResolver, which TrialStatusBlockingMocked fills
 * with a trial blocking-status answer. Unset arguments fall back to an active TRIAL status, an
 * allowed extension and no trial end date.
 */
package net.quamera.business.activities.businessblockingstatus

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Calendar
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.businessblockingstatus.trial.TrialStatusBlockingMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TrialStatusBlockingActivityPreviewProvider : QuameraPreviewProvider<BusinessBlockingStatusTrialViewModel>() {

    /**
     * The cases run in this order. First, an active trial whose end is the mock calendar date plus
     * three days, formatted with seconds. Second, a blocked trial that can still be extended.
     * Third, a blocked trial with extension turned off.
     */
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<BusinessBlockingStatusTrialViewModel>
    ): Sequence<@Composable (() -> BusinessBlockingStatusTrialViewModel)> = sequenceOf(
        startMockedViewModel(
            factory = factory,
            trialTill = DateFormatUtils.formatAsString(
                date = MockLocalizationHelperResolver.calendarInstance.apply { add(Calendar.DAY_OF_MONTH, 3) }.time,
                format = DateFormatUtils.FORMAT_WITH_SECONDS
            )
        ),
        startMockedViewModel(
            factory = factory,
            businessStatus = BusinessStatus.TRIAL_BLOCKED
        ),
        startMockedViewModel(
            factory = factory,
            businessStatus = BusinessStatus.TRIAL_BLOCKED,
            canExtendTrial = false
        ),
    )

    /**
     * factory comes third but is named at every call site, so the defaulted parameters before it
     * can be skipped. The trailing lambda creates the view model through Compose viewModel() once
     * the mocked resolvers are in place.
     */
    private fun startMockedViewModel(
        canExtendTrial: Boolean = true,
        businessStatus: BusinessStatus = BusinessStatus.TRIAL,
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<BusinessBlockingStatusTrialViewModel>,
        trialTill: String? = null
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = BusinessBlockingStatusTrialViewModel.EntryDataObject(),
        requestsResolver = MockRequestsResolver().apply {
            // Makes TrialStatusBlockingMocked a receiver, so mockTrialBlockingStatus resolves
            // through it while apply's receiver is still the resolver being set up.
            with(TrialStatusBlockingMocked) {
                mockTrialBlockingStatus(
                    canExtendTrial = canExtendTrial,
                    businessStatus = businessStatus,
                    trialTill = trialTill,
                )
            }
        }
    ) { viewModel<BusinessBlockingStatusTrialViewModel>() }
}
