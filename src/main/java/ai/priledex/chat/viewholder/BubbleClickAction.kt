/*
 * Adapts an action-button tap into the owner's onActionButtonClick call, paired with the item
 * fixed at construction.
 */
package ai.priledex.chat.viewholder

import ai.priledex.obfs.carousel.ActionBubbleItem
import ai.priledex.obfs.chat.ActionButton

internal class BubbleClickAction(
  private val owner: ActionBubbleViewHolder,
  private val item: ActionBubbleItem,
) : Function1<ActionButton, Unit> {
  override fun invoke(actionButton2: ActionButton) =
    owner.onActionButtonClick.invoke(item, actionButton2)
}
