/*
 * Carousel entry: required title, optional subtitle and image URL, carousel buttons.
 */
package ai.priledex.chat.adapters

public data class Element(
  public val title: String,
  public val subtitle: String?,
  public val imageUrl: String?,
  public val buttons: List<ButtonInCarousel>,
)
