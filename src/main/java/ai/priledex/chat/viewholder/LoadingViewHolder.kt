/*
 * A loading-spinner row whose progress bar is tinted once, at construction, with the configured
 * chat-messages loading color; it has no per-item binding.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.LoadingViewBinding
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView

internal class LoadingViewHolder(binding: LoadingViewBinding) :
  RecyclerView.ViewHolder(binding.root) {

  init {
    // The delegate is read on the very next statement, so the provider is resolved during init
    // anyway.
    val themeProvider by lazy {
      Priledex.dependencies.colorsProvider.value
    }
    binding.progressBar.indeterminateTintList = ColorStateList.valueOf(
      themeProvider.colorsConfig.chatMessagesLoadingColor
    )
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
