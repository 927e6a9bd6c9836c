/*
 * Feeds CalendarFilterActivity previews with three view models in order. The first uses the
 * default mocks. The second uses a cache resolver whose current staffer is a visible
 * ResourceDetails. The third is built exactly like the first.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarFilterPreviewProvider : BasePreviewProvider<CalendarFilterViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CalendarFilterViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CalendarFilterViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(),
        factory.getMockedViewModelSupplier(
            cacheResolver = object : MockCacheResolver() {
                // Only this lookup is replaced, so every other cache call keeps the
                // MockCacheResolver behaviour.
                override fun getCurrentStaffer(): Resource = ResourceDetails(visible = true)
            }
        ),
        factory.getMockedViewModelSupplier()
    )
}
