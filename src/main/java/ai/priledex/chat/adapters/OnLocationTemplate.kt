/*
 * Holds a location template, which carries only its message text.
 */
package ai.priledex.chat.adapters

data class OnLocationTemplate(
    val message: String,
)
