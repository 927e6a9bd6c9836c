/*
 * Supplies the owner's ViewModelStore on demand; the lazy owner is resolved on first invocation,
 * not at construction.
 */
package ai.priledex.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val lazyViewModel: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazyViewModel.value.viewModelStore
}
