package ai.priledex.obfs.carousel

/**
 * The author of a row as the list shows it: the app user, or a consultant.
 */
sealed class AuthorState
