package net.quamera.business.views.compose.notifications

/**
 * Being private, this enum is visible only within this file.
 */
private enum class SwipeValue { Center, SwipeRight, SwipeLeft }
