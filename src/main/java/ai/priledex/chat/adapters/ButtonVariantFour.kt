package ai.priledex.chat.adapters

public data class ButtonVariantFour(
  public val __typename: String,
  public val defaultAction: OnActionButtonDefault3?,
  public val urlAction: OnActionButtonUrl3?,
  public val callAction: OnActionButtonCall3?,
) {
  /**
   * Prints as Button4 with onActionButton* labels, not the names used here.
   */
  override fun toString(): String =
      "Button4(__typename=${__typename}, onActionButtonDefault=${defaultAction}, onActionButtonUrl=${urlAction}, onActionButtonCall=${callAction})"
}
