package ai.priledex.chat.render

import ai.priledex.obfs.chat.ChatActionButton

/**
 * Reads owner.onActionButtonClick on each click, not once at construction.
 */
internal class ActionClickHandler(
    private val owner: CarouselElementView
) : Function1<ChatActionButton, Unit> {

    override fun invoke(button: ChatActionButton) {
        owner.onActionButtonClick.invoke(button)
    }
}
