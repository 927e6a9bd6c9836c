/*
 * Clears the model's avatar URL and marks the avatar as changed.
 */
package net.quamera.business.mvvm.staffers

internal class ClearAvatarAction(
    private val model: StafferViewModel,
) : () -> Unit {
    override fun invoke() {
        model.avatarUrl.value = null
        model.avatarChanged = true
    }
}
