/*
 * Parameterless callback bound at construction to one notification position and target. Each
 * invocation passes that fixed pair to the view model's handleOnClick, so each notification needs
 * its own instance.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationPosition
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationTarget

internal class NotificationAlertAction(
    private val viewModel: QuameraWalletViewModel,
    private val position: QuameraWalletNotificationPosition,
    private val target: QuameraWalletNotificationTarget,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.handleOnClick(position, target)
    }
}
