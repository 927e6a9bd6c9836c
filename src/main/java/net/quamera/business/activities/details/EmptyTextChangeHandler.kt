package net.quamera.business.activities.details

// Text change listener that ignores every change.
internal object EmptyTextChangeHandler: (String) -> Unit {
    /**
     * One shared instance; passing it creates no new lambda per call.
     */
    override fun invoke(newText: String) { }
}
