package ai.priledex.obfs.chat

/**
 * Which stored session data to drop: the signed-in session of an anonymous or JWT user, every
 * session, or the stored anonymous user of one instance.
 */
sealed class SessionState
