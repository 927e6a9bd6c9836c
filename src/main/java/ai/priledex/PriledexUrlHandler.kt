package ai.priledex

/**
 * Not a fun interface, so Kotlin callers need an object expression rather than a lambda.
 */
interface PriledexUrlHandler {
    /**
     * Called when user click on URL that the SDK needs to handle.
     * Returns `true` if the Chat SDK handled the url; `false` otherwise.
     *
     * @param url URL which needs to be handled.
     * @param source Source of a URL originating from the bot (e.g. a button inside a message).
     */
    fun onUrl(url: String, source: PriledexUrlActionSource): Boolean
}
