/*
 * Chooses the last-name keyboard action: a null flag gives Next, while true and false both give
 * Done.
 */
package net.quamera.business.mvvm.customers

import androidx.compose.ui.text.input.ImeAction

internal suspend fun lastNameImeAction(addInviteSendButtonEnabled: Boolean?): ImeAction {
    return if (addInviteSendButtonEnabled == null) ImeAction.Next else ImeAction.Done
}
