/*
 * Adapts an action-button tap into the owner's onActionButtonClick call, paired with the image
 * message item given at construction.
 */
package ai.priledex.chat.viewholder

import ai.priledex.obfs.carousel.ImageMessageItem
import ai.priledex.obfs.chat.ActionButton

internal class ItemActionCallback(
  private val owner: ImageMessageViewHolder,
  private val item: ImageMessageItem,
) : Function1<ActionButton, Unit> {
  override fun invoke(actionButton2: ActionButton) =
    owner.onActionButtonClick.invoke(item, actionButton2)
}
