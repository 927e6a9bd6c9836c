/*
 * A shared zero-argument callback that does nothing, for places that require one.
 */
package ai.priledex.chat.render

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
