package ai.priledex.chat.quickreply

import ai.priledex.obfs.carousel.PollAnswerItem

/**
 * The quick button click handler before one is set.
 */
internal object DefaultClickHandler : (PollAnswerItem) -> Unit {
    override fun invoke(quickButton: PollAnswerItem) {
    }
}
