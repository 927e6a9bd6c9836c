/*
 * Holds a radio's checked and enabled flags and its tap handler; enabled defaults to true.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Immutable

@Immutable
data class RadioParams(
    val checked: Boolean,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
