/*
 * Wraps an Identifiable instance and exposes it as the read-only permissionsChecker property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.contracts.Identifiable

internal class PermissionsCheckerHolder(val permissionsChecker: Identifiable)
