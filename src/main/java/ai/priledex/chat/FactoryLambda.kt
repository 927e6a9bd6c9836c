/*
 * Chooses a ViewModelProvider.Factory on demand: resolves the lazy owner when invoked and uses its
 * default factory, or the given ChatFragment's default factory when the owner has none.
 */
package ai.priledex.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryLambda(
    private val fallbackOwner: ChatFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fallbackOwner.defaultViewModelProviderFactory
    }
}
