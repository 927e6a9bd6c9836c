package net.quamera.business.activities.staffers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.business.mvvm.staffers.StafferAccessLevelViewModel.AccessLevelData
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * This card always shows the accessible permissions, plus an optional list of denied ones.
 */
@Composable
fun AccessLevelOverview(
    accessLevelName: String,
    accessiblePermissions: List<String>,
    inaccessiblePermissions: List<String>?,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Filled(fill = CardType.Fill.WithColor(color = QuameraColor.BackgroundVioletLight)),
        modifier = modifier.heightIn(min = 288.sp.toDp()),
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            )
        ) {
            Text(
                text = accessLevelName,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelXL,
            )
            PermissionsOverview(
                permissions = accessiblePermissions,
                accessible = true,
            )
            // A null list hides the whole "no access to" section, title included. An empty list
            // still shows the title with no rows under it.
            inaccessiblePermissions?.let {
                PermissionsOverview(
                    permissions = inaccessiblePermissions,
                    accessible = false,
                )
            }
        }
    }
}

@Composable
private fun PermissionsOverview(
    permissions: List<String>,
    accessible: Boolean,
) {
    val title = stringResource(
        if (accessible) R.string.staffer_access_level_their_permissions
        else R.string.staffer_access_level_no_access_to
    )
    Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelM,
    )
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // An empty list renders only the section title.
        permissions.forEach { permission ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The result depends only on `accessible`, so every row in one list gets the same
                // icon.
                val (permissionIcon, iconTint) = getPermissionIconData(accessible)
                Icon(
                    painter = painterResource(id = permissionIcon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint,
                )
                // Weight lets the text take the remaining width and wrap, so the 16dp icon keeps
                // its size.
                Text(
                    modifier = Modifier.weight(1f),
                    text = permission,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS,
                )
            }
        }
    }
}

/**
 * This composable holds no state. The caller owns `expanded`, and the chevron and the list only
 * follow it.
 */
@Composable
fun AccessLevelDetails(
    detailedPermissions: List<Pair<String, AccessLevelData.Access>>,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandedChange: () -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        // The whole header row toggles, not just the chevron. The callback gets no value, so the
        // caller has to flip its own state. With the default no-op, tapping does nothing.
        Row(
            modifier = Modifier.noRippleClickable(
                onClick = { onExpandedChange() },
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.staffer_access_level_detailed_permissions),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            Icon(
                painter = painterResource(
                    id = if (expanded) R.drawable.control_chevron_up_small
                    else R.drawable.control_chevron_down_small
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = QuameraTheme.colors.contentPrimary,
            )
        }
        // While collapsed, the rows leave composition, so their strings are not resolved.
        AnimatedVisibility(
            visible = expanded
        ) {
            Column(
                modifier = Modifier.padding(top = 18.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                detailedPermissions.forEach { (permission, access) ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight keeps the trailing icon or label at the row's end, with long
                        // names wrapping.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = permission,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                        when(access) {
                            AccessLevelData.Access.ACCESSIBLE,
                            AccessLevelData.Access.INACCESSIBLE -> {
                                // Uses the same tick and cross pair as the overview, so ACCESSIBLE
                                // and INACCESSIBLE look the same in both places.
                                val (permissionIcon, iconTint) = getPermissionIconData(access == AccessLevelData.Access.ACCESSIBLE)

                                Icon(
                                    painter = painterResource(id = permissionIcon),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = iconTint,
                                )
                            }
                            // View-only access gets a text label instead of an icon, because the
                            // tick and cross pair has only two states.
                            AccessLevelData.Access.VIEW_ONLY -> {
                                Text(
                                    text = stringResource(id = R.string.staffer_access_level_view_only),
                                    color = QuameraTheme.colors.contentPrimary,
                                    style = QuameraTheme.typography.paragraphS,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun getPermissionIconData(checked: Boolean): Pair<Int, Color> {
    return if (checked) Pair(
        R.drawable.control_tick_small,
        QuameraTheme.colors.contentPositive
    )
    else Pair(R.drawable.control_close_small, QuameraTheme.colors.contentSecondary)
}
