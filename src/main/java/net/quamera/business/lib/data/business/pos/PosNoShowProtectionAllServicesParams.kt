/*
 * Carries one nullable percentage to apply across all services.
 */
package net.quamera.business.lib.data.business.pos

import java.io.Serializable

data class PosNoShowProtectionAllServicesParams(
    val percentage: Int?
) : Serializable
