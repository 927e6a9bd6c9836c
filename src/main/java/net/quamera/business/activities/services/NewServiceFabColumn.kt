/*
 * Renders the expanded menu of the new-service floating button as a right-aligned column of two
 * labelled buttons, one for a new service and one for a new combo service. Each button's click is
 * a small callable object that first collapses the menu through onExpandedChange(false) and then
 * fires its own action, so the menu does not stay open after an action is chosen.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.buttons.FAB

internal class NewServiceFabColumn(
    private val onExpandedChange: (Boolean) -> Unit,
    private val onNewServiceClick: () -> Unit,
    private val onNewComboServiceClick: () -> Unit,
) {
    /**
     * Declared on AnimatedVisibilityScope, so it can only be called inside animated visibility
     * content; the receiver is not read in the body.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
            FAB(
                params = FABParams(
                    text = stringResource(id = R.string.service_new),
                    onClick = remember(onExpandedChange, onNewServiceClick) {
                        // Keyed on both callbacks, so the click object is rebuilt only when one of
                        // them changes.
                        NewServiceFabServiceClick(
                            onExpandedChange = onExpandedChange,
                            onNewServiceClick = onNewServiceClick,
                        )
                    }
                ),
                modifier = Modifier.padding(bottom = 8.dp),
            )
            FAB(
                params = FABParams(
                    text = stringResource(id = R.string.service_combos_new_service),
                    onClick = remember(onExpandedChange, onNewComboServiceClick) {
                        NewServiceFabComboClick(
                            onExpandedChange = onExpandedChange,
                            onNewComboServiceClick = onNewComboServiceClick,
                        )
                    }
                ),
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
    }
}
