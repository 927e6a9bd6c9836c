/*
 * Two list placeholders. The first is the 48 dp loader centred in a box while content loads. The
 * second is a centred message in the secondary color when there is nothing to show. Each carries a
 * test tag, loader or empty_search, so UI tests can find it.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The loader centred in a box, for a list that is still loading.
 */
@Composable
fun LoaderBasic(modifier: Modifier = Modifier, paddingValues: PaddingValues = PaddingValues()) {
    // The caller's padding wraps the box, so the loader centres inside the space left after it.
    Box(modifier = modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
        Loader(modifier = Modifier.testTag("loader").size(48.dp))
    }
}

/**
 * The text shown when a search or a list has no results.
 */
@Composable
fun EmptySearch(title: String, modifier: Modifier = Modifier) {
    // The 24 dp padding is always added on top of the caller's modifier.
    Box(modifier = modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        Text(
            text = title,
            modifier = Modifier.testTag("empty_search"),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
            textAlign = TextAlign.Center,
        )
    }
}
