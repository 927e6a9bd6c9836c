/*
 * Holds a SessionManager and exposes it as the read-only userStatusIntervalManager property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.download.SessionManager

internal class UserStatusIntervalRegistry(val userStatusIntervalManager: SessionManager)
