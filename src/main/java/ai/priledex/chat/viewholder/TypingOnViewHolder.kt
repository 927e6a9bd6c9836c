/*
 * Wraps a TypingOnBinding root as a RecyclerView row with no per-item bind step. It carries only
 * lazy view-utility and color providers and a VIEW_TYPE constant.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.TypingOnBinding
import androidx.recyclerview.widget.RecyclerView

internal class TypingOnViewHolder(val binding: TypingOnBinding) :
  RecyclerView.ViewHolder(binding.root) {

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }
  /**
   * Both providers come from Priledex.dependencies and resolve on first access, not at construction.
   */

  companion object {
    /**
     * Exposed to Java as a static field.
     */
    @JvmField
    val VIEW_TYPE = 0
  }
}
