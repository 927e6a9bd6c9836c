package net.quamera.business.mvvm.pos

// Does nothing when invoked
internal object PosCheckoutActivateClickedAction : Function0<Unit> {
    /**
     * Being a Function0<Unit>, it fits anywhere a no-argument callback is accepted.
     */
    override fun invoke() {
    }
}
