/*
 * Records user activity, then asks the screen to open a fixed web address in a browser.
 */
package ai.priledex.chat

internal class OpenHomepageLambda(
  private val owner: ChatFragment,
) : () -> Unit {
  override fun invoke() {
    val viewModel = owner.viewModel.value
    viewModel.updateLastActivity()
    viewModel.navigationEvents.trySend(WebBrowser(url = "https://www.chat-sdk.example"))
  }
}
