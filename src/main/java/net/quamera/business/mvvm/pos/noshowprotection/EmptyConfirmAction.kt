package net.quamera.business.mvvm.pos.noshowprotection

/** No-op confirm action lambda */
private object EmptyConfirmAction : () -> Unit {
    /**
     * A single shared instance; invoking it has no effect.
     */
    override fun invoke() {}
}
