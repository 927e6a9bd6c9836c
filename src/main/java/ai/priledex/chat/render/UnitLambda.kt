/*
 * A stateless shared callback whose invocation does nothing and returns Unit.
 */
package ai.priledex.chat.render

internal object UnitLambda : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
