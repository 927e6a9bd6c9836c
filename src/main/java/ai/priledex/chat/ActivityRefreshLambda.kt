/*
 * Given the first visible list position, at position zero only, records user activity and asks the
 * chat processor to refresh.
 */
package ai.priledex.chat

internal class ActivityRefreshLambda(
  private val owner: ChatFragment,
) : (Int) -> Unit {
  override fun invoke(firstVisiblePosition: Int) {
    when (firstVisiblePosition) {
      0 -> {
        val viewModel = owner.viewModel.value
        viewModel.updateLastActivity()
        viewModel.chatProcessor.refreshRequests.tryEmit(Unit)
      }
    }
  }
}
