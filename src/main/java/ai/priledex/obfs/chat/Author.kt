package ai.priledex.obfs.chat

/**
 * Who wrote a message: the app user, or a consultant known by its metadata.
 */
sealed class Author
