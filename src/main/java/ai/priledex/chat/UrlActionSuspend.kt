/*
 * Routes a clicked link. A registered global URL handler gets the first chance, with the link
 * source mapped to the public action source. A link that the handler declines, or that arrives
 * when no handler is registered, is sent as a WebBrowser navigation event.
 */
package ai.priledex.chat

import ai.priledex.Priledex
import ai.priledex.PriledexUrlActionSource
import ai.priledex.obfs.links.LinkClickData
import ai.priledex.obfs.chat.LinkSource

internal class UrlActionSuspend(private val viewModel: ChatViewModel) : suspend (LinkClickData) -> Unit {
    override suspend fun invoke(linkClick: LinkClickData) {
        // Anything thrown inside, including by the app's handler, is caught and dropped, so a
        // throwing handler leads to no navigation at all.
        try {
            val handler = Priledex.urlHandler
            if (handler != null) {
                // This is a one-to-one mapping from the internal link source to the public source
                // type that the handler receives.
                val urlSource = when (linkClick.source) {
                    LinkSource.CarouselTemplate -> PriledexUrlActionSource.CarouselTemplate
                    LinkSource.ImageTemplate -> PriledexUrlActionSource.ImageTemplate
                    LinkSource.VideoTemplate -> PriledexUrlActionSource.VideoTemplate
                    LinkSource.PersistentButtonsTemplate -> PriledexUrlActionSource.PersistentButtonsTemplate
                    LinkSource.UrlButtonTemplate -> PriledexUrlActionSource.UrlButtonTemplate
                    LinkSource.InlineText -> PriledexUrlActionSource.InlineText
                }
                // When onUrl returns false, the handler did not take the link, and the browser is
                // used instead.
                val handled = handler.onUrl(linkClick.url, urlSource)
                if (!handled) {
                    viewModel.navigationEvents.trySend(WebBrowser(linkClick.url))
                }
            } else {
                viewModel.navigationEvents.trySend(WebBrowser(linkClick.url))
            }
        } catch (ignored: Throwable) {
        }
    }
}
