package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.links.UrlClickNotifier

/**
 * Resolves the URL click notifier from Priledex.dependencies on every call; a wrongly typed value
 * throws ClassCastException.
 */
internal object AnimationConfigLookup : Function0<UrlClickNotifier> {
    override fun invoke(): UrlClickNotifier {
        return Priledex.dependencies.urlClickNotifier.value as UrlClickNotifier
    }
}
