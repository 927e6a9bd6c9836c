/*
 * A private singleton function object taking no arguments, whose invocation performs no action.
 */
package net.quamera.business.activities.customers

private object CustomerDetailsActivityShowFamilyAndFriendsContactDialogLambda : () -> Unit {
    override fun invoke() {

    }
}
