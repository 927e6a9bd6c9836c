/*
 * Returns the wrapped provider's fragment cast to ViewModelStoreOwner; the cast throws if it is
 * not one.
 */
package ai.priledex.chat

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProviderLambdaWrapper(
  private val ownerProvider: OwnerProviderLambda,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
}
