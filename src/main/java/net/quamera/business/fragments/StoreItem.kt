/*
 * Renders the store section as one lazy-list item whose click goes to the view model's store
 * handler.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class StoreItem(
    private val fragment: ProfileRedesignFragment,
    private val model: ProfileRedesignViewModel,
){

        @Composable
    operator fun LazyItemScope.invoke() {
        // Remembered against model so recompositions reuse the same reference.
        val onClick = remember(model) { model::onStoreClick }
        fragment.run { StoreSection(onClick) }
    }
}
