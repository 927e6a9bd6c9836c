/*
 * Shared function object whose invocation does nothing.
 */
package net.quamera.business.activities.customers

private object EmptyAction : () -> Unit {
    //nothing
    override fun invoke() = Unit
}
