/*
 * Either hidden, or shown with the action a tap runs.
 */
package net.quamera.common.ui.utils

sealed interface ClickableItem {
    data object Hide : ClickableItem
    data class Show(val onClick: () -> Unit) : ClickableItem

    companion object
}
