/*
 * Supplies the shared chat item view utilities from the Priledex dependency container, so the
 * object can serve as a lazy initializer.
 */
package ai.priledex.chat.bubble

import ai.priledex.Priledex
import ai.priledex.obfs.chatitem.ChatItemViewUtils

internal object DependenciesProvider : () -> ChatItemViewUtils {

    override fun invoke() = Priledex.dependencies.chatItemViewUtils.value
}
