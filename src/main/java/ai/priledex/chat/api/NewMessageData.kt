/*
 * Subscription data carrying one new message, printed as Data(newMessage=...).
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Subscription

data class NewMessageData(
  val newMessage: NewMessage,
) : Subscription.Data {

  override fun toString(): String = "Data(newMessage=$newMessage)"
}
