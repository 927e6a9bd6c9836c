/*
 * Renders one lazy-list row holding the suggest-service button, aligned to the end of the full row
 * width. The activity supplies the button composable, text becomes its label, and clicks go to the
 * view model's onSuggestServiceClicked.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class SuggestServiceItem(
    private val activity: OnBoardingServicesActivity,
    private val text: String,
    private val viewModel: OnBoardingServicesViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            activity.SuggestServiceButton(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 4.dp,
                ),
                text = text,
                onSuggestServiceClicked = remember(viewModel) {
                    viewModel::onSuggestServiceClicked
                },
            )
        }
    }
}
