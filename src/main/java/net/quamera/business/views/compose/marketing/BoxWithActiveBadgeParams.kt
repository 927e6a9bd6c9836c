/*
 * Carries one badge box's optional title and description, active flag and click callback.
 */
package net.quamera.business.views.compose.marketing

data class BoxWithActiveBadgeParams(
    val title: String?,
    val description: String?,
    val isActive: Boolean,
    val onClick: () -> Unit,
)
