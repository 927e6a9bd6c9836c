/*
 * Shared no-argument callback returning Unit that performs no work.
 */
package ai.priledex.chat.render

internal val NoOpUnitAction: () -> (Unit) = {}
