package ai.priledex.chat

/**
 * An action waiting for the user's answer, such as a storage permission.
 */
internal sealed class ChatEvent
