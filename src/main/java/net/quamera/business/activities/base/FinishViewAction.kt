package net.quamera.business.activities.base

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Class that describes action invoked when [CommonExitDataObject] is emitted.
 * It is connected with [ViewModelContainer.finishView].
 */
internal class FinishViewAction(private val container: ViewModelContainer<*>) : (CommonExitDataObject) -> Unit {
    override fun invoke(exitData: CommonExitDataObject) {
        container.finishView(exitData)
    }
}
