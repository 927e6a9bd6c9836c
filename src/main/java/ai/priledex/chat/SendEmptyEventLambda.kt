/*
 * Records user activity, then sends EmptyEvent on the view model's navigation channel.
 */
package ai.priledex.chat

internal class SendEmptyEventLambda(
  private val owner: ChatFragment,
) : () -> Unit {
  override fun invoke() {
    val viewModel = owner.viewModel.value
    viewModel.updateLastActivity()
    viewModel.navigationEvents.trySend(EmptyEvent)
  }
}
