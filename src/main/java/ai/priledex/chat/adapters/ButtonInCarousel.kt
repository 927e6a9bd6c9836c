/*
 * Carousel button with a GraphQL type name and nullable default, URL and call actions; toString
 * labels it Button3 and uses onActionButton* field names.
 */
package ai.priledex.chat.adapters

public data class ButtonInCarousel(
  public val __typename: String,
  public val defaultAction: OnActionButtonDefaultInCarousel?,
  public val urlAction: OnActionButtonUrlInCarousel?,
  public val callAction: OnActionButtonCallInCarousel?,
) {
  override fun toString(): String =
      "Button3(__typename=${__typename}, onActionButtonDefault=${defaultAction}, onActionButtonUrl=${urlAction}, onActionButtonCall=${callAction})"
}
