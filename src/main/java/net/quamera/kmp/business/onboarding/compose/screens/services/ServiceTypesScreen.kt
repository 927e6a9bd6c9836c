/*
 * Builds a screen with a back-enabled header, a search field and a scrolling list, all driven by a
 * ServiceTypesViewModel. Text edits go to onQueryChanged, and the query state the view model
 * exposes flows back into the field, so the view model owns the text. The list renders
 * viewModel.items by picking a composable for each item's runtime type. A change in
 * scrollToTopEvent restarts an effect that animates the list back to its first row.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.cancel
import lanlevik.business_onboarding.generated.resources.service_type
import lanlevik.business_onboarding.generated.resources.service_type_search_hint

import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel
import net.quamera.kmp.common.ui.buttons.ActionButton
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.forms.Search
import net.quamera.kmp.common.ui.forms.SearchParams
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.listings.ListingBasicOption
import net.quamera.kmp.common.ui.listings.ListingBasicOptionParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.ClickableItem
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

@Composable
fun ServiceTypesScreen(viewModel: ServiceTypesViewModel) {
    Column(modifier = getDefaultRootModifier()) {
        // The header's back action is passed as a reference to backPressed, so tapping it calls
        // straight into the view model.
        Header(HeaderParams.createSimple(ComposeUtils.stringResource(Res.string.service_type), ClickableItem.Show(viewModel::backPressed)))
        // collectAsState below subscribes during composition, so each new query value recomposes
        // the field with that text.
        Search(
            params = SearchParams(
                searchCancelText = ComposeUtils.stringResource(Res.string.cancel),
                text = viewModel.query.collectAsState().value,
                hint = ComposeUtils.stringResource(Res.string.service_type_search_hint),
                onValueChange = { viewModel.onQueryChanged(it) }
            ),
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 12.dp)
        )
        // Remembering the state keeps the scroll position across recompositions and lets the
        // effect below move the list.
        val listState = rememberLazyListState()
        // Scroll back to the top whenever the view model emits a new scroll event
        LaunchedEffect(viewModel.scrollToTopEvent) {
            // The effect also runs on first composition, which targets index 0 while the list is
            // already at the top.
            listState.animateScrollToItem(0)
        }
        val contentPadding = PaddingValues(top = 12.dp, bottom = 32.dp)
        LazyColumn(state = listState, contentPadding = contentPadding) {
            // Only the four matched types produce UI, and an item of any other type emits nothing.
            items(viewModel.items) { item ->
                when (item) {
                    is ServiceTypesViewModel.LabelParams -> {
                        // A label with extraTopPadding sits 48dp below the previous row, and
                        // without it 0dp.
                        val modifier = Modifier.padding(horizontal = 16.dp).padding(top = if (item.extraTopPadding) 48.dp else 0.dp)
                        Text(item.text, modifier = modifier, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
                    }
                    is ActionButtonParams -> {
                        ActionButton(item, modifier = Modifier.padding(horizontal = 16.dp).padding(top = 12.dp))
                    }
                    is ServiceTypesViewModel.ServiceLabelParams -> {
                        // A service label gets 12dp above and 12dp below, for 24dp of vertical
                        // space, or 40dp above and 52dp in all when extraTopPadding is set.
                        val modifier = Modifier.padding(horizontal = 16.dp).padding(top = if (item.extraTopPadding) 40.dp else 12.dp, bottom = 12.dp)
                        Text(item.text, modifier = modifier, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.headingS)
                    }
                    is ListingBasicOptionParams -> {
                        // Options get no vertical padding here, so adjacent options touch unless
                        // ListingBasicOption adds its own spacing.
                        ListingBasicOption(item, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }
    }
}
