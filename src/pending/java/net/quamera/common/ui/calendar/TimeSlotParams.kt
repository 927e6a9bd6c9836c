/*
 * Describes one time slot: its text, selection state, optional promotion and click action.
 */
package net.quamera.common.ui.calendar

data class TimeSlotParams(
    val time: String,
    val isSelected: Boolean,
    val promotionText: String? = null,
    val onClick: () -> Unit
)
