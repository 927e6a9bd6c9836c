/*
 * On each call, returns the fragment it was built with, unchanged.
 */
package ai.priledex.chat

internal class OwnerProviderLambda(
  private val owner: ChatFragment,
) : () -> ChatFragment {
  override fun invoke(): ChatFragment = owner
}
