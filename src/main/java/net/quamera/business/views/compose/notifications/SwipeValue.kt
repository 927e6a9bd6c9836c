package net.quamera.business.views.compose.notifications

/**
 * States of the swipe in SwipeToArchiveBox: resting, or swiped off to either side.
 */
internal enum class SwipeValue { Center, SwipeRight, SwipeLeft }
