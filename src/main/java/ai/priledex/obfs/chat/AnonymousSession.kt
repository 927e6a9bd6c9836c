/*
 * Singleton SessionState with no data, one shared instance for every use.
 */
package ai.priledex.obfs.chat

object AnonymousSession : SessionState()
