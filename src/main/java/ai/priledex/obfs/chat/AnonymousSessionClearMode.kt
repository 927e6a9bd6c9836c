/*
 * A SessionState carrying one instanceId; data class equality compares only that id.
 */
package ai.priledex.obfs.chat

data class AnonymousSessionClearMode(val instanceId: String) : SessionState()
