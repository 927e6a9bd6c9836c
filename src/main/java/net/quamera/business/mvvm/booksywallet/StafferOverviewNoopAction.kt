/*
 * Singleton callback whose invocation does nothing and returns Unit, so one shared instance serves
 * every caller.
 */
package net.quamera.business.mvvm.booksywallet

internal object StafferOverviewNoopAction : Function0<Unit> {

    override fun invoke() = Unit
}
