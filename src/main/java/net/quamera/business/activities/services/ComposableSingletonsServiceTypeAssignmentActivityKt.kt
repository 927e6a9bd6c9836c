package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * Composable lambdas used by ServiceTypeAssignmentActivity.
 */
object ComposableSingletonsServiceTypeAssignmentActivityKt {
    /**
     * Sets drawer mode to SAVE_BUTTON.
     */
    internal val saveButtonLambda: (ServiceTypeAssignmentViewModel) -> Unit = { vm ->
        vm.drawerMode = ServiceTypeAssignmentViewModel.DrawerMode.SAVE_BUTTON
    }

    /**
     * Builds a multi-assign state: enlarges some badges, toggles some checkboxes, clears a field on the
     * first rows and shows the multi-assign drawer.
     */
    internal val multiAssignLambda: (ServiceTypeAssignmentViewModel) -> Unit = { vm ->
        listOf(0, 2, 4).forEach {
            // Needs at least five items or indexing throws. Rows whose badgeParams is null stay
            // null, and row 4 is also changed by the checkbox loop.
            vm.items[it] = vm.items[it].copy(
                badgeParams = vm.items[it].badgeParams?.copy(
                    size = BadgeParams.Size.Large(),
                ),
            )
        }

        listOf(1, 3, 4).forEach {
            // This flips each checkbox, so running it twice restores the original state. Rows
            // whose checkboxParams is null stay null.
            vm.items[it] = vm.items[it].copy(
                checkboxParams = vm.items[it].checkboxParams?.copy(
                    checked = vm.items[it].checkboxParams?.checked != true,
                ),
            )
        }

        (0 until 3).forEach {
            // Each row is replaced with a copy. Rows 0 and 2 end up with a large badge and no
            // subtitle.
            vm.items[it] = vm.items[it].copy(
                label1 = null,
            )
        }

        vm.drawerMode = ServiceTypeAssignmentViewModel.DrawerMode.MULTI_ASSIGN

        vm.multiAssignLabel = "Assign: 3 Services"
    }
}
