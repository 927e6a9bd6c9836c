// Stand-in for Stripe Terminal's internal StateMachine (absent from the served 6.0.0 modules): one handler
// per state; entering a state calls its handler's onEnter with the machine's data and the state left.
package com.stripe.core.statemachine

open class StateMachine<S : Any, D : Any>(handlers: List<StateHandler<S, D>>, initial: S) {
    private val handlers = handlers.associateBy { it.state }

    var state: S = initial
        private set
    var data: D? = null

    init {
        handlers.forEach { it.stateMachine = this }
    }

    fun transitionTo(next: S) {
        val from = state
        state = next
        handlers[next]?.onEnter(data, from)
    }
}

abstract class StateHandler<S : Any, D : Any>(val state: S) {
    internal var stateMachine: StateMachine<S, D>? = null

    abstract fun onEnter(current: D?, from: S)

    protected fun transitionTo(next: S) {
        checkNotNull(stateMachine) { "The handler of $state belongs to no state machine" }.transitionTo(next)
    }
}
