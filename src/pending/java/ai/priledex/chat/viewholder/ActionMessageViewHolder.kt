package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ActionMessageBinding
import androidx.recyclerview.widget.RecyclerView

internal class ActionMessageViewHolder(val binding: ActionMessageBinding) :
  RecyclerView.ViewHolder(binding.root) {
  /**
   * Both providers come from Priledex.dependencies and resolve on first access, not at construction.
   */
  private val themeLazy by lazy { Priledex.dependencies.colorsProvider }
  private val metricsLazy by lazy { Priledex.dependencies.chatItemViewUtils }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
