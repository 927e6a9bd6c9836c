/*
 * Video button with a GraphQL type name and nullable default, URL and call actions; toString
 * prints it as Button4 using onActionButton* names.
 */
package ai.priledex.chat.adapters

public data class ButtonInVideo(
  public val __typename: String,
  public val defaultAction: OnActionButtonDefaultInVideo?,
  public val urlAction: OnActionButtonUrlInVideo?,
  public val callAction: OnActionButtonCallInVideo?,
) {
  override fun toString(): String =
      "Button4(__typename=${__typename}, onActionButtonDefault=${defaultAction}, onActionButtonUrl=${urlAction}, onActionButtonCall=${callAction})"
}
