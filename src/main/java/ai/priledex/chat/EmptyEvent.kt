package ai.priledex.chat

/**
 * Navigation request that opens nothing.
 */
internal object EmptyEvent : NavigationEvent()
