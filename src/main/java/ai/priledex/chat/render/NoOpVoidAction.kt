/*
 * Another shared no-argument callback with an empty body, typed () -> Unit.
 */
package ai.priledex.chat.render

internal val NoOpVoidAction: () -> Unit = {}
