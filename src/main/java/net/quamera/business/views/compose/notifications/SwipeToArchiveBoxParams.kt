/*
 * Holds whether swiping is enabled, plus optional callbacks for right and left swipes.
 */
package net.quamera.business.views.compose.notifications

class SwipeToArchiveBoxParams(
    val enabled: Boolean,

    val swipeRightAction: (() -> Unit)? = null,
    val swipeLeftAction: (() -> Unit)? = null,
)
