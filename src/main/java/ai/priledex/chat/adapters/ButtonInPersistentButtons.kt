/*
 * Button with a GraphQL type name and nullable default, URL and call actions; toString prints it
 * as Button1 using onActionButton* field names.
 */
package ai.priledex.chat.adapters

public data class ButtonInPersistentButtons(
  public val __typename: String,
  public val defaultAction: OnActionButtonDefault?,
  public val urlAction: OnActionButtonUrl?,
  public val callAction: OnActionButtonCall?,
) {
  override fun toString(): String =
      "Button1(__typename=${__typename}, onActionButtonDefault=${defaultAction}, onActionButtonUrl=${urlAction}, onActionButtonCall=${callAction})"
}
