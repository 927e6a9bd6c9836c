/*
 * Shared string callback that ignores its argument and does nothing.
 */
package ai.priledex.chat.render

internal val NoOpStringConsumer: (String) -> Unit = {}
