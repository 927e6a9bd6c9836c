/*
 * Keeps one composable lambda in a singleton object, so every caller that shows this badge content
 * shares the same lambda instance.
 */
package net.quamera.business.activities.schedulemanagement

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.views.compose.onboarding.SuggestedAIBadge

@Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
public object ComposableSingletonsWorkingHoursActivity {
    /**
     * Padding is applied twice, 16 dp horizontally and then 16 dp on top, so the badge has no
     * bottom padding.
     */
    internal val suggestedAIBadgeContent: @Composable () -> Unit = {
        SuggestedAIBadge(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        )
    }
}
