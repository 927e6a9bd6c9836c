/*
 * A SessionState carrying an authToken string; data class equality compares only the token.
 */
package ai.priledex.obfs.chat

data class AuthenticatedSession(val authToken: String) : SessionState()
