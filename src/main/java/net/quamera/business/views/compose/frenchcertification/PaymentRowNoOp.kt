package net.quamera.business.views.compose.frenchcertification

// Empty action used by PaymentRow

private object PaymentRowNoOp : () -> Unit {
    /**
     * As an object, this is one shared instance that every caller reuses.
     */
    override fun invoke() {
        // no op
    }
}
