/*
 * The connected case of ChatState, a singleton that carries no data.
 */
package ai.priledex.obfs.network

object ConnectedState : ChatState()
