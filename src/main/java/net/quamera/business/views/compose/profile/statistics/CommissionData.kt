/*
 * Holds commission statistics, null until available, alongside a flag saying whether they are
 * loading.
 */
package net.quamera.business.views.compose.profile.statistics

import net.quamera.business.lib.data.business.commissions.CommissionThin

data class CommissionData(
    val commissionStats: CommissionThin? = null,
    val isLoading: Boolean = false
)
