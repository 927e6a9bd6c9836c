/*
 * Pairs a button's caption with its ID; both are non-null.
 */
package ai.priledex.chat.adapters

public data class Button(
  public val caption: String,
  public val buttonId: String,
)
