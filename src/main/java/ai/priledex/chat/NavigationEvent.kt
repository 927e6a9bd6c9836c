package ai.priledex.chat

/**
 * Something the chat screen opens: a picker, a viewer or another app.
 */
internal sealed class NavigationEvent
