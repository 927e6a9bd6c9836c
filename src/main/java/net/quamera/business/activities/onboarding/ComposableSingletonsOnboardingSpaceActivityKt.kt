/*
 * Defines two composable item bodies with a LazyItemScope receiver, so they can only be passed
 * where a lazy list supplies that scope. It also defines one lambda that drives an
 * OnboardingSpaceViewModel. The items take no parameters and read only string resources, drawable
 * resources and QuameraTheme, so they render the same each time.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.OnboardingSpaceViewModel
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A single row of icon and title, with only horizontal padding and no vertical padding.
 */
internal val onboardingSpaceCompleteProfileItem: @Composable LazyItemScope.() -> Unit =
    @Composable
    {
        // The 16dp spacedBy gap separates the icon from the title.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Color.Unspecified as the tint keeps the drawable's own colours instead of
            // recolouring it.
            Icon(painter = painterResource(R.drawable.misc_business_profile), contentDescription = null, tint = Color.Unspecified)
            // weight(1f) gives the title all the width left after the icon and the 16dp gap. Long
            // text then wraps rather than pushing past the row.
            Text(
                text = stringResource(R.string.onboarding_space_complete_profile_title),
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
        }
    }

/**
 * A heading row with a description paragraph underneath it.
 */
internal val onboardingSpaceLetClientsKnowItem: @Composable LazyItemScope.() -> Unit =
    @Composable
    {
        // The paddings stack: 16dp on each side, then 32dp above and 16dp below. The 16dp spacedBy
        // separates the heading row from the description.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With an empty Modifier and no weight on the title, this row takes only its content's
            // natural width.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The Unspecified tint keeps this drawable's own colours, as with the profile
                // icon.
                Icon(painter = painterResource(R.drawable.users_group_users_group), contentDescription = null, tint = Color.Unspecified)
                Text(
                    text = stringResource(R.string.onboarding_space_let_your_clients_know_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingS,
                )
            }
            // The description is aligned to the start by the Column and uses paragraph styling,
            // not the heading style.
            Text(
                text = stringResource(R.string.onboarding_space_let_your_clients_know_description),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }

/**
 * start runs first with the "calendar" entry value, and only then is beBackToActivity called on
 * the started model.
 */
internal val onboardingSpaceBackFromCalendarPreviewInit: @Composable (OnboardingSpaceViewModel) -> Unit = { viewModel ->
    viewModel.start(OnboardingSpaceViewModel.EntryDataObject("calendar"))
    viewModel.beBackToActivity()
}
