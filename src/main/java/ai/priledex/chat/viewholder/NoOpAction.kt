/*
 * A shared callback with no arguments that does nothing when invoked.
 */
package ai.priledex.chat.viewholder

internal object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
