/*
 * Relays each clicked action button to the owner's onActionButtonClick callback, which is read at
 * click time.
 */
package ai.priledex.chat.render

import ai.priledex.obfs.chat.ActionButton

internal class ActionClickHandler(
    private val owner: CarouselElementView
) : Function1<ActionButton, Unit> {

    override fun invoke(button: ActionButton) {
        owner.onActionButtonClick.invoke(button)
    }
}
