package ai.priledex.obfs.dialog

/**
 *  An empty SAM interface implementation.
 */
internal object NoOpCallback : (()-> Unit) {
    /**
     * Does nothing on purpose, so it can be passed wherever a callback is required.
     */
    override fun invoke() {}
}
