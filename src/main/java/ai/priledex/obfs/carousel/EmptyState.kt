package ai.priledex.obfs.carousel

/**
 * The app user.
 */
object EmptyState : AuthorState()
