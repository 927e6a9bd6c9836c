/*
 * Image button with a GraphQL type name and nullable default, URL and call actions; toString
 * labels it Button2 with onActionButton* names.
 */
package ai.priledex.chat.adapters

public data class ButtonInImage(
  public val __typename: String,
  public val defaultAction: OnActionButtonDefaultInImage?,
  public val urlAction: OnActionButtonUrlInImage?,
  public val callAction: OnActionButtonCallInImage?,
) {
  override fun toString(): String =
      "Button2(__typename=${__typename}, onActionButtonDefault=${defaultAction}, onActionButtonUrl=${urlAction}, onActionButtonCall=${callAction})"
}
