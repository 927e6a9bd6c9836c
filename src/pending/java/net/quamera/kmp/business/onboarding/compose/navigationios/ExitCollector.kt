package net.quamera.kmp.business.onboarding.compose.navigationios

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Collects exit emissions. Routes exit commands based on whether there is
 * history to go back to.
 *
 * If [NavigationController.previousBackStackEntry] is non-null, the exit data object
 * is handed to the navigation controller for a programmatic pop.
 * Otherwise [onFinish] is called directly to leave the module.
 */
internal class ExitCollector(
    private val navigationController: NavigationController,
    private val onFinish: (CommonExitDataObject) -> Unit,
) : FlowCollector<CommonExitDataObject> {
    override suspend fun emit(value: CommonExitDataObject) {
        // With no previous entry there is nothing to pop, so the exit leaves the module through
        // onFinish.
        if (navigationController.previousBackStackEntry != null) {
            // Here the value is only stored on the controller, and onFinish is not called.
            navigationController.programmaticPopExitDataObject = value
        } else {
            onFinish(value)
        }
    }
}
