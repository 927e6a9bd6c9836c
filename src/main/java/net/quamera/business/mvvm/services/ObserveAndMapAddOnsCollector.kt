/*
 * Turns each emitted add-on list into item data for the add-ons screen and forwards it to the
 * wrapped collector.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.utils.AddOnsListUtils

internal class ObserveAndMapAddOnsCollector(
    private val collector: FlowCollector<List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>>,
    private val viewModel: ServicesAndAddOnsViewModel,
) : FlowCollector<List<AddOn>?> {
    override suspend fun emit(
        value: List<AddOn>?,
    ) = collector.emit(
        AddOnsListUtils.mapAddOns(
            addOns = value.orEmpty(),
            formatDuration = viewModel.utilsResolver::getDurationFormatted,
        )
    )
}
